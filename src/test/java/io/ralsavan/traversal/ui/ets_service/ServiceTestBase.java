package io.ralsavan.traversal.ui.ets_service;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import backend.CartRoutes;
import backend.ServiceRoutes;
import io.ralsavan.traversal.AppTest;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.camera.CameraFragment;
import io.ralsavan.traversal.camera.ShadowDeviceCamera;
import io.ralsavan.traversal.databinding.ExtraServiceBinding2;
import io.ralsavan.traversal.databinding.PodsFormBinding;
import io.ralsavan.traversal.ui.ets_service.adapter.ExtraServiceResultFragment;
import io.ralsavan.traversal.ui.ets_service.app.ETSAppViewFragment;
import io.ralsavan.traversal.ui.ets_service.apply.task_input.personal.CustomZxingScannerActivity;
import io.ralsavan.traversal.ui.ets_service.form.FindServiceFragment;
import io.ralsavan.traversal.ui.ets_service.form.QueryPodsServiceFragment;
import io.ralsavan.traversal.ui.ets_service.photo.TaskInputFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.profile.ProfileTestBase;
import io.ralsavan.traversal.ui.visaapply.flight_info.search.SearchAirportFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the travel-service tests share: a signed-in user on the Home tab, the service stand-in reset to
 * its catalogue with no orders, and the ways through the question form: a select field, the airport
 * search, the task dialog, the date picker, a yes/no question and the form's Next; an order from the
 * results and its sections; the camera's picture, the crop screen and the barcode scanner.
 */
public abstract class ServiceTestBase extends ProfileTestBase {
    /** The day the airport service is for. */
    protected static final LocalDate SERVICE_DAY = LocalDate.now().plusDays(30);

    @Before
    public void resetServices() {
        ServiceRoutes.reset();
        CartRoutes.reset();
        System.clearProperty(ShadowDeviceCamera.IMAGE_PROPERTY);
    }

