/*
 * Checks traveler-profile rules end to end, from the screens down to the in-process backend store
 * in ProfileRoutes. Each test seeds Anna's profile in the store, and for the passport tests her
 * existing passports. It then signs in, drives the screens by taps and typing, and checks two
 * things: what the app shows (an alert text, or which screen stays) and what the store then holds.
 * typeNewPassport is shared by both passport tests and leaves the form filled in but not
 * submitted.
 */
package io.ralsavan.traversal.ui.profile;

import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import backend.ProfileRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.MailingAddressBinding;
import io.ralsavan.traversal.databinding.PassportFormBinding;
import io.ralsavan.traversal.databinding.TravelerProfileBinding;
import io.ralsavan.traversal.databinding.TravelerProfileBinding2;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.ui.profile.addtraveler.AddTravelerFragment;
import io.ralsavan.traversal.ui.profile.addtraveleraddress.AddTravelerAddressFragment;
import io.ralsavan.traversal.ui.profile.edit.PersonalInfoFragment;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;
import io.ralsavan.traversal.ui.profile.passport.AddPassportFragment;
import io.ralsavan.traversal.ui.profile.passportlist.TravelerPassportFragment;
import io.ralsavan.traversal.ui.profile.traveler.TravelerProfileFragment;
import io.ralsavan.traversal.ui.profile.traveleraddress.TravelerAddressFragment;
import io.ralsavan.traversal.ui.statesearch.SearchStateFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the traveler-profile jobs rest on. */
public class ProfileRulesTest extends ProfileTestBase {
    @Before
    public void asAUserDoes() {
        asAUser();
    }

    /**
     * Only the given name and the primary flag vary, so a test can seed one primary and one
     * non-primary passport.
     */
    private static JsonObject passport(String givenName, boolean primary) {
        JsonObject p = json("given_name", givenName, "surname", "Smith", "nationality", "USA",
                "issue_date", "2022-05-01T00:00:00Z", "expiration_date", "2032-05-01T00:00:00Z");
        p.addProperty("is_primary", primary);
        return p;
    }

    /** A new passport typed in: the names typed, the rest from the form's pickers. */
    private AddPassportFragment typeNewPassport() {
        openSection(openMyProfile(), R.id.passports);
        TravelerPassportFragment list = waitForScreen(TravelerPassportFragment.class);
        click(list.requireView().findViewById(R.id.ivAddIcon));
        // A plain list dialog, so no OK is pressed; index 2 is the item this path takes.
        chooseInDialog(2, false);
        AddPassportFragment form = waitForScreen(AddPassportFragment.class);
        PassportFormBinding b = form.getBinding().get();
        type(b.addressField.inputField, "Anna");   // given name
        type(b.birthField.inputField, "Smith");    // surname
        click(b.phoneField.actionButton);          // gender
        chooseInDialog(1, true);                  // female
        click(b.countryField.actionButton);        // nationality
        pickCountry("United States");
        // The country picker returns to the form, and waiting for it again lets it draw before the
        // next tap.
        waitForScreen(AddPassportFragment.class);
        click(b.passwordField.actionButton);       // date of birth
        // pickDate takes months 1-12, so this is 3 February 1990.
        pickDate(1990, 2, 3);
        click(b.confirmField.actionButton);        // expiration date
        pickDate(2032, 5, 1);
        click(b.cityField.actionButton);           // issue date
        pickDate(2022, 5, 1);
        // Returned unsubmitted, so each caller decides what else to tap before submit.
        return form;
    }

    /** A traveler holds at most two passports: the server refuses a third and the app says so. */
    @Test
    public void aThirdPassportIsRefused() {
        ProfileRoutes.Traveler mine = annaProfile();
        ProfileRoutes.addItem(mine, ProfileRoutes.PASSPORTS, passport("Anna", true));
        // With one primary and one non-primary already stored, the typed passport is the third.
        ProfileRoutes.addItem(mine, ProfileRoutes.PASSPORTS, passport("Anna", false));
        AddPassportFragment form = typeNewPassport();
        click(form.getBinding().get().submitButton);
        // Submitting asks for confirmation first, and the request is sent only after confirm.
        confirm(waitForAlert(text("confirm_info_correct")));

        waitForAlert(text("err01003"));
        // Still exactly the two seeded passports, so the server refused the third and nothing was
        // stored.
        assertEquals(2, mine.books.get(ProfileRoutes.PASSPORTS).size());
    }

