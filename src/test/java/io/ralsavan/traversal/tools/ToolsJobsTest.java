package io.ralsavan.traversal.tools;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AccountRoutes;
import backend.AppRoutes;
import im.delight.android.webview.AdvancedWebView;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.AbstractLocationBinding;
import io.ralsavan.traversal.databinding.CurrencyExchangeBinding;
import io.ralsavan.traversal.databinding.ExchangeRateBinding;
import io.ralsavan.traversal.databinding.SwipeCardBinding;
import io.ralsavan.traversal.databinding.WorldClockBinding2;
import io.ralsavan.traversal.faq.FaqWebViewFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.LocationItem;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeFragment;
import io.ralsavan.traversal.ui.currencyexchange.edit.EditCurrencyFragment;
import io.ralsavan.traversal.ui.currencyexchange.search.SearchCurrencyFragment;
import io.ralsavan.traversal.ui.menu.contactus.ContactUsFragment;
import io.ralsavan.traversal.ui.splash.SplashFragment;
import io.ralsavan.traversal.ui.worldclock.WorldClockFragment;
import io.ralsavan.traversal.ui.worldclock.edit.EditWorldClockFragment;
import io.ralsavan.traversal.ui.worldclock.search.SearchLocationFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per travel-tool and support job (jobs.md 38-48), each started from the More screen as a user starts it. */
public class ToolsJobsTest extends ToolsTestBase {

    private static List<String> savedCities() {
        List<String> out = new ArrayList<>();
        for (LocationItem i : SharedPreferenceHelper.getSavedLocation(RuntimeEnvironment.getApplication()).getLocation()) out.add(i.getAddress());
        return out;
    }

