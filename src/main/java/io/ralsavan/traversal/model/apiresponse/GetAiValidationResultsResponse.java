/*
 * Wraps a list of RegisterAiServiceResponse results with a primitive success flag, both final and
 * read from the keys data and success.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetAiValidationResultsResponse {
    @Expose
    @SerializedName("data")
    private final List<RegisterAiServiceResponse> data;
    @Expose
    @SerializedName("success")
    private final boolean success;

    public GetAiValidationResultsResponse() {
        // Mask 3 sets both default bits, giving data null and success false.
        this(null, false, 3, null);
    }

    public final List<RegisterAiServiceResponse> getData() {
        return this.data;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public GetAiValidationResultsResponse(List<RegisterAiServiceResponse> list, boolean z) {
        this.data = list;
        this.success = z;
    }

    public GetAiValidationResultsResponse(List list, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 nulls list and bit 2 forces z to false; for example, i = 2 keeps the list but
        // reports failure.
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? false : z);
    }
}
