/*
 * Robolectric screen tests for the cart, delivery, payment and payment-history flows. Each test
 * seeds packages, travelers and cart items through VisaRoutes, ProfileRoutes and CartRoutes, signs
 * in, and drives the screens by clicking views. It then waits on both what the screens show and
 * the fields of the route objects. The polling waits, row lookups and checkout steps come from
 * CartTestBase, whose resetCart clears the visa and cart state before each test. That reset is why
 * a test can take the first key of CartRoutes.ORDERS as the only order placed.
 */
package io.ralsavan.traversal.ui.cart;

import android.view.View;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Map;

import backend.AccountRoutes;
import backend.CartRoutes;
import backend.ProfileRoutes;
import backend.VisaRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.paymenthistory.PaymentHistoryFragment;
import io.ralsavan.traversal.ui.cart.delivery.CartDeliveryFragment;
import io.ralsavan.traversal.ui.cart.delivery2.DeliveryInfoFragment;
import io.ralsavan.traversal.ui.cart.draft.CartDraftFragment;
import io.ralsavan.traversal.ui.cart.mycart.MyCartFragment;
import io.ralsavan.traversal.ui.cart.payment.CartPaymentFragment;
import io.ralsavan.traversal.ui.cart.payment2.AuthorizeWebViewPaymentFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.paymenthistory.list.PaymentHistoryListFragment;
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment;
import io.ralsavan.traversal.ui.visaapply.submitted.SubmittedFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the cart, delivery and payment jobs rest on, and the errors they handle. */
public class CartRulesTest extends CartTestBase {

    /** An item being edited is not checked, so the cart cannot be checked out; its warning shows. */
    @Test
    public void itemBeingEditedBlocksCheckout() {
        // Two packages let a locked row be checked against an unlocked one in the same list.
        VisaRoutes.Package vietnam = visaPackage(VIETNAM), australia = visaPackage(AUSTRALIA);
        inCart(vietnam);
        // The flag is set before the cart opens, so the list's first load already sees Australia
        // as locked.
        inCart(australia).locked = true;
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(australia));
        // "45.00" is the Vietnam price (USD 45). shows matches any visible text containing it, so
        // the wait ends once the summary reflects the unlocked item.
        waitFor("summary of the unlocked item", () -> shows(page.requireView(), "45.00"));

