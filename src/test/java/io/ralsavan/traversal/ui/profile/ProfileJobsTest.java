/*
 * Drives the traveler-profile screens end to end under Robolectric, tapping and typing into the
 * real views and then checking what reached the profile store in ProfileRoutes. Each test first
 * seeds that store: travelers in the static TRAVELERS map, each with a profile JSON and
 * per-section lists in books, plus CORP_INFO and UPLOADS. It then signs in, opens a section from
 * the More tab or the own profile, fills a form and confirms its alert. Saves and reloads finish
 * asynchronously, so every outcome is polled with waitFor or waitForScreen rather than read at
 * once. The helpers at the end locate rows, membership tabs and pager children so that the tests
 * can wait for lists that are rebuilt after each save.
 */
package io.ralsavan.traversal.ui.profile;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import android.graphics.Bitmap;

import backend.AccountRoutes;
import backend.ProfileRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.addcontact.AddContactFragment;
import io.ralsavan.traversal.databinding.CorporationInfoBinding;
import io.ralsavan.traversal.databinding.EmergencyContactBinding;
import io.ralsavan.traversal.databinding.MailingAddressBinding;
import io.ralsavan.traversal.databinding.MembershipBinding;
import io.ralsavan.traversal.databinding.MembershipBinding2;
import io.ralsavan.traversal.databinding.MembershipInfoBinding;
import io.ralsavan.traversal.databinding.PassportFormBinding;
import io.ralsavan.traversal.databinding.ProfileVisaBinding;
import io.ralsavan.traversal.databinding.TravelHistoryBinding;
import io.ralsavan.traversal.databinding.TravelerProfileBinding;
import io.ralsavan.traversal.databinding.TravelerProfileBinding2;
import io.ralsavan.traversal.documents.AddMembershipFragment;
import io.ralsavan.traversal.documents.AddTravelDocumentFragment;
import io.ralsavan.traversal.emergencycontact.ui.EmergencyContactFragment;
import io.ralsavan.traversal.membership.PaymentHistoryFragment;
import io.ralsavan.traversal.membership.ui.MembershipFragment;
import io.ralsavan.traversal.membership.ui.MembershipListAdapter;
import io.ralsavan.traversal.membership.ui2.TravelDocumentFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.EntriesType;
import io.ralsavan.traversal.providersearch.ProviderSearchFragment;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.profile.address.CorporationInfoFragment;
import io.ralsavan.traversal.ui.profile.addtraveler.AddTravelerFragment;
import io.ralsavan.traversal.ui.profile.addtraveleraddress.AddTravelerAddressFragment;
import io.ralsavan.traversal.ui.profile.edit.PersonalInfoFragment;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;
import io.ralsavan.traversal.ui.profile.passport.AddPassportFragment;
import io.ralsavan.traversal.ui.profile.passportlist.TravelerPassportFragment;
import io.ralsavan.traversal.ui.profile.traveler.TravelerProfileFragment;
import io.ralsavan.traversal.ui.profile.traveleraddress.TravelerAddressFragment;
import io.ralsavan.traversal.ui.profile.travelhistory.AddTravelHistoryFragment;
import io.ralsavan.traversal.ui.profile.travelhistory2.TravelHistoryFragment;
import io.ralsavan.traversal.ui.profile.visa.VisaFragment;
import io.ralsavan.traversal.ui.profile.traveler.emergency.relationship.AddTravelerContactFragment;
import io.ralsavan.traversal.ui.profile.visa.status.AddVisaFragment;
import io.ralsavan.traversal.ui.visaapply.scanner.ScanPassportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per traveler-profile job (jobs.md 26-37), each started as a user starts it: signed in, from
 * the More tab, through the profile's screens, against the backend stand-in's traveler store.
 */
public class ProfileJobsTest extends ProfileTestBase {
    /**
     * Runs before every test, so each one starts from the signed-in setup that asAUser provides
     * and then seeds only the traveler data it needs.
     */
    @Before
    public void asAUserDoes() {
        asAUser();
    }

    /** Job 26: More › My traveler profile loads the own profile and opens it with its sections. */
    @Test
    public void myTravelerProfileOpensFromMore() {
        // Seeds the user's own traveler before a second one is added, so the screen has to choose
        // between the two.
        annaProfile();
        ProfileRoutes.addTraveler(anna, false, json("given_name", "Ben", "surname", "Smith"));

        TravelerProfileFragment screen = openMyProfile();

        // The profile model behind the screen, not just a label, must carry the own traveler's
        // given name.
        assertEquals("Anna", screen.getTravelerProfile().getGivenName());
        // text(...) resolves a string resource, so these checks follow the app's wording rather
        // than hard-coded English.
        assertNotNull(withText(screen.requireView(), text("my_traveler_profile")));
        assertNotNull(withText(screen.requireView(), text("passport_info")));
        assertNotNull(withText(screen.requireView(), text("addresses_title")));
    }

