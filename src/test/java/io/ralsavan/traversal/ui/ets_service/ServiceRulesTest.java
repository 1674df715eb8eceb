package io.ralsavan.traversal.ui.ets_service;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import backend.ServiceRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.ets_service.adapter.ExtraServiceResultFragment;
import io.ralsavan.traversal.ui.ets_service.app.ETSAppViewFragment;
import io.ralsavan.traversal.ui.ets_service.form.QueryPodsServiceFragment;
import io.ralsavan.traversal.ui.ets_service.photo.TaskInputFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the travel-service jobs rest on: the question set of a corporate account and its price,
 * an answer the server refuses with its reason and another search, the order of the questions, an
 * address given as an answer, and a required answer left empty.
 */
public class ServiceRulesTest extends ServiceTestBase {

    /** A corporate account gets the business question; a trip the company pays for costs 10% less, its regular price struck through. */
    @Test
    public void corporateAccountGetsTheBusinessQuestionAndItsPrice() {
        QueryPodsServiceFragment query = openQuery(home("corp@company.example"), R.id.cvAirport);
        answerAirportQuestions(query, "SFO", 0);
        next(query);
        waitFor("the screening question", () -> !query.getQuestions().isEmpty());
        assertEquals("company_billed", query.getQuestions().get(0).getBody().getQuestionBaseOnUserTypeFilter().get(0).getName());
        next(query); // yes, the company pays (the question's default)
        RecyclerView list = results().getBinding().get().recyclerView;
        android.widget.TextView struck = row(list, 0).findViewById(R.id.tvTotal);
        assertTrue((struck.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(struck.getText().toString(), struck.getText().toString().endsWith(" 45.00"));
        assertNotNull(textContaining(row(list, 0), "40.50"));
    }

    /** The airport the services were found for is still there when the results screen's arguments come back from a parcel (as after process death). */
    @Test
    public void searchedAirportSurvivesTheResultsScreensSavedState() {
        QueryPodsServiceFragment query = openQuery(home(EMAIL), R.id.cvAirport);
        searchAirportServices(query, 0);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(results().requireArguments());
        parcel.setDataPosition(0);
        android.os.Bundle restored = parcel.readBundle(getClass().getClassLoader());
        io.ralsavan.traversal.model.apirequest.FindServiceRequest request = org.parceler.Parcels.unwrap(restored.getParcelable("findETSRequest"));
        assertEquals("SFO", request.getAriportModel().getAvailableCode());
        assertEquals("San Francisco International Airport", request.getAriportModel().getName());
    }

    /** A damaged passport cannot be renewed: the server's reason shows, then the new-passport services. */
    @Test
    public void damagedPassportIsRefusedWithItsReasonAndANewPassportOffered() {
        QueryPodsServiceFragment query = openQuery(home(EMAIL), R.id.cvPassport);
        tapField(form(query), 0);
        chooseInDialog(0, true); // passport book
        tapField(form(query), 1);
        waitForTasks();
        chooseInDialog(0, true); // renewal
        next(query);
        waitFor("the screening question", () -> !query.getQuestions().isEmpty());
        answer(form(query), 0, true); // the passport is damaged
        next(query);
        confirm(waitForAlert(text(ServiceRoutes.DAMAGED_PASSPORT)));
        ExtraServiceResultFragment results = results();
        RecyclerView list = results.getBinding().get().recyclerView;
        assertEquals(1, rows(list));
        assertEquals("new", results.getFindRequest().findQuery("task"));
    }

    /** The tasks an airport offers come only once the airport is answered. */
    @Test
    public void tasksAreAskedOnlyAfterTheAirport() {
        QueryPodsServiceFragment query = openQuery(home(EMAIL), R.id.cvAirport);
        tapField(form(query), 3);
        assertNotNull(waitForAlert(text("answer_previous_question")));
    }

    /** A section whose answer is a mailing address (an object, not a list) counts complete. */
    @Test
    public void mailingAddressAnswerCountsComplete() {
        assertEquals(3, new ExtraServiceFragment().getPodStatus(true, List.of(mailingAddressPod())));
    }

    /**
     * An airport order's task takes the search's airport before it opens; its travel section (the only
     * one an airport service shows) with the required flight number left empty is refused, and
     * nothing is saved.
     */
    @Test
    public void requiredAnswerLeftEmptyIsRefused() {
        ETSAppViewFragment app = orderFromResults();
        ServiceRoutes.Order order = ServiceRoutes.ORDERS.values().iterator().next();
        waitFor("the search's airport saved", () -> "San Francisco International Airport".equals(ServiceRoutes.value(ServiceRoutes.pod(order.tasks.get(0), 100202001))));
        waitFor("the section", () -> rows(app.getBinding().get().progressList.recyclerView) == 1);
        TaskInputFragment travel = openSection(app, 0, TaskInputFragment.class);
        click(travel.getBinding().get().button);
        assertNotNull(waitForAlert(text("enter_missing_info")));
        assertNull(ServiceRoutes.value(ServiceRoutes.pod(order.tasks.get(0), 100202003)));
    }
}
