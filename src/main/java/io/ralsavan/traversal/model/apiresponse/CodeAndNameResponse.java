/*
 * Carries a code, name, message and DynamicError payload. Gson fills it through the exposed
 * fields, and Android components pass it to each other as a Parcelable. writeToParcel writes a
 * flag and then the four fields in a fixed order. Creator.createFromParcel reads them back in that
 * order through the setters, so any field added or moved must change in both methods together.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import io.ralsavan.traversal.model.DynamicError;

import kotlin.jvm.internal.Intrinsics;

public class CodeAndNameResponse extends androidx.databinding.BaseObservable implements Parcelable {
    /**
     * Android finds the Parcelable factory through this static field, so it has to stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @com.google.gson.annotations.Expose
    private String code;
    @com.google.gson.annotations.Expose
    private DynamicError data;
    @com.google.gson.annotations.Expose
    private String message;
    @com.google.gson.annotations.Expose
    private String name;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CodeAndNameResponse() {
    }

    public final String getCode() {
        return this.code;
    }

    public final DynamicError getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setData(DynamicError dynamicError) {
        this.data = dynamicError;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel throws at once instead of failing partway through a write.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The int written first is the flag that createFromParcel checks. It is always 1, so
        // reading back never takes the null branch.
        parcel.writeInt(1);
        parcel.writeString(this.code);
        // writeValue records the object's type with its contents, so null or a DynamicError both
        // survive the round trip.
        parcel.writeValue(this.data);
        parcel.writeString(this.message);
        parcel.writeString(this.name);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // A null parcel throws here before anything is read.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            // A 0 flag returns null instead of an instance. Any other value builds a new
            // CodeAndNameResponse through the no-arg constructor and fills its fields.
            if (readInt == 0) {
                return null;
            }
            CodeAndNameResponse response = new CodeAndNameResponse();
            response.setCode(parcel.readString());
            // The DynamicError class loader lets readValue resolve the type that writeValue
            // recorded; without it the payload could not be rebuilt.
            response.setData((DynamicError) parcel.readValue(DynamicError.class.getClassLoader()));
            response.setMessage(parcel.readString());
            response.setName(parcel.readString());
            return response;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            // Builds an empty typed array of the requested length for Parcel code that reads
            // arrays of this type.
            return new CodeAndNameResponse[i];
        }
    }
}