        // With one locked item among two, Check out is disabled.
        assertFalse(page.requireView().findViewById(R.id.btnCheckOut).isEnabled());
        // The warning icon belongs to each row. The unlocked row's icon is GONE, so it takes no
        // space rather than being merely invisible.
        assertEquals(View.VISIBLE, inRow(page, order(australia), R.id.ivError).getVisibility());
        assertEquals(View.GONE, inRow(page, order(vietnam), R.id.ivError).getVisibility());
    }

    /** An item opened from the cart while it is locked for editing is unlocked when its overview goes back to checkout. */
    @Test
    public void itemOpenedFromTheCartIsUnlockedOnTheWayBack() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        CartRoutes.Item item = inCart(vietnam);
        // The item is locked before the cart loads, and the disabled Check out below confirms the
        // app read that state.
        item.locked = true;
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(vietnam));
        assertFalse(page.requireView().findViewById(R.id.btnCheckOut).isEnabled());

        // tap climbs from the order text to the nearest parent with a click listener, which is the
        // list row.
        tap(withText(page.requireView(), order(vietnam)));
        TravelerOverviewFragment overview = waitForScreen(TravelerOverviewFragment.class);
        // The overview's shipping button is the step expected to clear the lock.
        click(overview.requireView().findViewById(R.id.btnToShipping));

        // The wait polls the flag on the item returned by inCart, so it passes only after the
        // app's request has changed it.
        waitFor("item unlocked", () -> !item.locked);
        waitForScreen(MainContainerFragment.class);
    }

    /** An item whose package can no longer be bought fails the checks: it is marked and checkout stops. */
    @Test
    public void itemNoLongerOpenFailsTheChecks() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(vietnam));
        // The status changes after the list has loaded, so only the checks run by Check out can
        // notice it.
        vietnam.status = "paid";

        click(page.requireView().findViewById(R.id.btnCheckOut));

        // inRow waits for the row text, then returns the row's error icon.
        waitFor("item marked", () -> inRow(page, order(vietnam), R.id.ivError).getVisibility() == View.VISIBLE);
        // Checkout stops on My cart instead of moving to delivery.
        assertFalse(screen() instanceof CartDeliveryFragment);
    }

    /** A saved draft's edit option resumes it in its package overview, where it can still be changed. */
    @Test
    public void savedDraftIsResumedInItsOverview() {
        // The package is never put in the cart, so it appears only on the Saved drafts page.
        VisaRoutes.Package draft = visaPackage(VIETNAM);
        CartDraftFragment page = drafts(openCart());

        click(inRow(page, order(draft), R.id.ivMore));
        // The first entry of the row's options dialog is the edit option.
        chooseInDialog(0, false);

        TravelerOverviewFragment overview = waitForScreen(TravelerOverviewFragment.class);
        // The overview holds the package id as a string.
        assertEquals(String.valueOf(draft.id), overview.getPackageId());
        assertTrue(overview.isEditable());
        // An empty item id means the overview was not opened from a cart item.
        assertEquals("", overview.getItemIdInCart());
        waitFor("the package's product", () -> shows(overview.requireView(), "Vietnam - E-visa"));
    }

    /** An address the validation cannot find stops the delivery step with its message. */
    @Test
    public void addressNotFoundStopsDelivery() {
        ProfileRoutes.Traveler mine = travelerWithPhone();
        com.google.gson.JsonObject address = homeAddress();
        // Only the zip code differs from the home address: "941" has three digits instead of five.
        address.addProperty("zip_code", "941");
        ProfileRoutes.addItem(mine, ProfileRoutes.ADDRESSES, address);
        VisaRoutes.Package china = visaPackage(CHINA);
        CartRoutes.Item item = inCart(china);
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(china));
        click(page.requireView().findViewById(R.id.btnCheckOut));
        CartDeliveryFragment delivery = waitForScreen(CartDeliveryFragment.class);
        // Checkout saves a shipment for the item first, and Continue is pressed only after that
        // save.
        waitFor("shipment saved", () -> item.shipment != null);
        waitFor("address shown", () -> shows(delivery.requireView(), "1 Market St"));

        click(delivery.requireView().findViewById(R.id.btnContinuePayment));

        // text resolves a string key. The expected alert shows the err09001 message, and the
        // screen stays on delivery.
        waitForAlert(text("err09001"));
        assertTrue(screen() instanceof CartDeliveryFragment);
    }

    /** A mail item's delivery takes another address from the traveler's address book. */
    @Test
    public void anotherAddressFromTheAddressBook() {
        ProfileRoutes.Traveler mine = travelerWithPhone();
        ProfileRoutes.addItem(mine, ProfileRoutes.ADDRESSES, homeAddress());
        com.google.gson.JsonObject office = homeAddress();
        office.addProperty("address", "500 Howard St");
        // The second address is not primary, so delivery starts with the home address, as the next
        // wait checks.
        office.addProperty("is_primary_address", "false");
        ProfileRoutes.addItem(mine, ProfileRoutes.ADDRESSES, office);
        VisaRoutes.Package china = visaPackage(CHINA);
        CartRoutes.Item item = inCart(china);
        MyCartFragment page = myCart(openCart());
        waitForText(page, order(china));
        click(page.requireView().findViewById(R.id.btnCheckOut));
        CartDeliveryFragment delivery = waitForScreen(CartDeliveryFragment.class);
        waitFor("home address shown", () -> shows(delivery.requireView(), "1 Market St"));

        click(delivery.requireView().findViewById(R.id.btnChange));
        DeliveryInfoFragment info = waitForScreen(DeliveryInfoFragment.class);
        // The office address must appear before its row can be picked.
        waitFor("address book", () -> textContaining(info.requireView(), "500 Howard St") != null);
        // the contact form's name fields hold the traveler's names
        assertNotNull(withText(info.requireView(), "Anna"));
        assertNotNull(withText(info.requireView(), "Smith"));
        // rowOf finds the row holding the text, and that row's checkButton selects it.
        click(rowOf(textContaining(info.requireView(), "500 Howard St")).findViewById(R.id.checkButton));
        click(info.requireView().findViewById(R.id.btnCheckOut));
        // Two dialogs follow in order: the delivery warning, then the address as validated.
        confirm(waitForAlert(text("delivery_info_warning")));
        // the address as the validation service writes it
        confirm(waitFor(() -> alert()));

        // The saved address is upper-case, so what was stored is the validated form, not the
        // address-book text.
        waitFor("office address saved", () -> "500 HOWARD ST".equals(item.shipment.getAsJsonObject("shipping_address").get("address").getAsString()));
        waitForScreen(CartDeliveryFragment.class);
        waitFor("office address shown", () -> shows(screen().requireView(), "500 HOWARD ST"));
    }

    /** A payment the card provider did not take is not submitted: its page shows the order unpaid, and the app leads back. */
    @Test
    public void unpaidOnlinePaymentFails() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        CartPaymentFragment payment = openPayment(order(vietnam));
        // AUTHORIZENET raises a third-party warning before its web page opens.
        checkOutWith(payment, "AUTHORIZENET");
        confirm(waitForAlert(text("third_party_warning")));
        AuthorizeWebViewPaymentFragment page = waitForScreen(AuthorizeWebViewPaymentFragment.class);
        // After the reset, the order this checkout placed is the only one, so the first key is its
        // id.
        String orderId = CartRoutes.ORDERS.keySet().iterator().next();
        // the provider's page, posted the app's token, tells the order is not paid
        assertTrue(page.getPaymentData(), page.getPaymentData().contains("Order " + orderId + ": " + CartRoutes.PENDING));

        // The page hands its HTML back to the app: it has no transaction.
        ((AuthorizeWebViewPaymentFragment.HtmlBridge) shadowOf(page.getWebView()).getJavascriptInterface("HTMLOUT")).processHTML(page.getPaymentData());

        // The HTML handed back carries no transaction, so the app shows the cancelled message.
        waitForAlert(text("payment_cancelled"));
        // Nothing is marked paid: the order stays PENDING, the package stays open, and Submitted
        // is not reached.
        assertEquals(CartRoutes.PENDING, CartRoutes.cartOfOrder(orderId).payment.status);
        assertEquals("open", vietnam.status);
        assertFalse(screen() instanceof SubmittedFragment);
    }

    /** A corporate account pays with its company (CorpPay); the submitted order locks its cart at once. */
    @Test
    public void corporatePaymentLocksTheCart() {
        // A second user is used, so its traveler, package, application and cart item are built
        // directly instead of through Anna's helpers.
        AccountRoutes.User carl = AccountRoutes.userByEmail("corp@company.example");
        ProfileRoutes.addTraveler(carl, true, json("given_name", "Carl", "surname", "Jones", "personal_email", "carl@company.example",
                "phone", "+14155550188"));
        VisaRoutes.Package p = VisaRoutes.addPackage(carl, VIETNAM, "VNM", "USA", LocalDate.now().plusDays(30), LocalDate.now().plusDays(40));
        VisaRoutes.addApplication(p, Map.of());
        CartRoutes.addItem(carl, "VISA", String.valueOf(p.id), VisaRoutes.packageJson(p));
        MainContainerFragment home = signIn("corp@company.example", PASSWORD);
        MyCartFragment page = myCart(openCart(home));
        waitForText(page, order(p));
        click(page.requireView().findViewById(R.id.btnCheckOut));
        CartDeliveryFragment delivery = waitForScreen(CartDeliveryFragment.class);
        // Carl's first cart item gets a shipment once delivery has saved his contact.
        waitFor("contact saved", () -> CartRoutes.inCart(carl.id).get(0).shipment != null);
        click(delivery.requireView().findViewById(R.id.btnContinuePayment));
        CartPaymentFragment payment = waitForScreen(CartPaymentFragment.class);
        // Waiting for the screen's own default pick first keeps that later pick from replacing
        // CORPPAY.
        waitFor("default method", () -> payment.getHandler().getPaymentRequest().getMethod() != null);
        checkOutWith(payment, "CORPPAY");

        waitForScreen(SubmittedFragment.class);
        // The only order is the one just placed, and its cart is read by that order id.
        CartRoutes.Cart cart = CartRoutes.cartOfOrder(CartRoutes.ORDERS.keySet().iterator().next());
        assertEquals("CORPPAY", cart.payment.method);
        // The lock is polled because the cart is locked by a request after the order is submitted.
        waitFor("cart locked", () -> cart.status.equals("locked"));
        assertEquals("submitted", p.status);
    }

    /** A failed payment is paid again from the history: its items go back to the cart. */
    @Test
    public void payAgainAfterFailure() {
        VisaRoutes.Package vietnam = visaPackage(VIETNAM);
        inCart(vietnam);
        // The order is placed without the UI and then marked FAILED, so the history has one failed
        // payment.
        CartRoutes.Cart cart = CartRoutes.placeOrder(anna, "ONEPAY");
        cart.payment.status = CartRoutes.FAILED;
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        // The seventh item of the More menu opens the payment history.
        click(more.getBinding().get().seventhItem.itemLayout);
        PaymentHistoryFragment history = waitForScreen(PaymentHistoryFragment.class);
        // Tab index 2 holds the failed payments.
        history.requireView().<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        // firstChild returns only a resumed child, so checking its type confirms the failed list,
        // not the previous tab's list, is the one on screen.
        waitFor("failed tab", () -> firstChild(history, PaymentHistoryListFragment.class) != null
                && firstChild(history, PaymentHistoryListFragment.class).getType() == io.ralsavan.traversal.model.PaymentHistoryType.FAILED);
        PaymentHistoryListFragment failed = firstChild(history, PaymentHistoryListFragment.class);
        // A history row is labeled with the payment text, " #: ", and the cart id.
        String row = text("payment") + " #: " + cart.id;
        waitForText(failed, row);

        click(inRow(failed, row, R.id.btnRepay));
        confirm(waitForAlert(text("repayment_msg")));

        // Paying again puts the one item back in Anna's cart and closes the failed payment.
        waitFor("item back in the cart", () -> CartRoutes.inCart(anna.id).size() == 1);
        assertEquals(CartRoutes.CLOSED, cart.payment.status);
    }
}
