/*
 * Drives the currency exchange screen. Clicks on the main-currency and add-currency views open the
 * currency search. startRequest validates input and posts an exchange-rate request to
 * CurrencyExchangeViewModel. onRateSelected turns a tapped target rate into the new main currency,
 * and loadCurrencies opens the currency editor whose result refills the list. Target currencies
 * live in the ExchangeRateRequest on the fragment's binding, or in the request kept from
 * startRequest. saveTargetCurrencies and onRateSelected write changes through
 * SharedPreferenceHelper.saveCurrencyRequest.
 */
package io.ralsavan.traversal.ui.currencyexchange;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.CurrencyExchangeBinding;
import io.ralsavan.traversal.model.Currency;
import io.ralsavan.traversal.model.ExchangeRate;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationCallback;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationResult;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click and list logic for the currency exchange screen. Set fragment, navigator, adapter and
 * viewModel before use, because most methods throw when one of them is missing.
 */
public final class CurrencyExchangeHandler extends ClickGuard {
    /**
     * Holder for the list adapter. loadCurrencies reads its items as the editor's starting list,
     * and both the editor callback and the delete dialog replace those items.
     */
    private AutoClearedValue<ExchangeRateAdapter> adapter;
    private FragmentNavigator navigator;
    private CurrencyExchangeFragment fragment;
    /**
     * Request remembered from the last startRequest. onRateSelected falls back to the binding's
     * request only while this is still null, and after that keeps editing the same object.
     */
    private ExchangeRateRequest exchangeRateRequest;

    /**
     * Public, but meant to be filled by setViewModel. getViewModel throws
     * UninitializedPropertyAccessException while it is null.
     */
    public CurrencyExchangeViewModel viewModel;

    /**
     * Static bridge that lets the editor callback in loadCurrencies reach the private
     * saveTargetCurrencies.
     */
    public static final void onCurrenciesLoaded(CurrencyExchangeHandler handler, List<ExchangeRate> list) {
        handler.saveTargetCurrencies(list);
    }

