package io.ralsavan.traversal.tools;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.AppRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.ExchangeRate;
import io.ralsavan.traversal.privacy.PrivacyWebViewFragment;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeFragment;
import io.ralsavan.traversal.ui.currencyexchange.search.SearchCurrencyFragment;
import io.ralsavan.traversal.ui.signin.AccountTestBase;
import io.ralsavan.traversal.ui.worldclock.WorldClockFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the travel-tool tests share: the More screen's tool and support rows, a device whose location
 * is on and known (in Sydney), the toolbar's menu and the back key, list rows and the links inside texts.
 */
@Config(shadows = ShadowDeviceGeocoder.class)
public abstract class ToolsTestBase extends AccountTestBase {

    @After
    public void unpublishVersions() {
        AppRoutes.reset();
        ShadowDeviceGeocoder.PLACES.clear();
    }

    /** Signs in and opens the More tab. */
    protected MoreOptionFragment signedInMore() {
        return openMore(signIn(EMAIL, PASSWORD));
    }

    /** Taps a More row: the clickable layout inside the row that carries the given id. */
    protected static void tapRow(MoreOptionFragment more, int rowId) {
        click(((ViewGroup) more.requireView().findViewById(rowId)).getChildAt(0));
    }

    /** The device's location service on, with a fix at the given position, which the geocoder names. */
    protected void placeDevice(double lat, double lng, String area, String state) {
        Address address = new Address(Locale.US);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setSubAdminArea(area);
        address.setAdminArea(state);
        ShadowDeviceGeocoder.PLACES.add(address);
        LocationManager manager = controller.get().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** More › World clock, signed in. */
    protected WorldClockFragment openWorldClock() {
        return openWorldClock(signedInMore());
    }

    /** The More screen's World clock, on a device in Sydney, once the clocks have their times. */
    protected WorldClockFragment openWorldClock(MoreOptionFragment more) {
        placeDevice(-33.87, 151.21, "Sydney", "New South Wales");
        tapRow(more, R.id.world_clock);
        WorldClockFragment clock = waitForScreen(WorldClockFragment.class);
        waitFor("the clocks", () -> clock.getAdapter().get().getItemCount() > 0);
        return clock;
    }

    /** The names of the cities listed under the main clock, in order. */
    protected static List<String> cities(WorldClockFragment clock) {
        List<String> names = new ArrayList<>();
        for (io.ralsavan.traversal.model.Location l : clock.getAdapter().get().getItems()) names.add(l.getName());
        return names;
    }

    /** More › Currency exchange, once the rates of the saved (or default) currencies are shown. */
    protected CurrencyExchangeFragment openCurrencyExchange() {
        MoreOptionFragment more = signedInMore();
        tapRow(more, R.id.currency_exchange);
        CurrencyExchangeFragment exchange = waitForScreen(CurrencyExchangeFragment.class);
        waitFor("the rates", () -> exchange.getAdapter().get().getItemCount() > 0);
        return exchange;
    }

    /** The flag's currency picker, its list loaded, then the text typed into its search. */
    protected SearchCurrencyFragment searchCurrencies(CurrencyExchangeFragment exchange, String text) {
        tapPicture(exchange.getBinding().get().flagIcon);
        SearchCurrencyFragment search = waitForScreen(SearchCurrencyFragment.class);
        waitForText(search, "US Dollar");
        ((SearchView) search.requireView().findViewById(R.id.searchView)).setQuery(text, false);
        return search;
    }

    /** Currency code -> amount, as the rate list shows them, in order. */
    protected static List<String> rates(CurrencyExchangeFragment exchange) {
        List<String> out = new ArrayList<>();
        for (ExchangeRate r : exchange.getAdapter().get().getItems()) out.add(r.getCurrency() + " " + r.exchangeRate());
        return out;
    }

    /** Chooses an action (or an action of a submenu) of the screen's toolbar menu. */
    protected static void menu(Fragment screen, int itemId) {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        waitFor("the menu", () -> toolbar.getMenu().findItem(itemId) != null);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the device's back key. */
    protected void pressBack() {
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a list screen's delayed work run: its search field's focus and the searches that wait for typing to pause. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The binding of the row of a list at a position (laid out on screen). */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T rowAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " on screen");
        return (T) DataBindingUtil.getBinding(holder.itemView);
    }

    /** Taps a control that is only a picture, as a user would: it must show its picture. */
    protected static void tapPicture(View picture) {
        if (!picture.isShown() || ((ImageView) picture).getDrawable() == null) throw new AssertionError("the picture to tap is not shown");
        click(picture);
    }

    /** Drags a row of a list by a handle inside it until it lies over the row at another position, as a finger would. */
    protected static void drag(RecyclerView list, View handle, int toPosition) {
        if (!handle.isShown() || ((ImageView) handle).getDrawable() == null) throw new AssertionError("the drag handle is not shown");
        float x = handle.getWidth() / 2f, y = handle.getHeight() / 2f;
        View row = handle;
        for (; row.getParent() != list; row = (View) row.getParent()) {
            x += row.getLeft();
            y += row.getTop();
        }
        x += row.getLeft();
        y += row.getTop();
        float toY = y + list.findViewHolderForAdapterPosition(toPosition).itemView.getTop() - row.getTop() - 1;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the link inside a text whose words are the given ones, as LinkMovementMethod does. */
    protected static void tapLink(TextView text, String words) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(words);
        for (ClickableSpan span : spanned.getSpans(at, at + words.length(), ClickableSpan.class)) {
            span.onClick(text);
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("no link on \"" + words + "\" in " + spanned);
    }

    /** The page the policy screen opened over the last one shows: the HTML it loaded into its web view. */
    protected String policyPage() {
        PrivacyWebViewFragment page = waitForScreen(PrivacyWebViewFragment.class);
        return shadowOf(page.requireView().<WebView>findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /** A page the app carries in its assets. */
    protected String asset(String name) throws IOException {
        try (InputStream in = context().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The visible view whose text is the given one, waited for. */
    protected static View waitForText(Fragment screen, String text) {
        waitFor("\"" + text + "\"", () -> withText(screen.requireView(), text) != null);
        return withText(screen.requireView(), text);
    }
}
