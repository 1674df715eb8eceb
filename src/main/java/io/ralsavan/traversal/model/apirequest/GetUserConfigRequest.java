/*
 * Holds a single user id keyed "userId"; nothing in this class sets or reads it.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetUserConfigRequest {
    @Expose @SerializedName("userId") private String userId;
}