    /** Signs in and returns the Home tab, the main container's first page. */
    protected FindServiceFragment home(String email) {
        MainContainerFragment main = signIn(email, PASSWORD);
        waitFor("the Home tab", () -> main.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FindServiceFragment));
        return child(main, FindServiceFragment.class);
    }

    /** Taps a card of the Home tab and waits for the questions of its service. */
    protected QueryPodsServiceFragment openQuery(FindServiceFragment home, int cardId) {
        click(home.requireView().findViewById(cardId));
        QueryPodsServiceFragment query = waitForScreen(QueryPodsServiceFragment.class);
        waitFor("the questions", () -> rows(form(query)) > 0);
        return query;
    }

    /** Answers the airport questions: the airport through its search, the day, then the task (one traveler, as given). */
    protected void answerAirportQuestions(QueryPodsServiceFragment query, String airport, int taskChoice) {
        tapField(form(query), 0);
        pickAirport(airport);
        waitForScreen(QueryPodsServiceFragment.class);
        tapField(form(query), 1);
        pickDate(SERVICE_DAY);
        tapField(form(query), 3);
        waitForTasks();
        chooseInDialog(taskChoice, true);
    }

    /** Waits for the task choices, which the app asks the server for when the task field is tapped. */
    protected static void waitForTasks() {
        waitFor("the tasks", () -> { android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog(); return d != null && d.isShowing() && d.getListView() != null; });
    }

    protected static RecyclerView form(QueryPodsServiceFragment query) {
        return query.getBinding().get().recyclerView;
    }

    /** The form's Next (or Confirm once the screening questions show). */
    protected static void next(QueryPodsServiceFragment query) {
        View next = query.getBinding().get().actionButton;
        waitFor("Next enabled", next::isEnabled);
        click(next);
    }

    /** Answers a yes/no question shown in the form's row. */
    protected static void answer(RecyclerView form, int position, boolean yes) {
        View row = row(form, position);
        View yesButton = row.findViewById(R.id.yes);
        if (yes) {
            click(yesButton);
        } else {
            ViewGroup group = (ViewGroup) yesButton.getParent();
            click(group.getChildAt(group.indexOfChild(yesButton) == 0 ? 1 : 0));
        }
    }

    /** The results screen and its list once it shows the services. */
    protected ExtraServiceResultFragment results() {
        ExtraServiceResultFragment results = waitForScreen(ExtraServiceResultFragment.class);
        waitFor("the services", () -> rows(results.getBinding().get().recyclerView) > 0);
        return results;
    }

    /**
     * Fails when the screen shows a name the service stand-in sends (a pod's, an option's, a section's:
     * service_date, the one-word ones) where its text belongs.
     */
    protected static void assertShowsNoKeys(View root) {
        for (String t : visibleTexts(root)) {
            if (t.matches("(?s).*\\b[a-z0-9]+_[a-z0-9_]+\\b.*") || java.util.List.of("airport", "task", "email", "city", "state", "height", "renewal", "new").contains(t)) {
                throw new AssertionError("shows a key: " + t);
            }
        }
    }

    /** Taps a select field (its row's button), as the user taps the field. */
    protected static void tapField(RecyclerView list, int position) {
        ViewDataBinding b = DataBindingUtil.getBinding(row(list, position));
        click(((PodsFormBinding) b).submitButton);
    }

    /** Types into the text field of a row. */
    protected static void typeField(RecyclerView list, int position, String value) {
        type(first(row(list, position), EditText.class), value);
        shadowOfMain();
    }

    /** The laid-out row of a list at a position. */
    protected static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** In the airport search the field opened, searches the code and taps its row. */
    protected void pickAirport(String code) {
        SearchAirportFragment search = waitForScreen(SearchAirportFragment.class);
        first(search.requireView(), SearchView.class).setQuery(code, true);
        later(); // the search waits for the typing to pause
        waitFor("airport " + code, () -> textContaining(search.requireView(), code) != null);
        click(rowOf(textContaining(search.requireView(), code)));
        later(); // the screen goes back a moment after the pick
    }

    /** In the date picker the field opened, sets the day, as its OK does. */
    protected void pickDate(LocalDate day) {
        waitFor("the date picker", () -> datePicker() != null);
        DatePickerDialog picker = datePicker();
        picker.getOnDateSetListener().onDateSet(picker, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.dismiss();
        shadowOfMain();
    }

    private DatePickerDialog datePicker() {
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog) return (DatePickerDialog) f;
        }
        return null;
    }

    /** The first view of a type under root. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits as AppTest does, letting the app's short delays (a debounce, a posted navigation or load) pass meanwhile. */
    protected static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        AppTest.waitFor(what, () -> {
            if (condition.getAsBoolean()) return true;
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return false;
        });
    }

    @Override
    protected <T extends Fragment> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen()));
        later(); // the screen's own short delays (its texts, its first load) pass while the user looks
        return type.cast(screen());
    }

    protected static android.app.Dialog waitForAlert(String message) {
        waitFor("dialog \"" + message + "\"", () -> alert(message) != null);
        return alert(message);
    }

    /**
     * The moment a user takes before tapping again: the app's click guard (ClickGuard) refuses a
     * second tap on the same screen within a second of the clock on the wall.
     */
    protected static void pause() {
        long until = System.currentTimeMillis() + 1100;
        waitFor("a moment", () -> System.currentTimeMillis() > until);
    }

    /** Lets the app's short delays (a debounce, a posted navigation) pass. */
    protected static void later() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    protected static void shadowOfMain() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------ orders

    /** Job 13's search (no infant), then Apply on the one service: the order opens. */
    protected ETSAppViewFragment orderFromResults() {
        return orderFromResults(openQuery(home(EMAIL), R.id.cvAirport), 0);
    }

    /** The airport questions answered for SFO and a task (no infant), then Apply on the one service: the order opens. */
    protected ETSAppViewFragment orderFromResults(QueryPodsServiceFragment query, int taskChoice) {
        int orders = ServiceRoutes.ORDERS.size();
        applyOnFirstResult(query, taskChoice);
        ETSAppViewFragment app = waitForScreen(ETSAppViewFragment.class);
        waitFor("the order", () -> ServiceRoutes.ORDERS.size() == orders + 1);
        return app;
    }

    /** The airport questions answered for SFO and a task (no infant), the screening question at its default: the results screen opens. */
    protected void searchAirportServices(QueryPodsServiceFragment query, int taskChoice) {
        answerAirportQuestions(query, "SFO", taskChoice);
        next(query);
        waitFor("the screening question", () -> !query.getQuestions().isEmpty());
        next(query);
    }

    /** The airport questions answered for SFO and a task (no infant), the screening question at its default, then Apply on the first service. */
    protected void applyOnFirstResult(QueryPodsServiceFragment query, int taskChoice) {
        searchAirportServices(query, taskChoice);
        RecyclerView list = results().getBinding().get().recyclerView;
        ExtraServiceBinding2 card = DataBindingUtil.getBinding(row(list, 0));
        click(card.button);
    }

    /** A passport renewal of a passport book: the questions, no to the screening question, then Apply on the first service. */
    protected ETSAppViewFragment orderPassportService() {
        QueryPodsServiceFragment query = openQuery(home(EMAIL), R.id.cvPassport);
        tapField(form(query), 0);
        chooseInDialog(0, true); // passport book
        waitFor("the document type shown", () -> withText(row(form(query), 0), text("passport_book")) != null);
        tapField(form(query), 1);
        waitForTasks();
        chooseInDialog(0, true); // renewal
        next(query);
        waitFor("the screening question", () -> !query.getQuestions().isEmpty());
        next(query);
        RecyclerView list = results().getBinding().get().recyclerView;
        ExtraServiceBinding2 card = DataBindingUtil.getBinding(row(list, 0));
        click(card.button);
        ETSAppViewFragment app = waitForScreen(ETSAppViewFragment.class);
        waitFor("the order", () -> ServiceRoutes.ORDERS.size() == 1);
        waitFor("the sections", () -> rows(app.getBinding().get().progressList.recyclerView) == 4);
        return app;
    }

    /** Taps Start on a section row of the order and waits for its screen. */
    protected <T extends androidx.fragment.app.Fragment> T openSection(ETSAppViewFragment app, int position, Class<T> screen) {
        RecyclerView sections = app.getBinding().get().progressList.recyclerView;
        click(row(sections, position).findViewById(R.id.btnStart));
        return waitForScreen(screen);
    }

    /** The fields of a task screen: the first sub-category's list. */
    protected static RecyclerView travelFields(TaskInputFragment travel) {
        return sectionFields(travel.getBinding().get().recyclerView);
    }

    protected static RecyclerView sectionFields(RecyclerView categories) {
        waitFor("the fields", () -> rows(categories) > 0);
        return row(categories, 0).findViewById(R.id.rcvDynamic);
    }

    /** The position of the field showing the pod named so (its title is the name's translation). */
    protected static int passportRowOf(RecyclerView fields, String name) {
        for (int i = 0; i < rows(fields); i++) {
            if (textContaining(row(fields, i), text(name)) != null) return i;
        }
        throw new AssertionError("no field " + name);
    }

    // ------------------------------------------------------------ camera, scanner, crop screen

    /** The camera takes this picture: the tapped capture, the crop screen the app opens, then Use photo. */
    protected void takePicture(File image) {
        System.setProperty(ShadowDeviceCamera.IMAGE_PROPERTY, image.getPath());
        CameraFragment camera = waitForScreen(CameraFragment.class);
        click(camera.requireView().findViewById(R.id.captureImage));
        ShadowActivity.IntentForResult asked = startedActivity(UCropActivity.class);
        ActivityController<UCropActivity> crop = Robolectric.buildActivity(UCropActivity.class, asked.intent).setup();
        shadowOf(controller.get()).receiveResult(asked.intent, shadowOf(crop.get()).getResultCode(), shadowOf(crop.get()).getResultIntent());
        later();
        click(camera.requireView().findViewById(R.id.useImage));
    }

    /**
     * The barcode scanner the app started (CustomZxingScannerActivity) runs with the camera's preview
     * showing the image, once its preview surface is there, and hands what it read back to the app.
     */
    protected void scan(File image) {
        ShadowActivity.IntentForResult asked = startedActivity(CustomZxingScannerActivity.class);
        System.setProperty(ShadowDeviceCamera.IMAGE_PROPERTY, image.getPath());
        // a phone's screen: on Robolectric's small default screen the scanner picks the camera's
        // smallest preview (320x240), too coarse to read the barcode in
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-xxhdpi");
        ActivityController<CustomZxingScannerActivity> scanner = Robolectric.buildActivity(CustomZxingScannerActivity.class, asked.intent).setup();
        later();
        TextureView preview = first(scanner.get().getWindow().getDecorView(), TextureView.class);
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        ShadowActivity result = shadowOf(scanner.get());
        waitFor("the barcode read", () -> result.getResultCode() == Activity.RESULT_OK);
        shadowOf(controller.get()).receiveResult(asked.intent, result.getResultCode(), result.getResultIntent());
        later();
    }

    private ShadowActivity.IntentForResult startedActivity(Class<? extends Activity> type) {
        ShadowActivity shadow = shadowOf(controller.get());
        waitFor(type.getSimpleName(), () -> {
            ShadowActivity.IntentForResult next = shadow.peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName());
        });
        return shadow.getNextStartedActivityForResult();
    }

    /** A passport photo: a face on a white ground. */
    protected static File face() throws IOException {
        BufferedImage img = new BufferedImage(660, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 660, 960);
        g.setColor(new Color(0xd2a07a));
        g.fillOval(180, 200, 300, 400);
        g.dispose();
        return write(img, "face.jpg", "jpg");
    }

    /** The back of a driver licence: its PDF417 barcode holding the AAMVA fields given (code and value, as DAG1 Market St). */
    protected static File licence(String... fields) throws IOException, WriterException {
        StringBuilder aamva = new StringBuilder("@\n\u001e\rANSI 636014080002DL00410150DLDAQD1234567\n");
        for (String f : fields) aamva.append(f).append('\n');
        BitMatrix m = new PDF417Writer().encode(aamva.toString(), BarcodeFormat.PDF_417, 600, 200);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        return write(img, "licence.png", "png");
    }

    private static File write(BufferedImage img, String name, String format) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "test-images");
        dir.mkdirs();
        File f = new File(dir, name);
        ImageIO.write(img, format, f);
        return f;
    }
}
