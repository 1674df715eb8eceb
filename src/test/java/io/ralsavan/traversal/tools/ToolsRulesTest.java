package io.ralsavan.traversal.tools;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.integral.IntegralImage;
import imaging.core.ImageProcessor;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.ExchangeRateItemBinding;
import io.ralsavan.traversal.databinding.WorldClockBinding2;
import io.ralsavan.traversal.model.LocationItem;
import io.ralsavan.traversal.model.apirequest.ExchangeRateRequest;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.ui.currencyexchange.CurrencyExchangeFragment;
import io.ralsavan.traversal.ui.currencyexchange.search.SearchCurrencyFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.menu.contactus.ContactUsFragment;
import io.ralsavan.traversal.ui.settings.SettingsFragment;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterInfoFragment;
import io.ralsavan.traversal.ui.signin.signinwithemail.LoginWithEmailFragment;
import io.ralsavan.traversal.ui.worldclock.WorldClockFragment;
import io.ralsavan.traversal.ui.worldclock.search.SearchLocationFragment;
import io.ralsavan.traversal.util.LocationAddress;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the travel tools rest on: clock format, duplicate picks, currency swaps, refused calls and server errors. */
public class ToolsRulesTest extends ToolsTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * With no choice stored, the system's 24-hour setting decides the format: 24-hour clocks hide the AM/PM
     * labels and give no marker; once the system turns to 12-hour, the next minute's tick shows them; leaving
     * the screen stores the system's setting as IS_24_HOURS.
     */
    @Test
    public void clockFormatFollowsTheSystemSetting() {
        io.ralsavan.traversal.menu.MoreOptionFragment more = signedInMore();
        ShadowSettings.set24HourTimeFormat(true);
        WorldClockFragment clock = openWorldClock(more);
        WorldClockBinding2 b = clock.getBinding().get();
        assertEquals(View.INVISIBLE, b.titleText.getVisibility());
        assertEquals(View.INVISIBLE, b.badgeText.getVisibility());
        assertEquals("", clock.getAdapter().get().getItems().get(0).getAmpm());

        ShadowSettings.set24HourTimeFormat(false);
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, b.titleText.getVisibility());
        assertEquals(View.VISIBLE, b.badgeText.getVisibility());
        assertTrue(Arrays.asList("AM", "PM").contains(clock.getAdapter().get().getItems().get(0).getAmpm()));

        pressBack();
        waitFor("the clock closed", () -> !(screen() instanceof WorldClockFragment));
        assertFalse(SharedPreferenceHelper.getBooleanPreference(app(), "IS_24_HOURS", true));
    }

    /** A device whose place the geocoder names without a sub-admin area: "here" is the state alone, with no "null" in it. */
    @Test
    public void herePlaceWithoutAnAreaIsItsStateAlone() {
        io.ralsavan.traversal.menu.MoreOptionFragment more = signedInMore();
        placeDevice(-33.87, 151.21, null, "New South Wales");
        tapRow(more, R.id.world_clock);
        WorldClockFragment clock = waitForScreen(WorldClockFragment.class);
        waitFor("here", () -> clock.getCurrentLocation() != null);

        assertEquals("New South Wales", clock.getCurrentLocation().getAddress());
    }

    /** Asked for the country of a place the geocoder names with no country code (a point at sea): the worker answers with the default "US" and ends without a crash. */
    @Test
    public void aPlaceWithoutACountryCodeGetsTheDefaultCountry() throws Exception {
        Address sea = new Address(Locale.US);
        sea.setLatitude(-34.5);
        sea.setLongitude(152.5);
        sea.setSubAdminArea("Tasman Sea");
        sea.setAdminArea("Coral Sea Islands");
        ShadowDeviceGeocoder.PLACES.add(sea);
        List<Throwable> crashes = new ArrayList<>();
        Bundle[] answer = new Bundle[1];
        Thread[] worker = new Thread[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                answer[0] = msg.getData();
                worker[0] = Thread.currentThread();
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            LocationAddress.INSTANCE.getAddressFromLocation(-34.5, 152.5, app(), handler, true);
            waitFor("the worker's answer", () -> worker[0] != null);
            worker[0].join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals("Tasman Sea,Coral Sea Islands", answer[0].getString("address"));
        assertEquals("US", answer[0].getString("country_code"));
    }

    /** A city already on the clock cannot be added again: picking it leaves the search open and adds nothing. */
    @Test
    public void aCityAlreadyShownIsNotAddedAgain() {
        WorldClockFragment clock = openWorldClock();
        click(clock.getBinding().get().iconView);
        SearchLocationFragment search = waitForScreen(SearchLocationFragment.class);
        ((SearchView) search.requireView().findViewById(R.id.searchView)).setQuery("tokyo", false);
        click((View) waitForText(search, "Tokyo, Japan").getParent());

        assertTrue(screen() instanceof SearchLocationFragment);
        assertEquals(3, cities(clock).size());
        assertEquals(3, SharedPreferenceHelper.getSavedLocation(app()).getLocation().size());
    }

    /** A saved place the server does not know: its error is shown and no clock is filled. */
    @Test
    public void anUnknownPlaceShowsTheServersError() {
        List<LocationItem> saved = new ArrayList<>(Arrays.asList(new LocationItem("Atlantis")));
        SharedPreferenceHelper.saveLocations(app(), new LocationRequest(saved));
        openWorldClockWithoutClocks();

        waitForAlert("Unknown place: Atlantis");
    }

    private void openWorldClockWithoutClocks() {
        io.ralsavan.traversal.menu.MoreOptionFragment more = signedInMore();
        placeDevice(-33.87, 151.21, "Sydney", "New South Wales");
        tapRow(more, R.id.world_clock);
        waitForScreen(WorldClockFragment.class);
    }

    /** The target picker refuses a currency already listed; the main-currency picker swaps a listed one with the main currency. */
    @Test
    public void currencyPickersRefuseDuplicatesAndSwapTheMainCurrency() {
        CurrencyExchangeFragment exchange = openCurrencyExchange();
        click(exchange.getBinding().get().flagIcon);
        SearchCurrencyFragment targets = waitForScreen(SearchCurrencyFragment.class);
        settle();
        click((View) waitForText(targets, "Euro").getParent());
        assertTrue(screen() instanceof SearchCurrencyFragment);
        pressBack();
        waitForScreen(CurrencyExchangeFragment.class);

        click(exchange.getBinding().get().currencyLabel);
        SearchCurrencyFragment main = waitForScreen(SearchCurrencyFragment.class);
        settle();
        click((View) waitForText(main, "Euro").getParent());

        waitForScreen(CurrencyExchangeFragment.class);
        waitFor("rates from the euro", () -> exchange.getBinding().get().currencyLabel.getText().toString().startsWith("EUR"));
        ExchangeRateRequest saved = SharedPreferenceHelper.getSavedCurrencyRequest(app());
        assertEquals("EUR", saved.getCurrency());
        assertEquals(Arrays.asList("JPY", "GBP", "VND", "USD"), saved.getTargetCurrencies());
        waitFor("the dollar listed", () -> rates(exchange).size() == 4 && rates(exchange).get(3).startsWith("USD"));
    }

    /** The currency picker's index bar follows what is listed: a search for "dollar" lists the US, Australian, Canadian and Singapore dollars: U, A, C and S. */
    @Test
    public void theCurrencyPickerIndexesTheCurrenciesListed() {
        CurrencyExchangeFragment exchange = openCurrencyExchange();
        SearchCurrencyFragment search = searchCurrencies(exchange, "dollar");
        RecyclerView list = search.requireView().findViewById(R.id.resultList);
        waitFor("the dollars", () -> list.getAdapter().getItemCount() == 4);
        assertArrayEquals(new Object[]{"U", "A", "C", "S"}, ((SectionIndexer) list.getAdapter()).getSections());
    }

    /** Tapping a rate makes its currency the main one, with its amount; the old main currency joins the list. */
    @Test
    public void tappingARateMakesItTheMainCurrency() {
        CurrencyExchangeFragment exchange = openCurrencyExchange();
        type(exchange.getBinding().get().amountInput, "10");
        exchange.getBinding().get().amountInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitFor("the converted amounts", () -> rates(exchange).contains("GBP 8.00"));

        click(ToolsTestBase.<ExchangeRateItemBinding>rowAt(exchange.getBinding().get().currencyList, 2).rowLayout);

        waitFor("rates from the pound", () -> exchange.getBinding().get().currencyLabel.getText().toString().startsWith("GBP"));
        ExchangeRateRequest saved = SharedPreferenceHelper.getSavedCurrencyRequest(app());
        assertEquals("GBP", saved.getCurrency());
        assertTrue(saved.getTargetCurrencies().contains("USD"));
        assertFalse(saved.getTargetCurrencies().contains("GBP"));
        waitFor("ten dollars back", () -> rates(exchange).contains("USD 10.00"));
    }

    /** A saved base currency the server does not know: its error is shown. */
    @Test
    public void anUnknownCurrencyShowsTheServersError() {
        ExchangeRateRequest request = new ExchangeRateRequest();
        request.setCurrency("XXX");
        request.setTargetCurrencies(new ArrayList<>(Arrays.asList("EUR")));
        SharedPreferenceHelper.saveCurrencyRequest(app(), request);
        tapRow(signedInMore(), R.id.currency_exchange);
        waitForScreen(CurrencyExchangeFragment.class);

        waitForAlert("Unknown currency: XXX");
    }

    /** The integral image of squares (exponent 2) of a white gray image of 300 x 300 pixels: the whole image's mean is 255², its sums no longer fit an int. */
    @Test
    public void integralOfSquaresOfAWhiteImageOfAFewHundredPixels() {
        int[] white = new int[300 * 300];
        Arrays.fill(white, 255);
        IntegralImage squares = new IntegralImage(new ImageProcessor(300, 300, white, true) {}, 2);

        assertEquals(255f * 255f, squares.boxMean(0, 0, 299, 299), 0f);
    }

    /** The terms and the privacy policy open from the sign-in screen, the register screen and Settings too, each its own page. */
    @Test
    public void thePoliciesOpenFromSignInRegisterAndSettings() throws Exception {
        LoginWithEmailFragment signIn = openSignIn();
        tapLink(signIn.getBinding().get().title, text("privacy_policy"));
        assertEquals(asset("Traversal-PP-EN.html"), policyPage());
        pressBack();

        click(waitForScreen(LoginWithEmailFragment.class).getBinding().get().subtitle);
        RegisterInfoFragment register = waitForScreen(RegisterInfoFragment.class);
        tapLink(register.getBinding().get().titleText, text("term_of_use"));
        assertEquals(asset("Traversal-TOS-EN.html"), policyPage());
        pressBack();
        waitForScreen(RegisterInfoFragment.class);
        pressBack();

        submitSignIn(waitForScreen(LoginWithEmailFragment.class), EMAIL, PASSWORD);
        tapRow(openMore(waitForScreen(MainContainerFragment.class)), R.id.settings);
        SettingsFragment settings = waitForScreen(SettingsFragment.class);
        click(settings.requireView().findViewById(R.id.privacyPolicy));
        assertEquals(asset("Traversal-PP-EN.html"), policyPage());
        pressBack();
        click(waitForScreen(SettingsFragment.class).requireView().findViewById(R.id.termOfUse));
        assertEquals(asset("Traversal-TOS-EN.html"), policyPage());
    }

    /** Without the phone permission the call link calls nobody and says why. */
    @Test
    public void theCallLinkNeedsThePhonePermission() {
        io.ralsavan.traversal.menu.MoreOptionFragment more = signedInMore();
        shadowOf(app()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        tapRow(more, R.id.contact_us_container);
        ContactUsFragment contact = waitForScreen(ContactUsFragment.class);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop what opened before
        }

        tapLink(contact.requireView().findViewById(R.id.phone), "+1 555 0100");

        waitForAlert(text("denied_permission"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The store's version equal to this build's: Check update says the app is up to date. */
    @Test
    public void checkUpdateWithTheLatestVersion() {
        tapRow(signedInMore(), R.id.check_update);

        waitForAlert(text("latest_version"));
    }
}
