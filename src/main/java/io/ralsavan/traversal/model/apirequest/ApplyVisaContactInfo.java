/*
 * Carries a visa applicant's contact name and email, can pass them between Android components as a
 * Parcel, and checks both against format rules. isMatchValidation first rejects the case where
 * both are null through isNull. It then runs an EmailValidator on the email and a PatternValidator
 * on the name, and returns true only when both report valid.
 */
package io.ralsavan.traversal.model.apirequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.form.validation.EmailValidator;
import io.ralsavan.traversal.form.validation.PatternValidator;
import io.ralsavan.traversal.form.validation.ValidationField;
import io.ralsavan.traversal.form.validation.ValidationRule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApplyVisaContactInfo implements Parcelable {
    public static final Parcelable.Creator<ApplyVisaContactInfo> CREATOR = new Creator();

    @Expose
    private String email;

    @Expose
    private String name;

    /**
     * Reads name then email, the same order writeToParcel writes them; changing the order on only
     * one side would swap the two fields after a round trip.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new ApplyVisaContactInfo(in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ApplyVisaContactInfo[size];
        }
    }
    /**
     * Mask 3 sets bits 1 and 2, so both name and email start null and isNull reports true.
     */
    public ApplyVisaContactInfo() {
        this(null, null, 3, null);
    }

    public ApplyVisaContactInfo(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * Each set bit in mask replaces the matching argument with null: bit 1 for name, bit 2 for
     * email.
     */
    public /* synthetic */ ApplyVisaContactInfo(String name, String email, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : email);
    }

    public int describeContents() {
        return 0;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isMatchValidation() {
        boolean matches = false;
        if (isNull()) {
            return false;
        }
        boolean emailValid = new EmailValidator().validate(new ValidationField(this.email), ValidationRule.EMAIL_FORMAT).isValid();
        // The first lookahead demands words split by single spaces with no leading or trailing
        // blank; the second limits the whole string to 2–50 ASCII letters or whitespace. So "Ann
        // Lee" passes, while "A", "Ann  Lee" and "Ann2" fail.
        boolean nameValid = new PatternValidator("^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{2,50}$).*$").validate(new ValidationField(this.name), ValidationRule.PATTERN).isValid();
        if (emailValid && nameValid) {
            matches = true;
        }
        return matches;
    }

    /**
     * True only when both fields are null; one filled field is enough to make it false and let
     * validation run.
     */
    public final boolean isNull() {
        return this.name == null && this.email == null;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.email);
    }
}
