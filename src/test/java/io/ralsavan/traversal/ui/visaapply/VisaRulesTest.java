package io.ralsavan.traversal.ui.visaapply;

import android.view.View;

import org.junit.Test;

import java.io.File;
import java.time.LocalDate;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.visaapply.find.FindVisaFragment;
import io.ralsavan.traversal.ui.visaapply.passportinfo.ApplyVisaPassportInformationFragment;
import io.ralsavan.traversal.ui.visaapply.scanner.ScanPassportFragment;
import io.ralsavan.traversal.ui.visacheck.VisaCheckFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules and error paths the visa jobs rest on, as the app meets them: the find-visa screen with a
 * destination needing no visa, a trip no product covers and a trip already begun; the passport scan
 * of a passport the product is not sold to, and of an image with no passport on it.
 */
public class VisaRulesTest extends VisaTestBase {

    /** Find visa from a check row: the nationality and destination as the row had them. */
    private FindVisaFragment findFrom(String destination) {
        VisaCheckFragment check = openVisaCheck();
        click(withText(row(check, destination), text("apply")));
        FindVisaFragment find = waitForScreen(FindVisaFragment.class);
        // The residence, as its country picker would set it.
        find.request.setResidence("USA");
        find.request.setResidenceStr("United States");
        find.handler.updateSubmitButton();
        return find;
    }

    /** US passports stay 90 days in Japan without a visa: the find screen says so before any search. */
    @Test
    public void findVisaSaysWhenNoVisaIsNeeded() {
        FindVisaFragment find = findFrom("Japan");
        waitFor("the visa check's answer", () -> textContaining(find.requireView(), text("visa_check") + ": ") != null);
        assertTrue(textContaining(find.requireView(), text("visa_check") + ": ").getText().toString().contains("90"));
    }

    /** Japan's visas are sold to Vietnamese and Chinese passports only: the user stays on the search. */
    @Test
    public void aTripNoProductCoversStaysOnTheSearch() {
        FindVisaFragment find = findFrom("Japan");
        click(visible(find.requireView(), R.id.button));
        waitFor("the message", () -> alert(text("empty_find_visa_msg")) != null);
        assertTrue(screen() instanceof FindVisaFragment);
    }

    /** A trip that has begun is refused, and the message names the earliest entry date. */
    @Test
    public void aTripThatHasBegunIsRefused() {
        FindVisaFragment find = findFrom("China");
        find.request.setEntryDate(LocalDate.now().minusDays(1).toString());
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
