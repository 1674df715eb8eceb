package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Length and offset of a matched range in a prediction. Both are nullable.
 */
public final class MatchedSubstring implements Parcelable {

  public static final Parcelable.Creator CREATOR = new Creator();
  @Expose
  private Integer length;
  @Expose
  private Integer offset;

  public MatchedSubstring() {
    // Mask 3 sets both bits, so length and offset start null.
    this(null, null, 3, null);
  }

  public MatchedSubstring(Integer num, Integer num2) {
    this.length = num;
    this.offset = num2;
  }

  public MatchedSubstring(Integer num, Integer num2, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : num, (mask & 2) != 0 ? null : num2);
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
    Integer num = this.length;
    // Each Integer is written as a 1/0 presence flag, followed by the value only when present.
    // Length goes before offset.
    if (num != null) {
      parcel.writeInt(1);
      parcel.writeInt(num.intValue());
    } else {
      parcel.writeInt(0);
    }
    Integer num2 = this.offset;
    if (num2 != null) {
      parcel.writeInt(1);
      parcel.writeInt(num2.intValue());
      return;
    }
    parcel.writeInt(0);
  }

  public static final class Creator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // Arguments evaluate left to right, so each flag is read just before its own value, length
      // first and then offset.
      return new MatchedSubstring(
          parcel.readInt() != 0 ? Integer.valueOf(
              parcel.readInt()) : null,
          parcel.readInt() != 0 ? Integer.valueOf(
              parcel.readInt()) : null);
    }

    @Override
    public final Object[] newArray(int i) {
      return new MatchedSubstring[i];
    }
  }
}
