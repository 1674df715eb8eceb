package io.ralsavan.traversal.ui.visaapply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import org.junit.Test;

import java.io.File;
import java.time.LocalDate;

import androidx.recyclerview.widget.RecyclerView;

import backend.VisaRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.country.search.SearchCountryMultipleFragment;
import io.ralsavan.traversal.databinding.ImageCollectionBinding;
import io.ralsavan.traversal.databinding.SwipeCardBinding;
import io.ralsavan.traversal.menu.MoreOptionFragment;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.maincontainer.MainContainerFragment;
import io.ralsavan.traversal.ui.visacheck.callbacks.EditVisaCheckFragment;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.visaapply.adapter.VisaResultFragment;
import io.ralsavan.traversal.ui.visaapply.basephoto.DocumentRequirementAdapter;
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodAdapter;
import io.ralsavan.traversal.ui.visaapply.click.VisaCardFragment;
import io.ralsavan.traversal.ui.visaapply.find.FindVisaFragment;
import io.ralsavan.traversal.ui.visaapply.nationalities.NationalitiesSupportedFragment;
import io.ralsavan.traversal.ui.visaapply.passportinfo.ApplyVisaPassportInformationFragment;
import io.ralsavan.traversal.ui.visaapply.scanner.ScanPassportFragment;
import io.ralsavan.traversal.ui.visacheck.VisaCheckFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules and error paths the visa jobs rest on, as the app meets them: the find-visa screen with a
 * destination needing no visa, a trip no product covers and a trip already begun; the passport scan
 * of a passport the product is not sold to, and of an image with no passport on it.
 */
public class VisaRulesTest extends VisaTestBase {

