/*
 * Carries a list of country strings sent as "countries"; the no-arg constructor leaves the list
 * null, so getCountries returns null until setCountries or another constructor fills it.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetPassportImageRequest {
    @Expose
    private List<String> countries;

    public GetPassportImageRequest() {
    }

    /**
     * Copies the read-only list from listOf into a new ArrayList so the list stays mutable.
     */
    public GetPassportImageRequest(String country) {
        super();
        Intrinsics.checkNotNullParameter(country, "country");
        this.countries = new ArrayList<>(CollectionsKt.listOf(country));
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up here.
     */
    public GetPassportImageRequest(List<String> countryCodes){
        super();
        Intrinsics.checkNotNullParameter(countryCodes, "countries");
        this.countries = countryCodes;
    }

    public final List<String> getCountries() {
        return countries;
    }

    public final void setCountries(List<String> array) {
        this.countries = array;
    }
}
