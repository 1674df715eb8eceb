/*
 * Models one autocomplete prediction: description, ids, term and type lists, structured main and
 * secondary text, and match ranges, all bound by Gson. Because it is Parcelable, writeToParcel
 * flattens the object and hands Term, StructuredFormatting and MatchedSubstring to their own
 * writeToParcel. Creator rebuilds it by reading the same values in the same order. Nullable lists
 * and the nested object are preceded by a 1 or 0 presence flag, so a null comes back as null.
 * getMainText and getSecondaryText read through the structuredFormatting field and throw when it
 * is missing.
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

public final class AutocompleteItemResponse implements Parcelable {

  /**
   * Android uses this to rebuild instances; createFromParcel must mirror writeToParcel field for
   * field.
   */
  public static final Parcelable.Creator CREATOR = new Creator();
  @Expose
  private String description;
  @Expose
  private String id;
  @Expose
  private String reference;
  @Expose
  private List<Term> terms;
  @Expose
  private List<String> types;
  @Expose
  @SerializedName("place_id")
  private String placeId;
  @Expose
  @SerializedName("structured_formatting")
  private StructuredFormatting structuredFormatting;
  @Expose
  @SerializedName("matched_substrings")
  private List<MatchedSubstring> matchedSubstrings;

  public AutocompleteItemResponse() {
    // Mask 255 has all eight low bits set, so every field starts null.
    this(null, null, null, null, null, null, null, null, 255, null);
  }

  public AutocompleteItemResponse(String description, String id, String reference, List<Term> terms,
      List<String> types, String placeId, StructuredFormatting structuredFormatting,
      List<MatchedSubstring> matchedSubstrings) {
    this.description = description;
    this.id = id;
    this.reference = reference;
    this.terms = terms;
    this.types = types;
    this.placeId = placeId;
    this.structuredFormatting = structuredFormatting;
    this.matchedSubstrings = matchedSubstrings;
  }

  public AutocompleteItemResponse(String description, String id, String reference, List terms,
      List types, String placeId, StructuredFormatting structuredFormatting, List matchedSubstrings, int i, DefaultConstructorMarker marker) {
    // Bits 1, 2, 4 and so on up to 128 each null one argument in declaration order; for example, i
    // = 8 clears only terms.
    this((i & 1) != 0 ? null : description, (i & 2) != 0 ? null : id, (i & 4) != 0 ? null : reference,
        (i & 8) != 0 ? null : terms, (i & 16) != 0 ? null : types, (i & 32) != 0 ? null : placeId,
        (i & 64) != 0 ? null : structuredFormatting, (i & 128) != 0 ? null : matchedSubstrings);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getId() {
    return this.id;
  }

  public final String getMainText() {
    // There is no fallback for the nested object: a missing structured_formatting block throws,
    // while a missing main text inside it becomes an empty string.
    StructuredFormatting structuredFormatting = this.structuredFormatting;
    if (structuredFormatting == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    String mainText = structuredFormatting.getMainText();
    return mainText != null ? mainText : "";
  }

  public final List<MatchedSubstring> getMatchedSubstrings() {
    return this.matchedSubstrings;
  }

  public final String getPlaceId() {
    return this.placeId;
  }

  public final String getReference() {
    return this.reference;
  }

  public final String getSecondaryText() {
    // Same rule as getMainText: a null structuredFormatting throws, and a null secondary text
    // becomes an empty string.
    StructuredFormatting structuredFormatting = this.structuredFormatting;
    if (structuredFormatting == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    String secondaryText = structuredFormatting.getSecondaryText();
    return secondaryText != null ? secondaryText : "";
  }

  public final StructuredFormatting getStructuredFormatting() {
    return this.structuredFormatting;
  }

  public final List<Term> getTerms() {
    return this.terms;
  }

  public final List<String> getTypes() {
    return this.types;
  }

  public final void setDescription(String str) {
    this.description = str;
  }

  public final void setId(String str) {
    this.id = str;
  }

  public final void setMatchedSubstrings(List<MatchedSubstring> list) {
    this.matchedSubstrings = list;
  }

  public final void setPlaceId(String str) {
    this.placeId = str;
  }

  public final void setReference(String str) {
    this.reference = str;
  }

  public final void setStructuredFormatting(StructuredFormatting structuredFormatting) {
    this.structuredFormatting = structuredFormatting;
  }

  public final void setTerms(List<Term> list) {
    this.terms = list;
  }

  public final void setTypes(List<String> list) {
    this.types = list;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.description);
    parcel.writeString(this.id);
    parcel.writeString(this.reference);
    // Writes a presence flag, then the count, then each Term; a null list writes only the flag 0,
    // and createFromParcel turns that back into null, not an empty list.
    List<Term> terms = this.terms;
    if (terms != null) {
      parcel.writeInt(1);
      parcel.writeInt(terms.size());
      for (Term term : terms) {
        term.writeToParcel(parcel, 0);
      }
    } else {
      parcel.writeInt(0);
    }
    // writeStringList records null on its own, so types needs no separate flag;
    // createStringArrayList reads it back.
    parcel.writeStringList(this.types);
    parcel.writeString(this.placeId);
    StructuredFormatting structuredFormatting = this.structuredFormatting;
    // The nested object gets a presence flag too; only when the flag is 1 do its own fields
    // follow.
    if (structuredFormatting != null) {
      parcel.writeInt(1);
      structuredFormatting.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
    List<MatchedSubstring> matchedSubstrings = this.matchedSubstrings;
    if (matchedSubstrings != null) {
      parcel.writeInt(1);
      parcel.writeInt(matchedSubstrings.size());
      for (MatchedSubstring substring : matchedSubstrings) {
        substring.writeToParcel(parcel, 0);
      }
      // The early return means the trailing 0 flag is written only when matchedSubstrings is null.
      return;
    }
    parcel.writeInt(0);
  }

  public static final class Creator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // The reads follow writeToParcel exactly: three strings, terms, types, placeId,
      // structuredFormatting, then matchedSubstrings. A single misstep shifts every later read.
      String description = parcel.readString();
      String id = parcel.readString();
      String reference = parcel.readString();
      int termsFlag = parcel.readInt();
      ArrayList<Term> termList = null;
      if (termsFlag != 0) {
        int termCount = parcel.readInt();
        termList = new ArrayList<>(termCount);
        // Counts down: with termCount 2 the loop adds two Terms, then sees 0 and stops. A count of
        // 0 yields an empty list, which differs from the null produced by flag 0.
        while (true) {
          int nextTermCount = termCount - 1;
          if (termCount == 0) {
            break;
          }
          termList.add((Term) Term.CREATOR.createFromParcel(parcel));
          termCount = nextTermCount;
        }
      }
      List types = parcel.createStringArrayList();
      String placeId = parcel.readString();
      // A non-zero flag means StructuredFormatting's own creator reads the nested fields;
      // otherwise the field stays null.
      StructuredFormatting structuredFormatting = parcel.readInt() != 0 ? (StructuredFormatting) StructuredFormatting.CREATOR.createFromParcel(parcel) : null;
      ArrayList<MatchedSubstring> substringList = null;
      // Uses the same flag, count and items layout as terms, with each item read through
      // MatchedSubstring.CREATOR.
      if (parcel.readInt() != 0) {
        int substringCount = parcel.readInt();
        substringList = new ArrayList<>(substringCount);
        while (true) {
          int nextSubstringCount = substringCount - 1;
          if (substringCount == 0) {
            break;
          }
          substringList.add((MatchedSubstring) MatchedSubstring.CREATOR.createFromParcel(parcel));
          substringCount = nextSubstringCount;
        }
      }
      return new AutocompleteItemResponse(description, id, reference, termList,
          types, placeId, structuredFormatting, substringList);
    }

    @Override
    public final Object[] newArray(int i) {
      return new AutocompleteItemResponse[i];
    }
  }
}