    /** The destinations the visa check lists now, in its order. */
    private static java.util.List<String> destinations(VisaCheckFragment check) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (VisaCheckResponse r : check.getAdapter().get().getItems()) out.add(r.getToCountry());
        return out;
    }

    /**
     * Destinations added with + are checked from the same citizenship, each with its own answer, and
     * the request is kept: the next visit to the visa check starts from it.
     */
    @Test
    public void addedDestinationsAreCheckedAndKeptForTheNextVisit() {
        VisaCheckFragment check = openVisaCheck();
        row(check, "China");
        click(visible(check.requireView(), R.id.addCheck));
        pickCountries("Vietnam (VNM)", "France (FRA)");
        VisaCheckFragment updated = waitForScreen(VisaCheckFragment.class);
        assertNotNull(withText(row(updated, "Vietnam"), VisaRoutes.requirement("USA", "VNM")));
        assertNotNull(withText(row(updated, "France"), "90"));
        assertEquals(java.util.List.of("CHN", "FRA", "JPN", "GBR", "VNM"), destinations(updated));
        assertTrue(SharedPreferenceHelper.getSavedVisaCheckRequest(context()).getDestinationCountry().containsAll(java.util.List.of("VNM", "FRA")));

        controller.pause().stop().destroy();
        launch(null);
        MoreOptionFragment more = openMore(waitForScreen(MainContainerFragment.class));
        click(more.getBinding().get().fourthItem.itemLayout);
        VisaCheckFragment again = waitForScreen(VisaCheckFragment.class);
        assertNotNull(withText(row(again, "Vietnam"), VisaRoutes.requirement("USA", "VNM")));
        assertEquals(java.util.List.of("CHN", "FRA", "JPN", "GBR", "VNM"), destinations(again));
    }

    /** The destination picker's index bar gives the first letters of the countries, listed by name: A, C, F, G, J, U and V. */
    @Test
    public void theDestinationPickerIndexesTheCountries() {
        VisaCheckFragment check = openVisaCheck();
        row(check, "China");
        click(visible(check.requireView(), R.id.addCheck));
        RecyclerView list = waitForScreen(SearchCountryMultipleFragment.class).getBinding().get().recyclerView;
        waitFor("the countries", () -> rows(list) == 8);
        assertArrayEquals(new Object[]{"A", "C", "F", "G", "J", "U", "V"}, ((SectionIndexer) list.getAdapter()).getSections());
    }

    /** Another citizenship: every destination is checked again from it. */
    @Test
    public void anotherCitizenshipAnswersEachDestinationFromIt() {
        VisaCheckFragment check = openVisaCheck();
        row(check, "China");
        click(visible(check.requireView(), R.id.editCitizenShip));
        pickCountries("Japan (JPN)");
        VisaCheckFragment updated = waitForScreen(VisaCheckFragment.class);
        waitFor("China from a Japanese passport", () -> withText(row(updated, "China"), VisaRoutes.requirement("JPN", "CHN")) != null);
        assertEquals("JPN", SharedPreferenceHelper.getSavedVisaCheckRequest(context()).getCountryOfCitizenship());
    }

    /** Edit checks: the rows show no drag handle; a destination deleted there leaves the list and the kept request. */
    @Test
    public void aDestinationDeletedInTheEditorLeavesTheChecks() {
        VisaCheckFragment check = openVisaCheck();
        row(check, "China");
        menu(check, R.id.edit);
        EditVisaCheckFragment edit = waitForScreen(EditVisaCheckFragment.class);
        RecyclerView list = edit.requireView().findViewById(R.id.worldClockList);
        waitFor("the checks", () -> rows(list) == 3 && list.getChildCount() == 3);
        int japan = list.getChildAdapterPosition(rowOf(withText(list, "Japan")));
        assertFalse("the editor offers no reordering", swipeRow(list, japan).rightIcon.isShown());
        click(swipeRow(list, japan).leftIcon); // shows the row's delete button
        click(swipeRow(list, japan).button);
        menu(edit, R.id.action_done);
        VisaCheckFragment updated = waitForScreen(VisaCheckFragment.class);
        waitFor("the checks without Japan", () -> destinations(updated).equals(java.util.List.of("CHN", "GBR")));
        assertEquals(java.util.List.of("CHN", "GBR"), SharedPreferenceHelper.getSavedVisaCheckRequest(context()).getDestinationCountry());
    }

    @SuppressWarnings("unchecked")
    private static SwipeCardBinding swipeRow(RecyclerView list, int position) {
        return ((BindingViewHolder<SwipeCardBinding>) list.findViewHolderForAdapterPosition(position)).binding;
    }

    /** US passports stay 90 days in Japan without a visa: the find screen says so before any search. */
    @Test
    public void findVisaSaysWhenNoVisaIsNeeded() {
        VisaCheckFragment check = openVisaCheck();
        click(withText(row(check, "Japan"), text("apply")));
        FindVisaFragment find = waitForScreen(FindVisaFragment.class);
        assertNotNull(waitForAlert(text("allowed_immigration_status").replaceFirst("\\{\\{params}}", "Japan")
                .replaceFirst("\\{\\{params}}", "90") + "\n\t- " + text("passport") + "\n"));
        assertTrue(textContaining(find.requireView(), text("visa_check") + ": ").getText().toString().contains("90"));
    }

    /** The product's supported nationalities, the United States and Vietnam, are indexed by their first letters: U and V. */
    @Test
    public void theSupportedNationalitiesAreIndexed() {
        VisaCardFragment card = openProduct();
        click(visible(card.requireView(), R.id.tvCountrySupported));
        RecyclerView list = waitForScreen(NationalitiesSupportedFragment.class).binding.get().indexedList;
        waitFor("the nationalities", () -> rows(list) == 2);
        assertArrayEquals(new Object[]{"U", "V"}, ((SectionIndexer) list.getAdapter()).getSections());
    }

    /** A form's answer that is a mailing address (an object, not text or a list) passes. */
    @Test
    public void aMailingAddressAnswerPasses() {
        assertEquals(3, new VisaApplyValidator().validateSinglePod(mailingAddressPod(), true, null, null, false));
    }

    /** The review: a row that showed an email, reused for another answer, shows that answer across the row. */
    @Test
    public void aReusedReviewRowShowsTheAnswer() {
        VisaCheckFragment check = openVisaCheck();
        Pods email = new Pods();
        email.setName("email_address");
        email.setValueReview("john.doe@mail.example");
        Pods occupation = new Pods();
        occupation.setName("occupation");
        occupation.setValueReview("engineer");
        ReviewPodAdapter adapter = new ReviewPodAdapter(new BindingComponent(check));
        adapter.setItems(java.util.List.of(email, occupation));
        BindingViewHolder<ImageCollectionBinding> row = adapter.onCreateViewHolder((ViewGroup) check.requireView(), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the row reused, as the list does on scrolling
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.itemView.layout(0, 0, row.itemView.getMeasuredWidth(), row.itemView.getMeasuredHeight());
        assertEquals("engineer", row.binding.countText.getText().toString());
        assertTrue(row.binding.countText.getWidth() > 0);
    }

    /** The documents to prepare: a row that showed one with help, reused for one without, keeps no instruction from it. */
    @Test
    public void aReusedDocumentRowDropsTheHelpBefore() {
        VisaCheckFragment check = openVisaCheck();
        DocumentRequirementAdapter adapter = new DocumentRequirementAdapter(java.util.List.of(
                new kotlin.Pair<>("- Passport", "Valid six months after the trip"), new kotlin.Pair<>("- Bank statement", "")));
        DocumentRequirementAdapter.DocumentRequirementHolder row = adapter.onCreateViewHolder((ViewGroup) check.requireView(), 0);
        adapter.onBindViewHolder(row, 0);
        assertNotNull(row.getTextView().getInstructionItem());
        adapter.onBindViewHolder(row, 1); // the row reused, as the list does on scrolling
        assertNull(row.getTextView().getInstructionItem());
    }

    /** The product ids a result list shows, in its order. */
    private static java.util.List<Integer> listed(VisaResultFragment results) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (VisaProduct p : results.visaResultAdapter.get().getItems()) out.add(p.getId());
        return out;
    }

    /** In the filter sheet, taps the choice with this label, then shows the results. */
    private void filterBy(VisaResultFragment results, String... choices) {
        menu(results, R.id.filter);
        waitFor("the filter sheet", () -> results.filterDialog.getDialog() != null && results.filterDialog.getDialog().isShowing());
        View sheet = results.filterDialog.getDialog().getWindow().getDecorView();
        for (String choice : choices) {
            waitFor("the choice " + choice, () -> withText(sheet, choice) != null);
            click(tappable((View) withText(sheet, choice).getParent()));
        }
        click(results.filterDialog.binding.get().btnAction);
    }

    /**
     * US passports to Vietnam: two e-visas (101: a month, one entry, 3 days, USD 45; 102: three months,
     * several entries, 5 days, USD 75). The sort orders them, and each filter keeps only what it names.
     */
    @Test
    public void sortingAndEachFilterChangeWhatIsListed() {
        VisaCheckFragment check = openVisaCheck();
        row(check, "China");
        click(visible(check.requireView(), R.id.addCheck));
        pickCountries("Vietnam (VNM)");
        VisaResultFragment results = search(findVisaFrom(waitForScreen(VisaCheckFragment.class), "Vietnam", "United States (USA)"));
        waitFor("cheapest first", () -> listed(results).equals(java.util.List.of(101, 102)));

        click(results.binding.get().container);
        View sortOptions = results.sortByBinding.get().sortByList;
        waitFor("the sort options", () -> withText(sortOptions, text("price_high_to_low")) != null);
        click(visible((View) withText(sortOptions, text("price_high_to_low")).getParent(), R.id.btnClicked));
        assertEquals(java.util.List.of(102, 101), listed(results));

        filterBy(results, "3d");
        waitFor("processed in 3 days", () -> listed(results).equals(java.util.List.of(101)));
        filterBy(results, "3d", text("multiple_entries"));
        waitFor("several entries", () -> listed(results).equals(java.util.List.of(102)));
        filterBy(results, text("multiple_entries"), "1M");
        waitFor("valid a month", () -> listed(results).equals(java.util.List.of(101)));
    }

    /** Japan's visas are sold to Vietnamese and Chinese passports only: the user stays on the search. */
    @Test
    public void aTripNoProductCoversStaysOnTheSearch() {
        FindVisaFragment find = findVisaFrom(openVisaCheck(), "Japan", "United States (USA)");
        click(visible(find.requireView(), R.id.button));
        waitFor("the message", () -> alert(text("empty_find_visa_msg")) != null);
        assertTrue(screen() instanceof FindVisaFragment);
    }

    /** A trip that has begun is refused, and the message names the earliest entry date. */
    @Test
    public void aTripThatHasBegunIsRefused() {
        FindVisaFragment find = findVisaFrom(openVisaCheck(), "China", "United States (USA)");
        // The server's day is past the trip's default entry (a week from the device's today).
        VisaRoutes.today = LocalDate.now().plusDays(10);
        click(visible(find.requireView(), R.id.button));
        waitFor("the refusal", () -> alert() != null);
        String message = ((android.widget.TextView) alert().findViewById(android.R.id.message)).getText().toString();
        String template = text("err09003");
        assertTrue(message, message.startsWith(template.substring(0, template.indexOf("{{"))));
        assertTrue(screen() instanceof FindVisaFragment);
    }

    /** Product 201 takes US and Vietnamese passports: a Japanese one is refused after the scan. */
    @Test
    public void aPassportTheProductIsNotSoldToIsRefused() throws Exception {
        startApplication();
        ApplyVisaPassportInformationFragment passport = openStep(0, ApplyVisaPassportInformationFragment.class);
        File page = passportPage("jp.jpg", "JPN", "SUZUKI", "HANA", "TZ1234567",
                LocalDate.of(1992, 3, 4), 'F', LocalDate.now().plusYears(8));
        click(visible(passport.requireView(), R.id.rescan));
        chooseInDialog(1, false);
        waitForScreen(ScanPassportFragment.class);
        pickFromGallery(page);
        cropAsAsked();
        assertNotNull(waitForAlert(text("nationality_not_support")));
        // Nothing of the refused passport reaches the application.
        assertEquals(null, backend.VisaRoutes.podValue(backend.VisaRoutes.PACKAGES.values().iterator().next().apps.get(0),
                backend.VisaRoutes.POD_PASSPORT_NUMBER));
    }

    /** An image with no machine-readable zone on it: the app cannot read it and offers to try again. */
    @Test
    public void anImageWithoutAPassportCannotBeRead() throws Exception {
        startApplication();
        ApplyVisaPassportInformationFragment passport = openStep(0, ApplyVisaPassportInformationFragment.class);
        click(visible(passport.requireView(), R.id.rescan));
        chooseInDialog(1, false);
        ScanPassportFragment scanner = waitForScreen(ScanPassportFragment.class);
        pickFromGallery(photo("not-a-passport.jpg", 1250, 880, false));
        cropAsAsked();
        assertNotNull(waitForAlert(text("can_not_read_passport")));
        assertTrue(screen() == scanner);
    }
}
