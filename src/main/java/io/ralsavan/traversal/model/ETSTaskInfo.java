/*
 * Models a task record with id, type, status, order and provider ids, a list of Pods and two
 * timestamps, read by Gson through the snake_case names in @SerializedName and sent between
 * Android components as a Parcelable. Every field but inputPods is final, so only the pod list can
 * change after construction. writeToParcel and Creator.createFromParcel must agree on field order
 * and on the flag ints that mark a null orderId or inputPods, and each Pods entry goes through
 * Pods' own parcel methods.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ETSTaskInfo implements Parcelable {
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("type")
    private final String type;
    @Expose
    @SerializedName("status")
    private final String status;
    @Expose
    @SerializedName("order_id")
    private final Integer orderId;
    @Expose
    @SerializedName("provider_id")
    private final String providerId;
    @Expose
    @SerializedName("input_pods")
    private List<Pods> inputPods;
    @Expose
    @SerializedName("created_at")
    private final String createdAt;
    @Expose
    @SerializedName("updated_at")
    private final String updatedAt;

    public ETSTaskInfo() {
        // Mask 255 sets all eight low bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public ETSTaskInfo(String id, String type, String status, Integer orderId, String providerId, List<Pods> inputPods, String createdAt, String updatedAt) {
        this.id = id;
        this.type = type;
        this.status = status;
        this.orderId = orderId;
        this.providerId = providerId;
        this.inputPods = inputPods;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    public final List<Pods> getInputPods() {
        return this.inputPods;
    }

    public final Integer getOrderId() {
        return this.orderId;
    }

    public final String getProviderId() {
        return this.providerId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTypeDisplay() {
        // Delegates to TaskType, passing type even when it is null.
        return TaskType.INSTANCE.getDisplayValue(this.type);
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setInputPods(List<Pods> list) {
        // Stores the given list reference itself, replacing the previous one.
        this.inputPods = list;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeString(this.status);
        Integer num = this.orderId;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.providerId);
        // A non-null list writes 1, then its size, then each Pods in order; a null list writes
        // only 0, so an empty list still comes back empty rather than null.
        List<Pods> list = this.inputPods;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (Pods pods : list) {
                pods.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    public ETSTaskInfo(String id, String type, String status, Integer orderId, String providerId, List inputPods, String createdAt, String updatedAt, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit of i from 1 to 128 nulls the matching argument in declaration order, so bit 8
        // clears orderId and bit 32 clears inputPods.
        this((i & 1) != 0 ? null : id, (i & 2) != 0 ? null : type, (i & 4) != 0 ? null : status, (i & 8) != 0 ? null : orderId, (i & 16) != 0 ? null : providerId, (i & 32) != 0 ? null : inputPods, (i & 64) != 0 ? null : createdAt, (i & 128) != 0 ? null : updatedAt);
    }

    public static final Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<ETSTaskInfo> {
        @Override
        public final ETSTaskInfo createFromParcel(Parcel in) {
            ArrayList inputPods;
            Intrinsics.checkNotNullParameter(in, "in");
            String id = in.readString();
            String type = in.readString();
            String status = in.readString();
            Integer orderId = null;
            if (in.readInt() != 0) {
                orderId = Integer.valueOf(in.readInt());
            }
            String providerId = in.readString();
            if (in.readInt() != 0) {
                // The count read here sizes the list and bounds the loop; for a count of 2, two
                // Pods are read before the timestamps.
                int podCount = in.readInt();
                inputPods = new ArrayList(podCount);
                int i = 0;
                while (true) {
                    if (i == podCount) {
                        break;
                    }
                    inputPods.add((Pods) Pods.CREATOR.createFromParcel(in));
                    i++;
                }
            } else {
                inputPods = null;
            }
            // Java evaluates arguments left to right, so the first readString gives createdAt and
            // the second updatedAt, matching the write order.
            return new ETSTaskInfo(id, type, status, orderId, providerId, inputPods, in.readString(), in.readString());
        }

        @Override
        public final ETSTaskInfo[] newArray(int i) {
            return new ETSTaskInfo[i];
        }
    }
}
