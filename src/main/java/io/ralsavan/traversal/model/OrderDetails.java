/*
 * Holds one order's state as Gson reads it from the changed_time, id, package_id and status keys,
 * and derives display values from it. The status string drives two of them. getDescription picks a
 * localized text by testing which VisaStatusRequest status set contains the status. getStep asks
 * VisaStateModel for the step number. getDateDisplay converts the stored UTC time to local time.
 * Date and status can be replaced through setters that refuse null, while id and package id stay
 * fixed once built.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest;
import io.ralsavan.traversal.util.DateTimeHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDetails {
    /**
     * Kept as the UTC text received; only getDateDisplay converts it.
     */
    @SerializedName("changed_time")
    @Expose
    private String date;
    @SerializedName("id")
    @Expose
    private final String id;
    @SerializedName("package_id")
    @Expose
    private final String packageId;
    @SerializedName("status")
    @Expose
    private String status;

    public OrderDetails(String date, String status, String id, String packageId) {
        // Date and status must not be null and throw otherwise; id and package id may be null.
        Intrinsics.checkParameterIsNotNull(date, "date");
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.date = date;
        this.status = status;
        this.id = id;
        this.packageId = packageId;
    }

    // Leaves id and package id null when their mask bits are set.
    public OrderDetails(String date, String status, String id, String packageId, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 sets both bits and leaves id and package id null; bits 1 and 2 are
        // not read, so date and status always come from the arguments.
        this(date, status, (mask & 4) != 0 ? null : id, (mask & 8) != 0 ? null : packageId);
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDateDisplay() {
        // Converts on each call rather than caching, so a date replaced through setDate shows at
        // once.
        return DateTimeHelper.INSTANCE.convertUtcToLocalTime(this.date, DateTimeHelper.INSTANCE.getDATE_TIME_FORMAT_1());
    }

    public final String getDescription() {
        // The sets are tested in a fixed order and the first set containing the status wins, so a
        // status listed in two sets gets the earlier description; moving a block changes which
        // text such a status gets.
        if (VisaStatusRequest.Companion.getStepCheckingPayment().contains(this.status)) {
            String description = TraversalApp.localizedString("payment_checking_description");
            String email = TraversalApp.localizedString("email_support");
            // Every exact, case-sensitive occurrence of the support address in the text is
            // wrapped, so the result carries HTML markup; if the address does not appear, the text
            // comes back unchanged.
            Intrinsics.checkExpressionValueIsNotNull(description, "description");
            Intrinsics.checkExpressionValueIsNotNull(email, "email");
            // Turns the support address into a mailto link
            return kotlin.text.StringsKt.replace(description, email, "<a href=\"mailto:" + email + "\" >" + email + "</a>", false);
        }
        if (VisaStatusRequest.Companion.getStepReceived().contains(this.status)) {
            String text = TraversalApp.localizedString("received_description");
            Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…n(\"received_description\")");
            return text;
        }
        if (VisaStatusRequest.Companion.getStepVerified().contains(this.status)) {
            String text = TraversalApp.localizedString("in_process_description");
            Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…\"in_process_description\")");
            return text;
        }
        if (VisaStatusRequest.Companion.getStepSubmitted().contains(this.status)) {
            String text = TraversalApp.localizedString("submit_to_consulate_description");
            Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…o_consulate_description\")");
            return text;
        }
        if (VisaStatusRequest.Companion.getStepReview().contains(this.status)) {
            String text = TraversalApp.localizedString("consulate_under_review_description");
            Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…nder_review_description\")");
            return text;
        }
        if (VisaStatusRequest.Companion.getStepInDelivery().contains(this.status)) {
            String text = TraversalApp.localizedString("in_delivery_description");
            Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…in_delivery_description\")");
            return text;
        }
        if (VisaStatusRequest.Companion.getStepCompleted().contains(this.status)) {
            String text = TraversalApp.localizedString("completed_description");
            Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…(\"completed_description\")");
            return text;
        }
        // A status found in none of the eight sets gets an empty description, not null.
        if (!VisaStatusRequest.Companion.getStepSentVisaPackage().contains(this.status)) {
            return "";
        }
        String text = TraversalApp.localizedString("received_visa_package_description");
        Intrinsics.checkExpressionValueIsNotNull(text, "TraversalApp.getStringLo…isa_package_description\")");
        return text;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final int getStep() {
        // Computed from the current status on each call, so setStatus changes the step too.
        return VisaStateModel.Companion.getStep(this.status);
    }

    public final void setDate(String date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        this.date = date;
    }

    /**
     * Changing the status also changes what getDescription returns, since it reads the field on
     * each call.
     */
    public final void setStatus(String status) {
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }
}
