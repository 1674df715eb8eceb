package io.ralsavan.traversal.ui.visaapply;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;

import backend.CartRoutes;
import backend.VisaRoutes;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.camera.CameraFragment;
import io.ralsavan.traversal.camera.ShadowDeviceCamera;
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment;
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment;
import io.ralsavan.traversal.ui.visaapply.click.VisaCardFragment;
import io.ralsavan.traversal.ui.visaapply.dynamiclayout.ApplyVisaDynamicLayoutFragment;
import io.ralsavan.traversal.ui.visaapply.find.FindVisaFragment;
import io.ralsavan.traversal.ui.visaapply.navigate.MainNavigateApplyVisaFragment;
import io.ralsavan.traversal.ui.visaapply.passportinfo.ApplyVisaPassportInformationFragment;
import io.ralsavan.traversal.ui.visaapply.photosubmission.PhotoSubmissionFragment;
import io.ralsavan.traversal.ui.visaapply.review.VisaReviewPodsFragment;
import io.ralsavan.traversal.ui.visaapply.scanner.ScanPassportFragment;
import io.ralsavan.traversal.ui.visacheck.VisaCheckFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * One test per visa job (jobs.md 16-18), started as a user starts it: signed in as Anna (no primary
 * passport, so her checks start from the United States), from the More tab's country visa check,
 * through the visa screens, against the backend stand-in's rules, products and packages. The
 * passport is read from an image of its data page through the OCR (Tess4J on Debian's
 * libtesseract5), the photo is taken with the device's camera (ShadowDeviceCamera, given the file),
 * and crops go through the crop screen's stand-in.
 */
public class VisaJobsTest extends VisaTestBase {

    /** Job 16: the visa check lists the requirement from the user's passport to each destination. */
    @Test
    public void visaCheckListsTheRequirementPerDestination() {
        VisaCheckFragment check = openVisaCheck();
        // The first check: from the United States to the default destinations.
        View china = row(check, "China");
        View japan = row(check, "Japan");
        View uk = row(check, "United Kingdom");
        assertNotNull(withText(china, VisaRoutes.requirement("USA", "CHN")));
        assertNotNull(withText(japan, "90"));
        assertNotNull(withText(uk, "180"));
        // Visas are sold for China and Japan, not for the United Kingdom: only those offer Apply.
        assertNotNull(withText(china, text("apply")));
        assertNotNull(withText(japan, text("apply")));
        assertNull(withText(uk, text("apply")));
    }

    /**
     * Job 17: Apply on a check row finds the products for the trip and shows one's details; back on
     * the search, a British passport to the United States, which the stand-in has no rule for, is told in words.
     */
    @Test
    public void findVisaListsTheProductsAndOpensOne() {
        VisaCardFragment card = openProduct();
        // The card shows the product's price (USD 140 visa + 60 service) and its validity.
        waitFor("the price", () -> textContaining(card.requireView(), "USD 200") != null);
        assertNotNull(textContaining(card.requireView(), "1 " + text("year")));

        pressBack(); // the results
        pressBack(); // the search
        FindVisaFragment find = waitForScreen(FindVisaFragment.class);
        click(tappable(find.binding.get().fourthStep.getRoot()));
        pickCountries("United Kingdom (GBR)");
        confirm(waitForAlert(null)); // United Kingdom to China
        click(tappable(waitForScreen(FindVisaFragment.class).binding.get().secondStep.getRoot()));
        pickCountries("United States (USA)");
        waitForAlert("No visa information found for United States.\n");
    }

    /** Job 18, first part: Apply creates the package for the trip and its first applicant. */
    @Test
    public void applyCreatesThePackageAndItsFirstApplicant() {
        VisaCardFragment card = openProduct();
        click(visible(card.requireView(), R.id.btnApplyVisa));
        TravelerOverviewFragment overview = waitForScreen(TravelerOverviewFragment.class);
        // No applicant yet: nothing to pay, in the product's currency.
        assertNotNull(withText(overview.requireView(), "USD 0.00"));
        click(visible(overview.requireView(), R.id.tvAddTraveler));
        chooseInDialog(0, false); // a new application
        MainNavigateApplyVisaFragment steps = waitForScreen(MainNavigateApplyVisaFragment.class);
        assertEquals(1, VisaRoutes.PACKAGES.size());
        VisaRoutes.Package p = VisaRoutes.PACKAGES.values().iterator().next();
        assertEquals(anna.id, p.ownerId);
        assertEquals(201, p.config.get("visa_product_id").getAsInt());
        assertEquals(1, p.apps.size());
        // The steps: passport, photo, travel, personal and the documents the product asks for.
        RecyclerView list = steps.requireView().findViewById(R.id.rcvMainNavigate);
        waitFor("the steps", () -> rows(list) == 5);
    }

