package io.ralsavan.traversal.ui.cart;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.webkit.WebView;

import java.util.LinkedHashMap;

import backend.ProfileRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.cart.delivery.CartDeliveryFragment;
import io.ralsavan.traversal.ui.cart.payment.CartPaymentFragment;
import io.ralsavan.traversal.ui.cart.payment2.OnePageWebViewPaymentFragment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import backend.CartRoutes;
import backend.VisaRoutes;
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse;
import io.ralsavan.traversal.ui.cart.draft.CartDraftFragment;
import io.ralsavan.traversal.ui.cart.mycart.MyCartFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.profile.ProfileTestBase;

/**
 * What the cart tests share: Anna signed in, her visa packages (from the visa stand-in) in the cart or
 * saved as drafts, the Cart tab with its My cart and Saved drafts pages, and the rows of their lists.
 */
// a tall phone, whose lists show all their rows at once
@Config(qualifiers = "w411dp-h1600dp")
public abstract class CartTestBase extends ProfileTestBase {
    /** Vietnam e-visa (USD 45, by e-mail), Australia ETA (USD 30, by e-mail), China visa (USD 200, by mail). */
    protected static final int VIETNAM = 101, AUSTRALIA = 501, CHINA = 201;

    @Before
    public void resetCart() {
        VisaRoutes.reset();
        CartRoutes.reset();
    }

    /** One of Anna's visa packages with one applicant, for a trip in a month. */
    protected VisaRoutes.Package visaPackage(int productId) {
        String destination = productId == VIETNAM ? "VNM" : productId == AUSTRALIA ? "AUS" : "CHN";
        VisaRoutes.Package p = VisaRoutes.addPackage(anna, productId, destination, "USA",
                VisaRoutes.today.plusDays(30), VisaRoutes.today.plusDays(40));
        VisaRoutes.addApplication(p, Map.of());
        return p;
    }

    /** Puts the package in Anna's cart, as the review screen's add-to-cart does. */
    protected CartRoutes.Item inCart(VisaRoutes.Package p) {
        return CartRoutes.addItem(anna, "VISA", String.valueOf(p.id), VisaRoutes.packageJson(p));
    }

    /** The text a list row shows for the package: "Order number <id>". */
    protected static String order(VisaRoutes.Package p) {
        return text("order_number") + " " + p.id;
    }

    /** Signs in and opens the Cart tab. */
    protected CartFragment openCart() {
        MainContainerFragment home = signIn(EMAIL, PASSWORD);
        return openCart(home);
    }

    protected CartFragment openCart(MainContainerFragment home) {
        click((View) withText(home.getBinding().get().tabBar, text("cart")).getParent());
        waitFor("Cart tab", () -> home.getBinding().get().viewPager.getCurrentItem() == 2);
        return child(home, CartFragment.class);
    }

