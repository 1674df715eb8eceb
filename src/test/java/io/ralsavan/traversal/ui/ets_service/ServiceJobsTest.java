package io.ralsavan.traversal.ui.ets_service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.CartRoutes;
import backend.ProfileRoutes;
import backend.ServiceRoutes;
import io.ralsavan.traversal.AppTest;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.ExtraServiceBinding2;
import io.ralsavan.traversal.databinding.ProfileHeaderBinding;
import io.ralsavan.traversal.draftitems.cart.OrdersStatusFragment;
import io.ralsavan.traversal.ui.ets_service.adapter.ExtraServiceResultFragment;
import io.ralsavan.traversal.ui.ets_service.adapter.filter.EtsFilterDialog;
import io.ralsavan.traversal.ui.ets_service.app.ETSAppViewFragment;
import io.ralsavan.traversal.ui.ets_service.apply.task_input.personal.PersonalInfoFragment;
import io.ralsavan.traversal.ui.ets_service.form.FindServiceFragment;
import io.ralsavan.traversal.ui.ets_service.form.QueryPodsServiceFragment;
import io.ralsavan.traversal.ui.ets_service.order_overview.OrderOverviewFragment;
import io.ralsavan.traversal.ui.ets_service.passport.PassportInfoFragment;
import io.ralsavan.traversal.ui.ets_service.photo.TaskInputFragment;
import io.ralsavan.traversal.ui.ets_service.photo2.ETSInputPhotosFragment;
import io.ralsavan.traversal.ui.ets_service.photo2.ETSPhotoSubmissionFragment;
import io.ralsavan.traversal.ui.ets_service.review.ETSReviewPodsFragment;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test per travel-service job (jobs.md 13-15), started as a user starts it: signed in as Anna,
 * from the Home tab's airport or passport card (or the Orders tab), through the service screens,
 * against the service stand-in's catalogue and orders.
 */
public class ServiceJobsTest extends ServiceTestBase {

    /**
     * Job 13: the airport card's questions, the screening question and the priced results, in words;
     * applied for, the order (its travel section with the search's day as a date, its review with
     * only what an airport service asks) and the cart cost what the result showed.
     */
    @Test
    public void findAirportServiceListsTheServicesPricedFromTheAnswers() {
        QueryPodsServiceFragment query = openQuery(home(EMAIL), R.id.cvAirport);
        answerAirportQuestions(query, "SFO", 0); // the entry fast lane
        assertShowsNoKeys(query.requireView());
        next(query);
        // Anna is a personal user: the personal screening question comes.
        waitFor("the screening question", () -> !query.getQuestions().isEmpty());
        assertEquals("with_infant", query.getQuestions().get(0).getBody().getQuestionBaseOnUserTypeFilter().get(0).getName());
        assertShowsNoKeys(query.requireView());
        answer(form(query), 0, true);
        next(query);
        ExtraServiceResultFragment results = results();
        RecyclerView list = results.getBinding().get().recyclerView;
        // Only SFO's entry service, its 45 with the infant fee of 10.
        assertEquals(1, rows(list));
        assertNotNull(textContaining(row(list, 0), "55.00"));
        assertShowsNoKeys(results.requireView());

        click(DataBindingUtil.<ExtraServiceBinding2>getBinding(row(list, 0)).button); // Apply
        ETSAppViewFragment app = waitForScreen(ETSAppViewFragment.class);
        waitFor("the section", () -> rows(app.getBinding().get().progressList.recyclerView) == 1);
        TaskInputFragment travel = openSection(app, 0, TaskInputFragment.class);
        RecyclerView fields = travelFields(travel);
        assertNull(textContaining(travel.requireView(), "T00:00:00")); // the search's day shown as a date
        assertShowsNoKeys(travel.requireView());
        typeField(fields, 2, "UA857"); // the flight number
        click(travel.getBinding().get().button);
        waitForScreen(ETSAppViewFragment.class);
        ProfileHeaderBinding header = app.getBinding().get();
        waitFor("review enabled", () -> header.editButton.isEnabled());
        click(header.editButton);
        ETSReviewPodsFragment review = waitForScreen(ETSReviewPodsFragment.class);
        assertNull(textContaining(review.requireView(), text("given_name"))); // no passport questions
        assertNotNull(textContaining(review.requireView(), "55.00"));
        assertShowsNoKeys(review.requireView());
        click(review.getBinding().get().selectCheckBox);
        click(review.getBinding().get().actionButton);
        MainContainerFragment main = waitForScreen(MainContainerFragment.class);
        waitFor("the Cart tab", () -> main.getBinding().get().viewPager.getCurrentItem() == 2);
        waitFor("the order in the cart at the result's price", () -> textContaining(main.requireView(), "55.00") != null);
    }