    /**
     * Job 18, the passport step: the data page's photo is read (OCR) into the form, its number typed
     * as the page has it, the same photo uploaded as the passport's image and checked, and Done saves
     * the step; reopened, the finished step takes a corrected number and the steps stay editable.
     */
    @Test
    public void passportStepReadsThePassportFromItsImage() throws Exception {
        startApplication();
        ApplyVisaPassportInformationFragment passport = openStep(0, ApplyVisaPassportInformationFragment.class);
        File page = passportPage("passport.jpg", "USA", "DOE", "JOHN", "640218395",
                LocalDate.of(1990, 1, 1), 'M', LocalDate.now().plusYears(6));
        click(visible(passport.requireView(), R.id.rescan));
        chooseInDialog(1, false); // upload a passport photo
        waitForScreen(ScanPassportFragment.class);
        pickFromGallery(page);
        cropAsAsked();
        passport = waitForScreen(ApplyVisaPassportInformationFragment.class);
        View form = passport.requireView();
        waitFor("the scanned passport in the form", () -> withText(form, "JOHN") != null);
        // the number as the page has it, typed over what the scan read (a 6 can read as G)
        type(first(rowOf(withText(form, "Passport number")), EditText.class), "640218395");
        assertNotNull(withText(form, "DOE"));
        // The field's label, and the dates as a date picked is shown.
        assertNotNull(withText(form, "Passport number"));
        assertNotNull(withText(form, "January 01, 1990"));
        assertNull(textContaining(form, "T00:00:00Z"));
        // The passport's image: the same photo, from the gallery.
        click(visible(form, R.id.tvUploadPPPhoto));
        chooseInDialog(1, false);
        pickFromGallery(page);
        cropAsAsked();
        VisaRoutes.Package p = VisaRoutes.PACKAGES.values().iterator().next();
        JsonObject app = p.apps.get(0);
        int appId = app.get("id").getAsInt();
        waitFor("the passport image checked", () -> VisaRoutes.AI_RESULTS.containsKey(appId)
                && VisaRoutes.AI_RESULTS.get(appId).containsKey(VisaRoutes.AI_PASSPORT_IMAGE));
        menu(passport, R.id.action_done);
        waitForScreen(MainNavigateApplyVisaFragment.class);
        waitFor("the scanned passport saved", () -> "640218395".equals(VisaRoutes.podValue(app, VisaRoutes.POD_PASSPORT_NUMBER))
                && VisaRoutes.podValue(app, VisaRoutes.POD_GIVEN_NAME) != null);
        assertEquals("DOE", VisaRoutes.podValue(app, VisaRoutes.POD_SURNAME));
        assertEquals("JOHN", VisaRoutes.podValue(app, VisaRoutes.POD_GIVEN_NAME));
        assertEquals("USA", VisaRoutes.podValue(app, VisaRoutes.POD_NATIONALITY));
        assertEquals("1990-01-01T00:00:00Z", VisaRoutes.podValue(app, VisaRoutes.POD_BIRTH_DATE));
        assertNotNull(VisaRoutes.image(VisaRoutes.podValue(app, VisaRoutes.POD_PASSPORT_IMAGE)));
        assertEquals(VisaRoutes.SUCCESS, VisaRoutes.AI_RESULTS.get(appId).get(VisaRoutes.AI_PASSPORT_IMAGE)
                .getAsJsonObject("outputs").get("status").getAsString());

        // The finished step reopens editable: its number is corrected and saved, and the steps stay editable.
        ApplyVisaPassportInformationFragment again = openStep(0, ApplyVisaPassportInformationFragment.class);
        waitFor("the saved passport in the form", () -> withText(again.requireView(), "JOHN") != null);
        type(first(rowOf(withText(again.requireView(), "Passport number")), EditText.class), "640218396");
        menu(again, R.id.action_done);
        waitFor("the corrected number saved", () -> "640218396".equals(VisaRoutes.podValue(appOf(p, appId), VisaRoutes.POD_PASSPORT_NUMBER)));
        waitForScreen(MainNavigateApplyVisaFragment.class);
        // the steps refresh once the save is answered, when its loading dialog closes
        waitFor("the steps saved", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        View travel = openStep(2, ApplyVisaDynamicLayoutFragment.class).requireView();
        waitFor("the travel details", () -> withText(travel, text("address")) != null);
        assertNotNull(withText(travel, text("complete_section")));
    }

    /** Job 18, the photo step: the camera takes the photo, it is cropped, uploaded and checked. */
    @Test
    public void photoStepTakesThePhotoWithTheCamera() throws Exception {
        startApplication();
        PhotoSubmissionFragment photoStep = openStep(1, PhotoSubmissionFragment.class);
        // The step asks for the applicant's photo, not the passport's.
        assertNotNull(withText(photoStep.requireView(), "Take a photo of yourself"));
        // Product 201 asks for a 33 x 48 mm photo of at least 354 x 472 pixels.
        cameraSees(photo("face.jpg", 660, 960, false));
        click(visible(photoStep.requireView(), R.id.pictureReview));
        chooseInDialog(0, false); // take a photo
        CameraFragment camera = waitForScreen(CameraFragment.class);
        waitFor("the camera's preview", ShadowDeviceCamera::previewRunning);
        click(visible(camera.requireView(), R.id.captureImage));
        cropAsAsked();
        click(visible(camera.requireView(), R.id.useImage));
        waitForScreen(PhotoSubmissionFragment.class);
        menu(photoStep, R.id.action_done);
        confirm(waitForAlert(null));
        VisaRoutes.Package p = VisaRoutes.PACKAGES.values().iterator().next();
        int appId = p.apps.get(0).get("id").getAsInt();
        // The photo is checked (its proportions, then sunglasses), and the step saves it.
        waitFor("the photo checked and saved", () -> VisaRoutes.podValue(p.apps.get(0), VisaRoutes.POD_PHOTO) != null
                && VisaRoutes.AI_RESULTS.containsKey(appId) && VisaRoutes.AI_RESULTS.get(appId).containsKey(VisaRoutes.AI_SUNGLASSES));
        waitForScreen(MainNavigateApplyVisaFragment.class);
        String url = VisaRoutes.podValue(p.apps.get(0), VisaRoutes.POD_PHOTO);
        // The uploaded photo is the camera's picture, cropped to the product's 33 x 48 mm.
        java.awt.image.BufferedImage uploaded = VisaRoutes.image(url).pixels;
        assertEquals(33.0 / 48, (double) uploaded.getWidth() / uploaded.getHeight(), 0.01);
        assertEquals(VisaRoutes.SUCCESS, VisaRoutes.AI_RESULTS.get(appId).get(VisaRoutes.AI_PHOTO)
                .getAsJsonObject("outputs").get("status").getAsString());
    }

    /**
     * Job 18, the end: the applicant's travel address and personal details typed in their forms (an
     * empty personal form is refused, then the section is saved), a second applicant imported from
     * Anna's traveler profile (its marital status shown as the option's label), both filled, the
     * package reviewed and in the cart.
     */
    @Test
    public void reviewedPackageGoesInTheCart() throws Exception {
        annaProfile().profile.addProperty("marital_status", "divorced");
        startApplication();
        VisaRoutes.Package p = VisaRoutes.PACKAGES.values().iterator().next();
        int firstId = p.apps.get(0).get("id").getAsInt();
        ApplyVisaDynamicLayoutFragment travel = openStep(2, ApplyVisaDynamicLayoutFragment.class);
        View trip = travel.requireView();
        waitFor("the travel details", () -> withText(trip, text("address")) != null);
        click(tappable(rowOf(withText(trip, text("purpose")))));
        chooseInDialog(0, true); // tourist
        type(first(rowOf(withText(trip, text("address"))), EditText.class), "1 Wangfujing St, Beijing");
        click(withText(trip, text("complete_section")));
        waitForScreen(MainNavigateApplyVisaFragment.class);
        waitFor("the travel details saved", () -> "1 Wangfujing St, Beijing".equals(VisaRoutes.podValue(appOf(p, firstId), 903002)));
        ApplyVisaDynamicLayoutFragment personal = openStep(3, ApplyVisaDynamicLayoutFragment.class);
        View form = personal.requireView();
        waitFor("the personal details", () -> withText(form, text("phone")) != null);
        click(withText(form, text("complete_section"))); // nothing typed yet
        confirm(waitForAlert(text("enter_missing_info")));
        type(first(rowOf(withText(form, text("occupation"))), EditText.class), "engineer");
        click(tappable(rowOf(withText(form, text("marital_status")))));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Widowed"));
        chooseInDialog(3, true);
        // The phone's country code, picked in the code picker, then the number.
        View phone = rowOf(withText(form, text("phone")));
        click(tappable(first(phone, CountryCodePicker.class)));
        View codes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(first(codes, EditText.class), "United States");
        waitFor("the United States", () -> withText(codes, "United States (US)") != null);
        click(rowOf(withText(codes, "United States (US)")));
        type(first(phone, EditText.class), "4155550100");
        type(first(rowOf(withText(form, text("email_address"))), EditText.class), "john.doe@mail.example");
        click(withText(form, text("complete_section")));
        waitForScreen(MainNavigateApplyVisaFragment.class);
        waitFor("the personal details saved", () -> "+14155550100".equals(VisaRoutes.podValue(appOf(p, firstId), 904003)));
        assertEquals("widowed", VisaRoutes.podValue(appOf(p, firstId), 904002));
        // The rest of the applicant's forms, filled on another of Anna's devices.
        fillServerSide(p, appOf(p, firstId));
        pressBack(); // back to the package overview
        TravelerOverviewFragment overview = waitForScreen(TravelerOverviewFragment.class);
        waitFor("the applicant's name", () -> textContaining(overview.requireView(), "DOE") != null);
        // The applicant's card opens its steps; back from them, the overview still takes its actions.
        click(visible(overview.binding.get().rcvTraveler.getChildAt(0), R.id.btnTravelerInfo));
        waitForScreen(MainNavigateApplyVisaFragment.class);
        pressBack();
        waitForScreen(TravelerOverviewFragment.class);

        // A second applicant in the same package, from Anna's traveler profile.
        click(visible(overview.requireView(), R.id.tvAddTraveler));
        chooseInDialog(1, false); // import from a profile
        OtherTravelerOverviewFragment travelers = waitForScreen(OtherTravelerOverviewFragment.class);
        waitFor("Anna's profile listed", () -> textContaining(travelers.requireView(), "Anna") != null);
        click(first(rowOf(textContaining(travelers.requireView(), "Anna")), Button.class)); // Select
        View imported = openStep(3, ApplyVisaDynamicLayoutFragment.class).requireView();
        waitFor("the profile's marital status", () -> withText(imported, text("marital_status")) != null);
        assertNotNull(withText(rowOf(withText(imported, text("marital_status"))), "Divorced"));
        pressBack(); // back to the applicant's steps
        waitForScreen(MainNavigateApplyVisaFragment.class);
        idleFor(1000); // a moment on the steps, which refresh after the form
        assertEquals(2, p.apps.size());
        JsonObject second = p.apps.stream().filter(a -> a.get("id").getAsInt() != firstId).findFirst().get();
        fillServerSide(p, second);
        pressBack();
        waitForScreen(TravelerOverviewFragment.class);
        waitFor("both applicants", () -> rows(overview.binding.get().rcvTraveler) == 2);

        click(visible(overview.requireView(), R.id.btnToShipping));
        VisaReviewPodsFragment review = waitForScreen(VisaReviewPodsFragment.class);
        View addToCart = visible(review.requireView(), R.id.btnAddToCart);
        assertTrue(!addToCart.isEnabled());
        click(visible(review.requireView(), R.id.cbConfirm));
        assertTrue(addToCart.isEnabled());
        click(addToCart);
        waitFor("the package in the cart", () -> CartRoutes.item("VISA", String.valueOf(p.id)) != null);
        assertEquals(anna.id, CartRoutes.item("VISA", String.valueOf(p.id)).userId);
        assertEquals(2, p.apps.size());
        assertEquals("+14155550100", VisaRoutes.podValue(appOf(p, firstId), 904003));
    }
}
