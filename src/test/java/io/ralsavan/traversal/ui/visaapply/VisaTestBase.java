package io.ralsavan.traversal.ui.visaapply;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.CartRoutes;
import backend.ProfileRoutes;
import backend.VisaRoutes;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.camera.ShadowDeviceCamera;
import io.ralsavan.traversal.country.search.SearchCountryMultipleFragment;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.ui.profile.ProfileTestBase;
import io.ralsavan.traversal.ui.signin.AccountTestBase;
import io.ralsavan.traversal.ui.visaapply.adapter.VisaResultFragment;
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment;
import io.ralsavan.traversal.ui.visaapply.click.VisaCardFragment;
import io.ralsavan.traversal.ui.visaapply.find.FindVisaFragment;
import io.ralsavan.traversal.ui.visaapply.navigate.MainNavigateApplyVisaFragment;
import io.ralsavan.traversal.ui.visacheck.VisaCheckFragment;
import io.ralsavan.traversal.util.common.Constants;
import io.ralsavan.traversal.util.common.SingletonItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the visa tests share: a signed-in user, the visa stand-in reset to its rules and products,
 * the device's camera, gallery and crop screen as this machine provides them (images made here),
 * and Tesseract's English data where the app keeps its OCR data (cache/AndroidOCR/tessdata; the
 * app ships none, Debian's tesseract-ocr-eng provides it).
 */
public abstract class VisaTestBase extends ProfileTestBase {
    /** Where Debian's tesseract-ocr-eng puts the English data. */
    protected static final File DEBIAN_TESSDATA = new File("/usr/share/tesseract-ocr/5/tessdata/eng.traineddata");

