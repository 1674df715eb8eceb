/*
 * Holds a minimum and maximum length, set either explicitly or from one value plus a flag. Both
 * fields carry @Expose for Gson but no @SerializedName, so their JSON keys follow the field names.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;

public final class LengthInput {
    @Expose
    private int minLength;
    @Expose
    private int maxLength;

    /**
     * Stores both bounds exactly as given, without comparing them.
     */
    public LengthInput(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    /**
     * if @isMax is true -> maxLength = length, minLength = 0
     * else  minLength = length, maxLength = Integer.MAX_VALUE
     *
     */
    public LengthInput(int length, boolean isMax) {
        if (isMax) {
            maxLength = length;
            this.minLength = 0;
        } else {
            this.minLength = length;
            // Makes the upper bound effectively unlimited: LengthInput(8, false) yields min 8 and
            // max 2147483647.
            maxLength = Integer.MAX_VALUE;
        }
    }

    public final int getMinLength() {
        return minLength;
    }

    public final void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public final int getMaxLength() {
        return maxLength;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