    /** Job 38: the main clock shows where the device is, under its AM and PM labels; the saved cities follow, ordered by time zone.
     *  "24-hour clock" drops the AM/PM labels and the menu then offers "12-hour clock", which brings them back. */
    @Test
    public void worldClockShowsHereAndTheSavedCities() {
        WorldClockFragment clock = openWorldClock();
        WorldClockBinding2 b = clock.getBinding().get();

        assertEquals("Sydney", ((TextView) b.divider.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("66°F/19°C", b.subtitleText.getText().toString());
        assertFalse(b.dateText.getText().toString().isEmpty());
        assertNotNull(withText(clock.requireView(), "AM"));
        assertNotNull(withText(clock.requireView(), "PM"));
        assertEquals(Arrays.asList("New York, NY, USA", "London, UK", "Tokyo, Japan"), cities(clock));
        assertEquals(Arrays.asList("New York, NY, USA", "Tokyo, Japan", "London, UK"), savedCities());

        Menu options = b.divider.<Toolbar>findViewById(R.id.toolbar).getMenu();
        assertTrue(options.findItem(R.id.clock_24).isVisible() && !options.findItem(R.id.clock_12).isVisible());
        menu(clock, R.id.clock_24);
        assertNull(withText(clock.requireView(), "AM"));
        assertEquals("", ToolsTestBase.<AbstractLocationBinding>rowAt(b.recyclerView, 0).headerText.getText().toString());
        assertTrue(options.findItem(R.id.clock_12).isVisible() && !options.findItem(R.id.clock_24).isVisible());
        menu(clock, R.id.clock_12);
        assertNotNull(withText(clock.requireView(), "AM"));
    }

    /** Job 39: the add button, a search for "par", Paris: its clock joins the list and the saved cities. */
    @Test
    public void addACityFromTheSearch() {
        WorldClockFragment clock = openWorldClock();
        tapPicture(clock.getBinding().get().iconView);
        SearchLocationFragment search = waitForScreen(SearchLocationFragment.class);
        ((SearchView) search.requireView().findViewById(R.id.searchView)).setQuery("par", false);
        click((android.view.View) waitForText(search, "Paris, France").getParent());

        waitForScreen(WorldClockFragment.class);
        waitFor("Paris's clock", () -> cities(clock).contains("Paris, France"));
        assertEquals(4, cities(clock).size());
        assertEquals("Paris, France", savedCities().get(0));
    }

    /** Job 40: edit, delete Tokyo, move London first, done: the list and the saved cities follow. */
    @Test
    public void reorderAndRemoveCities() {
        WorldClockFragment clock = openWorldClock();
        menu(clock, R.id.edit);
        EditWorldClockFragment edit = waitForScreen(EditWorldClockFragment.class);
        RecyclerView list = edit.requireView().findViewById(R.id.worldClockList);
        waitFor("the cities to edit", () -> list.getChildCount() == 3);

        tapPicture(ToolsTestBase.<SwipeCardBinding>rowAt(list, 2).leftIcon);
        click(ToolsTestBase.<SwipeCardBinding>rowAt(list, 2).button);
        waitFor("Tokyo gone", () -> list.getAdapter().getItemCount() == 2);
        drag(list, ToolsTestBase.<SwipeCardBinding>rowAt(list, 1).rightIcon, 0);
        menu(edit, R.id.action_done);

        waitForScreen(WorldClockFragment.class);
        assertEquals(Arrays.asList("London, UK", "New York, NY, USA"), cities(clock));
        assertEquals(Arrays.asList("London, UK", "New York, NY, USA"), savedCities());
    }

    /** Job 41: 100 US dollars typed and confirmed: each currency shows the amount converted at the server's rate. */
    @Test
    public void convertAnAmount() {
        CurrencyExchangeFragment exchange = openCurrencyExchange();
        assertEquals(Arrays.asList("EUR 0.00", "JPY 0.00", "GBP 0.00", "VND 0.00"), rates(exchange));
        CurrencyExchangeBinding b = exchange.getBinding().get();
        assertEquals("USD ($)", b.currencyLabel.getText().toString());

        type(b.amountInput, "100");
        b.amountInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);

        waitFor("the converted amounts", () -> rates(exchange).get(0).equals("EUR 92.00"));
        assertEquals(Arrays.asList("EUR 92.00", "JPY 15,000.00", "GBP 80.00", "VND 2,500,000.00"), rates(exchange));
        assertEquals("100.00", b.amountInput.getText().toString());
    }

    /** Job 42: the add button, a search for "aud", the Australian dollar: it leads the list and the saved currencies. */
    @Test
    public void addACurrency() {
        CurrencyExchangeFragment exchange = openCurrencyExchange();
        SearchCurrencyFragment search = searchCurrencies(exchange, "aud");
        settle();
        click((android.view.View) waitForText(search, "Australian Dollar").getParent());

        waitForScreen(CurrencyExchangeFragment.class);
        waitFor("the dollar's rate", () -> rates(exchange).get(0).startsWith("AUD"));
        assertEquals(5, rates(exchange).size());
        assertEquals(Arrays.asList("AUD", "EUR", "JPY", "GBP", "VND"),
                SharedPreferenceHelper.getSavedCurrencyRequest(RuntimeEnvironment.getApplication()).getTargetCurrencies());
    }

    /** Job 43: edit, delete the pound, move the yen first, done: the list and the saved currencies follow; Delete all, OK: none is left, the main currency stays. */
    @Test
    public void reorderAndRemoveCurrencies() {
        CurrencyExchangeFragment exchange = openCurrencyExchange();
        menu(exchange, R.id.edit);
        EditCurrencyFragment edit = waitForScreen(EditCurrencyFragment.class);
        RecyclerView list = edit.requireView().findViewById(R.id.worldClockList);
        waitFor("the currencies to edit", () -> list.getChildCount() == 4);

        tapPicture(ToolsTestBase.<ExchangeRateBinding>rowAt(list, 2).arrowIcon);
        click(ToolsTestBase.<ExchangeRateBinding>rowAt(list, 2).convertButton);
        waitFor("the pound gone", () -> list.getAdapter().getItemCount() == 3);
        drag(list, ToolsTestBase.<ExchangeRateBinding>rowAt(list, 1).swapIcon, 0);
        menu(edit, R.id.action_done);

        waitForScreen(CurrencyExchangeFragment.class);
        assertEquals(Arrays.asList("JPY 0.00", "EUR 0.00", "VND 0.00"), rates(exchange));
        assertEquals(Arrays.asList("JPY", "EUR", "VND"),
                SharedPreferenceHelper.getSavedCurrencyRequest(RuntimeEnvironment.getApplication()).getTargetCurrencies());

        menu(exchange, R.id.deleteAll);
        confirm(waitForAlert(text("select_ok_to_continue")));
        assertEquals(0, exchange.getBinding().get().currencyList.getChildCount());
        assertTrue(SharedPreferenceHelper.getSavedCurrencyRequest(RuntimeEnvironment.getApplication()).getTargetCurrencies().isEmpty());
        assertEquals("USD ($)", exchange.getBinding().get().currencyLabel.getText().toString());
    }

    /** Job 44: More › Contact us: the e-mail link writes to support from the user, the phone link calls support. */
    @Test
    public void contactSupportByMailAndPhone() {
        tapRow(signedInMore(), R.id.contact_us_container);
        ContactUsFragment contact = waitForScreen(ContactUsFragment.class);
        Application app = RuntimeEnvironment.getApplication();

        tapLink(contact.requireView().findViewById(R.id.email), "support@traversal.example");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@traversal.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(EMAIL, mail.getStringArrayExtra(Intent.EXTRA_CC)[0]);
        assertEquals("Support request from Anna Smith", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tapLink(contact.requireView().findViewById(R.id.phone), "+1 555 0100");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
    }

    /** Job 45: More › FAQ: the web page at the website's FAQ address, under its title. */
    @Test
    public void readTheFaq() {
        tapRow(signedInMore(), R.id.faq);
        FaqWebViewFragment faq = waitForScreen(FaqWebViewFragment.class);
        AdvancedWebView page = faq.getBinding().get().webView;

        assertEquals("https://www.website.example/faq", shadowOf(page).getLastLoadedUrl());
        assertEquals(text("faq"), ((TextView) faq.getBinding().get().overlayView.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Job 46, on a device and an account in Vietnamese: Contact us › Terms of use, then Privacy policy: each shows its page from the app's files, under its title in the app's language. */
    @Test
    @Config(qualifiers = "vi")
    public void readTheTermsAndThePrivacyPolicy() throws Exception {
        AccountRoutes.userByEmail(EMAIL).appLanguage = "VI";
        tapRow(signedInMore(), R.id.contact_us_container);
        ContactUsFragment contact = waitForScreen(ContactUsFragment.class);

        tapLink(contact.requireView().findViewById(R.id.TOSAndPP), "Điều khoản sử dụng");
        assertEquals(asset("Traversal-TOS-VI.html"), policyPage());
        assertEquals("Điều khoản sử dụng", ((TextView) screen().requireView().findViewById(R.id.toolbar_title)).getText().toString());

        pressBack();
        waitForScreen(ContactUsFragment.class);
        tapLink(contact.requireView().findViewById(R.id.TOSAndPP), "Chính sách bảo mật");
        assertEquals(asset("Traversal-PP-VI.html"), policyPage());
        assertEquals("Chính sách bảo mật", ((TextView) screen().requireView().findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Job 47: the store has a newer build: More › Check update offers it, and Update opens the store page. */
    @Test
    public void checkForAnUpdate() {
        MoreOptionFragment more = signedInMore();
        AppRoutes.publish("google_play_store", "41");
        tapRow(more, R.id.check_update);

        Dialog offer = waitForAlert(text("app_update_message"));
        confirm(offer);
        waitFor("the store page", () -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent store = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
    }

    /** Job 47 at the splash: a newer build on the store keeps the app on the splash behind an update dialog that cannot be dismissed. */
    @Test
    public void splashForcesTheUpdate() {
        AppRoutes.publish("google_play_store", "41");
        launch(null);

        Dialog forced = waitForAlert(text("app_update_message"));
        assertTrue(screen() instanceof SplashFragment);
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        confirm(forced);
        waitFor("the store page", () -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(screen() instanceof SplashFragment);
    }

    /** Job 48: More › Rate us opens the app's store page. */
    @Test
    public void rateTheApp() {
        tapRow(signedInMore(), R.id.rateUs);

        waitFor("the store page", () -> shadowOf((Application) RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent store = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(), store.getDataString());
    }
}
