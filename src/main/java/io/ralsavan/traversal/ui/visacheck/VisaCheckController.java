/*
 * Handles the clicks and picker results of the visa check screen, keeping the fragment's
 * VisaCheckRequest, its saved copy in SharedPreferenceHelper and the list adapter in step. The
 * adapter, fragment, navigator and view model fields must be set through their setters before
 * these methods run, since reading an unset one throws. Picking destinations or citizenship edits
 * the request, saves it and passes it to submitRequest, which validates citizenship before asking
 * the view model for a visa check, or requests supported countries first if none are loaded.
 * fetchResults, updateRequest, confirmDeleteAll and findVisa hand the request to other screens or
 * reset it together with the list.
 */
package io.ralsavan.traversal.ui.visacheck;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.form.validation.InputValidator;
import io.ralsavan.traversal.form.validation.ValidationCallback;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationResult;
import io.ralsavan.traversal.form.validation.ValidationRule;
import io.ralsavan.traversal.databinding.VisaCheckBinding;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.CountryDisplay;
import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse;
import io.ralsavan.traversal.ui.visacheck.callbacks.EditVisaCheckFragment;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VisaCheckController extends ClickGuard {
    private View anchorView;
    /**
     * These four fields start null and are filled by setters that reject null; the matching
     * getters throw an uninitialized-property exception instead of returning null.
     */
    public AutoClearedValue<VisaCheckAdapter> adapter;
    public VisaCheckFragment fragment;
    public FragmentNavigator navigationController;
    public VisaCheckViewModel viewModel;

    /**
     * Callbacks that run later use this getter rather than the field, so an unset adapter fails
     * loudly instead of with a null dereference.
     */
    public final AutoClearedValue<VisaCheckAdapter> getAdapter() {
        AutoClearedValue<VisaCheckAdapter> autoClearedValue = this.adapter;
        if (autoClearedValue != null) {
            return autoClearedValue;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final VisaCheckFragment getFragment() {
        VisaCheckFragment visaCheckFragment = this.fragment;
        if (visaCheckFragment != null) {
            return visaCheckFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    public final FragmentNavigator getNavigationController() {
        FragmentNavigator fragmentNavigator = this.navigationController;
        if (fragmentNavigator != null) {
            return fragmentNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
        throw null;
    }

    public final VisaCheckViewModel getViewModel() {
        VisaCheckViewModel visaCheckViewModel = this.viewModel;
        if (visaCheckViewModel != null) {
            return visaCheckViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Takes a View visibility constant such as View.GONE for the footer text that serves as the
     * empty-list message. A missing binding or footer is skipped silently, but an unset fragment
     * throws.
     */
    public final void setEmptyViewVisibility(int visible) {
        VisaCheckFragment fragment = this.fragment;
        if (fragment != null) {
            VisaCheckBinding binding = fragment.getBinding().get();
            if (binding != null) {
                TextView emptyView = binding.footerText;
                if (emptyView != null) {
                    emptyView.setVisibility(visible);
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    /**
     * Because the setters reject null, a field can be replaced once set but never cleared back to
     * null.
     */
    public final void setAdapter(AutoClearedValue<VisaCheckAdapter> autoClearedValue) {
        Intrinsics.checkNotNullParameter(autoClearedValue, "<set-?>");
        this.adapter = autoClearedValue;
    }

    public final void setFragment(VisaCheckFragment visaCheckFragment) {
        Intrinsics.checkNotNullParameter(visaCheckFragment, "<set-?>");
        this.fragment = visaCheckFragment;
    }

    public final void setNavigationController(FragmentNavigator fragmentNavigator) {
        Intrinsics.checkNotNullParameter(fragmentNavigator, "<set-?>");
        this.navigationController = fragmentNavigator;
    }

    public final void setViewModel(VisaCheckViewModel visaCheckViewModel) {
        Intrinsics.checkNotNullParameter(visaCheckViewModel, "<set-?>");
        this.viewModel = visaCheckViewModel;
    }

    @Override
    public void onSingleClick(View view) {
        List<String> destinationCountry;
        VisaCheckRequest request;
        Intrinsics.checkNotNullParameter(view, "v");
        Context context = view.getContext();
        // Stays null when there is no request or no destination list, so the picker opens with
        // nothing preselected.
        String selectedCountries = null;
        switch (view.getId()) {
            case R.id.addCheck:
                FragmentNavigator fragmentNavigator = this.navigationController;
                if (fragmentNavigator != null) {
                    VisaCheckFragment visaCheckFragment = this.fragment;
                    if (visaCheckFragment != null) {
                        request = visaCheckFragment.getRequest();
                        if (request != null) {
                            destinationCountry = request.getDestinationCountry();
                            if (destinationCountry != null) {
                                // Joins the current ISO codes with "; " and no limit (-1), e.g.
                                // [FRA, DEU] becomes "FRA; DEU", to pass the existing selection to
                                // the picker.
                                selectedCountries = CollectionsKt.joinToString(destinationCountry, "; ", "", "", -1, "...", null);
                            }
                        }
                        // The result arrives later through this callback, so each step inside
                        // reads the request from the fragment again instead of reusing the request
                        // read above.
                        fragmentNavigator.showCountryMultiple(false, 0, selectedCountries, CountryDisplay.COUNTRY, null, new ResultCallback<List<Country>>() {
                            @Override
                            public final void onResult(List<Country> countries) {
                                // A null list changes nothing: no save, no submit and no
                                // navigateBack.
                                if (countries != null) {
                                    ArrayList<String> displayNames = new ArrayList<>();
                                    ArrayList<String> isoCodes = new ArrayList<>();
                                    // The empty message is hidden before merging, even when the
                                    // picker returns an empty list.
                                    VisaCheckController.this.setEmptyViewVisibility(View.GONE);
                                    VisaCheckRequest current = VisaCheckController.this.getFragment().getRequest();
                                    // Creates both destination lists when missing, so a first pick
                                    // on a fresh request has lists to copy from below.
                                    if ((current != null ? current.getDestinationCountry() : null) == null) {
                                        VisaCheckRequest target = VisaCheckController.this.getFragment().getRequest();
                                        if (target != null) {
                                            target.setDestinationCountry(new ArrayList<>());
                                        }
                                    }
                                    VisaCheckRequest withStrings = VisaCheckController.this.getFragment().getRequest();
                                    if ((withStrings != null ? withStrings.getDestinationString() : null) == null) {
                                        VisaCheckRequest target = VisaCheckController.this.getFragment().getRequest();
                                        if (target != null) {
                                            target.setDestinationString(new ArrayList<>());
                                        }
                                    }
                                    VisaCheckRequest codesRequest = VisaCheckController.this.getFragment().getRequest();
                                    // After the step above, these throwNpe checks can only fire
                                    // when the fragment has no request at all.
                                    List<String> existingCodes = codesRequest != null ? codesRequest.getDestinationCountry() : null;
                                    if (existingCodes == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // Works on copies and later stores new lists, so the request's
                                    // lists are replaced rather than changed in place.
                                    ArrayList<String> countryCodes = new ArrayList<>(existingCodes);
                                    VisaCheckRequest namesRequest = VisaCheckController.this.getFragment().getRequest();
                                    List<String> existingNames = namesRequest != null ? namesRequest.getDestinationString() : null;
                                    if (existingNames == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    ArrayList<String> countryNames = new ArrayList<>(existingNames);
                                    for (Country country : countries) {
                                        displayNames.add(country.getDisplayName());
                                        String isoAlpha3 = country.getIsoAlpha3();
                                        // A country without an ISO alpha-3 code still adds its
                                        // display name but no code, so the two lists can differ in
                                        // length.
                                        if (isoAlpha3 != null) {
                                            isoCodes.add(isoAlpha3);
                                        }
                                    }
                                    // Merge the picked countries into the existing selection without duplicates
                                    for (String code : isoCodes) {
                                        // Keeps existing order and appends only unseen codes, e.g.
                                        // existing [FRA] plus picked [DEU, FRA] gives [FRA, DEU]
                                        // before sorting.
                                        if (!countryCodes.contains(code)) {
                                            countryCodes.add(code);
                                        }
                                    }
                                    for (String name : displayNames) {
                                        if (!countryNames.contains(name)) {
                                            countryNames.add(name);
                                        }
                                    }
                                    // Both lists are sorted by country name, so they stay
                                    // index-aligned.
                                    CollectionsKt.sortWith(countryCodes, new CountryNameComparator<>());
                                    // Names sort by natural String order, while codes sort by the
                                    // name CountryNameComparator looks up for each code.
                                    CollectionsKt.sort(countryNames);
                                    // toList stores new lists, so nothing held here can later
                                    // change the request's lists.
                                    VisaCheckRequest namesTarget = VisaCheckController.this.getFragment().getRequest();
                                    if (namesTarget != null) {
                                        namesTarget.setDestinationString(CollectionsKt.toList(countryNames));
                                    }
                                    VisaCheckRequest codesTarget = VisaCheckController.this.getFragment().getRequest();
                                    if (codesTarget != null) {
                                        codesTarget.setDestinationCountry(CollectionsKt.toList(countryCodes));
                                    }
                                    // Saved before submitting, so the stored request has the new
                                    // destinations even if validation fails or only supported
                                    // countries get loaded.
                                    SharedPreferenceHelper.saveVisaCheckRequest(context, VisaCheckController.this.getFragment().getRequest());
                                    Context viewContext = view.getContext();
                                    Intrinsics.checkNotNullExpressionValue(viewContext, "v.context");
                                    VisaCheckRequest updated = VisaCheckController.this.getFragment().getRequest();
                                    if (updated == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    // submitRequest may only request supported countries when none
                                    // are loaded; navigateBack runs in either case.
                                    VisaCheckController.this.submitRequest(viewContext, updated);
                                    VisaCheckController.this.getNavigationController().navigateBack();
                                }
                            }
                        }, true);
                        // Returns at once; the merge and submit happen in the picker callback
                        // above.
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fragment");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                throw null;
            case R.id.editCitizenShip:
                FragmentNavigator navigator = this.navigationController;
                if (navigator != null) {
                    navigator.showCountry(null, null, CountryDisplay.COUNTRY, null, null, new ResultCallback<Country>() {
                        @Override
                        public final void onResult(Country country) {
                            // A null country leaves the request untouched; unlike the destination
                            // path, this one never calls navigateBack.
                            if (country != null) {
                                // Citizenship is stored twice: the display name, and the ISO
                                // alpha-3 code that submitRequest validates as non-empty.
                                VisaCheckRequest nameTarget = VisaCheckController.this.getFragment().getRequest();
                                if (nameTarget != null) {
                                    nameTarget.setCitizenString(country.getDisplayName());
                                }
                                VisaCheckRequest codeTarget = VisaCheckController.this.getFragment().getRequest();
                                if (codeTarget != null) {
                                    codeTarget.setCountryOfCitizenship(country.getIsoAlpha3());
                                }
                                // Saved first, so the chosen citizenship persists whatever
                                // submitRequest then does.
                                SharedPreferenceHelper.saveVisaCheckRequest(context, VisaCheckController.this.getFragment().getRequest());
                                Context viewContext = view.getContext();
                                Intrinsics.checkNotNullExpressionValue(viewContext, "v.context");
                                VisaCheckRequest updated = VisaCheckController.this.getFragment().getRequest();
                                if (updated == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                VisaCheckController.this.submitRequest(viewContext, updated);
                            }
                        }
                    });
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                    throw null;
                }
        }
    }

    /**
     * Calls setNeedsRefresh(true) on the fragment, then opens the visa check screen with the
     * current request and the adapter's current items. Its listener writes results back: a saved
     * request goes through updateRequest, and saved responses replace the adapter's items.
     */
    public final void fetchResults() {
        BaseFragment baseFragment = this.fragment;
        if (baseFragment != null) {
            baseFragment.setNeedsRefresh(true);
            FragmentNavigator fragmentNavigator = this.navigationController;
            if (fragmentNavigator != null) {
                VisaCheckFragment visaCheckFragment = this.fragment;
                if (visaCheckFragment != null) {
                    VisaCheckRequest request = visaCheckFragment.getRequest();
                    AutoClearedValue<VisaCheckAdapter> autoClearedValue = this.adapter;
                    if (autoClearedValue != null) {
                        VisaCheckAdapter checkAdapter = autoClearedValue.get();
                        // Throws when the holder's adapter is null rather than passing on items
                        // from a missing adapter.
                        Intrinsics.checkNotNullExpressionValue(checkAdapter, "adapter.get()");
                        fragmentNavigator.showVisaCheck(true, request, checkAdapter.getItems(), new EditVisaCheckFragment.ResultListener() {
                            @Override
                            public void onRequestSaved(VisaCheckRequest request) {
                                Intrinsics.checkNotNullParameter(request, "request");
                                VisaCheckController.this.updateRequest(request);
                            }

                            @Override
                            public void onVisasSaved(List<VisaCheckResponse> list) {
                                Intrinsics.checkNotNullParameter(list, "visaCheckResponses");
                                VisaCheckController.this.getAdapter().get().setItems(list);
                                VisaCheckController.this.getAdapter().get().notifyDataSetChanged();
                                // Shows the empty message only for an empty list, e.g. zero
                                // responses shows it, one or more hides it.
                                VisaCheckController.this.setEmptyViewVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        });
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragment");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    /**
     * Replaces the request in three places: the fragment field, the bound layout while a binding
     * exists, and the saved copy. No new visa check is submitted.
     */
    public final void updateRequest(VisaCheckRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        VisaCheckFragment visaCheckFragment = this.fragment;
        if (visaCheckFragment != null) {
            visaCheckFragment.setRequest(request);
            VisaCheckBinding binding = visaCheckFragment.getBinding().get();
            if (binding != null) {
                binding.setRequest(request);
            }
            // Reached only after the null check above, so fragment is set; the fragment's own
            // context is used for saving.
            SharedPreferenceHelper.saveVisaCheckRequest(this.fragment.getContext(), request);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragment");
        throw null;
    }

    /**
     * Shows a confirm dialog with localized title, message and button texts; its listener clears
     * the destinations but keeps citizenship.
     */
    public final void confirmDeleteAll(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DialogHelper.displayConfirmDialog(context, TraversalApp.localizedString("delete_all_checks_title"), TraversalApp.localizedString("select_ok_to_continue"), TraversalApp.localizedString("ok"), TraversalApp.localizedString("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Both destination lists become empty lists, not null, and the emptied request is
                // saved before the visible list is cleared.
                VisaCheckRequest countryTarget = VisaCheckController.this.getFragment().getRequest();
                if (countryTarget != null) {
                    countryTarget.setDestinationCountry(new ArrayList<>());
                }
                VisaCheckRequest stringTarget = VisaCheckController.this.getFragment().getRequest();
                if (stringTarget != null) {
                    stringTarget.setDestinationString(new ArrayList<>());
                }
                SharedPreferenceHelper.saveVisaCheckRequest(context, VisaCheckController.this.getFragment().getRequest());
                // Reads the adapter through the fragment rather than this controller's field, and
                // skips quietly when the holder or its adapter is missing.
                AutoClearedValue<VisaCheckAdapter> itemsValue = VisaCheckController.this.getFragment().getAdapter();
                if (itemsValue != null) {
                    VisaCheckAdapter itemsAdapter = itemsValue.get();
                    if (itemsAdapter != null) {
                        itemsAdapter.setItems(new ArrayList<>());
                    }
                }
                AutoClearedValue<VisaCheckAdapter> notifyValue = VisaCheckController.this.getFragment().getAdapter();
                if (notifyValue != null) {
                    VisaCheckAdapter notifyAdapter = notifyValue.get();
                    if (notifyAdapter != null) {
                        notifyAdapter.notifyDataSetChanged();
                    }
                }
                // The list was just emptied, so the empty message is shown.
                VisaCheckController.this.setEmptyViewVisibility(View.VISIBLE);
            }
        }, null);
    }

    /**
     * Sends a visa check only after validation passes. When supported countries are missing, it
     * requests them and returns, so the given request is not checked in this call.
     */
    public final void submitRequest(Context context, VisaCheckRequest visaCheckRequest) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(visaCheckRequest, "request");
        Collection supportedCountry = SingletonItem.INSTANCE.getSupportedCountry();
        // i becomes 1 only for a non-null, non-empty list; i ^ 1 flips it, so the branch below
        // runs for a null or empty list.
        int i = 0;
        if (supportedCountry != null) {
            if (!supportedCountry.isEmpty()) {
                i = 1;
            }
        }
        // Supported countries are not loaded yet: request them instead of checking
        if ((i ^ 1) != 0) {
            VisaCheckViewModel viewModel = getViewModel();
            String token = "";
            viewModel.requestSupportedCountry(new RequestWithToken<>(context, token));
            return;
        }
        final InputValidator inputValidator = new InputValidator();
        // The only rule is NON_EMPTY on the citizenship ISO code, labelled as the passport issuing
        // country in messages; destinations are not validated.
        ValidationField<?> validationField = new ValidationField<>("Passport Country Issue", visaCheckRequest.getCountryOfCitizenship(), this.anchorView);
        ValidationRule validationRule = ValidationRule.NON_EMPTY;
        inputValidator.addItem(new Pair<>(validationField, validationRule));
        inputValidator.setCallback(new ValidationCallback() {
            @Override
            public final void onValidated(ArrayList<Pair<ValidationField<?>, ValidationResult>> results, ArrayList<Pair<ValidationField<?>, ValidationResult>> failedResults, String message, int count) {
                Intrinsics.checkNotNullParameter(results, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(failedResults, "failedResults");
                // Any failure shows the validator's message as a popup and sends nothing;
                // otherwise the view model receives the request unchanged.
                if (failedResults.size() > 0) {
                    inputValidator.showMessage(context, InputValidator.DisplayType.POPUP);
                } else {
                    VisaCheckController.this.getViewModel().requestVisaCheck(visaCheckRequest);
                }
            }
        });
        inputValidator.setDisplayErrors(true);
        // The callback is set before validate runs, so the outcome reaches the handler above.
        inputValidator.validate();
    }

    /**
     * Builds a FindVisaRequest from the current citizenship code (null when the fragment has no
     * request) and the given ISO code, then opens the find visa screen; the other arguments are
     * passed as they stand.
     */
    public final void findVisa(String isoAlpha3) {
        Intrinsics.checkNotNullParameter(isoAlpha3, "isoAlpha3");
        FragmentNavigator fragmentNavigator = this.navigationController;
        String citizenship = null;
        if (fragmentNavigator != null) {
            VisaCheckFragment visaCheckFragment = this.fragment;
            if (visaCheckFragment != null) {
                VisaCheckRequest request = visaCheckFragment.getRequest();
                if (request != null) {
                    citizenship = request.getCountryOfCitizenship();
                }
                fragmentNavigator.showFindVisa(new FindVisaRequest(citizenship, isoAlpha3, null, null, null, null, 60, null), false);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
        throw null;
    }
}
