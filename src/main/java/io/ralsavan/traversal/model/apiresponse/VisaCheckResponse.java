/*
 * Holds one visa-check result: an origin code, a destination code and a requirement string, filled
 * by Gson from the JSON keys shown and Parcelable so it can pass between Android components. The
 * derived getters turn these raw strings into display data. CommonHelper maps the destination code
 * to a country name. VisaRequirement maps the requirement string to a day count and a status. The
 * destination code is also matched against the supported-country list held by SingletonItem.
 * writeToParcel and Creator must keep the same three-string order.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.SwipeModel;
import io.ralsavan.traversal.model.VisaRequirement;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.SingletonItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VisaCheckResponse extends SwipeModel {

  /**
   * Android uses this to rebuild instances from a Parcel; it reads the three strings in the order
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  @Expose
  @SerializedName("from_country_alpha3")
  private String fromCountry;
  @Expose
  @SerializedName("to_country_alpha3")
  private String toCountry;
  @Expose
  @SerializedName("requirement")
  private String requirement;

  public VisaCheckResponse() {
    // Mask 7 sets bits 1, 2 and 4, so all three fields start as empty strings rather than null.
    this(null, null, null, 7, null);
  }

  public VisaCheckResponse(String fromCountry, String toCountry, String requirement) {
    super();
    // Every field rejects null with an exception here, so the getters below use the values without
    // null checks.
    Intrinsics.checkNotNullParameter(fromCountry, "fromCountry");
    Intrinsics.checkNotNullParameter(toCountry, "toCountry");
    Intrinsics.checkNotNullParameter(requirement, "requirement");
    this.fromCountry = fromCountry;
    this.toCountry = toCountry;
    this.requirement = requirement;
  }

  public VisaCheckResponse(String fromCountry, String toCountry, String requirement, int mask,
      DefaultConstructorMarker marker) {
    // Each set bit replaces its argument with an empty string: bit 1 the origin, bit 2 the
    // destination, bit 4 the requirement; mask 5, for example, keeps only toCountry as given.
    this((mask & 1) != 0 ? "" : fromCountry, (mask & 2) != 0 ? "" : toCountry,
        (mask & 4) != 0 ? "" : requirement);
  }

  public final String getCountry() {
    // An unknown destination code yields an empty string rather than null.
    String nameByIso3 = CommonHelper.INSTANCE.getNameByIso3(this.toCountry);
    return nameByIso3 != null ? nameByIso3 : "";
  }

  public final int getDays() {
    // The day count comes from the requirement string alone; neither country code plays a part.
    return VisaRequirement.INSTANCE.getDays(this.requirement);
  }

  @Override
  public String getDisplay() {
    // Returns the same destination name as getCountry.
    return getCountry();
  }

  public final String getFromCountry() {
    return this.fromCountry;
  }

  public final String getMessageDisplay() {
    return this.requirement;
  }

  public final String getRequirement() {
    return this.requirement;
  }

  public final int getStatus() {
    // -3 when origin and destination are the same country
    return Intrinsics.areEqual(this.fromCountry, this.toCountry)
        ? -3
        : VisaRequirement.INSTANCE.checkStatus(this.requirement);
  }

  public final boolean getSupported() {
    // Scans the shared list for a country whose three-letter code equals the destination code; a
    // null list throws instead of returning false.
    Iterable<Country> supportedCountry = SingletonItem.INSTANCE.getSupportedCountry();
    if (supportedCountry == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    Country match = null;
    for (Country item : supportedCountry) {
      if (Intrinsics.areEqual(item.getIsoAlpha3(), this.toCountry)) {
        match = item;
        // Stops at the first hit, so duplicate entries in the list do not change the result.
        break;
      }
    }
    return match != null;
  }

  public final String getToCountry() {
    return this.toCountry;
  }

  public final void setFromCountry(String str) {
    // Each setter rejects null in the same way as the constructor, keeping the fields non-null.
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.fromCountry = str;
  }

  public final void setRequirement(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.requirement = str;
  }

  public final void setToCountry(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    this.toCountry = str;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Writes origin, destination, then requirement; createFromParcel reads them back in that exact
    // order, so the two must change together.
    parcel.writeString(this.fromCountry);
    parcel.writeString(this.toCountry);
    parcel.writeString(this.requirement);
  }

  public static final class Creator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      return new VisaCheckResponse(parcel.readString(), parcel.readString(),
          parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
      return new VisaCheckResponse[i];
    }
  }
}
