package io.ralsavan.traversal.ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.AccountRoutes;
import backend.CartRoutes;
import backend.VisaRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.MailingAddressBinding;
import io.ralsavan.traversal.databinding.TextInputFormBinding;
import io.ralsavan.traversal.draftitems.cart.OrdersStatusFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.PaymentHistoryType;
import io.ralsavan.traversal.payment.orders.PaymentDetailsFragment;
import io.ralsavan.traversal.paymenthistory.PaymentHistoryFragment;
import io.ralsavan.traversal.ui.cart.delivery.CartDeliveryFragment;
import io.ralsavan.traversal.ui.cart.delivery2.DeliveryInfoFragment;
import io.ralsavan.traversal.ui.cart.draft.CartDraftFragment;
import io.ralsavan.traversal.ui.cart.mycart.MyCartFragment;
import io.ralsavan.traversal.ui.cart.payment.CartPaymentFragment;
import io.ralsavan.traversal.ui.cart.payment2.OnePageWebViewPaymentFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.notification.NotificationFragment;
import io.ralsavan.traversal.ui.paymenthistory.list.PaymentHistoryListFragment;
import io.ralsavan.traversal.ui.profile.addtraveleraddress.AddTravelerAddressFragment;
import io.ralsavan.traversal.ui.statesearch.SearchStateFragment;
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment;
import io.ralsavan.traversal.ui.visaapply.dynamiclayout.ApplyVisaDynamicLayoutFragment;
import io.ralsavan.traversal.ui.visaapply.navigate.MainNavigateApplyVisaFragment;
import io.ralsavan.traversal.ui.visaapply.submitted.SubmittedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per job of the cart, the orders, the payment, the payment history and the notifications. */
public class CartJobsTest extends CartTestBase {

