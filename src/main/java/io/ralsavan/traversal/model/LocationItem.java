package io.ralsavan.traversal.model;

import com.google.gson.annotations.Expose;

public final class LocationItem {
    @Expose
    private String address;
    @Expose
    private LatAndLng location;

    public LocationItem() {
    }

    /**
     * location has no initializer, so this check always creates a fresh LatAndLng. address stays
     * null here.
     */
    public LocationItem(double d, double d2) {
        if (this.location == null) {
            this.location = new LatAndLng();
        }
        LatAndLng latAndLng = this.location;
        latAndLng.setLat(d);
        LatAndLng latAndLng2 = this.location;
        latAndLng2.setLng(d2);
    }

    public LocationItem(String str) {
        this.address = str;
    }

    /**
     * Same as the coordinate constructor, plus the address. location is always freshly created
     * here.
     */
    public LocationItem(String str, double d, double d2) {
        if (this.location == null) {
            this.location = new LatAndLng();
        }
        this.address = str;
        LatAndLng latAndLng = this.location;
        latAndLng.setLat(d);
        LatAndLng latAndLng2 = this.location;
        latAndLng2.setLng(d2);
    }

    public final String getAddress() {
        return this.address;
    }

    public final LatAndLng getLocation() {
        return this.location;
    }

    public final void setAddress(String str) {
        this.address = str;
    }

    public final void setLocation(LatAndLng latAndLng) {
        this.location = latAndLng;
    }
}
