/*
 * Describes one constraint on a visa form field, read from JSON, with optional option strings,
 * nested constraints and a date range, and carries it between Android components as a Parcelable.
 * Nested constraints in optionListPods make the type recursive: writeToParcel and
 * Creator.createFromParcel each call themselves once per child, so a tree of any depth is
 * flattened depth-first into one Parcel. Both must keep the same order: four strings, the string
 * list, the flagged child list and the flagged RangeFrom. All fields are final and set only
 * through the constructors.
 */
package io.ralsavan.traversal.model.visa;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Constraint implements Parcelable {

    @SerializedName("title")
    @Expose
    private final String title;

    @SerializedName("name")
    @Expose
    private final String name;

    @SerializedName("category")
    @Expose
    private final String category;

    @SerializedName("sub_category")
    @Expose
    private final String subCategory;

    @SerializedName("option_list")
    @Expose
    private final List<String> optionList;

    @SerializedName("option_list_pods")
    @Expose
    private final List<Constraint> optionListPods;

    @SerializedName("range_from")
    @Expose
    private final RangeFrom rangeFrom;


    /**
     * Mask 127 has all seven bits set, so every field starts null; this no-argument form gives
     * Gson an instance to fill.
     */
    public Constraint() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    public Constraint(final String title, final String name, final String category, final String subCategory, final List<String> optionList, final List<Constraint> optionListPods, final RangeFrom rangeFrom) {
        this.title = title;
        this.name = name;
        this.category = category;
        this.subCategory = subCategory;
        this.optionList = optionList;
        this.optionListPods = optionListPods;
        this.rangeFrom = rangeFrom;
    }


    /**
     * Typed creator used both by outside callers and by the recursive read of child constraints.
     */
    public static final Parcelable.Creator<Constraint> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel in) {
            String title = in.readString();
            String name = in.readString();
            String category = in.readString();
            String subCategory = in.readString();
            // Pairs with writeStringList, so a list written as null comes back as null rather than
            // empty.
            ArrayList<String> optionList = in.createStringArrayList();
            ArrayList<Constraint> optionListPods;
            // Flag 0 means optionListPods was null; otherwise a count follows, for example 1, 2
            // and then two full constraints.
            if (in.readInt() != 0) {
                int size = in.readInt();
                optionListPods = new ArrayList<>(size);
                for (; size != 0; size--) {
                    // Recursive read: each child consumes its whole layout, including its own
                    // children and range, before the next child starts.
                    optionListPods.add((Constraint) Constraint.CREATOR.createFromParcel(in));
                }
            } else {
                optionListPods = null;
            }
            // The range is optional: flag 1 comes before its fields, and flag 0 yields null.
            RangeFrom rangeFrom = in.readInt() != 0 ? (RangeFrom) RangeFrom.CREATOR.createFromParcel(in) : null;
            return new Constraint(title, name, category, subCategory, optionList, optionListPods, rangeFrom);
        }

        @Override
        public final Object[] newArray(final int size) {
            return new Constraint[size];
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getSubCategory() {
        return this.subCategory;
    }

    public final List<String> getOptionList() {
        return this.optionList;
    }

    public final List<Constraint> getOptionListPods() {
        return this.optionListPods;
    }

    public final RangeFrom getRangeFrom() {
        return this.rangeFrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // Field order here must match createFromParcel exactly.
        parcel.writeString(this.title);
        parcel.writeString(this.name);
        parcel.writeString(this.category);
        parcel.writeString(this.subCategory);
        parcel.writeStringList(this.optionList);
        List<Constraint> constraintList = this.optionListPods;
        if (constraintList != null) {
            parcel.writeInt(1);
            parcel.writeInt(constraintList.size());
            Iterator<Constraint> iterator = constraintList.iterator();
            while (iterator.hasNext()) {
                // Recursive write of each child in list order, which the Creator reads back in the
                // same order.
                iterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        RangeFrom rangeFrom = this.rangeFrom;
        if (rangeFrom != null) {
            parcel.writeInt(1);
            rangeFrom.writeToParcel(parcel, 0);
            // Returns early so that the absent-range flag 0 is written only when rangeFrom is
            // null.
            return;
        }
        parcel.writeInt(0);
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with null
    public Constraint(String title, String name, String category, String subCategory, List optionList, List optionListPods, RangeFrom rangeFrom, int mask, DefaultConstructorMarker marker) {
        // Example: mask 80 (16 plus 64) nulls optionList and rangeFrom and keeps the other five
        // arguments.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : category,
                (mask & 8) != 0 ? null : subCategory, (mask & 16) != 0 ? null : optionList,
                (mask & 32) != 0 ? null : optionListPods, (mask & 64) != 0 ? null : rangeFrom);
    }
}
