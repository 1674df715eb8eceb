/*
 * Describes one shipping option by code, name and price, read from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes code, name, then a flagged price, and Creator
 * reads them back in that order into the three-argument constructor.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public final class GetShippingFeeResposne implements Parcelable {
    public static final Parcelable.Creator CREATOR = new GetShippingFeeResposne.Creator();
    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private Integer price;

    public GetShippingFeeResposne() {
        this(null, null, null);
    }

    public GetShippingFeeResposne(String code, String name, Integer price) {
        super();
        this.code = code;
        this.name = name;
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Integer getPrice() {
        return this.price;
    }

    public final void setPrice(Integer price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        // A present price is written as flag 1 followed by the value; a null price as flag 0 only.
        if (this.price != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.price);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so code and name are read first. For price
            // the flag is read, then the value only when the flag is nonzero; otherwise price is
            // null.
            return new GetShippingFeeResposne(in.readString(), in.readString(), in.readInt() != 0 ? in.readInt() : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetShippingFeeResposne[size];
        }
    }
}
