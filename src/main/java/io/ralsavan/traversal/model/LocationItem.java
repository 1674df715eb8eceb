/*
 * Pairs an optional address with optional coordinates, both marked @Expose for Gson. The
 * coordinate constructors build a LatAndLng, while the empty and address-only constructors leave
 * location null, so callers of getLocation must handle null.
 */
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
     * location is still null at this point in a new object, so a fresh LatAndLng receives the
     * coordinates.
     */
    public LocationItem(double lat, double lng) {
        if (this.location == null) {
            this.location = new LatAndLng();
        }
        this.location.setLat(lat);
        this.location.setLng(lng);
    }

    public LocationItem(String str) {
        this.address = str;
    }

    public LocationItem(String address, double lat, double lng) {
        if (this.location == null) {
            this.location = new LatAndLng();
        }
        this.address = address;
        this.location.setLat(lat);
        this.location.setLng(lng);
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