    @Before
    public void resetVisas() throws IOException {
        VisaRoutes.reset();
        CartRoutes.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File tessdata = new File(Constants.DATA_PATH, "tessdata");
        tessdata.mkdirs();
        if (DEBIAN_TESSDATA.isFile()) {
            Files.copy(DEBIAN_TESSDATA.toPath(), new File(tessdata, "eng.traineddata").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.clearProperty(ShadowDeviceCamera.IMAGE_PROPERTY);
        // A fresh process: the visa screens' process-wide state starts empty.
        VisaApplyStore.instance.clear();
        VisaApplyStore.findVisaRequest = null;
        VisaApplyStore.visaProducts = null;
        SingletonItem.INSTANCE.setSupportedCountry(null);
    }

    private static long lastTap;

    /**
     * Taps as a user does, at least a second after the last tap (the device's clock running on): the
     * app's click guards take a tap within a second of the last one as a double tap and drop it. The
     * second counts from the tap's end, as the guard notes the time while the tap runs.
     */
    protected static void click(View view) {
        aMoment();
        AccountTestBase.click(view);
        lastTap = System.currentTimeMillis();
    }

    /** Chooses a menu action of a screen, as a tap (at least a second after the last). */
    protected static void menu(Fragment screen, int itemId) {
        aMoment();
        ProfileTestBase.menu(screen, itemId);
        lastTap = System.currentTimeMillis();
    }

    protected static void aMoment() {
        long after = lastTap + 1001;
        waitFor("a moment", () -> System.currentTimeMillis() >= after);
        lastTap = System.currentTimeMillis();
    }

    /** In the country picker, taps each country's row (its name and code), then Done. */
    protected void pickCountries(String... names) {
        SearchCountryMultipleFragment picker = waitForScreen(SearchCountryMultipleFragment.class);
        for (String name : names) {
            waitFor("country " + name, () -> withText(picker.requireView(), name) != null);
            click(withText(picker.requireView(), name));
        }
        menu(picker, R.id.action_done);
    }

    /** Signs in and opens More › Country visa check. */
    protected VisaCheckFragment openVisaCheck() {
        MoreOptionFragment more = openMore(signIn(EMAIL, PASSWORD));
        click(more.getBinding().get().fourthItem.itemLayout);
        return waitForScreen(VisaCheckFragment.class);
    }

    /** The first view with this id under root that is shown, or null. */
    protected static View visible(View root, int id) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = visible(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    protected View row(Fragment screen, String text) {
        waitFor("\"" + text + "\"", () -> withText(screen.requireView(), text) != null || scrollLists(screen.requireView()));
        return rowOf(withText(screen.requireView(), text));
    }

    /** Scrolls each list under root one row further, as a user scrolls to a row below the screen's end (false: keep looking). */
    private static boolean scrollLists(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            int count = rows(list);
            if (count > 0) {
                int last = list.getChildCount() == 0 ? 0 : list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1));
                list.scrollToPosition(last + 1 < count ? last + 1 : 0);
            }
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) scrollLists(g.getChildAt(i));
        }
        return false;
    }

    // ------------------------------------------------------------ images

    /** A JPEG of the given size, skin-toned, made here; dark across the eyes when sunglasses. */
    protected static File photo(String name, int width, int height, boolean sunglasses) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xd0b090));
        g.fillRect(0, 0, width, height);
        if (sunglasses) {
            g.setColor(new Color(0x101010));
            g.fillRect(0, (int) (height * 0.30), width, (int) (height * 0.15));
        }
        g.dispose();
        return write(img, name);
    }

    // ------------------------------------------------------------ gallery, crop screen, camera

    /** The camera's next picture is this image file. */
    protected static void cameraSees(File image) {
        System.setProperty(ShadowDeviceCamera.IMAGE_PROPERTY, image.getPath());
    }

    // ------------------------------------------------------------ the way there

    /** The first view under root that takes taps (a form field's tap target), or null. */
    protected static View tappable(View root) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root.hasOnClickListeners()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = tappable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A visa-check row's Apply: the find-visa screen for its nationality and destination, whose
     * requirement for the trip (a message) is read, then the residence picked in its country picker.
     */
    protected FindVisaFragment findVisaFrom(VisaCheckFragment check, String destination, String residence) {
        click(withText(row(check, destination), text("apply")));
        waitForScreen(FindVisaFragment.class);
        confirm(waitForAlert(null));
        FindVisaFragment find = (FindVisaFragment) screen();
        click(tappable(find.binding.get().firstStep.getRoot()));
        pickCountries(residence);
        find = waitForScreen(FindVisaFragment.class);
        confirm(waitForAlert(null));
        return find;
    }

    /** Find visa's search: the products listed for the trip. */
    protected VisaResultFragment search(FindVisaFragment find) {
        click(visible(find.requireView(), R.id.button));
        VisaResultFragment results = waitForScreen(VisaResultFragment.class);
        RecyclerView list = results.binding.get().rvList;
        waitFor("the products", () -> rows(list) > 0);
        return results;
    }

    /** Visa check › China › Apply, residence the United States, search, the first product. */
    protected VisaCardFragment openProduct() {
        FindVisaFragment find = findVisaFrom(openVisaCheck(), "China", "United States (USA)");
        assertEquals("USA", find.request.getNationality());
        assertEquals("CHN", find.request.getDestination());
        // The trip keeps its default dates.
        RecyclerView list = search(find).binding.get().rvList;
        // Only product 201 takes US passports to China.
        assertEquals(1, rows(list));
        click(visible(list.getChildAt(0), R.id.middleVisaCard));
        VisaCardFragment card = waitForScreen(VisaCardFragment.class);
        // The card binds its product and asks for the product's form a moment after it shows.
        waitFor("the product's form", () -> VisaApplyStore.selectedPods != null);
        return card;
    }

    /** The product's Apply, then a new applicant in the package overview: the applicant's steps. */
    protected MainNavigateApplyVisaFragment startApplication() {
        VisaCardFragment card = openProduct();
        click(visible(card.requireView(), R.id.btnApplyVisa));
        TravelerOverviewFragment overview = waitForScreen(TravelerOverviewFragment.class);
        click(visible(overview.requireView(), R.id.tvAddTraveler));
        chooseInDialog(0, false); // a new application
        return waitForScreen(MainNavigateApplyVisaFragment.class);
    }

    /** Taps the step at this position of the applicant's steps. */
    protected <T extends androidx.fragment.app.Fragment> T openStep(int position, Class<T> screen) {
        MainNavigateApplyVisaFragment steps = waitForScreen(MainNavigateApplyVisaFragment.class);
        RecyclerView list = steps.requireView().findViewById(R.id.rcvMainNavigate);
        waitFor("the steps", () -> rows(list) > position && list.getChildAt(position) != null);
        click(visible(list.getChildAt(position), R.id.rlLayout));
        return waitForScreen(screen);
    }

    /** The first view of the type under root (root itself included), or null. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The package's application of this id, as the stand-in holds it now. */
    protected static JsonObject appOf(VisaRoutes.Package p, int id) {
        synchronized (VisaRoutes.class) {
            for (JsonObject a : p.apps) if (a.get("id").getAsInt() == id) return a;
        }
        return null;
    }

    /** Fills every pod of the application as its forms would, with its images uploaded and checked. */
    protected void fillServerSide(VisaRoutes.Package p, JsonObject app) throws Exception {
        String passportUrl = upload(passportPage("page.jpg", "USA", "DOE", "JOHN", "512345678",
                LocalDate.of(1990, 1, 1), 'M', LocalDate.now().plusYears(6)));
        String photoUrl = upload(photo("face.jpg", 660, 960, false));
        Map<Integer, String> values = new LinkedHashMap<>();
        values.put(901001, "512345678");
        values.put(901002, "DOE");
        values.put(901003, "JOHN");
        values.put(901004, "1990-01-01T00:00:00Z");
        values.put(901005, "USA");
        values.put(901006, "M");
        values.put(901007, LocalDate.now().plusYears(6) + "T00:00:00Z");
        values.put(901028, passportUrl);
        values.put(909001, photoUrl);
        values.put(903001, "tourist");
        values.put(903002, "1 Wangfujing St, Beijing");
        values.put(904001, "engineer");
        values.put(904002, "single");
        values.put(904003, "+14155550100");
        values.put(904004, "john.doe@mail.example");
        values.put(905001, upload(photo("statement.jpg", 850, 1100, false)));
        // What the applicant already answered in the app stays.
        values.replaceAll((id, value) -> VisaRoutes.podValue(app, id) == null || VisaRoutes.podValue(app, id).isEmpty() ? value : VisaRoutes.podValue(app, id));
        synchronized (VisaRoutes.class) {
            p.apps.remove(app);
            JsonObject filled = VisaRoutes.addApplication(p, values);
            filled.addProperty("id", app.get("id").getAsInt());
            VisaRoutes.runAi(p, filled, VisaRoutes.AI_PASSPORT_IMAGE, java.util.List.of(passportUrl));
            VisaRoutes.runAi(p, filled, VisaRoutes.AI_PHOTO, java.util.List.of(photoUrl));
            VisaRoutes.runAi(p, filled, VisaRoutes.AI_SUNGLASSES, java.util.List.of(photoUrl));
            VisaRoutes.runAi(p, filled, VisaRoutes.AI_SAME_PERSON, java.util.List.of(photoUrl, passportUrl));
        }
    }

    /** Stores the file where a presigned upload URL would have put it; its download URL. */
    protected String upload(File file) throws Exception {
        String key = "test-" + file.getName();
        synchronized (ProfileRoutes.class) {
            ProfileRoutes.UPLOADS.put(key, null);
        }
        java.net.http.HttpResponse<String> r = java.net.http.HttpClient.newHttpClient().send(
                java.net.http.HttpRequest.newBuilder(java.net.URI.create(BACKEND.apiUrl() + "uploads/" + key))
                        .PUT(java.net.http.HttpRequest.BodyPublishers.ofByteArray(Files.readAllBytes(file.toPath())))
                        .header("Content-Type", "image/jpeg").build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        return BACKEND.apiUrl() + "uploads/" + key;
    }
}
