/*
 * Looks up one entry in a list of version responses by its name, ignoring case.
 */
package io.ralsavan.traversal.util.update_checker;

import io.ralsavan.traversal.model.apiresponse.GetVersionResponse;

import java.util.List;

public final class VersionCheckHelper {

    public static final VersionCheckHelper INSTANCE = new VersionCheckHelper();

    private VersionCheckHelper() {
    }

    public final GetVersionResponse getVersionApiByName(List<GetVersionResponse> list, String nameApi) {
        for (GetVersionResponse getVersionResponse: list) {
            // The first match is returned and later duplicates are ignored; no match gives null.
            if(nameApi.equalsIgnoreCase(getVersionResponse.getName())) {
                return getVersionResponse;
            }
        }
        return null;
    }
}
