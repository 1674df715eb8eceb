package io.ralsavan.traversal.model.apirequest;

import java.util.List;

/**
 * An airport search limited to one country: the text and IATA codes of SearchQueryRequest plus the
 * country code.
 */
public class SearchAirportByCountry extends SearchQueryRequest {
    private final String countryCode;

    public SearchAirportByCountry(String countryCode, String query, List<String> iata) {
        super(query, iata);
        this.countryCode = countryCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }
}
