/*
 * Keeps the visa application flow's data in public static fields, so every reader in the process
 * sees the last value written, whether it went through the singleton's setters or straight to a
 * field. Getters return the stored references directly, so a list fetched here is the very object
 * the store holds. Each value stays until it is replaced or clear nulls it.
 */
package io.ralsavan.traversal.ui.visaapply;

import io.ralsavan.traversal.model.CorporationInfo;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest;
import io.ralsavan.traversal.model.apiresponse.GetAiValidationResultsResponse;
import io.ralsavan.traversal.model.visa.VisaProduct;

import java.util.List;

public final class VisaApplyStore {
    /**
     * The only instance, since the constructor is private; it carries no state of its own beyond
     * the static fields.
     */
    public static final VisaApplyStore instance = new VisaApplyStore();
    /**
     * Kept apart from pods below; the two lists are set independently and clear nulls both.
     */
    public static List<Pods> selectedPods;
    public static FindVisaRequest findVisaRequest;
    public static TravelerProfile travelerProfile;
    public static CorporationInfo corporationInfo;
    public static CreateVisaApplicationRequest visaApplicationRequest;
    public static PackageConfigRequest packageConfigRequest;
    public static List<Pods> pods;
    public static List<VisaProduct> visaProducts;
    public static GetAiValidationResultsResponse aiValidationResults;

    // Builds an empty delivery info; the result is not stored.
    static {
        new ApplyVisaDeliveryInfo();
    }

    private VisaApplyStore() {}

    /**
     * Null until setAiValidationResults runs, and null again after clear.
     */
    public final GetAiValidationResultsResponse getAiValidationResults() {
        return aiValidationResults;
    }

    public final CorporationInfo getCorporationInfo() {
        return corporationInfo;
    }

    public final List<Pods> getSelectedPods() {
        return selectedPods;
    }

    /**
     * Only setFindVisaRequest or a direct write to the field changes what this returns.
     */
    public final FindVisaRequest getFindVisaRequest() {
        return findVisaRequest;
    }

    public final TravelerProfile getTravelerProfile() {
        return travelerProfile;
    }

    public final CreateVisaApplicationRequest getVisaApplicationRequest() {
        return visaApplicationRequest;
    }

    public final PackageConfigRequest getPackageConfigRequest() {
        return packageConfigRequest;
    }

    public final List<Pods> getPods() {
        return pods;
    }

    /**
     * Like getFindVisaRequest, this changes only through setVisaProducts or a direct write to the
     * field.
     */
    public final List<VisaProduct> getVisaProducts() {
        return visaProducts;
    }

    /* Resets the stored application data; the visa search request and the visa products are kept. */
    public final void clear() {
        // Each assignment drops only the store's reference; objects a caller fetched earlier stay
        // usable.
        selectedPods = null;
        travelerProfile = null;
        corporationInfo = null;
        visaApplicationRequest = null;
        new ApplyVisaDeliveryInfo();
        packageConfigRequest = null;
        pods = null;
        aiValidationResults = null;
    }

    public final void setAiValidationResults(GetAiValidationResultsResponse value) {
        aiValidationResults = value;
    }

    public final void setCorporationInfo(CorporationInfo value) {
        corporationInfo = value;
    }

    // The delivery info is not kept.
    public final void setDeliveryInfo(ApplyVisaDeliveryInfo value) {
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * through getSelectedPods.
     */
    public final void setSelectedPods(List<Pods> value) {
        selectedPods = value;
    }

    /**
     * Later calls overwrite the earlier request; there is no merging.
     */
    public final void setFindVisaRequest(FindVisaRequest value) {
        findVisaRequest = value;
    }

    public final void setTravelerProfile(TravelerProfile value) {
        travelerProfile = value;
    }

    public final void setVisaApplicationRequest(CreateVisaApplicationRequest value) {
        visaApplicationRequest = value;
    }

    public final void setPackageConfigRequest(PackageConfigRequest value) {
        packageConfigRequest = value;
    }

    public final void setPods(List<Pods> value) {
        pods = value;
    }

    public final void setVisaProducts(List<VisaProduct> value) {
        visaProducts = value;
    }
}
