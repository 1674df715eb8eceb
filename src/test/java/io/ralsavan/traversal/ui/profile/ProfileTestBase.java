package io.ralsavan.traversal.ui.profile;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import backend.AccountRoutes;
import backend.ProfileRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.country.search.SearchCountryMultipleFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.profile.traveler.TravelerProfileFragment;
import io.ralsavan.traversal.ui.signin.AccountTestBase;
import io.ralsavan.traversal.ui.visaapply.flight_info.search.SearchAirportFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the traveler-profile tests share: a signed-in user with an own traveler profile in the backend's
 * store, the way to it (More › My traveler profile) and to its sections, the country picker, menus and
 * list dialogs.
 */
public abstract class ProfileTestBase extends AccountTestBase {
    protected AccountRoutes.User anna;

    @Before
    public void resetProfiles() {
        ProfileRoutes.reset();
        asAUser = false;
        anna = AccountRoutes.userByEmail(EMAIL);
    }

    private static boolean asAUser;

    /**
     * The profile tests ask for this first: taps come a moment apart, as a user's do (see click), and
     * once signed in, frames come as a device draws them, one each 16 ms of the looper's clock, which
     * the waits run on. Some profile forms' bindings hand a display text back and forth (a field's text
     * and the model's display setter notify each other), so each frame asks for the next: a device draws
     * on, while a looper that runs each frame at once is never idle.
     */
    protected void asAUser() {
        asAUser = true;
    }

    /** In the profile tests, a screen shown is drawn (its first frames run) before the user acts on it. */
    @Override
    protected <T extends Fragment> T waitForScreen(Class<T> type) {
        T screen = super.waitForScreen(type);
        if (asAUser) idleFor(100);
        return screen;
    }

    @Override
    protected MainContainerFragment signIn(String email, String password) {
        MainContainerFragment home = super.signIn(email, password);
        if (asAUser) ShadowChoreographer.setPaused(true);
        return home;
    }

    /** A JSON object from name/value pairs. */
    protected static JsonObject json(String... nameValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) o.addProperty(nameValues[i], nameValues[i + 1]);
        return o;
    }

    /** Anna's own traveler profile, as the server holds it before she signs in. */
    protected ProfileRoutes.Traveler annaProfile() {
        return ProfileRoutes.addTraveler(anna, true, json("given_name", "Anna", "surname", "Smith", "personal_email", "anna@mail.example"));
    }

    /** Signs in and opens More › My traveler profile. */
    protected TravelerProfileFragment openMyProfile() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().tenthItem.itemLayout);
        return waitForScreen(TravelerProfileFragment.class);
    }

    /** Taps a section row of a traveler profile: the row's label, whose parent carries the section's id. */
    protected static void openSection(Fragment profile, int sectionId) {
        ViewGroup section = profile.requireView().findViewById(sectionId);
        click(section.getChildAt(0));
    }

    private static long lastTap;

    /**
     * In the profile tests, taps as a user does, over a second after the last tap (the device's clock
     * running on meanwhile): the app's click guards take a tap within a second of the last, on the
     * system clock, for a double tap.
     */
    protected static void click(View view) {
        aMoment();
        AccountTestBase.click(view);
    }

    private static void aMoment() {
        if (!asAUser) return;
        long after = lastTap + 1001;
        waitFor("a moment", () -> System.currentTimeMillis() >= after);
        lastTap = System.currentTimeMillis();
    }

    /** Chooses a menu action of a screen, as its toolbar would. */
    protected static void menu(Fragment screen, int itemId) {
        aMoment();
        screen.onOptionsItemSelected(new RoboMenuItem(itemId));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps an item of the latest list dialog (a plain list or radio choices) and, for radio choices, OK. */
    protected static void chooseInDialog(int index, boolean confirm) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) throw new AssertionError("no list dialog");
        shadowOf(dialog).clickOnItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (confirm) click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** In the country picker, taps the country (its name, or its name and code), then Done. */
    protected void pickCountry(String name) {
        SearchCountryMultipleFragment picker = waitForScreen(SearchCountryMultipleFragment.class);
        waitFor("country " + name, () -> countryRow(picker.requireView(), name) != null);
        click(countryRow(picker.requireView(), name));
        menu(picker, R.id.action_done);
    }

    private static View countryRow(View root, String name) {
        View row = withText(root, name);
        for (String text : visibleTexts(root)) if (row == null && text.startsWith(name + " (")) row = withText(root, text);
        return row;
    }

    /** In the date picker a field opened, chooses the day (month 1-12), which it must offer, and presses OK. */
    protected void pickDate(int year, int month, int day) {
        waitFor("the date picker", () -> datePicker() != null && datePicker().getView() != null);
        DatePickerDialog picker = datePicker();
        if (picker.isOutOfRange(year, month - 1, day)) throw new AssertionError("the picker does not offer " + year + "-" + month + "-" + day);
        picker.onDayOfMonthSelected(year, month - 1, day);
        click(withText(picker.requireView(), text("ok")));
    }

    private DatePickerDialog datePicker() {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog && f.isAdded()) return (DatePickerDialog) f;
        }
        return null;
    }

    /** In the airport search a field opened, types the code and taps the airport found. */
    protected void pickAirport(String code) {
        SearchAirportFragment search = waitForScreen(SearchAirportFragment.class);
        ((SearchView) search.requireView().findViewById(R.id.searchView)).setQuery(code, false);
        waitFor("airport " + code, () -> airportRow(search.requireView(), code) != null);
        click(rowOf(airportRow(search.requireView(), code)));
    }

    private static View airportRow(View root, String code) {
        for (String text : visibleTexts(root)) if (text.contains(code) && !text.equals(code)) return withText(root, text);
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    protected static View rowOf(View view) {
        View v = view;
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Waits until a list under the screen shows the text. */
    protected void waitForText(Fragment screen, String text) {
        waitFor("\"" + text + "\"", () -> withText(screen.requireView(), text) != null);
    }
}