    /**
     * Copies each rate's currency code, in list order, into a new list, then stores it as the
     * target currencies of the binding's request and saves that request. For example, rates for
     * EUR and GBP give targets [EUR, GBP], and an empty list clears the targets. Throws
     * NullPointerException when no fragment has been set.
     */
    private final void saveTargetCurrencies(List<ExchangeRate> exchangeRates) {
        ArrayList<String> currencies = new ArrayList<>();
        for (ExchangeRate exchangeRate : exchangeRates) {
            currencies.add(exchangeRate.getCurrency());
        }
        CurrencyExchangeFragment currencyExchangeFragment = this.fragment;
        if (currencyExchangeFragment != null) {
            Object binding = currencyExchangeFragment.getBinding().get();
            Intrinsics.checkExpressionValueIsNotNull(binding, "fragment!!.binding.get()");
            // A null request on the binding skips the update here but is still handed to
            // saveCurrencyRequest below.
            ExchangeRateRequest request = ((CurrencyExchangeBinding) binding).getRequest();
            if (request != null) {
                request.setTargetCurrencies(currencies);
            }
            Context context = this.fragment.getContext();
            CurrencyExchangeFragment savingFragment = this.fragment;
            if (savingFragment != null) {
                Object savingBinding = savingFragment.getBinding().get();
                Intrinsics.checkExpressionValueIsNotNull(savingBinding, "fragment!!.binding.get()");
                SharedPreferenceHelper.saveCurrencyRequest(context, ((CurrencyExchangeBinding) savingBinding).getRequest());
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Only the addCurrency and mainCurrency ids are handled, and any other view is ignored. The
     * fragment's main-currency flag and the showCurrencySearch argument are both true for
     * mainCurrency and both false for addCurrency.
     */
    @Override
    public void onSingleClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        int id = view.getId();
        if (id != R.id.addCurrency) {
            if (id != R.id.mainCurrency) {
                return;
            }
            CurrencyExchangeFragment currencyExchangeFragment = this.fragment;
            if (currencyExchangeFragment != null) {
                currencyExchangeFragment.setMainCurrencyFlag(true);
            }
            // If navigator is missing this throws, but the main-currency flag above has
            // already been set.
            FragmentNavigator fragmentNavigator = this.navigator;
            if (fragmentNavigator != null) {
                fragmentNavigator.showCurrencySearch(true);
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // addCurrency path. The flag is cleared before the search opens, so a missing navigator
        // throws with the flag already set to false.
        CurrencyExchangeFragment addCurrencyFragment = this.fragment;
        if (addCurrencyFragment != null) {
            addCurrencyFragment.setMainCurrencyFlag(false);
        }
        FragmentNavigator addCurrencyNavigator = this.navigator;
        if (addCurrencyNavigator != null) {
            addCurrencyNavigator.showCurrencySearch(false);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final AutoClearedValue<ExchangeRateAdapter> getAdapter() {
        return this.adapter;
    }

    /**
     * Unlike reading the public field, this getter never returns null. It throws
     * UninitializedPropertyAccessException until setViewModel has run.
     */
    public final CurrencyExchangeViewModel getViewModel() {
        CurrencyExchangeViewModel currencyExchangeViewModel = this.viewModel;
        if (currencyExchangeViewModel != null) {
            return currencyExchangeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Keeps the request for later use by onRateSelected, then validates it. The callback is
     * registered before validate() so it is in place when the results arrive, and
     * setDisplayErrors(true) asks the validator to show field errors.
     */
    public final void startRequest(Context context, ExchangeRateRequest request) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.exchangeRateRequest = request;
        InputValidator inputValidator = new InputValidator();
        inputValidator.setCallback(new ValidationCallback() {
            @Override
            public final void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> results,
                    ArrayList<Pair<ValidationField<?>, ValidationResult>> failedResults, String message, int code) {
                Intrinsics.checkParameterIsNotNull(results, "<anonymous parameter 0>");
                Intrinsics.checkParameterIsNotNull(failedResults, "failedResults");
                // Any failed field shows the validator's message as a popup, and nothing is sent
                // to the view model.
                if (failedResults.size() > 0) {
                    inputValidator.showMessage(context, InputValidator.DisplayType.POPUP);
                    return;
                }
                // A null or empty amount becomes "0" before sending. For example, "" becomes "0",
                // while "12" is left unchanged.
                String amount = request.getAmount();
                if (amount != null) {
                    CharSequence amountText = request.getAmount();
                    if (amountText == null || amountText.length() == 0) {
                        request.setAmount("0");
                    }
                } else {
                    request.setAmount("0");
                }
                List<String> targetCurrencies = request.getTargetCurrencies();
                // The request is posted only when at least one target currency exists, and a null
                // target list counts as zero. The context travels with the request inside
                // RequestWithToken.
                if ((targetCurrencies != null ? targetCurrencies.size() : 0) > 0) {
                    CurrencyExchangeHandler.this.getViewModel().setExchangeRateRequest(new RequestWithToken<>(context, request));
                }
            }
        });
        inputValidator.setDisplayErrors(true);
        inputValidator.validate();
    }

    /**
     * Makes the tapped target the new main currency; calls inside the double-click window do
     * nothing. Example: main USD, targets [EUR, GBP, JPY], tap at position 1. GBP is removed,
     * giving [EUR, JPY]. USD is put first, giving [USD, EUR, JPY]. GBP becomes the main currency,
     * and its amount_2 becomes the new amount.
     */
    public final void onRateSelected(View view, ExchangeRate exchangeRate, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(exchangeRate, "exchangeRate");
        if (isNotDoubleClick()) {
            if (this.exchangeRateRequest == null) {
                CurrencyExchangeFragment currencyExchangeFragment = this.fragment;
                if (currencyExchangeFragment != null) {
                    Object binding = currencyExchangeFragment.getBinding().get();
                    Intrinsics.checkExpressionValueIsNotNull(binding, "fragment!!.binding.get()");
                    this.exchangeRateRequest = ((CurrencyExchangeBinding) binding).getRequest();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            ExchangeRateRequest requestToTrim = this.exchangeRateRequest;
            if (requestToTrim != null) {
                List<String> targetCurrencies = requestToTrim.getTargetCurrencies();
                if (targetCurrencies != null) {
                    // position indexes the target list directly, so it must match the adapter's
                    // row order. An out-of-range position throws IndexOutOfBoundsException from
                    // List.remove.
                    targetCurrencies.remove(position);
                }
            }
            ExchangeRateRequest requestWithOldMain = this.exchangeRateRequest;
            if (requestWithOldMain != null) {
                String currency = requestWithOldMain.getCurrency();
                if (currency != null) {
                    ExchangeRateRequest requestToExtend = this.exchangeRateRequest;
                    if (requestToExtend != null) {
                        List<String> targetsToExtend = requestToExtend.getTargetCurrencies();
                        if (targetsToExtend != null) {
                            // Inserted at index 0 so the old main currency heads the target list.
                            targetsToExtend.add(0, currency);
                        }
                    }
                }
            }
            ExchangeRateRequest requestForNewMain = this.exchangeRateRequest;
            if (requestForNewMain != null) {
                requestForNewMain.setCurrency(exchangeRate.getCurrency());
            }
            ExchangeRateRequest requestForAmount = this.exchangeRateRequest;
            if (requestForAmount != null) {
                // An amount of exactly "0.00" is stored as "0". Any other string, for example
                // "12.50", is kept as it is.
                requestForAmount.setAmount(Intrinsics.areEqual(exchangeRate.getAmount_2(), "0.00") ? "0" : exchangeRate.getAmount_2());
            }
            CurrencyExchangeFragment fragmentForMainFlag = this.fragment;
            if (fragmentForMainFlag != null) {
                fragmentForMainFlag.setMainCurrencyFlag(true);
            }
            CurrencyExchangeFragment fragmentForAmountFlag = this.fragment;
            if (fragmentForAmountFlag != null) {
                fragmentForAmountFlag.setAmountChanged(true);
            }
            CurrencyExchangeFragment fragmentForInput = this.fragment;
            if (fragmentForInput != null) {
                ((CurrencyExchangeBinding) fragmentForInput.getBinding().get()).amountInput.setText(exchangeRate.exchangeRate());
                // LinkedHashSet keeps the first occurrence of each code and preserves order, so
                // [USD, EUR, USD] becomes [USD, EUR]. This drops a later copy of the old main
                // currency if it was already a target.
                ExchangeRateRequest requestToDeduplicate = this.exchangeRateRequest;
                if (requestToDeduplicate != null && requestToDeduplicate.getTargetCurrencies() != null) {
                    ExchangeRateRequest requestWithDuplicates = this.exchangeRateRequest;
                    // Drop duplicate target currencies
                    requestToDeduplicate.setTargetCurrencies(kotlin.collections.CollectionsKt.toMutableList(new LinkedHashSet<>(requestWithDuplicates != null ? requestWithDuplicates.getTargetCurrencies() : null)));
                }
                // Saved only after deduplication, so the stored request carries no repeated
                // targets. It is saved before the selected currency is announced.
                SharedPreferenceHelper.saveCurrencyRequest(view.getContext(), this.exchangeRateRequest);
                CurrencyExchangeViewModel currencyExchangeViewModel = this.viewModel;
                if (currencyExchangeViewModel != null) {
                    // The Currency built from the tapped rate is published through the view
                    // model's selectedCurrency event.
                    currencyExchangeViewModel.setSelectedCurrency(new Currency(exchangeRate));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Shows a confirm dialog built from localized strings; the cancel button gets no listener. On
     * OK, saveTargetCurrencies runs before the adapter is touched, so a missing fragment throws
     * before the list is emptied.
     */
    public final void onAttachContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // As the visa check's Delete all: after OK the targets are cleared and saved, the main currency stays.
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("delete"), TraversalApp.localizedString("select_ok_to_continue"), TraversalApp.localizedString("ok"), TraversalApp.localizedString("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                saveTargetCurrencies(new ArrayList<>());
                adapter.get().setItems(new ArrayList<>());
                setEmptyViewVisibility(View.VISIBLE);
            }
        }, null);
    }

    /**
     * Opens the currency editor with the adapter's current items. When the editor returns its
     * list, the adapter takes that list, the targets are rebuilt and saved from it via
     * onCurrenciesLoaded, and the adapter is notified. Throws NullPointerException if the
     * fragment, navigator or adapter holder is missing.
     */
    public final void loadCurrencies() {
        BaseFragment baseFragment = this.fragment;
        if (baseFragment != null) {
            // Loading is set before the null checks below, so a missing navigator or adapter
            // throws after loading has been turned on.
            baseFragment.setLoading(true);
            FragmentNavigator fragmentNavigator = this.navigator;
            if (fragmentNavigator != null) {
                AutoClearedValue<ExchangeRateAdapter> adapterValue = this.adapter;
                if (adapterValue != null) {
                    Object currentAdapter = adapterValue.get();
                    Intrinsics.checkExpressionValueIsNotNull(currentAdapter, "adapter!!.get()");
                    fragmentNavigator.showEditCurrency(true, ((ExchangeRateAdapter) currentAdapter).getItems(), new ResultCallback() {
                        // Typed handler reached through the bridge below. The adapter is refilled
                        // before saving, so the shown rows and the saved targets come from the
                        // same list in the same order.
                        public final void onResult(List<ExchangeRate> list) {
                            AutoClearedValue<ExchangeRateAdapter> adapter = CurrencyExchangeHandler.this.getAdapter();
                            if (adapter != null) {
                                Object current = adapter.get();
                                ((ExchangeRateAdapter) current).setItems(list);
                                CurrencyExchangeHandler handler = CurrencyExchangeHandler.this;
                                Intrinsics.checkExpressionValueIsNotNull(list, "currencies");
                                CurrencyExchangeHandler.onCurrenciesLoaded(handler, list);
                                AutoClearedValue<ExchangeRateAdapter> adapterToNotify = CurrencyExchangeHandler.this.getAdapter();
                                if (adapterToNotify != null) {
                                    Object notifiedAdapter = adapterToNotify.get();
                                    ((ExchangeRateAdapter) notifiedAdapter).notifyDataSetChanged();
                                    // The empty view shows only when no currencies are left.
                                    CurrencyExchangeHandler.this.setEmptyViewVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                                    return;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        @Override
                        public void onResult(Object result) {
                            onResult((List<ExchangeRate>) (List) result);
                        }
                    });
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void setAdapter(AutoClearedValue<ExchangeRateAdapter> adapter) {
        this.adapter = adapter;
    }

    public final void setEmptyViewVisibility(int visibility) {
    }

    public final void setFragment(CurrencyExchangeFragment currencyExchangeFragment) {
        this.fragment = currencyExchangeFragment;
    }

    public final void setNavigator(FragmentNavigator fragmentNavigator) {
        this.navigator = fragmentNavigator;
    }

    public final void setViewModel(CurrencyExchangeViewModel currencyExchangeViewModel) {
        // Unlike the other setters, this one rejects null through a Kotlin parameter check.
        Intrinsics.checkParameterIsNotNull(currencyExchangeViewModel, "<set-?>");
        this.viewModel = currencyExchangeViewModel;
    }
}
