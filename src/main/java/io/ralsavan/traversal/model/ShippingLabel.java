/*
 * Holds one shipping label's id, shipment id, tracking number, currency, price, label and status
 * in final fields that have getters and no setters, filled by Gson or by a constructor. The
 * no-argument constructor goes through the mask constructor to give id 0, price 0.0 and empty
 * strings. writeToParcel and Creator.createFromParcel move the seven values in one fixed order.
 */
package io.ralsavan.traversal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShippingLabel implements Parcelable {

   public static final Parcelable.Creator<ShippingLabel> CREATOR = new ShippingLabel.Creator();
   @Expose
   private final String currency;
   @Expose
   private final int id;
   @Expose
   private final String label;
   @Expose
   private final double price;
   @Expose
   private final String status;
   @Expose
   @SerializedName("tracking_number")
   private final String trackingNumber;
   @Expose
   @SerializedName("visa_shipment_id")
   private final String visaShipmentId;


   public ShippingLabel() {
      // 127 sets all seven low mask bits, so every value falls back to its default. Unlike
      // ShippingContact, strings default to "" rather than null.
      this(0, (String)null, (String)null, (String)null, 0.0D, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
   }

   public ShippingLabel(int id, String visaShipmentId, String trackingNumber, String currency, double price, String label, String status) {
      this.id = id;
      this.visaShipmentId = visaShipmentId;
      this.trackingNumber = trackingNumber;
      this.currency = currency;
      this.price = price;
      this.label = label;
      this.status = status;
   }

   // Default-arguments constructor: each set bit of mask replaces the matching argument with 0 or "".
   public ShippingLabel(int id, String visaShipmentId, String trackingNumber, String currency, double price, String label, String status, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : visaShipmentId, (mask & 4) != 0 ? "" : trackingNumber,
              (mask & 8) != 0 ? "" : currency, (mask & 16) != 0 ? 0.0D : price, (mask & 32) != 0 ? "" : label,
              (mask & 64) == 0 ? status : "");
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final int getId() {
      return this.id;
   }

   public final String getLabel() {
      return this.label;
   }

   public final double getPrice() {
      return this.price;
   }

   public final String getStatus() {
      return this.status;
   }

   public final String getTrackingNumber() {
      return this.trackingNumber;
   }

   public final String getVisaShipmentId() {
      return this.visaShipmentId;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // id and price are primitives and cannot be null, so no presence flag is written. The
      // strings may be null, which Parcel.writeString records and readString returns as null.
      parcel.writeInt(this.id);
      parcel.writeString(this.visaShipmentId);
      parcel.writeString(this.trackingNumber);
      parcel.writeString(this.currency);
      parcel.writeDouble(this.price);
      parcel.writeString(this.label);
      parcel.writeString(this.status);
   }

   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         // Arguments are evaluated left to right, so readDouble lands in the fifth slot, exactly
         // where writeDouble put the price between currency and label.
         return new ShippingLabel(in.readInt(), in.readString(), in.readString(), in.readString(), in.readDouble(), in.readString(), in.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new ShippingLabel[size];
      }
   }
}