    /** Job 27: the personal form shows the stored phone and keeps a wrong e-mail from the server once, then saves the fixed form and the residency picked; reopened, it saves a typed preferred name and shows it again. */
    @Test
    public void editPersonalInfoSavesTheTraveler() {
        // Keeps the returned traveler so its profile JSON can be read after each save.
        ProfileRoutes.Traveler mine = annaProfile();
        // The phone is written straight into the stored JSON before the screen opens, so the form
        // can only show it by loading it from the store.
        mine.profile.addProperty("phone", "+14155550100");
        openSection(openMyProfile(), R.id.personalInfo);
        PersonalInfoFragment form = waitForScreen(PersonalInfoFragment.class);
        // getBinding() returns a holder whose get() yields the binding. Fields are reached through
        // their generated names, whatever those names suggest.
        TravelerProfileBinding2 b = form.getBinding().get();
        // the stored phone shows with its digits; the home address row has its title
        assertEquals("4155550100", b.birthdayInput.inputField.getText().toString().replaceAll("\\D", ""));
        assertNotNull(withText(form.requireView(), text("home_address")));

        // firstNameInput takes the new given name and countryInput takes the e-mail. The later
        // asserts on given_name and personal_email bind these fields to those keys.
        type(b.firstNameInput.inputField, "Annie");
        // An e-mail with no @ sign, typed so the save meets a rejection first.
        type(b.countryInput.inputField, "annie-at-mail");
        menu(form, R.id.action_done);
        // A null text passes no expected message, so any alert is accepted here.
        confirm(waitForAlert(null));
        // The store still holds the old given name, so nothing from the rejected form was saved.
        assertEquals("Anna", mine.profile.get("given_name").getAsString());

        // Corrects only the e-mail. The changed given name is still in the form from before.
        type(b.countryInput.inputField, "annie@mail.example");
        // The expiryInput action button opens the country picker whose choice is saved as the
        // residency.
        click(b.expiryInput.actionButton);
        pickCountry("Vietnam");
        // picking the residency asks to save the changed form
        confirm(waitForAlert(text("save_your_changes")));

        // The save runs asynchronously, so the store is polled until the new given name lands
        // before the other fields are read.
        waitFor("saved profile", () -> "Annie".equals(mine.profile.get("given_name").getAsString()));
        assertEquals("annie@mail.example", mine.profile.get("personal_email").getAsString());
        // The picker's country name is stored as a three-letter code, "Vietnam" becoming "VNM".
        assertEquals("VNM", mine.profile.get("residency").getAsString());
        // The phone, never touched in the form, survives the save unchanged.
        assertEquals("+14155550100", mine.profile.get("phone").getAsString());

        // reopened, the form takes a preferred name, saves it and shows it again
        openSection(waitForScreen(TravelerProfileFragment.class), R.id.personalInfo);
        // A fresh form instance, so the preferred name below must go through the screen's own load
        // and save again.
        PersonalInfoFragment again = waitForScreen(PersonalInfoFragment.class);
        // passportInput is the field whose text ends up under prefer_name.
        type(again.getBinding().get().passportInput.inputField, "Nan");
        menu(again, R.id.action_done);
        // has() is checked first because prefer_name may be absent before the save, and get()
        // would then give null.
        waitFor("saved preferred name", () -> mine.profile.has("prefer_name") && "Nan".equals(mine.profile.get("prefer_name").getAsString()));
        openSection(waitForScreen(TravelerProfileFragment.class), R.id.personalInfo);
        // A third opening reads the preferred name back, proving that it was both stored and
        // loaded into the same field.
        assertEquals("Nan", waitForScreen(PersonalInfoFragment.class).getBinding().get().passportInput.inputField.getText().toString());
    }

    /** Job 28: More › Other travelers › add: the new traveler is stored and its profile opens. */
    @Test
    public void addAnotherTraveler() {
        annaProfile();
        // signIn and openMore lead to the More tab; its sixth item opens the other-travelers
        // overview.
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().sixthItem.itemLayout);
        OtherTravelerOverviewFragment list = waitForScreen(OtherTravelerOverviewFragment.class);
        click(list.requireView().findViewById(R.id.ivAddIcon));
        AddTravelerFragment add = waitForScreen(AddTravelerFragment.class);
        TravelerProfileBinding b = add.getBinding().get();
        type(b.firstCard.inputField, "Ben");
        type(b.thirdCard.inputField, "Smith");
        // Saving the new traveler leads straight to its own profile screen, checked next.
        click(b.actionButton);

