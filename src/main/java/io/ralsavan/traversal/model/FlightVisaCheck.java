/*
 * Mutable holder pairing an end date with a country code, both kept as plain strings with no
 * format checks, set in the constructor and changeable afterwards through setters.
 */
package io.ralsavan.traversal.model;

public final class FlightVisaCheck {
    private String endDate;
    private String countryCode;

    public FlightVisaCheck(String endDate, String countryCode) {
        this.endDate = endDate;
        this.countryCode = countryCode;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
