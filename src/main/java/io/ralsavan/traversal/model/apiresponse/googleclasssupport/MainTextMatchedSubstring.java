/*
 * Holds a length and an offset as nullable Integers, parsed by Gson and Parcelable so that
 * StructuredFormatting can carry a list of them inside its own parcel. In the parcel, each value
 * is a presence flag followed by the int when present. This lets a null length or offset come back
 * as null.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainTextMatchedSubstring implements Parcelable {

  /**
   * Used by StructuredFormatting's creator to read each list item in turn.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  @Expose
  private Integer length;
  @Expose
  private Integer offset;

  public MainTextMatchedSubstring() {
    // Mask 3 sets both bits, so length and offset start null.
    this(null, null, 3, null);
  }

  public MainTextMatchedSubstring(Integer length, Integer offset) {
    this.length = length;
    this.offset = offset;
  }

  public MainTextMatchedSubstring(Integer length, Integer offset, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : length, (mask & 2) != 0 ? null : offset);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final Integer getLength() {
    return this.length;
  }

  public final Integer getOffset() {
    return this.offset;
  }

  public final void setLength(Integer num) {
    this.length = num;
  }

  public final void setOffset(Integer num) {
    this.offset = num;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // Each field is written as flag 1 then the int, or as flag 0 alone; a length of 5 with a null
    // offset writes 1, 5, 0.
    Integer length = this.length;
    if (length != null) {
      parcel.writeInt(1);
      parcel.writeInt(length.intValue());
    } else {
      parcel.writeInt(0);
    }
    Integer offset = this.offset;
    if (offset != null) {
      parcel.writeInt(1);
      parcel.writeInt(offset.intValue());
      // The early return limits the trailing 0 flag to a null offset.
      return;
    }
    parcel.writeInt(0);
  }

  public static final class Creator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Java evaluates arguments left to right, so the length's flag and value are read before the
      // offset's, matching the write order.
      return new MainTextMatchedSubstring(
          parcel.readInt() != 0 ? Integer.valueOf(
              parcel.readInt()) : null,
          parcel.readInt() != 0 ? Integer.valueOf(
              parcel.readInt()) : null);
    }

    @Override
    public final Object[] newArray(int i) {
      return new MainTextMatchedSubstring[i];
    }
  }
}