        TravelerProfileFragment profile = waitForScreen(TravelerProfileFragment.class);
        assertEquals("Ben", profile.getTravelerProfile().getGivenName());
        // Counts travelers of this account that are not marked as the user's own. Exactly one
        // shows that a single traveler was added and that the own profile was not duplicated.
        long others = ProfileRoutes.TRAVELERS.values().stream().filter(t -> !t.mine && t.ownerId.equals(anna.id)).count();
        assertEquals(1, others);
    }

    /** Job 29: Other travelers › remove on one of two rows, confirmed: it is deleted and the list keeps the other. */
    @Test
    public void removeAnotherTraveler() {
        annaProfile();
        // The traveler to be removed, kept so its id can be looked up in the store afterwards.
        ProfileRoutes.Traveler ben = ProfileRoutes.addTraveler(anna, false, json("given_name", "Ben", "surname", "Smith"));
        ProfileRoutes.addTraveler(anna, false, json("given_name", "Cleo", "surname", "Smith"));
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().sixthItem.itemLayout);
        OtherTravelerOverviewFragment list = waitForScreen(OtherTravelerOverviewFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.rlOtherTravelerList);
        // The list loads asynchronously, so the test waits for an adapter, two items and a bound
        // "Ben Smith" row before tapping. Checking the count alone could match rows with no text
        // yet.
        waitFor("two travelers", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && withText(rows, "Ben Smith") != null);

        // row() finds the row holding the full name, and that row's own delete button is tapped so
        // the other row stays.
        click(row(rows, "Ben Smith").findViewById(R.id.tvDelete));
        confirm(waitForAlert(text("remove_other_traveler_content")));

        // Removal is checked by id in the shared TRAVELERS map, not through the screen.
        waitFor("Ben removed", () -> !ProfileRoutes.TRAVELERS.containsKey(ben.id));
        // The reloaded list has to shrink to one row and show the remaining traveler.
        waitFor("one traveler left, Cleo", () -> rows.getAdapter().getItemCount() == 1 && withText(rows, "Cleo Smith") != null);
    }

    /**
     * Job 30: Addresses: two added, the second as the default (country from the picker), then the first edited to be
     * the default and deleted; the list marks only the stored default "Default".
     */
    @Test
    public void addEditAndDeleteAddresses() {
        ProfileRoutes.Traveler mine = annaProfile();
        // The seeded address is the own traveler's first and only entry, so it sits at index 0 of
        // the ADDRESSES book.
        JsonObject home = json("address", "1 Main Street", "city", "Austin", "state", "TX", "country", "USA", "zip_code", "73301", "type", "RESIDENCE");
        // Added separately because the json helper takes string pairs, while the primary flag must
        // be stored as a JSON boolean.
        home.addProperty("is_primary_address", true);
        ProfileRoutes.addItem(mine, ProfileRoutes.ADDRESSES, home);
        openSection(openMyProfile(), R.id.address);
        TravelerAddressFragment list = waitForScreen(TravelerAddressFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.shippingAddressList);
        // Waits for the seeded address to be bound before adding, so the count checks later start
        // from one.
        waitFor("one address", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        // Added without the default box, so the seeded address must stay the only one marked
        // Default.
        addAddress(list, "France", "3 Rue Cler", "Paris", "Ile-de-France", false);
        waitFor("Paris listed, Austin alone the default", () -> textContaining(rows, "Paris") != null && onlyDefault(rows, "Austin"));
        addAddress(list, "Japan", "5 Sanjo Dori", "Kyoto", "Kansai", true);   // the new address becomes the default
        // New addresses are appended, so after two adds the book holds three entries, the latest
        // at index 2.
        waitFor("address added", () -> mine.books.get(ProfileRoutes.ADDRESSES).size() == 3);
        assertEquals("Kyoto", mine.books.get(ProfileRoutes.ADDRESSES).get(2).get("city").getAsString());
        // one default per traveler: the new one
        assertTrue(mine.books.get(ProfileRoutes.ADDRESSES).get(2).get("is_primary_address").getAsBoolean());
        // Making the new address the default cleared the flag on the seeded one at index 0.
        assertFalse(mine.books.get(ProfileRoutes.ADDRESSES).get(0).get("is_primary_address").getAsBoolean());
        waitFor("Kyoto listed, alone the default", () -> textContaining(rows, "Kyoto") != null && onlyDefault(rows, "Kyoto"));

        // edit the French address's city, making it the default
        click(rowOf(textContaining(rows, "Paris")).findViewById(R.id.btnContainer));
        // Tapping a row's button opens the same form used for adding, filled with that address.
        AddTravelerAddressFragment edit = waitForScreen(AddTravelerAddressFragment.class);
        MailingAddressBinding e = edit.getBinding().get();
        assertNotNull(withText(edit.requireView(), "3 Rue Cler"));
        // subtitleText is tapped before any field is changed, as the later edits do in their own
        // forms.
        click(e.subtitleText);
        type(e.cityField.inputField, "Lyon");
        // Ticks the default box on the edited address, which must move the default away from index
        // 2.
        click(e.defaultCheckBox);
        click(e.saveButton);
        confirm(waitForAlert(text("confirm_info_correct")));
        // The address added second sits at index 1, so its city is read there.
        waitFor("address updated", () -> "Lyon".equals(mine.books.get(ProfileRoutes.ADDRESSES).get(1).get("city").getAsString()));
        // The earlier default at index 2 lost its flag once the edited address took it.
        assertFalse(mine.books.get(ProfileRoutes.ADDRESSES).get(2).get("is_primary_address").getAsBoolean());
        waitForScreen(TravelerAddressFragment.class);
        // The list shows the new city and marks only that row Default, matching the store.
        waitFor("Lyon listed, alone the default", () -> textContaining(rows, "Lyon") != null && onlyDefault(rows, "Lyon"));

        // and delete it
        click(rowOf(textContaining(rows, "Lyon")).findViewById(R.id.btnContainer));
        AddTravelerAddressFragment del = waitForScreen(AddTravelerAddressFragment.class);
        assertNotNull(withText(del.requireView(), "Lyon"));
        // In this form titleText starts the delete, which then asks for confirmation.
        click(del.getBinding().get().titleText);
        confirm(waitForAlert(text("delete_address_mess")));
        // Deleting takes the book from three entries to two.
        waitFor("address deleted", () -> mine.books.get(ProfileRoutes.ADDRESSES).size() == 2);
        // The seeded address is still first, so the delete removed the edited entry and not its
        // neighbour.
        assertEquals("Austin", mine.books.get(ProfileRoutes.ADDRESSES).get(0).get("city").getAsString());
    }

    /** From the address list, adds an address through its form: country from the picker, street, city, state, the default box. */
    private void addAddress(TravelerAddressFragment list, String country, String street, String city, String state, boolean asDefault) {
        // The list's add icon opens an empty address form.
        click(list.requireView().findViewById(R.id.ivAddIcon));
        AddTravelerAddressFragment form = waitForScreen(AddTravelerAddressFragment.class);
        MailingAddressBinding b = form.getBinding().get();
        // The zipCodeField action button opens the country picker used below.
        click(b.zipCodeField.actionButton);
        pickCountry(country);
        // Waits for the form to return from the picker before typing into the same binding.
        waitForScreen(AddTravelerAddressFragment.class);
        // countryField, cityField and phoneField take the street, city and state respectively.
        type(b.countryField.inputField, street);
        type(b.cityField.inputField, city);
        type(b.phoneField.inputField, state);
        // The box is tapped only when the address should become the default; otherwise it is left
        // as the form shows it.
        if (asDefault) click(b.defaultCheckBox);
        click(b.saveButton);
        confirm(waitForAlert(text("confirm_info_correct")));
        // Ends back on the list, so the caller's next step starts from it.
        waitForScreen(TravelerAddressFragment.class);
    }

    /** Whether the list marks "Default" the row showing the text, and no other. */
    private static boolean onlyDefault(RecyclerView rows, String text) {
        // Only rows attached to the RecyclerView are checked, so a row scrolled out of view is
        // never looked at.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row fails when exactly one of the two holds: it has the text but no Default label,
            // or the label without the text. For rows "Austin" marked Default and "Paris"
            // unmarked, checked for "Austin", both rows match and the result is true. If "Paris"
            // were also marked, that row would give false against true, and the method would
            // return false.
            if ((textContaining(row, text) != null) != (withText(row, text("default_text")) != null)) return false;
        }
        return true;
    }

    /** Job 31: Contacts: one added beside another, a tap on a number calls it (ACTION_CALL), then the other edited. */
    @Test
    public void addAndCallAnEmergencyContact() {
        ProfileRoutes.Traveler mine = annaProfile();
        // One stored contact, so the new contact will be appended at index 1.
        ProfileRoutes.addItem(mine, ProfileRoutes.CONTACTS, json("given_name", "Mark", "surname", "Smith", "phone", "+14155550100", "relationship", "father"));
        openSection(openMyProfile(), R.id.contact);
        EmergencyContactFragment list = waitForScreen(EmergencyContactFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.myContactList);
        waitFor("one contact", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(list.requireView().findViewById(R.id.ivAddIcon));
        // The form is looked up by the AddTravelerContactFragment class but held as
        // AddContactFragment, which that class must extend.
        AddContactFragment form = waitForScreen(AddTravelerContactFragment.class);
        EmergencyContactBinding b = form.getBinding().get();
        // nameInput takes the given name and phoneInput the surname, as the stored given_name here
        // and surname later show.
        type(b.nameInput.inputField, "Mary");
        type(b.phoneInput.inputField, "Smith");
        // The addressInput action button opens the relationship choice. Option 1 is stored as
        // "mother".
        click(b.addressInput.actionButton);
        chooseInDialog(1, true);   // mother
        // Sets the country code picker to US before typing the national number into relationInput,
        // the field that holds the phone.
        b.relationInput.countryCodeInput.setCountryForNameCode("US");
        type(b.relationInput.inputField, "4155550123");
        click(b.saveButton);
        confirm(waitForAlert(text("confirm_info_correct")));

        waitFor("contact added", () -> mine.books.get(ProfileRoutes.CONTACTS).size() == 2);
        // The new contact is appended after the seeded one.
        JsonObject mary = mine.books.get(ProfileRoutes.CONTACTS).get(1);
        assertEquals("Mary", mary.get("given_name").getAsString());
        assertEquals("mother", mary.get("relationship").getAsString());
        // The list reloads to show both contacts before the call is tried on one of them.
        waitFor("two rows", () -> rows.getAdapter().getItemCount() == 2);

        // Granting CALL_PHONE to the application lets the call start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        TextView phone = (TextView) withText(rows, "+14155550100");
        // The number shows as a link inside the text, so its ClickableSpan is fetched and invoked
        // directly on the TextView. The first span is taken as the number's.
        ClickableSpan[] spans = ((Spanned) phone.getText()).getSpans(0, phone.length(), ClickableSpan.class);
        spans[0].onClick(phone);
        // Runs any work the click posted to the main looper before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the intent that the activity under the controller started, which the tap must have
        // produced.
        Intent call = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getData().toString().startsWith("tel:"));
        // The start and end are checked so that separators between "tel:" and the digits do not
        // matter.
        assertTrue(call.getData().toString().endsWith("4155550100"));

        // the stored contact opens in its editor with its number, which a changed surname keeps
        click(row(rows, "+14155550100").findViewById(R.id.btnContainer));
        AddContactFragment edit = waitForScreen(AddTravelerContactFragment.class);
        EmergencyContactBinding e = edit.getBinding().get();
        // The editor must load the stored number, its digits matching once formatting is removed.
        assertEquals("4155550100", e.relationInput.inputField.getText().toString().replaceAll("\\D", ""));
        assertFalse(e.nameInput.inputField.isEnabled());   // read only before Edit
        // subtitleView switches the read-only editor into editing.
        click(e.subtitleView);   // edit
        // Changes only the surname, so the phone check below shows that the stored number is
        // written back unchanged.
        type(e.phoneInput.inputField, "Smithson");
        click(e.saveButton);
        confirm(waitForAlert(text("confirm_info_correct")));
        // The edited contact is the seeded one at index 0, so the update must not have appended a
        // new entry.
        waitFor("contact updated", () -> "Smithson".equals(mine.books.get(ProfileRoutes.CONTACTS).get(0).get("surname").getAsString()));
        assertEquals("+14155550100", mine.books.get(ProfileRoutes.CONTACTS).get(0).get("phone").getAsString());
    }

    /** Job 32: Passports: one added from a photo of its data page (read by the scan), the first becomes primary; then edited. */
    @Test
    public void addAPassportByScanningAndEditIt() throws Exception {
        ProfileRoutes.Traveler mine = annaProfile();
        openSection(openMyProfile(), R.id.passports);
        TravelerPassportFragment list = waitForScreen(TravelerPassportFragment.class);
        click(list.requireView().findViewById(R.id.ivAddIcon));
        // Option 1 of the add dialog takes the passport from a photo, which leads to the scan
        // screen.
        chooseInDialog(1, false);   // upload a passport photo
        waitForScreen(ScanPassportFragment.class);
        // passportPage builds the data-page image from these fields. The expiry is set six years
        // after today, so it lies in the future whatever day the test runs.
        pickFromGallery(passportPage("passport.jpg", "USA", "SMITH", "ANNA", "512345678", LocalDate.of(1990, 2, 3), 'F', LocalDate.now().plusYears(6)));
        // cropAsAsked completes the crop step that follows the image pick.
        cropAsAsked();
        AddPassportFragment form = waitForScreen(AddPassportFragment.class);
        // Waits until the surname read from the image reaches the form, since reading the image
        // takes time.
        waitFor("the scanned passport in the form", () -> withText(form.requireView(), "SMITH") != null);
        // The scanned birth date is shown in long form, 1990-02-03 as "February 03, 1990".
        assertNotNull(withText(form.requireView(), "February 03, 1990"));
        // The cityField action button opens the issue-date picker.
        click(form.getBinding().get().cityField.actionButton);   // the issue date, not on the data page's machine-readable zone
        // pickDate takes a 1-based month: (2022, 5, 1) is stored as 2022-05-01 below.
        pickDate(2022, 5, 1);
        click(form.getBinding().get().submitButton);
        confirm(waitForAlert(text("confirm_info_correct")));

        waitFor("passport added", () -> mine.books.get(ProfileRoutes.PASSPORTS).size() == 1);
        JsonObject stored = mine.books.get(ProfileRoutes.PASSPORTS).get(0);
        assertEquals("SMITH", stored.get("surname").getAsString());
        assertEquals("ANNA", stored.get("given_name").getAsString());
        assertTrue(stored.get("date_of_birth").getAsString().startsWith("1990-02-03"));
        assertTrue(stored.get("issue_date").getAsString().startsWith("2022-05-01"));
        // The only passport is marked primary.
        assertTrue(stored.get("is_primary").getAsBoolean());

        // the app goes back to the More tab once the passport is added
        MoreOptionFragment more = child(waitForScreen(MainContainerFragment.class), MoreOptionFragment.class);
        // The tenth More item opens the own traveler profile, as in the company-info test.
        click(more.getBinding().get().tenthItem.itemLayout);
        openSection(waitForScreen(TravelerProfileFragment.class), R.id.passports);
        TravelerPassportFragment again = waitForScreen(TravelerPassportFragment.class);
        RecyclerView rows = again.requireView().findViewById(R.id.passportListItem);
        // A passport row shows given name then surname, "ANNA SMITH".
        waitFor("one passport row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && withText(rows, "ANNA SMITH") != null);
        click(withText(rows, "ANNA SMITH"));
        AddPassportFragment edit = waitForScreen(AddPassportFragment.class);
        PassportFormBinding e = edit.getBinding().get();
        // The stored passport opens read only until its subtitle is tapped.
        assertFalse(e.addressField.inputField.isEnabled());   // read only before Edit
        click(e.subtitleText);
        // addressField holds the given name, as the stored given_name below shows.
        type(e.addressField.inputField, "Annie");
        click(e.submitButton);
        confirm(waitForAlert(text("confirm_info_correct")));
        waitFor("passport updated", () -> "Annie".equals(mine.books.get(ProfileRoutes.PASSPORTS).get(0).get("given_name").getAsString()));
    }

    /** Job 33: Visas held: a visa added to one already held, both listed. */
    @Test
    public void addAVisaHeld() {
        ProfileRoutes.Traveler mine = annaProfile();
        // One visa already held, so the new one is appended at index 1.
        ProfileRoutes.addItem(mine, ProfileRoutes.VISAS, json("country", "JPN", "visa_type", "tourist", "number_of_entries", "single",
                "issue_date", "2024-01-10T00:00:00Z", "expiration_date", "2034-01-10T00:00:00Z"));
        openSection(openMyProfile(), R.id.visas);
        VisaFragment list = waitForScreen(VisaFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.passportListItem);
        waitFor("one visa", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        click(list.requireView().findViewById(R.id.ivAddIcon));
        AddVisaFragment form = waitForScreen(AddVisaFragment.class);
        // The binding is read from the fragment's root view with DataBindingUtil instead of
        // through a getter.
        ProfileVisaBinding b = androidx.databinding.DataBindingUtil.getBinding(form.requireView());
        click(b.firstInput.actionButton);
        pickCountry("France");
        waitForScreen(AddVisaFragment.class);
        // Each action button opens its own picker, and the trailing comments name which field each
        // one fills.
        click(b.fifthInput.actionButton);   // visa type
        // Option 0 is stored as "business_visa", not as the dialog's wording.
        chooseInDialog(0, true);           // business
        click(b.thirdInput.actionButton);   // number of entries
        chooseInDialog(1, true);           // multiple
        click(b.secondInput.actionButton);  // expiration date
        // Picked with a 1-based month, 2030-03-01 being stored below. The expiration date is set
        // before the issue date.
        pickDate(2030, 3, 1);
        click(b.fourthInput.actionButton);  // issue date
        pickDate(2025, 3, 1);
        click(b.submitButton);
        confirm(waitForAlert(text("confirm_info_correct")));

        waitFor("visa added", () -> mine.books.get(ProfileRoutes.VISAS).size() == 2);
        JsonObject added = mine.books.get(ProfileRoutes.VISAS).get(1);
        assertEquals("FRA", added.get("country").getAsString());
        assertEquals("business_visa", added.get("visa_type").getAsString());
        // The stored entries value must equal element 1 of EntriesType's string array, the same
        // index as the dialog option picked.
        assertEquals(EntriesType.INSTANCE.getStringArray()[1], added.get("number_of_entries").getAsString());
        assertTrue(added.get("issue_date").getAsString().startsWith("2025-03-01"));
        assertTrue(added.get("expiration_date").getAsString().startsWith("2030-03-01"));
        // The visa list reloads to two rows after the save.
        waitFor("two rows", () -> rows.getAdapter().getItemCount() == 2);
    }

    /** Job 34: Memberships: an airline membership added through the airline search, a hotel one from its tab; a stored one edited and deleted. */
    @Test
    public void addAnAirlineMembership() {
        ProfileRoutes.Traveler mine = annaProfile();
        // A stored hotel membership, later edited and deleted through its row.
        JsonObject hotel = json("type", "hotel", "name", "Hilton Honors", "membership_number", "H123");
        ProfileRoutes.addItem(mine, ProfileRoutes.MEMBERSHIPS, hotel);
        openSection(openMyProfile(), R.id.memberships);
        // The memberships section opens a container whose pager holds one child screen per
        // membership tab.
        waitForScreen(PaymentHistoryFragment.class);
        // The first visible MembershipFragment in the container is used as the airline tab.
        MembershipFragment airlines = waitForChild(MembershipFragment.class);
        click(airlines.requireView().findViewById(R.id.ivAddIcon));
        AddMembershipFragment form = waitForScreen(AddMembershipFragment.class);
        MembershipBinding b = form.getBinding().get();
        // The provider search is filtered by the query and the provider row is picked by its full
        // label.
        saveMembership(b, "Vietnam", "Vietnam Airlines (VN)", "VN778899");

        // Appended after the seeded hotel membership.
        waitFor("membership added", () -> mine.books.get(ProfileRoutes.MEMBERSHIPS).size() == 2);
        JsonObject added = mine.books.get(ProfileRoutes.MEMBERSHIPS).get(1);
        assertEquals("Vietnam Airlines (VN)", added.get("name").getAsString());
        assertEquals("VN778899", added.get("membership_number").getAsString());

        // the hotel tab's add form starts with the hotel type; the tab is tapped once the memberships have reloaded (the new
        // one listed) and the container has chosen the saved membership's tab (100 ms after)
        PaymentHistoryFragment container = waitForScreen(PaymentHistoryFragment.class);
        // Waits until the container lists the new membership, which marks the end of the reload.
        waitForText(container, "Vietnam Airlines (VN)");
        idleFor(100);
        // The tab's label text is matched and its parent is clicked, so the tap lands on the tab
        // rather than on the label alone.
        click((View) withText(container.requireView(), text("hotel")).getParent());
        // waitForTab finds the resumed tab by its type instead of by position.
        MembershipFragment hotels = waitForTab("hotel");
        click(hotels.requireView().findViewById(R.id.ivAddIcon));
        AddMembershipFragment hotelForm = waitForScreen(AddMembershipFragment.class);
        MembershipBinding h = hotelForm.getBinding().get();
        // The form opened from the hotel tab shows the hotel type already in its last field.
        assertNotNull(withText(h.lastInput.getRoot(), text("hotel")));
        saveMembership(h, "marriott", "Marriott Bonvoy", "M445566");
        waitFor("hotel membership added", () -> mine.books.get(ProfileRoutes.MEMBERSHIPS).size() == 3);
        // The type comes from the tab the form was opened from, not from the provider picked.
        assertEquals("hotel", mine.books.get(ProfileRoutes.MEMBERSHIPS).get(2).get("type").getAsString());

        // a stored membership's row opens its editor: its number edited, then it is deleted
        waitForScreen(PaymentHistoryFragment.class);
        // Tabs made before the reload are gone, so the hotel tab is looked up again after the list
        // shows the new entry.
        waitForText(container, "Marriott Bonvoy");   // the tabs and their lists are made again as the memberships reload
        MembershipFragment hotelTab = waitForTab("hotel");
        waitForText(hotelTab, "Hilton Honors");
        // The parent of the name text is the row, and clicking it opens the stored membership's
        // editor.
        click((View) withText(hotelTab.requireView(), "Hilton Honors").getParent());   // the row holding its name
        AddMembershipFragment edit = waitForScreen(AddMembershipFragment.class);
        MembershipBinding e = edit.getBinding().get();
        // descriptionText switches the editor into editing. secondInput holds the number and
        // actionButton saves.
        click(e.descriptionText);   // edit
        type(e.secondInput.inputField, "H999");
        click(e.actionButton);
        confirm(waitForAlert(text("confirm_info_correct")));
        // The seeded membership is still at index 0, so the edit updated it in place.
        waitFor("membership updated", () -> "H999".equals(mine.books.get(ProfileRoutes.MEMBERSHIPS).get(0).get("membership_number").getAsString()));

        waitForScreen(PaymentHistoryFragment.class);
        // The container shows the number as the member_no label, a colon and a space, then "H999".
        waitForText(container, text("member_no") + ": H999");
        // After yet another reload the tab is looked up once more before its row is tapped.
        MembershipFragment tab = waitForTab("hotel");
        waitForText(tab, "Hilton Honors");
        click((View) withText(tab.requireView(), "Hilton Honors").getParent());
        // headingText starts the delete, which asks for confirmation.
        click(waitForScreen(AddMembershipFragment.class).getBinding().get().headingText);   // delete
        confirm(waitForAlert(text("delete_membership_msg")));
        waitFor("membership deleted", () -> mine.books.get(ProfileRoutes.MEMBERSHIPS).size() == 2);
        // The seeded entry is gone, so the hotel membership added second moves from index 2 to
        // index 1.
        assertEquals("M445566", mine.books.get(ProfileRoutes.MEMBERSHIPS).get(1).get("membership_number").getAsString());
    }

    /** Picks the provider in the form's provider search (found by the query, if any), types the number and saves. */
    private void saveMembership(MembershipBinding form, String query, String provider, String number) {
        // The form's thirdInput action button opens the provider search.
        click(form.thirdInput.actionButton);
        ProviderSearchFragment search = waitForScreen(ProviderSearchFragment.class);
        // Passing true submits the query at once. A null query leaves the full list to search
        // through.
        if (query != null) search.getBinding().get().searchView.setQuery(query, true);
        idleFor(300); // the list is filtered once the typing pauses
        waitForText(search, provider);
        // rowOf climbs from the matched text to its list row so the whole row is clicked.
        click(rowOf(withText(search.requireView(), provider)));
        // The caller's binding is reused below, so the form that returns must be the same one that
        // opened the search.
        waitForScreen(AddMembershipFragment.class);
        // secondInput takes the membership number.
        type(form.secondInput.inputField, number);
        click(form.actionButton);
        confirm(waitForAlert(text("confirm_info_correct")));
    }

    /** The memberships container's tab of the type, once shown. */
    private MembershipFragment waitForTab(String type) {
        // A one-element array lets the polling lambda store its match, since locals it captures
        // must be effectively final.
        MembershipFragment[] shown = new MembershipFragment[1];
        waitFor(type + " tab", () -> {
            for (androidx.fragment.app.Fragment f : screen().getChildFragmentManager().getFragments()) {
                // Only resumed fragments of the requested type count, so a tab being replaced
                // during a reload is skipped. When several match, the last one found is kept.
                if (f instanceof MembershipFragment && f.isResumed() && type.equals(((MembershipFragment) f).getMType())) shown[0] = (MembershipFragment) f;
            }
            return shown[0] != null;
        });
        // Non-null here, because waitFor returned only after a match was stored.
        return shown[0];
    }

    /** Memberships: a row that showed one with a description, reused for one without, keeps no instruction from it. */
    @Test
    public void aReusedMembershipRowDropsTheDescriptionBefore() {
        ProfileRoutes.Traveler mine = annaProfile();
        // Exactly one of the two memberships has a description, which gives its row an instruction
        // item.
        ProfileRoutes.addItem(mine, ProfileRoutes.MEMBERSHIPS, json("type", "airline", "name", "Vietnam Airlines (VN)",
                "membership_number", "VN1", "description", "Miles expire after two years"));
        ProfileRoutes.addItem(mine, ProfileRoutes.MEMBERSHIPS, json("type", "airline", "name", "Delta Air Lines (DL)", "membership_number", "DL2"));
        openSection(openMyProfile(), R.id.memberships);
        RecyclerView list = waitForChild(MembershipFragment.class).binding.get().recyclerView;
        // Both the adapter count and the attached children must be two, so both positions have
        // bound view holders.
        waitFor("both memberships", () -> rows(list) == 2 && list.getChildCount() == 2);
        MembershipListAdapter adapter = (MembershipListAdapter) list.getAdapter();
        // The adapter's order is not assumed: if item 0 has a description the described row is at
        // 0, otherwise at 1.
        int described = adapter.getItems().get(0).getDescription() != null ? 0 : 1;
        @SuppressWarnings("unchecked")
        BindingViewHolder<MembershipInfoBinding> row = (BindingViewHolder<MembershipInfoBinding>) list.findViewHolderForAdapterPosition(described);
        // The described row starts with an instruction item, so the null check below shows it was
        // cleared.
        assertNotNull(row.binding.instruction.getInstructionItem());
        // Rebinds the same holder to the other position: 1 - 0 gives 1, and 1 - 1 gives 0.
        adapter.onBindViewHolder(row, 1 - described); // the row reused, as the list does on scrolling
        // After the rebind the instruction item from the earlier membership must be gone.
        assertNull(row.binding.instruction.getInstructionItem());
    }

    /** Back from the airline search while the typed name still waits to be searched: the form is shown again, the search never runs. */
    @Test
    public void backFromTheProviderSearchWhileTyping() {
        annaProfile();
        openSection(openMyProfile(), R.id.memberships);
        click(waitForChild(MembershipFragment.class).requireView().findViewById(R.id.ivAddIcon));
        AddMembershipFragment form = waitForScreen(AddMembershipFragment.class);
        click(form.getBinding().get().thirdInput.actionButton);
        ProviderSearchFragment search = waitForScreen(ProviderSearchFragment.class);
        // false leaves the query typed but not submitted, so only a search waiting for the typing
        // to pause could run.
        search.getBinding().get().searchView.setQuery("Viet", false); // typed, not submitted
        pressBack();
        // Idles for 400 ms, longer than the 300 ms saveMembership allows for the filter, so a
        // pending search would have fired by now.
        idleFor(400);
        // The shown screen must be the form again after the back press.
        assertTrue(screen() instanceof AddMembershipFragment);
    }

    /** Job 35: Travel documents: a document with its photo, uploaded through the presigned URL and stored. */
    @Test
    public void addATravelDocumentWithItsImage() throws Exception {
        ProfileRoutes.Traveler mine = annaProfile();
        // Travel documents live in the same container as memberships and are reached through its
        // travel_documents tab.
        openSection(openMyProfile(), R.id.memberships);
        PaymentHistoryFragment container = waitForScreen(PaymentHistoryFragment.class);
        waitForText(container, text("travel_documents"));
        click(withText(container.requireView(), text("travel_documents")));
        // waitForChild picks the visible document tab among the container's children.
        TravelDocumentFragment documents = waitForChild(TravelDocumentFragment.class);
        click(documents.requireView().findViewById(R.id.ivAddIcon));
        AddTravelDocumentFragment form = waitForScreen(AddTravelDocumentFragment.class);
        MembershipBinding2 b = form.getBinding().get();
        // nameInput takes the document's name, stored below under "name".
        type(b.nameInput.inputField, "Vaccination card");

        // A small JPEG is written to the cache directory so the gallery pick has a real, decodable
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        // try-with-resources closes the stream so the file is complete before it is picked.
        try (FileOutputStream out = new FileOutputStream(photo)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        // titleText starts adding an image, and option 1 of its dialog picks from the gallery.
        click(b.titleText);   // add image
        chooseInDialog(1, false);   // from the gallery
        pickFromGallery(photo);
        cropAsAsked();
        // Saving here is not followed by a confirmation alert, unlike the other forms.
        click(b.actionButton);

        // The document is stored in the memberships book, which was empty before.
        waitFor("document added", () -> mine.books.get(ProfileRoutes.MEMBERSHIPS).size() == 1);
        JsonObject doc = mine.books.get(ProfileRoutes.MEMBERSHIPS).get(0);
        assertEquals("Vaccination card", doc.get("name").getAsString());
        // The stored images are an object keyed by index as a string, "0" for the first.
        String url = doc.getAsJsonObject("images").get("0").getAsString();
        // Uploads are keyed by the last path segment of the image URL, for ".../abc" the key
        // "abc".
        ProfileRoutes.Upload upload = ProfileRoutes.UPLOADS.get(url.substring(url.lastIndexOf('/') + 1));
        assertNotNull(upload);
        // The upload must have received the image bytes, not just a reservation for them.
        assertTrue(upload.bytes.length > 0);
    }

    /** Job 36: Travel history: a trip added beside one made before, from its pickers (country, purpose, dates, airports), saved with the traveler. */
    @Test
    public void addATrip() {
        // The earlier trip is seeded inside the profile JSON's travel_history array, not as a
        // separate book.
        JsonObject earlier = json("country", "FRA", "purpose", "tourist", "enter_date", "2023-06-01T00:00:00Z", "exit_date", "2023-06-08T00:00:00Z");
        JsonObject anna = json("given_name", "Anna", "surname", "Smith");
        anna.add("travel_history", new com.google.gson.JsonArray());
        anna.getAsJsonArray("travel_history").add(earlier);
        // The local JsonObject named anna hides the field, so this.anna is needed to reach the
        // account user. true stores the traveler as the user's own.
        ProfileRoutes.Traveler mine = ProfileRoutes.addTraveler(this.anna, true, anna);
        openSection(openMyProfile(), R.id.travelHistory);
        TravelHistoryFragment history = waitForScreen(TravelHistoryFragment.class);
        // The history screen's add entry is found by its text, not by an id.
        click(withText(history.requireView(), text("add_new")));
        AddTravelHistoryFragment form = waitForScreen(AddTravelHistoryFragment.class);
        TravelHistoryBinding b = form.getBinding().get();
        // statsTrips picks the country, statsDistance the purpose, statsDays and statsNights the
        // entry and exit dates, and statsCountries and statsCities the arrival and departure
        // airports, as the stored fields show.
        click(b.statsTrips.actionButton);
        pickCountry("United States");
        waitForScreen(AddTravelHistoryFragment.class);
        click(b.statsDistance.actionButton);
        chooseInDialog(1, true);   // business
        click(b.statsDays.actionButton);
        pickDate(2024, 4, 1);
        click(b.statsNights.actionButton);
        pickDate(2024, 4, 10);
        click(b.statsCountries.actionButton);
        pickAirport("JFK");
        click(b.statsCities.actionButton);
        pickAirport("SFO");
        // retryButton saves the trip.
        click(b.retryButton);
        confirm(waitForAlert(text("confirm_info_correct")));

        // The new trip is appended after the seeded one.
        waitFor("trip saved", () -> mine.profile.getAsJsonArray("travel_history").size() == 2);
        JsonObject trip = mine.profile.getAsJsonArray("travel_history").get(1).getAsJsonObject();
        assertEquals("USA", trip.get("country").getAsString());
        assertEquals("business", trip.get("purpose").getAsString());
        assertEquals("JFK", trip.get("arrival_airport").getAsString());
        assertEquals("SFO", trip.get("departure_airport").getAsString());
        assertTrue(trip.get("enter_date").getAsString().startsWith("2024-04-01"));
        assertTrue(trip.get("exit_date").getAsString().startsWith("2024-04-10"));
        TravelHistoryFragment saved = waitForScreen(TravelHistoryFragment.class);
        // Rows show the country's name under the country label although the store keeps the code
        // "USA".
        waitForText(saved, text("country") + ": United States");

        // the row › Edit: the stored entry and exit airports both show by name
        click(rowOf(withText(saved.requireView(), text("country") + ": United States")));
        // Tapping the row opens a choice, and option 0 opens the editor.
        chooseInDialog(0, false);   // edit
        TravelHistoryBinding e = waitForScreen(AddTravelHistoryFragment.class).getBinding().get();
        // The airports load into the editor asynchronously, so the test waits for the exit
        // airport's name before reading the entry airport right after.
        waitFor("the exit airport", () -> e.statsCities.inputField.getText().toString().contains("San Francisco"));
        assertTrue("the entry airport", e.statsCountries.inputField.getText().toString().contains("John F. Kennedy"));
    }

    /** Job 37: Company info of a corporate account: created on first opening with its company's name, then edited (department, manager, HR contact), saved and reopened. */
    @Test
    public void editCompanyInfo() {
        // A corporate account user taken from AccountRoutes by e-mail, given an own traveler
        // below.
        AccountRoutes.User carl = AccountRoutes.userByEmail("corp@company.example");
        ProfileRoutes.addTraveler(carl, true, json("given_name", "Carl", "surname", "Jones"));
        MoreOptionFragment more = openMore(signIn("corp@company.example", PASSWORD));
        // The tenth More item opens the own traveler profile.
        click(more.getBinding().get().tenthItem.itemLayout);
        TravelerProfileFragment profile = waitForScreen(TravelerProfileFragment.class);
        openSection(profile, R.id.corporationInfo);

        CorporationInfoFragment info = waitForScreen(CorporationInfoFragment.class);
        // Merely opening the section has created a company-info entry for this user in CORP_INFO.
        assertTrue(ProfileRoutes.CORP_INFO.containsKey(carl.id));
        CorporationInfoBinding b = info.getBinding().get();
        // the company's code row and its name, from its organization, show
        waitFor("the company's name", () -> withText(info.requireView(), "Company Example Ltd") != null);
        assertNotNull(withText(info.requireView(), text("corporate_code")));
        assertNotNull("the organization's code", withText(info.requireView(), "CEX"));
        type(b.phoneInput.inputField, "CC-5120");                 // the cost center
        type(b.countryInput.inputField, "Sales");                  // the department
        type(b.postalInput.inputField, "Mary Major");              // the manager's name
        type(b.streetInput.inputField, "mary@company.example");    // the manager's e-mail
        type(b.zipInput.inputField, "Harry Ross");                 // the HR contact's name
        type(b.stateInput.inputField, "harry@company.example");    // the HR contact's e-mail
        menu(info, R.id.action_done);
        confirm(waitForAlert(text("confirm_info_correct")));

        // Saving is async, so the test waits for the nested manager object before reading the
        // rest.
        waitFor("company info saved", () -> ProfileRoutes.CORP_INFO.get(carl.id).has("manager"));
        // Manager and HR contact are saved as nested objects, each with name and email, while
        // department and cost_center_number stay top-level.
        assertEquals("Mary Major", ProfileRoutes.CORP_INFO.get(carl.id).getAsJsonObject("manager").get("name").getAsString());
        assertEquals("Harry Ross", ProfileRoutes.CORP_INFO.get(carl.id).getAsJsonObject("hr_contact").get("name").getAsString());
        assertEquals("Sales", ProfileRoutes.CORP_INFO.get(carl.id).get("department").getAsString());
        assertEquals("mary@company.example", ProfileRoutes.CORP_INFO.get(carl.id).getAsJsonObject("manager").get("email").getAsString());
        assertEquals("harry@company.example", ProfileRoutes.CORP_INFO.get(carl.id).getAsJsonObject("hr_contact").get("email").getAsString());
        assertEquals("CC-5120", ProfileRoutes.CORP_INFO.get(carl.id).get("cost_center_number").getAsString());

        // reopened, the form shows what was typed, the cost center in its field under its title; Done, confirmed,
        // closes it and keeps the cost center, and no second Done is left to tap
        openSection(waitForScreen(TravelerProfileFragment.class), R.id.corporationInfo);
        CorporationInfoFragment again = waitForScreen(CorporationInfoFragment.class);
        // Each value typed or loaded, plus the cost center's title, must be on the reopened
        // screen. Each failure names the missing text.
        for (String shown : new String[] {"CEX", "Company Example Ltd", "Sales", "Mary Major", "mary@company.example", "Harry Ross", "harry@company.example", text("cost_center_number")}) {
            assertNotNull(shown, withText(again.requireView(), shown));
        }
        // The cost center comes back into phoneInput, the field it was typed into.
        assertEquals("CC-5120", again.getBinding().get().phoneInput.inputField.getText().toString());
        menu(again, R.id.action_done);
        confirm(waitForAlert(text("confirm_info_correct")));
        TravelerProfileFragment closed = waitForScreen(TravelerProfileFragment.class);
        // The profile's toolbar has no Done item after the form closes, so no Done from the form
        // remains to tap.
        assertNull(((androidx.appcompat.widget.Toolbar) closed.requireView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_done));
        // Confirming the unchanged form kept the stored cost center.
        assertEquals("CC-5120", ProfileRoutes.CORP_INFO.get(carl.id).get("cost_center_number").getAsString());
    }

    /** The row of a list whose texts include the one given. */
    static View row(RecyclerView rows, String text) {
        // withText searches all of the list's rows for a view with this text.
        View found = withText(rows, text);
        // Failing with the missing text gives a clear message instead of a null-pointer error
        // further on.
        if (found == null) throw new AssertionError("no row \"" + text + "\"");
        return rowOf(found);
    }

    /** A tab's screen inside the shown screen (the memberships container's pager). */
    protected <T extends androidx.fragment.app.Fragment> T waitForChild(Class<T> type) {
        // Polls until a visible child of the type exists, then looks it up again, since the poll
        // keeps no result.
        waitFor(type.getSimpleName(), () -> findChild(screen(), type) != null);
        return findChild(screen(), type);
    }

    private static <T extends androidx.fragment.app.Fragment> T findChild(androidx.fragment.app.Fragment parent, Class<T> type) {
        // screen() can be null between screens, and then no child is found.
        if (parent == null) return null;
        for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
            // Returns the first visible fragment of the type. isVisible skips pager children that
            // exist but are hidden, such as other tabs.
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        return null;
    }
}
