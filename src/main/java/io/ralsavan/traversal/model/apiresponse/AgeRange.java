/*
 * Holds an age range with upper and lower bounds, read from the capitalised "High" and "Low" keys.
 * Either bound may be null, and nothing checks that low is at most high.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AgeRange {
    @Expose @SerializedName("High")
    private final Integer high;

    @Expose @SerializedName("Low")
    private final Integer low;

    public AgeRange(Integer high, Integer low) {
        this.high = high;
        this.low = low;
    }

    public AgeRange() {
        // Mask 3 nulls both bounds through the masked constructor.
        this(null, null, 3, null);
    }

    /**
     * Bit 1 nulls high and bit 2 nulls low. For example, i = 1 keeps only the given low. The
     * marker argument is not read.
     */
    public AgeRange(Integer high, Integer low, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : high, (i & 2) != 0 ? null : low);
    }

    public final Integer getHigh() {
        return high;
    }

    public final Integer getLow() {
        return low;
    }
}