    /**
     * Job 14: Apply orders a passport renewal. Anna's profile fills its passport and personal answers;
     * the passport number is typed, her address read from her driver licence's barcode, her photo and
     * her passport's pages taken with the camera; reviewed, the order goes in the cart and the passport
     * into her profile.
     */
    @Test
    public void orderPassportServiceFillItsTasksAndAddItToTheCart() throws Exception {
        ProfileRoutes.Traveler me = annaProfile();
        me.profile.addProperty("phone", "+14155550123");
        ProfileRoutes.addItem(me, ProfileRoutes.PASSPORTS, json("nationality", "USA", "surname", "Smith", "given_name", "Anna",
                "date_of_birth", "1990-01-01T00:00:00.000Z", "expiration_date", "2031-01-01T00:00:00.000Z"));
        ETSAppViewFragment app = orderPassportService();
        JsonObject task = ServiceRoutes.ORDERS.values().iterator().next().tasks.get(0);
        ProfileHeaderBinding header = app.getBinding().get();

        // Use profile: Anna's profile fills the answers it holds.
        click(header.progressList.thirdText);
        OtherTravelerOverviewFragment travelers = waitForScreen(OtherTravelerOverviewFragment.class);
        waitFor("Anna's profile listed", () -> textContaining(travelers.requireView(), "Anna") != null);
        click(first(rowOf(textContaining(travelers.requireView(), "Anna")), Button.class)); // Select
        waitFor("the profile's answers saved", () -> "Anna".equals(ServiceRoutes.value(ServiceRoutes.pod(task, 101300002))));
        assertEquals("2031-01-01T00:00:00.000Z", ServiceRoutes.value(ServiceRoutes.pod(task, 101300006)));

        // Passport: the number typed.
        PassportInfoFragment passport = openSection(app, 0, PassportInfoFragment.class);
        RecyclerView passportFields = sectionFields(passport.getBinding().get().itemsList);
        assertNull(textContaining(passport.requireView(), "T00:00:00")); // the profile's dates shown as dates
        assertShowsNoKeys(passport.requireView());
        typeField(passportFields, passportRowOf(passportFields, "passport_number"), "512345678");
        click(passport.getBinding().get().payButton);
        waitForScreen(ETSAppViewFragment.class);
        waitFor("the number saved", () -> "512345678".equals(ServiceRoutes.value(ServiceRoutes.pod(task, 101300000))));

        // Personal information: Scan ID reads the licence's barcode into the address.
        PersonalInfoFragment personal = openSection(app, 1, PersonalInfoFragment.class);
        click(personal.getBinding().get().secondaryButton);
        chooseInDialog(0, false); // Scan ID
        scan(licence("DAG1 Market St", "DAISan Francisco", "DAJCA", "DAK941050000", "DCGUSA", "DAYBLU", "DAZBRO", "DAU070 IN"));
        RecyclerView personalFields = sectionFields(personal.getBinding().get().itemsList);
        View height = row(personalFields, passportRowOf(personalFields, "height"));
        assertNotNull(withText(height, "5")); // 70 in: 5 ft
        assertNotNull(withText(height, "10")); // and 10 in
        assertShowsNoKeys(personal.requireView());
        click(personal.getBinding().get().payButton);
        waitForScreen(ETSAppViewFragment.class);
        waitFor("the address saved", () -> "1 Market St".equals(ServiceRoutes.value(ServiceRoutes.pod(task, 101200026))));
        assertEquals("San Francisco", ServiceRoutes.value(ServiceRoutes.pod(task, 101200025)));
        assertEquals("94105", ServiceRoutes.value(ServiceRoutes.pod(task, 101200027)));

        // Photos: taken with the camera, checked, uploaded.
        ETSPhotoSubmissionFragment photo = openSection(app, 2, ETSPhotoSubmissionFragment.class);
        click(photo.requireView().findViewById(R.id.pictureReview));
        chooseInDialog(0, false); // Take photo
        takePicture(face());
        waitForScreen(ETSPhotoSubmissionFragment.class);
        pause();
        click(photo.getBinding().get().submitButton);
        confirm(waitForAlert(text("user_photo_warning")));
        waitFor("the photo saved", () -> ServiceRoutes.value(ServiceRoutes.pod(task, 101400001)) != null);

        // Documents: a photo of the passport's pages, added, confirmed, uploaded.
        waitForScreen(ETSAppViewFragment.class);
        TaskInputFragment documents = openSection(app, 3, TaskInputFragment.class);
        pause();
        click(first(row(travelFields(documents), 0), RelativeLayout.class));
        ETSInputPhotosFragment pages = waitForScreen(ETSInputPhotosFragment.class);
        click(pages.requireView().findViewById(R.id.retake)); // Add new
        chooseInDialog(0, false); // Take photo
        takePicture(face());
        waitForScreen(ETSInputPhotosFragment.class);
        pause();
        click(pages.getBinding().get().actionButton);
        confirm(waitForAlert(text("confirm_information_content")));
        waitForScreen(TaskInputFragment.class);
        pause();
        click(documents.getBinding().get().button);
        waitForScreen(ETSAppViewFragment.class);
        waitFor("the pages saved", () -> ServiceRoutes.value(ServiceRoutes.pod(task, 101500001)) != null);

        // Every section complete: reviewed, confirmed, in the cart; the passport saved to Anna's profile.
        waitFor("review enabled", () -> header.editButton.isEnabled());
        click(header.editButton);
        ETSReviewPodsFragment review = waitForScreen(ETSReviewPodsFragment.class);
        click(review.getBinding().get().selectCheckBox);
        click(review.getBinding().get().actionButton);
        MainContainerFragment main = waitForScreen(MainContainerFragment.class);
        waitFor("the Cart tab", () -> main.getBinding().get().viewPager.getCurrentItem() == 2);
        assertNotNull(CartRoutes.item(ServiceRoutes.PRODUCT_TYPE, task.get("order_id").getAsString()));
        assertTrue(me.books.get(ProfileRoutes.PASSPORTS).stream().anyMatch(p -> p.has("passport_number")
                && "512345678".equals(p.get("passport_number").getAsString())));

        // From the Home tab, SFO's entry and exit: its travel form asks for the departure as well as the arrival.
        click((View) withText(main.getBinding().get().tabBar, text("home")).getParent());
        ETSAppViewFragment trip = orderFromResults(openQuery(child(main, FindServiceFragment.class), R.id.cvAirport), 2);
        TaskInputFragment travel = openSection(trip, 0, TaskInputFragment.class);
        RecyclerView fields = travelFields(travel);
        // the arrival's rows, then the departure's, whose day is not the search's but the user's to give
        assertTrue(passportRowOf(fields, "enter_flight_number") < passportRowOf(fields, "exit_date_time"));
        assertTrue(visibleTexts(row(fields, passportRowOf(fields, "exit_date_time"))).stream().noneMatch(t -> t.matches("(?s).*\\d.*")));
        typeField(fields, passportRowOf(fields, "enter_flight_number"), "UA857");
        tapField(fields, passportRowOf(fields, "exit_date_time"));
        pickDate(SERVICE_DAY.plusDays(7));
        confirm(ShadowAlertDialog.getLatestAlertDialog()); // the time picker's OK
        typeField(fields, passportRowOf(fields, "exit_flight_number"), "UA858");
        click(travel.getBinding().get().button);
        waitForScreen(ETSAppViewFragment.class);
        JsonObject trips = ServiceRoutes.ORDERS.values().stream().reduce((a, b) -> b).get().tasks.get(0); // the new order's
        waitFor("the departure saved", () -> "UA858".equals(ServiceRoutes.value(ServiceRoutes.pod(trips, 100203003))));
        assertEquals("San Francisco International Airport", ServiceRoutes.value(ServiceRoutes.pod(trips, 100203001)));
        assertNotNull(ServiceRoutes.value(ServiceRoutes.pod(trips, 100203000))); // the day the user gave
        waitFor("review enabled", () -> trip.getBinding().get().editButton.isEnabled());
    }

