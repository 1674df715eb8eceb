/*
 * Holds a cart summary parsed from JSON by Gson and turns its amounts into text for display. Each
 * amount passes through CommonHelper.get2DigitsAfterDot and String.valueOf in the Str methods. The
 * Display methods put the currency, a space and that text into a plain string. The Spannable
 * methods build the same text with the currency drawn at 0.75 of normal size. The object also
 * travels between Android components as a Parcelable, and writeToParcel and the nested Creator
 * must read and write the fields in the same order.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.visa.VisaProduct.Price;
import io.ralsavan.traversal.util.common.CommonHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetSummaryCartResponse implements Parcelable {
   public static final Parcelable.Creator<GetSummaryCartResponse> CREATOR = new GetSummaryCartResponse.Creator();
   /**
    * Starts every Display and Spannable result. The no-argument constructor sets it to the empty
    * string, so those results then begin with the space.
    */
   @Expose
   @SerializedName("currency")
   private String currency;
   /**
    * May be null; in the parcel it follows a presence flag so that null can be told apart from
    * zero.
    */
   @Expose
   @SerializedName("quantity")
   private Integer quantity;
   /**
    * Has no fixed type here, so it is written with writeValue, which records the value's type, and
    * is read back with readValue.
    */
   @Expose
   @SerializedName("detail")
   private final Object detail;
   @Expose
   @SerializedName("shipping_price")
   private final float shippingPrice;
   @Expose
   @SerializedName("visa_price")
   private final Price visaPrice;
   /**
    * May be null. getUnitPriceStr formats null as zero, and the parcel stores it behind a presence
    * flag.
    */
   @Expose
   @SerializedName("unit_price")
   private Float unitPrice;
   @Expose
   @SerializedName("sub_total")
   private float subTotal;
   @Expose
   @SerializedName("total")
   private float total;

   public final String getCurrency() {
      return this.currency;
   }

   public final void setCurrency(String currency) {
      this.currency = currency;
   }

   public final Integer getQuantity() {
      return this.quantity;
   }

   public final void setQuantity(Integer quantity) {
      this.quantity = quantity;
   }

   public final Object getDetail() {
      return this.detail;
   }

   public final float getShippingPrice() {
      return this.shippingPrice;
   }

   public final Price getVisaPrice() {
      return this.visaPrice;
   }

   public final Float getUnitPrice() {
      return this.unitPrice;
   }

   public final void setUnitPrice(Float unitPrice) {
      this.unitPrice = unitPrice;
   }

   public final float getSubTotal() {
      return this.subTotal;
   }

   public final void setSubTotal(float subTotal) {
      this.subTotal = subTotal;
   }

   public final float getTotal() {
      return this.total;
   }

   public final void setTotal(float total) {
      this.total = total;
   }

   /**
    * Example: with currency "USD", the result is "USD", a space, then the formatted shipping
    * price. The other three Display methods follow the same pattern for their own amounts.
    */
   public final String getShippingFeeDisplay() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.currency).append(" ").append(this.getShippingFeeStr());
      return builder.toString();
   }

   public final String getSubTotalDisplay() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.currency).append(" ").append(this.getSubTotalStr());
      return builder.toString();
   }

   public final String getUnitPriceDisplay() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.currency).append(" ").append(this.getUnitPriceStr());
      return builder.toString();
   }

   public final String getTotalDisplay() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.currency).append(" ").append(this.getTotalStr());
      return builder.toString();
   }

   public final String getShippingFeeStr() {
      return String.valueOf(CommonHelper.INSTANCE.get2DigitsAfterDot(this.shippingPrice));
   }

   public final String getSubTotalStr() {
      return String.valueOf(CommonHelper.INSTANCE.get2DigitsAfterDot(this.subTotal));
   }

   public final String getUnitPriceStr() {
      CommonHelper helper = CommonHelper.INSTANCE;
      Float unitPrice = this.unitPrice;
      // A null unit price is formatted as 0.0 rather than failing. Because that branch is a
      // double, the conditional expression is a double in both cases.
      return String.valueOf(helper.get2DigitsAfterDot(unitPrice != null ? unitPrice.floatValue() : 0.0));
   }

   public final String getTotalStr() {
      return String.valueOf(CommonHelper.INSTANCE.get2DigitsAfterDot(this.total));
   }

   /**
    * SPAN_EXCLUSIVE_EXCLUSIVE keeps the 0.75 size span on the currency only, so the amount
    * appended after it stays at normal size.
    */
   public final SpannableString getSubTotalSpannable() {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      RelativeSizeSpan ratio = new RelativeSizeSpan(0.75F);
      builder.append(this.currency, ratio, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" " + this.getSubTotalStr());
      return SpannableString.valueOf(builder);
   }

   public final SpannableString getUnitPriceSpannable() {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      RelativeSizeSpan ratio = new RelativeSizeSpan(0.75F);
      builder.append(this.currency, ratio, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" " + this.getUnitPriceStr());
      return SpannableString.valueOf(builder);
   }

   public final SpannableString getTotalSpannableTotal() {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      RelativeSizeSpan ratio = new RelativeSizeSpan(0.75F);
      builder.append(this.currency, ratio, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" " + this.getTotalStr());
      return SpannableString.valueOf(builder);
   }

   /**
    * Same as getSubTotalSpannable but adds one trailing space after the amount.
    */
   public final SpannableString getSubTotalCartInfo() {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      RelativeSizeSpan ratio = new RelativeSizeSpan(0.75F);
      builder.append(this.currency, ratio, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" " + this.getSubTotalStr() + " ");
      return SpannableString.valueOf(builder);
   }

   public final SpannableString getShippingFeeSpannable() {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      RelativeSizeSpan ratio = new RelativeSizeSpan(0.75F);
      builder.append(this.currency, ratio, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" " + this.getShippingFeeStr());
      return SpannableString.valueOf(builder);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   // Nullable values are preceded by a 1/0 presence flag.
   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.currency);
      Integer quantity = this.quantity;
      if (quantity != null) {
         parcel.writeInt(1);
         parcel.writeInt(quantity.intValue());
      } else {
         parcel.writeInt(0);
      }

      // writeValue tags the value with its type so that readValue in createFromParcel can rebuild
      // it.
      parcel.writeValue(this.detail);
      parcel.writeFloat(this.shippingPrice);
      Parcelable visaPrice = this.visaPrice;
      if (visaPrice != null) {
         parcel.writeInt(1);
         // The Price is written inline through its own writeToParcel, so the Creator must read it
         // back with Price.CREATOR rather than readParcelable.
         visaPrice.writeToParcel(parcel, 0);
      } else {
         parcel.writeInt(0);
      }

      Float unitPrice = this.unitPrice;
      if (unitPrice != null) {
         parcel.writeInt(1);
         parcel.writeFloat(unitPrice.floatValue());
      } else {
         parcel.writeInt(0);
      }

      // These two floats come last. Any field added or moved here needs the same change in
      // createFromParcel, or every later read picks up the wrong bytes.
      parcel.writeFloat(this.subTotal);
      parcel.writeFloat(this.total);
   }

   public GetSummaryCartResponse(String currency, Integer quantity, Object detail, float shippingPrice, Price visaPrice, Float unitPrice, float subTotal, float total) {
      this.currency = currency;
      this.quantity = quantity;
      this.detail = detail;
      this.shippingPrice = shippingPrice;
      this.visaPrice = visaPrice;
      this.unitPrice = unitPrice;
      this.subTotal = subTotal;
      this.total = total;
   }

   // Uses the default value for every argument whose bit is set in mask.
   public GetSummaryCartResponse(String currency, Integer quantity, Object detail, float shippingPrice, Price visaPrice, Float unitPrice, float subTotal, float total, int mask, DefaultConstructorMarker marker) {
      // Bit values 1 through 128 map in order to the eight arguments. Example: mask 255 sets all
      // bits, giving currency "", quantity 0, detail null, shippingPrice 0, visaPrice null,
      // unitPrice null, subTotal 0 and total 0.
      this((mask & 1) != 0 ? "" : currency,
            (mask & 2) != 0 ? Integer.valueOf(0) : quantity,
            (mask & 4) != 0 ? null : detail,
            (mask & 8) != 0 ? 0.0F : shippingPrice,
            (mask & 16) != 0 ? null : visaPrice,
            (mask & 32) != 0 ? null : unitPrice,
            (mask & 64) != 0 ? 0.0F : subTotal,
            (mask & 128) != 0 ? 0.0F : total);
   }

   public GetSummaryCartResponse() {
      // Passes mask 255, so every field takes its default from the masked constructor whatever the
      // null arguments are.
      this(null, null, null, 0.0F, null, null, 0.0F, 0.0F, 255, null);
   }

   /**
    * Rebuilds instances from a Parcel for the Android framework through the static CREATOR field.
    */
   public static final class Creator implements android.os.Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         // Java evaluates arguments from left to right, so the reads happen in the order
         // writeToParcel wrote them. Each presence flag decides whether the next value is read or
         // null is used.
         return new GetSummaryCartResponse(in.readString(), in.readInt() != 0 ? in.readInt() : null, in.readValue(Object.class.getClassLoader()), in.readFloat(), in.readInt() != 0 ? (Price)Price.CREATOR.createFromParcel(in) : null, in.readInt() != 0 ? in.readFloat() : null, in.readFloat(), in.readFloat());
      }

      @Override
      public final Object[] newArray(int size) {
         return new GetSummaryCartResponse[size];
      }
   }
}