    /**
     * Job 20: My cart lists the items with their subtotal; moving one back to the drafts updates both;
     * an item's trash icon deletes it with its package; Clear all empties the cart, which then shows its empty texts.
     */
    @Test
    public void reviewCart() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM), australia = visaPackage(AUSTRALIA), china = visaPackage(CHINA);
        inCart(vietnam);
        inCart(australia);
        inCart(china);
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(vietnam));
        waitForText(page, order(australia));
        waitFor("subtotal of all three", () -> shows(page.requireView(), "275.00"));
        assertTrue(page.requireView().findViewById(R.id.btnCheckOut).isEnabled());

        click(inRow(page, order(australia), R.id.tvMoveSavedDraft));

        waitFor("Australia back among the drafts", () -> withText(page.requireView(), order(australia)) == null);
        waitFor("subtotal of two", () -> !shows(page.requireView(), "275.00") && shows(page.requireView(), "245.00"));
        assertEquals(2, CartRoutes.inCart(anna.id).size());
        assertEquals(String.valueOf(australia.id), CartRoutes.group(anna, "draft").get(0).get("service_id").getAsString());

        click(inRow(page, order(china), R.id.ivDelete));
        confirm(waitForAlert(text("delete_item_message")));

        waitFor("China gone", () -> withText(page.requireView(), order(china)) == null);
        waitFor("subtotal of one", () -> !shows(page.requireView(), "245.00") && shows(page.requireView(), "45.00"));
        assertFalse(VisaRoutes.PACKAGES.containsKey(china.id));
        assertEquals(1, CartRoutes.inCart(anna.id).size());

        click(withText(page.requireView(), text("clear_all")));
        confirm(waitForAlert(text("clear_all_msg")));

        waitFor("cart empty", () -> withText(page.requireView(), order(vietnam)) == null);
        assertTrue(CartRoutes.inCart(anna.id).isEmpty());
        assertTrue(VisaRoutes.PACKAGES.containsKey(vietnam.id));
        waitForText(page, text("empty_cart"));
        waitForText(page, text("empty_cart_desc"));
    }

    /** Job 21: Saved drafts lists a saved package, its empty-state texts hidden; its options delete it. */
    @Test
    public void deleteSavedDraft() {
        VisaRoutes.Package draft = visaPackage(VIETNAM);
        CartDraftFragment page = drafts(openCart());
        waitForText(page, order(draft));
        // the list done loading, its spinner stopped: a load still running would end the delete's wait
        waitFor("drafts loaded", () -> !page.getBinding().get().refreshLayout.isRefreshing());
        assertNull(withText(page.requireView(), text("no_saved_drafts")));

        click(inRow(page, order(draft), R.id.ivMore));
        chooseInDialog(1, false);
        confirm(waitForAlert(text("delete_item_message")));

        waitFor("package deleted", () -> !VisaRoutes.PACKAGES.containsKey(draft.id));
        waitFor("row gone", () -> withText(page.requireView(), order(draft)) == null);
    }

    /**
     * Job 22: a mail item cannot go on to the payment while the traveler has no address; given her first address
     * there, at checkout, it gets the traveler's contact, that address and a shipping service, then the payment
     * opens, with the mail item's own shipping charge though an e-mail item is before it in the cart.
     */
    @Test
    public void giveDeliveryDetails() {
        asAUser();
        travelerWithPhone();
        VisaRoutes.Package vietnam = visaPackage(VIETNAM), china = visaPackage(CHINA);
        inCart(vietnam);
        CartRoutes.Item item = inCart(china);
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(china));
        click(page.requireView().findViewById(R.id.btnCheckOut));
        CartDeliveryFragment noAddress = waitForScreen(CartDeliveryFragment.class);
        waitForText(noAddress, order(china));
        click(noAddress.requireView().findViewById(R.id.btnContinuePayment));
        confirm(waitForAlert("Please complete the delivery information for " + order(china) + " before you continue."));

        click(withText(noAddress.requireView(), text("select_shipping_address")));
        DeliveryInfoFragment info = waitForScreen(DeliveryInfoFragment.class);
        click(withText(info.requireView(), text("new_address")));
        MailingAddressBinding form = waitForScreen(AddTravelerAddressFragment.class).getBinding().get();
        click(form.zipCodeField.actionButton);
        pickCountry("United States");
        waitForScreen(AddTravelerAddressFragment.class);
        type(form.countryField.inputField, "1 Market St");
        type(form.cityField.inputField, "San Francisco");
        click(form.nameField.actionButton);
        tap(withText(waitForScreen(SearchStateFragment.class).requireView(), "California"));
        waitForScreen(AddTravelerAddressFragment.class);
        type(form.statusField.inputField, "94105");
        click(form.saveButton);
        confirm(waitForAlert(text("confirm_info_correct")));
        waitFor("address listed", () -> screen() instanceof DeliveryInfoFragment
                && textContaining(screen().requireView(), "1 Market St") != null);
        click(screen().requireView().findViewById(R.id.btnCheckOut));
        confirm(waitForAlert(text("delivery_info_warning")));
        // the address as the validation service writes it
        confirm(waitFor(() -> alert()));

        CartDeliveryFragment delivery = waitForScreen(CartDeliveryFragment.class);
        waitFor("shipment saved", () -> item.shipment != null && item.shipment.has("shipping_price"));
        assertEquals("1 MARKET ST", item.shipment.getAsJsonObject("shipping_address").get("address").getAsString());
        assertEquals("Anna", item.shipment.getAsJsonObject("shipping_contact").get("given_name").getAsString());
        waitFor("address and shipping service shown", () -> shows(delivery.requireView(), "1 MARKET ST") && shows(delivery.requireView(), "FedEx 2Day"));

        click(delivery.requireView().findViewById(R.id.btnContinuePayment));
        CartPaymentFragment payment = waitForScreen(CartPaymentFragment.class);
        // USD 45 + 200 and FedEx 2Day's 25
        waitFor("total with the shipping", () -> shows(payment.requireView(), "270.00"));
    }

    /** Job 23: Complete checkout waits for the terms; paying by Zelle submits the order with its payment pending; the cart is not locked. */
    @Test
    public void payForCartByZelle() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        CartPaymentFragment payment = openPayment(order(vietnam));
        // a personal user has no corporate code
        assertNull(withText(payment.requireView(), text("applied_corp_code")));
        assertFalse(payment.getBinding().get().checkoutButton.isEnabled());
        checkOutWith(payment, "ZELLEPAY");
        confirm(waitFor(() -> alert()));

        waitForScreen(SubmittedFragment.class);
        CartRoutes.Cart cart = CartRoutes.cartOfOrder(CartRoutes.ORDERS.keySet().iterator().next());
        assertEquals("ZELLEPAY", cart.payment.method);
        assertEquals(CartRoutes.PENDING, cart.payment.status);
        assertEquals(45.0, cart.payment.total, 0.001);
        assertEquals("waiting_payment", cart.status);
        assertTrue(CartRoutes.inCart(anna.id).isEmpty());
    }

    /**
     * Job 23: a OnePay order paid at the provider is confirmed, though its return leaves a field empty; the submitted order locks its cart, and My orders
     * lists it. A PayPal order left unpaid at the provider's page is not submitted: the app leads back.
     */
    @Test
    public void payForCartOnline() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        CartPaymentFragment payment = openPayment(order(vietnam));
        checkOutWith(payment, "ONEPAY");
        confirm(waitForAlert(text("third_party_warning")));

        OnePageWebViewPaymentFragment page = waitForScreen(OnePageWebViewPaymentFragment.class);
        String orderId = CartRoutes.ORDERS.keySet().iterator().next();
        CartRoutes.markPaid(orderId);
        // the gateway's return leaves a field empty
        returnFromGateway(page, orderId, "&vpc_AdditionData=");

        SubmittedFragment submitted = waitForScreen(SubmittedFragment.class);
        CartRoutes.Cart cart = CartRoutes.cartOfOrder(orderId);
        waitFor("cart locked", () -> cart.status.equals("locked"));
        assertEquals("submitted", vietnam.status);
        // the screen shows no blank button
        for (View shown : submitted.requireView().getTouchables()) assertFalse(shown instanceof Button && ((Button) shown).length() == 0);

        click(withText(submitted.requireView(), text("my_orders")));
        MainContainerFragment home = waitForScreen(MainContainerFragment.class);
        waitFor("Orders tab", () -> home.getBinding().get().viewPager.getCurrentItem() == 1);
        waitForText(child(home, OrdersStatusFragment.class), order(vietnam));

        VisaRoutes.Package australia = visaPackage(AUSTRALIA);
        inCart(australia);
        checkOutWith(checkOut(myCart(openCart(home)), order(australia)), "PAYPAL");
        confirm(waitForAlert(text("third_party_warning")));
        OnePageWebViewPaymentFragment paypal = waitForScreen(OnePageWebViewPaymentFragment.class);
        String unpaid = new ArrayList<>(CartRoutes.ORDERS.keySet()).get(1);
        assertTrue(shadowOf(paypal.getWebView()).getLastLoadedUrl().endsWith("pay/" + unpaid));
        returnFromGateway(paypal, unpaid);

        waitForAlert(text("payment_cancelled"));
        assertEquals(CartRoutes.PENDING, CartRoutes.cartOfOrder(unpaid).payment.status);
        assertEquals("open", australia.status);
    }

    /** Job 19: the Orders tab lists a submitted package with its status; it opens the package's status, with no Check out, and its applicant's forms read only. */
    @Test
    public void browseSubmittedOrders() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        CartRoutes.Cart cart = CartRoutes.placeOrder(anna, "ONEPAY");
        CartRoutes.markPaid(cart.payment.orderId);
        CartRoutes.lock(cart);
        MainContainerFragment home = signIn(EMAIL, PASSWORD);
        click((View) withText(home.getBinding().get().tabBar, text("orders")).getParent());
        waitFor("Orders tab", () -> home.getBinding().get().viewPager.getCurrentItem() == 1);
        OrdersStatusFragment orders = child(home, OrdersStatusFragment.class);
        waitForText(orders, order(vietnam));
        assertNotNull(withText(rowOf(withText(orders.requireView(), order(vietnam))), text("visa_submitted")));
        assertFalse(shows(orders.requireView(), text("in_cart")));
        assertFalse(shows(orders.requireView(), text("no_submitted_application")));

        tap(withText(orders.requireView(), order(vietnam)));

        TravelerOverviewFragment overview = waitForScreen(TravelerOverviewFragment.class);
        waitFor("the package's product", () -> shows(overview.requireView(), "Vietnam - E-visa"));
        assertFalse(shows(overview.requireView(), text("check_out")));
        // its applicant's forms are read only: the personal details take no typing and no saving
        RecyclerView travelers = overview.binding.get().rcvTraveler;
        waitFor("the applicant", () -> travelers.getChildCount() == 1);
        click(travelers.getChildAt(0).findViewById(R.id.btnTravelerInfo));
        RecyclerView steps = waitForScreen(MainNavigateApplyVisaFragment.class).requireView().findViewById(R.id.rcvMainNavigate);
        waitFor("the steps", () -> steps.getChildCount() > 3);
        click(steps.getChildAt(3).findViewById(R.id.rlLayout));
        View personal = waitForScreen(ApplyVisaDynamicLayoutFragment.class).requireView();
        waitFor("the personal details", () -> withText(personal, text("occupation")) != null);
        TextInputFormBinding occupation = DataBindingUtil.getBinding(rowOf(withText(personal, text("occupation"))));
        assertTrue(occupation.inputField.isShown());
        assertFalse(occupation.inputField.isEnabled());
        assertNull(withText(personal, text("complete_section")));
    }

    /** Job 24: a pending payment shows under Pending; its details cancel it and the items go back to the cart. */
    @Test
    public void cancelPendingPayment() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        CartRoutes.Cart cart = CartRoutes.placeOrder(anna, "ZELLEPAY");
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().seventhItem.itemLayout);
        PaymentHistoryFragment history = waitForScreen(PaymentHistoryFragment.class);
        waitFor("pending tab", () -> firstChild(history, PaymentHistoryListFragment.class) != null);
        PaymentHistoryListFragment pending = firstChild(history, PaymentHistoryListFragment.class);
        String row = text("payment") + " #: " + cart.id;
        waitForText(pending, row);

        tap(withText(pending.requireView(), row));
        PaymentDetailsFragment details = waitForScreen(PaymentDetailsFragment.class);
        waitFor("details", () -> details.getCartInfo() != null);
        click(details.requireView().findViewById(R.id.btnCancel));
        confirm(waitForAlert(text("cancel_payment_msg")));

        waitFor("payment closed", () -> cart.payment.status.equals(CartRoutes.CLOSED));
        assertEquals(1, CartRoutes.inCart(anna.id).size());
    }

    /** Job 24: the device turns while the payment history is shown: its Pending tab shows the payment again. */
    @Test
    public void paymentHistoryStaysWhenTheDeviceTurns() {
        inCart(visaPackage(VIETNAM));
        CartRoutes.Cart cart = CartRoutes.placeOrder(anna, "ZELLEPAY");
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().seventhItem.itemLayout);
        PaymentHistoryFragment history = waitForScreen(PaymentHistoryFragment.class);
        waitFor("pending tab", () -> firstChild(history, PaymentHistoryListFragment.class) != null);
        String row = text("payment") + " #: " + cart.id;
        waitForText(firstChild(history, PaymentHistoryListFragment.class), row);

        controller.recreate();

        PaymentHistoryFragment again = waitForScreen(PaymentHistoryFragment.class);
        waitFor("pending tab", () -> firstChild(again, PaymentHistoryListFragment.class) != null);
        PaymentHistoryListFragment pending = firstChild(again, PaymentHistoryListFragment.class);
        assertEquals(PaymentHistoryType.PENDING, pending.getType());
        waitForText(pending, row);
    }

    /** Job 25: the cart's bell shows the unread count and opens the notifications. */
    @Test
    public void readNotifications() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(notification("n2", "Your visa is ready", null));
        list.add(notification("n1", "Welcome to Traversal", "2026-01-02T00:00:00Z"));
        AccountRoutes.NOTIFICATIONS.put(anna.id, list);
        CartFragment cart = openCart();
        TextView badge = cart.getBinding().get().separator.findViewById(R.id.tvNumNoti);
        waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        click(cart.getBinding().get().separator);

        NotificationFragment screen = waitForScreen(NotificationFragment.class);
        waitForText(screen, "Your visa is ready");
        waitForText(screen, "Welcome to Traversal");
    }
}