    /** Only one passport may be primary: a second primary one is refused, the form stays. */
    @Test
    public void aSecondPrimaryPassportIsRefused() {
        ProfileRoutes.Traveler mine = annaProfile();
        ProfileRoutes.addItem(mine, ProfileRoutes.PASSPORTS, passport("Anna", true));
        AddPassportFragment form = typeNewPassport();
        PassportFormBinding b = form.getBinding().get();
        // This tap is the only difference from the form the third-passport test submits.
        click(b.agreeCheckBox);
        click(b.submitButton);
        confirm(waitForAlert(text("confirm_info_correct")));

        waitForAlert(text("err01006"));
        assertEquals(1, mine.books.get(ProfileRoutes.PASSPORTS).size());
        assertTrue(screen() instanceof AddPassportFragment);
    }

    /** The state picker's index bar gives the states' first letters: California, New York and Texas give C, N and T. */
    @Test
    public void theStatePickerIndexesTheStates() {
        // The returned traveler is not needed; the call only seeds the store.
        annaProfile();
        openSection(openMyProfile(), R.id.address);
        click(waitForScreen(TravelerAddressFragment.class).requireView().findViewById(R.id.ivAddIcon));
        MailingAddressBinding b = waitForScreen(AddTravelerAddressFragment.class).getBinding().get();
        click(b.zipCodeField.actionButton);
        pickCountry("United States");
        // The country is chosen before the state picker is opened, and the form is awaited so it
        // has drawn before that tap.
        waitForScreen(AddTravelerAddressFragment.class);
        click(b.nameField.actionButton);
        RecyclerView states = waitForScreen(SearchStateFragment.class).requireView().findViewById(R.id.resultList);
        // rows counts adapter items, so the index is read only once all three states are loaded.
        waitFor("the states", () -> rows(states) == 3);
        // The cast throws ClassCastException unless the list's adapter implements SectionIndexer.
        assertArrayEquals(new Object[]{"C", "N", "T"}, ((SectionIndexer) states.getAdapter()).getSections());
    }

    /** A name must not begin with a space: " Ben" is not sent, the form stays; "Ben" then adds one traveler. */
    @Test
    public void aNameWithALeadingSpaceIsNotSent() {
        annaProfile();
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        // The sixth More item leads to the other-travelers list, not to Anna's own profile as
        // openMyProfile's item does.
        click(more.getBinding().get().sixthItem.itemLayout);
        OtherTravelerOverviewFragment list = waitForScreen(OtherTravelerOverviewFragment.class);
        click(list.requireView().findViewById(R.id.ivAddIcon));
        AddTravelerFragment add = waitForScreen(AddTravelerFragment.class);
        TravelerProfileBinding b = add.getBinding().get();
        type(b.firstCard.inputField, " Ben");
        type(b.thirdCard.inputField, "Smith");
        click(b.actionButton);
        // Checked at once, with no wait: the refused name must leave the add form current.
        assertTrue(screen() instanceof AddTravelerFragment);

        type(b.firstCard.inputField, "Ben");
        click(b.actionButton);
        assertEquals("Ben", waitForScreen(TravelerProfileFragment.class).getTravelerProfile().getGivenName());
        // The store holds Anna's own profile plus Ben, so 2 means the refused attempt added
        // nothing.
        assertEquals(2, ProfileRoutes.TRAVELERS.size());
    }

    /** A traveler removed on another device: saving it gets the server's not-found, shown, and the form stays. */
    @Test
    public void savingARemovedTravelerShowsTheServerError() {
        ProfileRoutes.Traveler mine = annaProfile();
        openSection(openMyProfile(), R.id.personalInfo);
        PersonalInfoFragment form = waitForScreen(PersonalInfoFragment.class);
        TravelerProfileBinding2 b = form.getBinding().get();
        // The traveler is removed after the form has loaded, so the form holds data the server no
        // longer has.
        ProfileRoutes.TRAVELERS.remove(mine.id);
        type(b.firstNameInput.inputField, "Annie");
        menu(form, R.id.action_done);

        // The alert carries the server's message with the traveler's id, so the app shows the
        // server's error as it came.
        waitForAlert("traveler " + mine.id + " not found");
        assertTrue(screen() instanceof PersonalInfoFragment);
    }
}
