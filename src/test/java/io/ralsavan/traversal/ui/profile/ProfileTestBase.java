package io.ralsavan.traversal.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import backend.AccountRoutes;
import backend.ProfileRoutes;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.country.search.SearchCountryMultipleFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.Pods;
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
     * system clock, for a double tap. The second counts from the tap's end, as the guard notes the time
     * while the tap runs.
     */
    protected static void click(View view) {
        aMoment();
        AccountTestBase.click(view);
        lastTap = System.currentTimeMillis();
    }

    /** In the profile tests, types as a user does, into the field as the screen has drawn it since the last tap. */
    protected static void type(EditText field, String value) {
        if (asAUser) idleFor(100);
        AccountTestBase.type(field, value);
    }

    /** The moment a user takes before the next tap, in which the screen shows what the app reloads. */
    protected static void aMoment() {
        if (!asAUser) return;
        long after = lastTap + 1001;
        waitFor("a moment", () -> System.currentTimeMillis() >= after);
        lastTap = System.currentTimeMillis();
    }

    /** The device's back key. */
    protected void pressBack() {
        controller.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a menu action of a shown screen through its toolbar, as a tap does: the activity hands it to the screens it holds. */
    protected static void menu(Fragment screen, int itemId) {
        aMoment();
        androidx.appcompat.widget.Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        waitFor("the menu", () -> toolbar.getMenu().findItem(itemId) != null);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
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

    /** The rows a list shows now. */
    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first shown text view under root whose text contains the part, or null. */
    protected static TextView textContaining(View root, String part) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textContaining(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ------------------------------------------------------------ images, gallery, crop screen

    /**
     * A photo of a passport's data page (125 x 88 mm at 9.6 px/mm, which the app's scan shrinks to 600 px
     * wide) whose machine-readable zone holds the given data, with its check digits (ICAO 9303, TD3).
     */
    protected static File passportPage(String name, String country, String surname, String given, String number,
                                       LocalDate birth, char sex, LocalDate expiry) throws IOException {
        String[] mrz = mrz(country, surname, given, number, birth, sex, expiry);
        BufferedImage img = new BufferedImage(1200, 845, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(235, 235, 225));
        g.fillRect(0, 0, 1200, 845);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 38));
        g.drawString("PASSPORT", 58, 96);
        g.drawString(mrz[0], 29, 730);
        g.drawString(mrz[1], 29, 787);
        g.dispose();
        return write(img, name);
    }

    /** The two 44-character lines of a TD3 machine-readable zone. */
    protected static String[] mrz(String country, String surname, String given, String number, LocalDate birth,
                                  char sex, LocalDate expiry) {
        String line1 = pad("P<" + country + surname.replace(' ', '<') + "<<" + given.replace(' ', '<'), 44);
        DateTimeFormatter yymmdd = DateTimeFormatter.ofPattern("yyMMdd");
        String num = pad(number, 9), dob = birth.format(yymmdd), exp = expiry.format(yymmdd), personal = pad("", 14);
        String body = num + check(num) + country + dob + check(dob) + sex + exp + check(exp) + personal + check(personal);
        String composite = num + check(num) + dob + check(dob) + exp + check(exp) + personal + check(personal);
        return new String[] {line1, body + check(composite)};
    }

    private static String pad(String s, int length) {
        StringBuilder b = new StringBuilder(s);
        while (b.length() < length) b.append('<');
        return b.substring(0, length);
    }

    private static int check(String s) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int v = c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            sum += v * weights[i % 3];
        }
        return sum % 10;
    }

    protected static File write(BufferedImage img, String name) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-images");
        dir.mkdirs();
        File f = new File(dir, name);
        ImageIO.write(img, "jpeg", f);
        return f;
    }

    /** The gallery the app opened (ACTION_GET_CONTENT) hands back the image. */
    protected void pickFromGallery(File image) {
        Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        waitFor("the gallery", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The crop screen the app opened (uCrop's UCropActivity stand-in) runs and hands its result back. */
    protected void cropAsAsked() {
        Activity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        waitFor("the crop screen", () -> {
            ShadowActivity.IntentForResult next = shadow.peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null
                    && UCropActivity.class.getName().equals(next.intent.getComponent().getClassName());
        });
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        ActivityController<UCropActivity> crop = Robolectric.buildActivity(UCropActivity.class, asked.intent).setup();
        ShadowActivity cropShadow = shadowOf(crop.get());
        shadow.receiveResult(asked.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form's answer that is a mailing address: an object, not text or a list. */
    protected static Pods mailingAddressPod() {
        MailingAddress address = new MailingAddress();
        address.setAddress("1 Market St");
        address.setCity("San Francisco");
        Pods pod = new Pods();
        pod.setName("mailing_address");
        pod.setValue(address);
        return pod;
    }
}
