/*
 * Holds a package record decoded from JSON through the Gson-annotated fields and lets it travel
 * between Android components as a Parcelable. writeToParcel emits the fields in declaration order,
 * and Creator.createFromParcel reads them back in that same order into the full constructor, so
 * the two methods must change together. Nullable numbers and nested objects are guarded by an int
 * presence flag, while strings go through writeString and readString directly. Apart from
 * shipment, which has a setter, every field is final and set once in the constructor.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest;
import io.ralsavan.traversal.model.visa.VisaProduct;

public final class GetPackageInfoResponse extends BaseResponseModel<GetPackageInfoResponse> implements Parcelable {
    /**
     * Raw-typed creator that the Android runtime looks up by this name to rebuild instances; its
     * createFromParcel returns Object, which callers cast to this class.
     */
    public static final Parcelable.Creator CREATOR = new GetPackageInfoResponse.Creator();
    @SerializedName("id")
    @Expose
    private final Integer packageId;
    @SerializedName("user_id")
    @Expose
    private final String userId;
    @SerializedName("org_id")
    @Expose
    private final Integer orgId;
    @SerializedName("status")
    @Expose
    private final String status;
    @SerializedName("shipment_info")
    @Expose
    private final String shipmentInfo;
    @SerializedName("shipment")
    @Expose
    private ApplyVisaDeliveryInfo shipment;
    @SerializedName("payment_info")
    @Expose
    private final String paymentInfo;
    @SerializedName("num_of_applications")
    @Expose
    private final Integer numOfApplication;
    @SerializedName("config")
    @Expose
    private final PackageConfigRequest config;
    @SerializedName("payment")
    @Expose
    private final CheckOutPaymentResponse payment;
    @SerializedName("summary")
    @Expose
    private final GetSummaryCartResponse summary;
    @SerializedName("cart")
    @Expose
    private final AddToCartResponse cart;
    @SerializedName("item_id_in_cart")
    @Expose
    private final String itemIdInCart;
    @SerializedName("last_visa_price")
    @Expose
    private final VisaProduct.Price visaPrice;

    /**
     * Builds an instance with every field null by passing fourteen nulls to the full constructor.
     */
    public GetPackageInfoResponse() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public GetPackageInfoResponse(final Integer packageId,
                                  final String userId,
                                  final Integer orgId,
                                  final String status,
                                  final String shipmentInfo,
                                  final ApplyVisaDeliveryInfo shipment,
                                  final String paymentInfo,
                                  final Integer numOfApplication,
                                  final PackageConfigRequest config,
                                  final CheckOutPaymentResponse payment,
                                  final GetSummaryCartResponse summary,
                                  final AddToCartResponse cart,
                                  final String itemIdInCart,
                                  final VisaProduct.Price visaPrice) {
        super();
        this.packageId = packageId;
        this.userId = userId;
        this.orgId = orgId;
        this.status = status;
        this.shipmentInfo = shipmentInfo;
        this.shipment = shipment;
        this.paymentInfo = paymentInfo;
        this.numOfApplication = numOfApplication;
        this.config = config;
        this.payment = payment;
        this.summary = summary;
        this.cart = cart;
        this.itemIdInCart = itemIdInCart;
        this.visaPrice = visaPrice;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final Integer getPackageId() {
        return this.packageId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Integer getOrgId() {
        return this.orgId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getShipmentInfo() {
        return this.shipmentInfo;
    }

    public final ApplyVisaDeliveryInfo getShipment() {
        return this.shipment;
    }

    /**
     * Replaces the shipment in place; a copy already rebuilt from a parcel is a separate instance
     * and keeps the old value.
     */
    public final void setShipment(final ApplyVisaDeliveryInfo shipment) {
        this.shipment = shipment;
    }

    public final String getPaymentInfo() {
        return this.paymentInfo;
    }

    public final Integer getNumOfApplication() {
        return this.numOfApplication;
    }

    public final PackageConfigRequest getConfig() {
        return this.config;
    }

    public final CheckOutPaymentResponse getPayment() {
        return this.payment;
    }

    public final GetSummaryCartResponse getSummary() {
        return this.summary;
    }

    public final AddToCartResponse getCart() {
        return this.cart;
    }

    public final String getItemIdInCart() {
        return this.itemIdInCart;
    }

    public final VisaProduct.Price getVisaPrice() {
        return this.visaPrice;
    }

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    @Override
    public void writeToParcel(final Parcel parcel, int flags) {
        // Example: packageId 42 writes the ints 1 and 42; a null orgId later writes just 0, and
        // the reader, seeing 0, consumes no value for it.
        if (this.packageId != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.packageId);
        } else {
            parcel.writeInt(0);
        }

        // Strings carry no separate flag because Parcel.writeString records null itself and
        // readString returns it as null.
        parcel.writeString(this.userId);
        if (this.orgId != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.orgId);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.status);
        parcel.writeString(this.shipmentInfo);
        // Nested objects are cast to Parcelable and write themselves inline into this parcel, so
        // their own field order becomes part of this layout; the matching CREATOR on the read side
        // must consume exactly what they write.
        Parcelable parcelable = (Parcelable) this.shipment;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.paymentInfo);
        if (this.numOfApplication != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.numOfApplication);
        } else {
            parcel.writeInt(0);
        }

        // Reusing one local for each nested object keeps the same flag-then-body pattern; the
        // order config, payment, summary, cart must match the argument order in the Creator.
        parcelable = (Parcelable) this.config;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcelable = (Parcelable) this.payment;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcelable = (Parcelable) this.summary;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcelable = (Parcelable) this.cart;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.itemIdInCart);
        // visaPrice is the last entry written, so any field added after it must also be read last
        // in createFromParcel.
        parcelable = (Parcelable) this.visaPrice;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }


    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel in) {
            // Java evaluates arguments left to right, so each flag readInt is consumed just before
            // its value, and the conditional skips the value read when the flag is 0; moving any
            // argument would misalign every read that follows.
            final GetPackageInfoResponse response = new GetPackageInfoResponse((Integer) (in.readInt() != 0 ? in.readInt() : null),
                    in.readString(),
                    (Integer) (in.readInt() != 0 ? in.readInt() : null),
                    in.readString(),
                    in.readString(),
                    (ApplyVisaDeliveryInfo) (in.readInt() != 0 ? ApplyVisaDeliveryInfo.CREATOR.createFromParcel(in) : null),
                    in.readString(),
                    (Integer) (in.readInt() != 0 ? in.readInt() : null),
                    (PackageConfigRequest) (in.readInt() != 0 ? PackageConfigRequest.CREATOR.createFromParcel(in) : null),
                    (CheckOutPaymentResponse) (in.readInt() != 0 ? CheckOutPaymentResponse.CREATOR.createFromParcel(in) : null),
                    (GetSummaryCartResponse) (in.readInt() != 0 ? GetSummaryCartResponse.CREATOR.createFromParcel(in) : null),
                    (AddToCartResponse) (in.readInt() != 0 ? AddToCartResponse.CREATOR.createFromParcel(in) : null),
                    in.readString(),
                    (VisaProduct.Price) (in.readInt() != 0 ? VisaProduct.Price.CREATOR.createFromParcel(in) : null));
            return response;
        }

        @Override
        public final Object[] newArray(int size) {
            // The array is created as GetPackageInfoResponse[] even though the signature returns
            // Object[], so the platform can store instances in it.
            return new GetPackageInfoResponse[size];
        }
    }
}