    /** Job 15: a paid service order opens from the Orders tab, read only (not in the cart), with its share choices. */
    @Test
    public void viewPaidServiceOrderFromTheOrdersTab() throws Exception {
        ServiceRoutes.Order order = ServiceRoutes.order(anna, ServiceRoutes.service(501));
        CartRoutes.addItem(anna, ServiceRoutes.PRODUCT_TYPE, String.valueOf(order.id), ServiceRoutes.orderJson(order));
        CartRoutes.Cart cart = CartRoutes.placeOrder(anna, "ONEPAY");
        CartRoutes.markPaid(cart.payment.orderId);
        CartRoutes.lock(cart);

        MainContainerFragment main = signIn(EMAIL, PASSWORD);
        click((View) withText(main.getBinding().get().tabBar, text("orders")).getParent());
        waitFor("Orders tab", () -> main.getBinding().get().viewPager.getCurrentItem() == 1);
        OrdersStatusFragment orders = child(main, OrdersStatusFragment.class);
        String number = text("order_number") + " " + order.id;
        waitFor("the order listed", () -> textContaining(orders.requireView(), String.valueOf(order.id)) != null
                || textContaining(orders.requireView(), text("fastlane")) != null);
        click(rowOf(textContaining(orders.requireView(), text("fastlane"))).findViewById(R.id.rlContent));
        OrderOverviewFragment overview = waitForScreen(OrderOverviewFragment.class);
        waitFor("the order shown", () -> withText(overview.requireView(), number) != null);
        assertNotNull(withText(overview.requireView(), order.priced.get("price").getAsJsonObject().get("currency").getAsString() + " 45.00"));
        assertNull(withText(overview.requireView(), text("in_cart")));
        assertShowsNoKeys(overview.requireView());
        // More offers the order's files (its payment's receipt): shared, the share sheet gets the receipt.
        menu(overview, R.id.action_more);
        chooseInDialog(0, false);
        waitFor("the share sheet", () -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        String receipt = new String(controller.get().getContentResolver().openInputStream(file).readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(receipt.startsWith("%PDF") && receipt.contains("Order " + order.id) && receipt.contains("Paid USD 45.00"));
        // and, last, a mail to support about the order.
        menu(overview, R.id.action_more);
        chooseInDialog(1, false);
        Intent mail = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(String.valueOf(order.id)));
    }

    /** Job 13: the device turns while the results' filter sheet is open: the results stay, the sheet closes. */
    @Test
    public void filterSheetClosesWhenTheDeviceTurns() {
        QueryPodsServiceFragment query = openQuery(home(EMAIL), R.id.cvAirport);
        searchAirportServices(query, 0);
        menu(results(), R.id.filter);
        waitFor("the filter sheet", () -> filterSheet() != null);
        controller.recreate();
        later();
        waitFor("the results", () -> screen() instanceof ExtraServiceResultFragment);
        waitFor("the sheet closed", () -> filterSheet() == null);
    }

    private EtsFilterDialog filterSheet() {
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof EtsFilterDialog) return (EtsFilterDialog) f;
        }
        return null;
    }

    /** Job 13: a service applied for from the results and left at once, before its order is shown, brings back the results. */
    @Test
    public void appliedServiceLeftAtOnceBringsBackTheResults() {
        applyOnFirstResult(openQuery(home(EMAIL), R.id.cvAirport), 0);
        AppTest.waitFor("the order", () -> screen() instanceof ETSAppViewFragment);
        pressBack();
        later();
        waitFor("the results", () -> screen() instanceof ExtraServiceResultFragment);
    }
}
