/*
 * Holds one address component from a place-details JSON response: a long name, a short name and a
 * list of type tags, which Gson maps from snake_case keys. The setters can replace any of these
 * values after parsing.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetDetailsAddressComponent {

  @Expose
  @SerializedName("long_name")
  private String longName;
  @Expose
  @SerializedName("short_name")
  private String shortName;
  @Expose
  @SerializedName("types")
  private List<String> types;

  public GetDetailsAddressComponent() {
    // Mask 7 sets all three bits, so the long name, short name and types all start null.
    this(null, null, null, 7, null);
  }

  public GetDetailsAddressComponent(String longName, String shortName,
      List<String> types) {
    this.longName = longName;
    this.shortName = shortName;
    this.types = types;
  }

  public GetDetailsAddressComponent(String longName, String shortName,
      List<String> types, int mask, DefaultConstructorMarker marker) {
    // Bit 1 nulls longName, bit 2 nulls shortName and bit 4 nulls types; mask 6, for example,
    // keeps only longName.
    this((mask & 1) != 0 ? null : longName, (mask & 2) != 0 ? null : shortName,
        (mask & 4) != 0 ? null : types);
  }

  public final String getLongName() {
    return this.longName;
  }

  public final String getShortName() {
    return this.shortName;
  }

  public final List<String> getTypes() {
    return this.types;
  }

  public final void setLongName(String str) {
    this.longName = str;
  }

  public final void setShortName(String str) {
    this.shortName = str;
  }

  public final void setTypes(List<String> list) {
    this.types = list;
  }
}
