/*
 * Maps one forecast entry from JSON with Gson. Each field is bound by @SerializedName to the key
 * of the same name and marked @Expose, so it is kept when Gson is set to honour only exposed
 * fields. Temperatures arrive as strings, so callers must parse them before doing arithmetic.
 */
package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Forecast {
    /**
     * The date stays a raw string, because no parsing happens here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Celsius and Fahrenheit are stored as separate fields, and neither is derived from the other.
     */
    @SerializedName("maxTempC")
    @Expose
    private String maxTempC;
    @SerializedName("maxTempF")
    @Expose
    private String maxTempF;
    @SerializedName("minTempC")
    @Expose
    private String minTempC;
    @SerializedName("minTempF")
    @Expose
    private String minTempF;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("text")
    @Expose
    private String text;

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getMaxTempC() {
        return maxTempC;
    }

    public final void setMaxTempC(String maxTempC) {
        this.maxTempC = maxTempC;
    }

    public final String getMaxTempF() {
        return maxTempF;
    }

    public final void setMaxTempF(String maxTempF) {
        this.maxTempF = maxTempF;
    }

    public final String getMinTempC() {
        return minTempC;
    }

    public final void setMinTempC(String minTempC) {
        this.minTempC = minTempC;
    }

    public final String getMinTempF() {
        return minTempF;
    }

    public final void setMinTempF(String minTempF) {
        this.minTempF = minTempF;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
