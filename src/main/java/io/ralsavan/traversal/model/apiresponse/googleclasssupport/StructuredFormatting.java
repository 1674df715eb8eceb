/*
 * Holds a main text, a secondary text and a list of MainTextMatchedSubstring ranges. Gson parses
 * them from snake_case keys, and AutocompleteItemResponse reads the two texts through its getters.
 * As a Parcelable, writeToParcel writes the main text, then a flagged and counted list of ranges,
 * then the secondary text. Creator reads these back in the same order and delegates each range to
 * MainTextMatchedSubstring.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StructuredFormatting implements Parcelable {

  /**
   * AutocompleteItemResponse's creator calls this when its presence flag for the nested object is
   * 1.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  @Expose
  @SerializedName("main_text")
  private String mainText;
  @Expose
  @SerializedName("main_text_matched_substrings")
  private List<MainTextMatchedSubstring> mainTextMatchedSubstrings;
  @Expose
  @SerializedName("secondary_text")
  private String secondaryText;

  public StructuredFormatting() {
    // Mask 7 sets all three bits, so every field starts null.
    this(null, null, null, 7, null);
  }

  public StructuredFormatting(String mainText, List<MainTextMatchedSubstring> mainTextMatchedSubstrings, String secondaryText) {
    this.mainText = mainText;
    this.mainTextMatchedSubstrings = mainTextMatchedSubstrings;
    this.secondaryText = secondaryText;
  }

  public StructuredFormatting(String mainText, List mainTextMatchedSubstrings, String secondaryText, int mask, DefaultConstructorMarker marker) {
    // Bit 1 nulls mainText, bit 2 nulls the range list and bit 4 nulls secondaryText; mask 4, for
    // example, keeps the first two.
    this((mask & 1) != 0 ? null : mainText, (mask & 2) != 0 ? null : mainTextMatchedSubstrings, (mask & 4) != 0 ? null : secondaryText);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getMainText() {
    return this.mainText;
  }

  public final List<MainTextMatchedSubstring> getMainTextMatchedSubstrings() {
    return this.mainTextMatchedSubstrings;
  }

  public final String getSecondaryText() {
    return this.secondaryText;
  }

  public final void setMainText(String str) {
    this.mainText = str;
  }

  public final void setMainTextMatchedSubstrings(List<MainTextMatchedSubstring> list) {
    this.mainTextMatchedSubstrings = list;
  }

  public final void setSecondaryText(String str) {
    this.secondaryText = str;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.mainText);
    // Writes flag 1, the size and each item, or flag 0 alone; an empty list writes 1 then 0 and
    // comes back empty rather than null.
    List<MainTextMatchedSubstring> list = this.mainTextMatchedSubstrings;
    if (list != null) {
      parcel.writeInt(1);
      parcel.writeInt(list.size());
      for (MainTextMatchedSubstring substring : list) {
        substring.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    // Secondary text follows the list, so createFromParcel reads it last.
    parcel.writeString(this.secondaryText);
  }

  public static final class Creator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      String readString = parcel.readString();
      ArrayList<MainTextMatchedSubstring> arrayList = null;
      // Flag 0 leaves arrayList null, so a null list survives the round trip.
      if (parcel.readInt() != 0) {
        int readInt = parcel.readInt();
        arrayList = new ArrayList<>(readInt);
        // Counts down: with readInt 3 the loop reads three ranges and stops when the count reaches
        // 0.
        while (true) {
          int i = readInt - 1;
          if (readInt == 0) {
            break;
          }
          arrayList.add((MainTextMatchedSubstring) MainTextMatchedSubstring.CREATOR.createFromParcel(parcel));
          readInt = i;
        }
      }
      // The secondary text is read only after the loop has consumed every range; reading it
      // earlier would treat list data as the string.
      return new StructuredFormatting(readString, arrayList, parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
      return new StructuredFormatting[i];
    }
  }
}
