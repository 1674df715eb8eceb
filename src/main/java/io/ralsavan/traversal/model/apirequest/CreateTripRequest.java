/*
 * Backs a trip form bound through Android data binding. It extends BaseObservable, so each setter
 * first stores its value and then calls notifyPropertyChanged with a fixed property id, letting
 * bound views refresh. The id, written to JSON under _id, has a getter but no setter, so it stays
 * null unless deserialization fills it. These fields carry @SerializedName but no @Expose.
 */
package io.ralsavan.traversal.model.apirequest;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class CreateTripRequest extends BaseObservable {

    @SerializedName("description")
    private String description;

    @SerializedName("destination")
    private String destination;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("startDate")
    private String startDate;

    public final String getDescription() {
        return this.description;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    /**
     * Each setter sends a different fixed id; a setter added later needs its own id, or bound
     * views of that property will not refresh.
     */
    public final void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(68);
    }

    public final void setDestination(String destination) {
        this.destination = destination;
        notifyPropertyChanged(69);
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
        notifyPropertyChanged(78);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(139);
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
        notifyPropertyChanged(187);
    }
}
