/*
 * Holds a cart record returned after adding an item: its id, payment id, current flag, status,
 * owner and timestamps. Gson fills it from snake_case keys. The same fields pass through an
 * Android Parcel in a fixed order that Creator reads back. pendingStatus is not sent or parcelled;
 * the constructor rebuilds it as the list "created", "checkout" for every instance.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddToCartResponse implements Parcelable {
    public static final Parcelable.Creator<AddToCartResponse> CREATOR = new AddToCartResponse.Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A nullable Integer is written as a presence flag (1 or 0), followed by the value only
        // when present. Creator reads the flag first and reads a second int only if it is
        // non-zero.
        if (this.id != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.id);
        } else {
            parcel.writeInt(0);
        }
        // paymentId is written with writeValue, which records the value's type with it. Creator
        // reads it back with Object's class loader, which is enough for types the platform knows,
        // such as strings and numbers.
        parcel.writeValue(this.paymentId);
        // Two ints encode the three states of the Boolean: 0 for null, or 1 followed by 1 for true
        // or 0 for false.
        if (this.isCurrent != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.isCurrent ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.status);
        parcel.writeString(this.userId);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(@NotNull Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            // Reads exactly in writeToParcel's order. The Java argument order matters here,
            // because each readInt call moves the parcel forward.
            return new AddToCartResponse(
                in.readInt() != 0 ? (Integer)in.readInt() : null,
                in.readValue(Object.class.getClassLoader()),
                in.readInt() != 0 ? in.readInt() != 0 : null,
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new AddToCartResponse[size];
        }
    }

    public AddToCartResponse(@Nullable Integer id, @Nullable Object paymentId,
                             @Nullable Boolean isCurrent, @Nullable String status,
                             @Nullable String userId, @Nullable String createdAt, @Nullable String updatedAt) {
        this.id = id;
        this.paymentId = paymentId;
        this.isCurrent = isCurrent;
        this.status = status;
        this.userId = userId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        // Built per instance and not read from JSON or the parcel, so every object, including one
        // Gson fills, carries these two status values.
        this.pendingStatus = CollectionsKt.listOf(new String[]{"created", "checkout"});
    }

    public AddToCartResponse() {
        // 127 is 0x7F, which sets all seven bits, so every field starts as null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public AddToCartResponse(Integer id, Object paymentId, Boolean isCurrent, String status, String userId,
                             String createdAt, String updatedAt, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 through 0x40 match the seven parameters in order. Each set bit replaces that
        // argument with null; for example, i = 0x41 drops id and updatedAt. The marker argument is
        // not read.
        this((i & 1) != 0 ? null : id, (i & 2) != 0 ? null : paymentId, (i & 4) != 0 ? null : isCurrent,
                (i & 0x8) != 0 ? null : status, (i & 0x10) != 0 ? null : userId,
                (i & 0x20) != 0 ? null : createdAt, (i & 0x40) != 0 ? null : updatedAt);
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @Nullable
    public final Object getPaymentId() {
        return this.paymentId;
    }

    @Nullable
    public final Boolean isCurrent() {
        return this.isCurrent;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    @Nullable
    public final String getCreatedAt() {
        return this.createdAt;
    }

    @Nullable
    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    @NotNull
    public final List<String> getPendingStatus() {
        return this.pendingStatus;
    }

    @Expose @SerializedName("id")
    private final Integer id;

    @Expose @SerializedName("payment_id")
    private final Object paymentId;

    @Expose @SerializedName("is_current")
    private final Boolean isCurrent;

    @Expose @SerializedName("status")
    private final String status;

    @Expose @SerializedName("user_id")
    private final String userId;

    @Expose @SerializedName("created_at")
    private final String createdAt;

    @Expose @SerializedName("updated_at")
    private final String updatedAt;

    /**
     * A list of two status strings, fixed at construction.
     */
    @NotNull
    private final List<String> pendingStatus;
}
