/*
 * Turns JSON strings into model objects with a fresh Gson on each call; the methods differ in what
 * a null string yields.
 */
package io.ralsavan.traversal.util;

import com.google.gson.Gson;

import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.AddressValidationResponse;
import io.ralsavan.traversal.model.LengthInput;

public class ConverterHelper {

    public static AddressValidationResponse toAddress(String json) {
        Gson gson = new Gson();
        if (json != null) {
            return gson.fromJson(json, AddressValidationResponse.class);
        }
        // Null JSON gives null here, unlike the other two methods, so callers must check.
        return null;
    }

    public static LengthInput toLengthRule(String json) {
        Gson gson = new Gson();
        if (json != null) {
            return gson.fromJson(json, LengthInput.class);
        }
        // Null JSON gives a LengthInput built from 0 and Integer.MAX_VALUE.
        return new LengthInput(0, Integer.MAX_VALUE);
    }

    public static AccountInformation toUserProfile(String json) {
        Gson gson = new Gson();
        if (json != null) {
            return gson.fromJson(json, AccountInformation.class);
        }
        // Null JSON gives an empty AccountInformation.
        return new AccountInformation();
    }
}
