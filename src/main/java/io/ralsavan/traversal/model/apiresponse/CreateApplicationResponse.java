/*
 * Holds the visa id and captcha returned when an application is created. Gson reads it, and
 * Android components pass it to each other as a Parcelable. The parcel carries only visaId and
 * then captcha. Creator reads those two strings in the same order and hands them to the two-string
 * constructor, so the write calls and the constructor's parameter order have to stay aligned.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateApplicationResponse extends BaseResponseModel<CreateApplicationResponse> implements Parcelable {
    /**
     * Android finds the Parcelable factory through this static field; the name CREATOR is
     * required.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    private String captcha;
    @Expose
    private String visaId;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CreateApplicationResponse() {
        // Mask 3 sets both default bits, so visaId and captcha both start null.
        this(null, null, 3, null);
    }

    public CreateApplicationResponse(String visaId, String captcha) {
        super(null, null, null, 7, null);
        this.visaId = visaId;
        this.captcha = captcha;
    }

    public final String getCaptcha() {
        return this.captcha;
    }

    public final String getVisaId() {
        return this.visaId;
    }

    public final void setCaptcha(String str) {
        this.captcha = str;
    }

    public final void setVisaId(String str) {
        this.visaId = str;
    }

    /**
     * Bit 1 of i nulls visaId and bit 2 nulls captcha. For example, i = 1 keeps the given captcha
     * and drops visaId.
     */
    public CreateApplicationResponse(String visaId, String captcha, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : visaId, (i & 2) != 0 ? null : captcha);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.visaId);
        parcel.writeString(this.captcha);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readString becomes visaId and
            // the second becomes captcha, matching the write order.
            return new CreateApplicationResponse(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new CreateApplicationResponse[i];
        }
    }
}