    @Override
    protected <T extends Fragment> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
        return type.cast(screen());
    }

    @Override
    protected void waitForText(Fragment screen, String text) {
        waitFor("\"" + text + "\"", () -> withText(screen.requireView(), text) != null);
    }

    protected static Dialog waitForAlert(String message) {
        waitFor("dialog \"" + message + "\"", () -> alert(message) != null);
        return alert(message);
    }

    protected MyCartFragment myCart(CartFragment cart) {
        waitFor("My cart", () -> has(cart, MyCartFragment.class));
        return child(cart, MyCartFragment.class);
    }

    /** Selects the Saved drafts tab. */
    protected CartDraftFragment drafts(CartFragment cart) {
        cart.getBinding().get().tabLayout.getTabAt(1).select();
        waitFor("Saved drafts", () -> has(cart, CartDraftFragment.class) && cart.getBinding().get().pager.getCurrentItem() == 1);
        return child(cart, CartDraftFragment.class);
    }

    private static boolean has(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return true;
        return false;
    }

    /** The view under the row showing the text that has this id. */
    protected View inRow(Fragment screen, String rowText, int id) {
        waitForText(screen, rowText);
        View found = rowOf(withText(screen.requireView(), rowText)).findViewById(id);
        if (found == null) throw new AssertionError("no view " + id + " in the row of \"" + rowText + "\"");
        return found;
    }

    /** Taps a view, or the nearest of its parents that takes the click (a list row). */
    protected static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The label a payment method's row shows. */
    protected static String method(String method) {
        return GetPaymentOptionsResponse.Companion.getDisplay(method);
    }

    /** The shown label of a payment method's row: its name, or its logo alone (PayPal's). */
    private static View methodLabel(CartPaymentFragment payment, String code) {
        RecyclerView list = payment.requireView().findViewById(R.id.rcvList);
        int logo = GetPaymentOptionsResponse.Companion.getIcon(code);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvValue);
            Drawable shown = label.getCompoundDrawables()[0];
            if (label.isShown() && (method(code).contentEquals(label.getText()) || label.length() == 0 && shown != null && logo != 0
                    && shown.getConstantState() == label.getContext().getDrawable(logo).getConstantState())) return label;
        }
        return null;
    }

    /** Whether some visible view under root shows a text containing the part. */
    protected static boolean shows(View root, String part) {
        for (String t : visibleTexts(root)) if (t.contains(part)) return true;
        return false;
    }

    /** On the payment screen: the method picked, the terms agreed, then Check out. */
    protected void checkOutWith(CartPaymentFragment payment, String code) {
        waitFor(method(code), () -> methodLabel(payment, code) != null);
        tap(methodLabel(payment, code));
        click(payment.getBinding().get().checkBox);
        click(payment.getBinding().get().checkoutButton);
    }

    /** Opens the cart, checks out (e-mail items need no address) and continues to the payment. */
    protected CartPaymentFragment openPayment(String rowText) {
        travelerWithPhone();
        return checkOut(myCart(openCart()), rowText);
    }

    /** From My cart: checks out and continues to the payment. */
    protected CartPaymentFragment checkOut(MyCartFragment page, String rowText) {
        waitForText(page, rowText);
        View checkOut = page.requireView().findViewById(R.id.btnCheckOut);
        // shown with the cart's subtotal
        waitFor("Check out", checkOut::isShown);
        click(checkOut);
        CartDeliveryFragment delivery = waitForScreen(CartDeliveryFragment.class);
        waitFor("contact saved", () -> CartRoutes.inCart(anna.id).get(0).shipment != null);
        waitForText(delivery, rowText);
        click(delivery.requireView().findViewById(R.id.btnContinuePayment));
        CartPaymentFragment payment = waitForScreen(CartPaymentFragment.class);
        waitFor("summary", () -> payment.getBinding().get().getSummaryCart() != null);
        // the screen picks the first offered method for the user a moment after the options arrive
        waitFor("default method", () -> payment.getHandler().getPaymentRequest().getMethod() != null);
        return payment;
    }

    /** The provider's page sends the web view back to the app's return address for the order. */
    protected static void returnFromGateway(OnePageWebViewPaymentFragment page, String orderId) {
        returnFromGateway(page, orderId, "");
    }

    /** As above, the return address carrying more fields (query text starting with '&'). */
    protected static void returnFromGateway(OnePageWebViewPaymentFragment page, String orderId, String moreFields) {
        WebView web = page.getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CartRoutes.returnUrl(orderId) + moreFields);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static Dialog waitFor(java.util.function.Supplier<Dialog> dialog) {
        waitFor("a dialog", () -> dialog.get() != null);
        return dialog.get();
    }

    /** Anna's own traveler profile with the phone a delivery contact needs. */
    protected ProfileRoutes.Traveler travelerWithPhone() {
        return ProfileRoutes.addTraveler(anna, true, json("given_name", "Anna", "surname", "Smith",
                "personal_email", "anna@mail.example", "phone", "+14155550123"));
    }

    protected static com.google.gson.JsonObject homeAddress() {
        return json("address", "1 Market St", "city", "San Francisco", "state", "CA", "zip_code", "94105", "country", "USA",
                "type", "residential", "is_primary_address", "true");
    }

    protected Map<String, Object> notification(String id, String title, String readAt) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id);
        n.put("type", "info");
        n.put("title", title);
        n.put("language_code", "en");
        n.put("content", title);
        n.put("content_truncate", title);
        n.put("sent_at", "2026-01-01T00:00:00Z");
        n.put("read_at", readAt);
        n.put("user_id", anna.id);
        n.put("method", "push");
        n.put("deleted_at", "");
        return n;
    }

    protected static <T extends androidx.fragment.app.Fragment> T firstChild(androidx.fragment.app.Fragment parent, Class<T> type) {
        for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        return null;
    }
}
