package io.ralsavan.traversal.ui.profile;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.AccountRoutes;
import backend.ProfileRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.country.search.SearchCountryMultipleFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.ui.profile.traveler.TravelerProfileFragment;
import io.ralsavan.traversal.ui.signin.AccountTestBase;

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
        anna = AccountRoutes.userByEmail(EMAIL);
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

    /** Chooses a menu action of a screen, as its toolbar would. */
    protected static void menu(Fragment screen, int itemId) {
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

    /** In the country picker, taps the country's row, then Done. */
    protected void pickCountry(String name) {
        SearchCountryMultipleFragment picker = waitForScreen(SearchCountryMultipleFragment.class);
        waitFor("country " + name, () -> withText(picker.requireView(), name) != null);
        click(rowOf(withText(picker.requireView(), name)));
        menu(picker, R.id.action_done);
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
