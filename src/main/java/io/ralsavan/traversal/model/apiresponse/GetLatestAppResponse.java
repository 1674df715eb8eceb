/*
 * Wraps the list of visa application requests from a latest-applications reply and moves it
 * through Android Parcels. writeToParcel writes the list size and then lets each
 * CreateVisaApplicationRequest write itself. Creator reads the size and calls the request type's
 * CREATOR that many times, so the round trip depends on that type reading back exactly what it
 * writes.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetLatestAppResponse implements Parcelable {
    /**
     * Android finds the Parcelable factory through this static field; the name CREATOR is
     * required.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @Expose
    @SerializedName("data")
    private List<CreateVisaApplicationRequest> data;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public GetLatestAppResponse(List<CreateVisaApplicationRequest> list) {
        // A null list throws here, so data is non-null for any object built by this constructor.
        Intrinsics.checkNotNullParameter(list, "data");
        this.data = list;
    }

    public final List<CreateVisaApplicationRequest> getData() {
        return this.data;
    }

    public final void setData(List<CreateVisaApplicationRequest> list) {
        // The same null check guards replacement, which keeps the size call in writeToParcel from
        // hitting null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.data = list;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Count first, then each item written directly without a null marker
        parcel.writeInt(this.data.size());
        // Items are written in list order. A null element would throw here, because writeToParcel
        // is called on it directly.
        for (CreateVisaApplicationRequest request : this.data) {
            // Each request is written with flags 0, the same flags value a top-level parcel write
            // would use.
            request.writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // Capacity comes from the stored count, so the list does not grow while it is filled.
            // A negative count makes the ArrayList constructor throw.
            ArrayList<CreateVisaApplicationRequest> list = new ArrayList<>(size);
            // Counts down from size to zero and reads one request per step in write order. For
            // example, a size of 3 calls createFromParcel three times.
            for (; size != 0; size--) {
                list.add((CreateVisaApplicationRequest) CreateVisaApplicationRequest.CREATOR.createFromParcel(parcel));
            }
            return new GetLatestAppResponse(list);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new GetLatestAppResponse[i];
        }
    }
}
