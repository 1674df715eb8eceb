/*
 * Fills a cart-style payment details screen from one cart's payment data and handles its clicks.
 * bindData is the main entry: it copies the fragment's cart info into the binding, builds the
 * order rows and the transaction history rows, then calls updateStatusView to style the status
 * badge and show method-specific fields. The binding, fragment and view model are injected through
 * setters and must all be set before any of these methods run. Clicks either open a confirm dialog
 * that posts a repayment or cancel request to the view model, or navigate to an item's detail
 * screen.
 */
package io.ralsavan.traversal.payment.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.CartBinding;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.PaymentHistoryType;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.AddToCartResponse;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.CheckOutPaymentResponse;
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse;
import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore;
import io.ralsavan.traversal.ui.visaapply.adapters.PriceSummaryAdapter;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentHistoryPresenter extends ClickGuard {
    /**
     * Read through get() on almost every path; bindData and updateStatusView dereference it
     * directly in places, so it must be set before they run.
     */
    public AutoClearedValue<CartBinding> binding;
    /**
     * Supplies the cart info that bindData copies into the binding, plus the orders and history
     * adapters that receive the built lists.
     */
    public PaymentDetailsFragment fragment;
    /**
     * Only used by the confirm dialogs, which post repayment or cancel requests to it.
     */
    public CartViewModel viewModel;

    private FragmentNavigator nav;
    /**
     * VISA rows gathered by bindData; replaced with a fresh list on each call so rows from an
     * earlier bind are not kept.
     */
    private List<CartInfoResponse.CartItemData> visaItems;


    public PaymentHistoryPresenter(FragmentNavigator nav) {
        this.nav = nav;
        this.visaItems = new ArrayList<>();
    }

    @Override
    public void onSingleClick(View v) {
        // The view context is captured here because the dialog listeners run later and still need
        // it for the request.
        Context viewContext = v.getContext();
        DialogInterface.OnClickListener listener;
        String message;
        // Only the payment and cancel buttons are handled; any other id returns before a dialog is
        // built.
        switch (v.getId()) {
            case R.id.btnPayment:
                message = TraversalApp.localizedString("repayment_msg");
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        CartViewModel viewModel = PaymentHistoryPresenter.this.getViewModel();
                        AutoClearedValue<PaymentOrderAdapter> value = PaymentHistoryPresenter.this.getFragment().getOrdersAdapter();
                        // The cart id comes from the first row of the orders adapter. If the
                        // adapter holder, adapter, list or first row is missing, it stays null and
                        // String.valueOf turns it into the text "null".
                        Integer cartId = null;
                        if (value != null) {
                            PaymentOrderAdapter adapter = value.get();
                            if (adapter != null) {
                                List<CartInfoResponse.CartItemData> list = adapter.getItems();
                                if (list != null) {
                                    CartInfoResponse.CartItemData data = CollectionsKt.getOrNull(list, 0);
                                    if (data != null) {
                                        cartId = data.getCartId();
                                    }
                                }
                            }
                        }
                        // The request is only built inside the listener, so nothing reaches the
                        // view model unless the dialog invokes this callback.
                        viewModel.setRepaymentRequest(new RequestWithToken<>(viewContext, String.valueOf(cartId)));
                    }
                };
                break;
            case R.id.btnCancel:
                message = TraversalApp.localizedString("cancel_payment_msg");
                listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        CartViewModel viewModel = PaymentHistoryPresenter.this.getViewModel();
                        AutoClearedValue<PaymentOrderAdapter> value = PaymentHistoryPresenter.this.getFragment().getOrdersAdapter();
                        // Same first-row lookup as the repayment branch, so both actions target
                        // the same cart id.
                        Integer cartId = null;
                        if (value != null) {
                            PaymentOrderAdapter adapter = value.get();
                            if (adapter != null) {
                                List<CartInfoResponse.CartItemData> list = adapter.getItems();
                                if (list != null) {
                                    CartInfoResponse.CartItemData data = CollectionsKt.getOrNull(list, 0);
                                    if (data != null) {
                                        cartId = data.getCartId();
                                    }
                                }
                            }
                        }
                        viewModel.setCancelPaymentRequest(new RequestWithToken<>(viewContext, String.valueOf(cartId)));
                    }
                };
                break;
            default:
                return;
        }
        // Both branches share this one dialog call; message and listener were chosen by the switch
        // above.
        DialogHelper.displayConfirmDialog(viewContext, message, listener, null);
    }

    public final PaymentDetailsFragment getFragment() {
        return this.fragment;
    }

    public final CartViewModel getViewModel() {
        return this.viewModel;
    }

    public final void bindData(Context context) {
        // The fragment's cart info is copied into the binding first because every later read in
        // this method and in updateStatusView goes through the binding's cart info.
        CartBinding cartBinding = this.binding.get();
        cartBinding.setCartInfo(this.fragment.getCartInfo());
        this.visaItems = new ArrayList<>();

        CartBinding visaBinding = this.binding.get();
        if (visaBinding != null) {
            CartInfoResponse visaInfo = visaBinding.getCartInfo();
            if (visaInfo != null) {
                List<CartInfoResponse.CartItemData> visaData = visaInfo.getVisaData();
                if (visaData != null) {
                    for (CartInfoResponse.CartItemData data : visaData) {
                        // Only rows whose product type is exactly "VISA" are kept from the visa
                        // list. A row with neither visa nor airport-service data is still shown,
                        // but it is flagged as deleted first.
                        if (Intrinsics.areEqual(data.getProductType(), "VISA")) {
                            if (data.getVisaData() == null && data.getAirportServiceData() == null) {
                                data.setDeletedData(true);
                            }

                            this.visaItems.add(data);
                        }
                    }
                }
            }
        }
        // Visa rows come first, then airport services. For example, two VISA rows and one airport
        // service give three rows, with the visa rows at indices 0 and 1.
        List<CartInfoResponse.CartItemData> itemsMerged = new ArrayList<>();
        itemsMerged.addAll(this.visaItems);

        CartInfoResponse cartInfo = this.binding.get().getCartInfo();
        if (cartInfo != null) {
            List<CartInfoResponse.CartItemData> airportServices = cartInfo.getAirportServiceData();
            if (airportServices != null) {
                itemsMerged.addAll(airportServices);
            }
        }

        // If the orders adapter holder or adapter is absent, the merged list is built but not
        // shown.
        AutoClearedValue<PaymentOrderAdapter> ordersAdapter = this.fragment.getOrdersAdapter();
        if (ordersAdapter != null) {
            PaymentOrderAdapter orderAdapter = ordersAdapter.get();
            if (orderAdapter != null) {
                orderAdapter.setItems(itemsMerged);
            }
        }

        CartBinding transactionBinding = this.binding.get();
        // Stays null unless the binding, cart info, payment and properties are all present; the
        // null case then chooses between a synthetic row and hiding the history.
        List<CheckOutPaymentResponse.PaymentTransactions> transactions = null;
        if (transactionBinding != null) {
            CartInfoResponse transactionInfo = transactionBinding.getCartInfo();
            if (transactionInfo != null) {
                CheckOutPaymentResponse payment = transactionInfo.getPayment();
                if (payment != null) {
                    CheckOutPaymentResponse.PaymentProperties properties = payment.getProperties();
                    if (properties != null) {
                        transactions = properties.getTransactions();
                    }
                }
            }
        }

        // The currency is read from the fragment's cart info summary; null is passed to the
        // adapter when any level is missing.
        AutoClearedValue<PriceSummaryAdapter> historyAdapter = this.fragment.getHistoryAdapter();
        if (historyAdapter != null) {
            PriceSummaryAdapter adapter = historyAdapter.get();
            if (adapter != null) {
                CartInfoResponse summaryInfo = this.fragment.getCartInfo();
                String currency = null;
                if (summaryInfo != null) {
                    CheckOutPaymentResponse payment = summaryInfo.getPayment();
                    if (payment != null) {
                        CheckOutPaymentResponse.PaymentProperties properties = payment.getProperties();
                        if (properties != null) {
                            GetSummaryCartResponse summary = properties.getSummary();
                            if (summary != null) {
                                currency = summary.getCurrency();
                            }
                        }
                    }
                }
                adapter.setCurrencySymbol(currency);
            }
        }

        // Three outcomes follow. Real transactions are listed. With no transactions but a
        // COMPLETED status, one row is built. Any other status hides the history area.
        if (transactions == null) {
            CartInfoResponse statusInfo = this.binding.get().getCartInfo();
            String status = null;
            if (statusInfo != null) {
                CheckOutPaymentResponse payment = statusInfo.getPayment();
                if (payment != null) {
                    status = payment.getStatus();
                }
            }

            // For example, a payment with status COMPLETED, total 120.0 and no transactions list
            // shows one history row holding 120.0 and the payment's creation date.
            if (Intrinsics.areEqual(status, PaymentHistoryType.COMPLETED.getValue())) {
                ViewGroup transactionHistory = this.binding.get().extrasList;
                transactionHistory.setVisibility(View.VISIBLE);
                AutoClearedValue<PriceSummaryAdapter> completedAdapter = this.fragment.getHistoryAdapter();
                if (completedAdapter != null) {
                    PriceSummaryAdapter adapter = completedAdapter.get();
                    if (adapter != null) {
                        CartInfoResponse totalInfo = this.binding.get().getCartInfo();
                        // Total defaults to 0.0 when cart info or payment is missing, so the
                        // synthetic row shows zero rather than failing.
                        double total = 0.0;
                        if (totalInfo != null) {
                            CheckOutPaymentResponse payment = totalInfo.getPayment();
                            if (payment != null) {
                                total = payment.getTotal();
                            }
                        }

                        Double totalValue = total;
                        CartInfoResponse createdInfo = this.binding.get().getCartInfo();
                        String createdDay = null;
                        if (createdInfo != null) {
                            CheckOutPaymentResponse payment = createdInfo.getPayment();
                            if (payment != null) {
                                createdDay = payment.getCreatedAt();
                            }
                        }
                        // A one-item list built from the payment's own total and creation date
                        // stands in for the missing transactions.
                        List<CheckOutPaymentResponse.PaymentTransactions> firstTransaction = CollectionsKt.listOf(new CheckOutPaymentResponse.PaymentTransactions(totalValue, createdDay, null, null, 12, null));
                        adapter.setItems(firstTransaction);
                    }
                }
            } else {
                // With no transactions and a status other than COMPLETED, including a null status,
                // the history container is hidden.
                ViewGroup transactionHistory = this.binding.get().extrasList;
                transactionHistory.setVisibility(View.GONE);
            }
        } else {
            ViewGroup transactionHistory = this.binding.get().extrasList;
            transactionHistory.setVisibility(View.VISIBLE);
            AutoClearedValue<PriceSummaryAdapter> transactionsAdapter = this.fragment.getHistoryAdapter();
            if (transactionsAdapter != null) {
                PriceSummaryAdapter adapter = transactionsAdapter.get();
                if (adapter != null) {
                    adapter.setItems(transactions);
                }
            }
        }
        // Now do the update background
        updateStatusView(context);
    }

    public final void onItemClick(CartInfoResponse.CartItemData item) {
        // Dispatches on the product type's hash code, and each case confirms the exact string with
        // equals. Control that continues from the airport branch does nothing in the VISA case,
        // because its type is not "VISA".
        switch (item.getProductType().hashCode()) {
            case -2029790862:
                if (item.getProductType().equals("AIRPORT_SERVICES")) {
                    FragmentNavigator navigator = this.nav;
                    String productID = item.getProductID();
                    String itemIdInCart = null;
                    ETSOrderInfo airportServiceData = item.getAirportServiceData();
                    if (airportServiceData != null) {
                        itemIdInCart = airportServiceData.getItemIdInCart();
                    }

                    // The navigator always gets a non-null item id; an empty string is passed when
                    // the row has no airport data or no id.
                    if (itemIdInCart == null) {
                        itemIdInCart = "";
                    }

                    navigator.showAirportServiceDetail(productID, itemIdInCart, false, true);
                }
            case 2634817:
                if (item.getProductType().equals("VISA")) {
                    // The shared visa store gets the package config and delivery info before
                    // navigating, presumably for the status screen; both are set to null when the
                    // row has no visa data, which overwrites earlier values.
                    VisaApplyStore store = VisaApplyStore.instance;
                    VisaStatusResponse configData = item.getVisaData();
                    PackageConfigRequest packageConfig;
                    if (configData != null) {
                        packageConfig = configData.getConfig();
                    } else {
                        packageConfig = null;
                    }

                    store.setPackageConfigRequest(packageConfig);
                    VisaStatusResponse shipmentData = item.getVisaData();
                    ApplyVisaDeliveryInfo deliveryInfo;
                    if (shipmentData != null) {
                        deliveryInfo = shipmentData.getShipment();
                    } else {
                        deliveryInfo = null;
                    }

                    store.setDeliveryInfo(deliveryInfo);
                    VisaStatusResponse visaData = item.getVisaData();
                    // Navigation happens only when visa data exists; otherwise only the store
                    // updates above take effect.
                    if (visaData != null) {
                        FragmentNavigator navigator = this.nav;
                        String status = visaData.getStatus();
                        String shipmentInfo = visaData.getShipmentInfo();
                        Integer numOfApplication = visaData.getNumOfApplication();
                        AddToCartResponse cart = visaData.getCart();
                        PackageConfigRequest config = visaData.getConfig();
                        GetDraftItemsResponse.CurrentCart currentCart = visaData.getCurrentCart();
                        Integer orgId = visaData.getOrgId();
                        Integer packageId = visaData.getPackageId();
                        Integer packageId_temp = packageId != null ? packageId : null;

                        VisaProduct.Price visaPrice = visaData.getVisaPrice();
                        CheckOutPaymentResponse payment = visaData.getPayment();
                        String paymentInfo = visaData.getPaymentInfo();
                        ApplyVisaDeliveryInfo shipment = visaData.getShipment();
                        GetSummaryCartResponse summary = visaData.getSummary();
                        String userID = visaData.getUserId();
                        // The status screen gets a new VisaStatusResponse. It copies status,
                        // shipment, package, user, org, payment, summary, cart, price and
                        // current-cart fields from the row, leaves the remaining slots null, and
                        // passes false for the boolean flag.
                        VisaStatusResponse visaInfo = new VisaStatusResponse(status, null, null, null, null, shipment, packageId_temp, null, userID, orgId, shipmentInfo, paymentInfo, numOfApplication, config, payment, summary, cart, visaPrice, false, currentCart);
                        // The cart id is passed as a string, so a null id arrives as "null".
                        navigator.showVisaStatus(true, String.valueOf(item.getCartId()), visaInfo);
                    }
                }
        }

    }

    public final void setBinding(AutoClearedValue<CartBinding> binding) {
        this.binding = binding;
    }

    public final void setFragment(PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public final void setViewModel(CartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Reads the payment status and method from the binding's cart info, so it depends on bindData
     * having set that info first.
     */
    public final void updateStatusView(Context context) {
        Drawable background;
        CartBinding statusBinding = this.binding.get();
        String status = null;
        if (statusBinding != null) {
            CartInfoResponse statusInfo = statusBinding.getCartInfo();
            if (statusInfo != null) {
                CheckOutPaymentResponse payment = statusInfo.getPayment();
                if (payment != null) {
                    status = payment.getStatus();
                }
            }
        }

        // COMPLETED gets the complete background and CLOSED the pending background; PENDING,
        // FAILED, any other value and a null status all get the failed background.
        if (Intrinsics.areEqual(status, PaymentHistoryType.COMPLETED.getValue())) {
            background = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_complete_payment_history);
        } else if (Intrinsics.areEqual(status, PaymentHistoryType.CLOSED.getValue())) {
            background = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_pending_payment_history);
        } else if (Intrinsics.areEqual(status, PaymentHistoryType.PENDING.getValue())) {
            background = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_failed_payment_history);
        } else if (Intrinsics.areEqual(status, PaymentHistoryType.FAILED.getValue())) {
            background = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_failed_payment_history);
        } else {
            background = ContextCompat.getDrawable(TraversalApp.getAppContext(), R.drawable.bg_round_failed_payment_history);
        }

        // The chosen background is applied to the currency text view, which serves as the status
        // badge here.
        TextView textView = this.binding.get().currencyText;
        textView.setBackground(background);

        CartInfoResponse cartInfo = this.binding.get().getCartInfo();
        String method = null;
        if (cartInfo != null) {
            CheckOutPaymentResponse payment = cartInfo.getPayment();
            if (payment != null) {
                method = payment.getMethod();
            }
        }

        // The extra fields and the description are only made visible for the "ZELLEPAY" method;
        // this method never hides them for other methods.
        if (Intrinsics.areEqual(method, "ZELLEPAY")) {
            View remainingLayout = this.binding.get().promoField.getRoot();
            remainingLayout.setVisibility(View.VISIBLE);

            View separatorRemain = this.binding.get().divider;
            separatorRemain.setVisibility(View.VISIBLE);

            View paidLayout = this.binding.get().shippingField.getRoot();
            paidLayout.setVisibility(View.VISIBLE);

            TextView descriptionTitle = this.binding.get().subtotalText;
            descriptionTitle.setVisibility(View.VISIBLE);

            TextView descriptionContent = this.binding.get().discountText;
            descriptionContent.setVisibility(View.VISIBLE);

            CartInfoResponse receiverInfo = this.binding.get().getCartInfo();
            if (receiverInfo != null) {
                CheckOutPaymentResponse payment = receiverInfo.getPayment();
                // The email defaults to an empty string, so a missing receiver still yields a
                // description with an empty bold segment.
                String email = "";
                if (payment != null) {
                    CheckOutPaymentResponse.PaymentProperties properties = payment.getProperties();
                    if (properties != null) {
                        CheckOutPaymentResponse.ExternalOrder externalOrder = properties.getExternalOrder();
                        if (externalOrder != null) {
                            CheckOutPaymentResponse.ExtraProperties extra = externalOrder.getExtra();
                            if (extra != null) {
                                CheckOutPaymentResponse.ReceiverInfo receiver = extra.getReceiver();
                                if (receiver != null) {
                                    String contactEmail = receiver.getContactEmail();
                                    if (contactEmail != null) {
                                        email = contactEmail;
                                    }
                                    receiver.getPhone();
                                }
                            }
                        }
                    }
                }

                // The description is written as HTML with plain newlines. The newlines are turned
                // into <br /> tags before parsing, because HTML parsing would otherwise collapse
                // them.
                StringBuilder str_desc = new StringBuilder();
                str_desc.append(TraversalApp.localizedString("zelle_description_account") + "\n");
                str_desc.append(TraversalApp.localizedString("zelle_description_email"));
                str_desc.append(" <b>");
                str_desc.append(email);
                str_desc.append("</b>");
                str_desc.append("\n");
                str_desc.append(TraversalApp.localizedString("zelle_description_message"));
                CartInfoResponse fragmentCartInfo = this.fragment.getCartInfo();
                // The cart id comes from the fragment's cart info rather than the binding's; if it
                // is absent, the text shows "null" after the hash sign.
                str_desc.append("<b>" + TraversalApp.localizedString("zelle_description_message_detail") + " #" + String.valueOf(fragmentCartInfo != null ? Integer.valueOf(fragmentCartInfo.getCartId()) : null));
                str_desc.append("</b>");

                TextView descriptionText = this.binding.get().discountText;
                // HtmlCompat.fromHtml with flag 0 renders the bold tags and line breaks as styled
                // text.
                descriptionText.setText(HtmlCompat.fromHtml(StringsKt.replace(str_desc.toString(), "\n", "<br />", false), 0));
            }
        }

        CartBinding cartBinding = this.binding.get();
        if (cartBinding != null) {

            LinearLayout reasonProcessContent = cartBinding.summaryLayout;
            // The summary layout is shown in two cases: when the payment is PENDING and the cart's
            // status is one of the pending statuses, or when the payment is FAILED.
            if (reasonProcessContent != null) {

                CartBinding paymentBinding = this.binding.get();
                String paymentStatus = null;
                if (paymentBinding != null) {
                    CartInfoResponse paymentInfo = paymentBinding.getCartInfo();
                    if (paymentInfo != null) {
                        CheckOutPaymentResponse payment = paymentInfo.getPayment();
                        if (payment != null) {
                            paymentStatus = payment.getStatus();
                        }
                    }
                }
                boolean visible;
                if (Intrinsics.areEqual(paymentStatus, PaymentHistoryType.PENDING.getValue())) {
                    // A freshly built AddToCartResponse is used only to obtain its list of cart
                    // statuses that count as pending.
                    List pendingStatus = (new AddToCartResponse(null, null, null, null, null, null, null, 127, null)).getPendingStatus();

                    CartBinding cartStatusBinding = this.binding.get();
                    String cartStatus = null;
                    if (cartStatusBinding != null) {
                        CartInfoResponse cartStatusInfo = cartStatusBinding.getCartInfo();
                        if (cartStatusInfo != null) {
                            AddToCartResponse cart = cartStatusInfo.getCart();
                            if (cart != null) {
                                cartStatus = cart.getStatus();
                            }
                        }
                    }
                    // When the cart status is in the pending list, the layout is shown and the
                    // method returns, skipping the FAILED check below.
                    if (CollectionsKt.contains(pendingStatus, cartStatus)) {
                        visible = true;
                        reasonProcessContent.setVisibility(visible ? View.VISIBLE : View.GONE);
                        return;
                    }
                }

                CartBinding failedBinding = this.binding.get();
                String failedStatus = null;
                if (failedBinding != null) {
                    CartInfoResponse failedInfo = failedBinding.getCartInfo();
                    if (failedInfo != null) {
                        CheckOutPaymentResponse payment = failedInfo.getPayment();
                        if (payment != null) {
                            failedStatus = payment.getStatus();
                        }
                    }
                }

                // Reached when the payment is not PENDING, or is PENDING with a cart status
                // outside the pending list. For example, a PENDING payment whose cart status is
                // not listed fails this check and hides the layout.
                visible = Intrinsics.areEqual(failedStatus, PaymentHistoryType.FAILED.getValue());
                reasonProcessContent.setVisibility(visible ? View.VISIBLE : View.GONE);

            }

        }
    }
}
