/*
 * A Gson model for a list of service queries with a success flag, in which every field is declared
 * non-null. Each ServiceQuery maps its JSON keys through SerializedName, so "body" fills pod and
 * "sub_category" fills subCategory.
 */
package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.model.Pods

data class ListServiceQueryResponse(
    @SerializedName("data")
    @Expose
    val data: List<ServiceQuery>,
    @SerializedName("success")
    @Expose
    val success: Boolean
) {
    /**
     * The JSON "body" value is parsed into a Pods object rather than kept as text, and order
     * arrives as an integer.
     */
    class ServiceQuery(
        @SerializedName("id")
        @Expose
        val id: Int,
        @SerializedName("service")
        @Expose
        val service: String,
        @SerializedName("tags")
        @Expose
        val tags: String,
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("category")
        @Expose
        val category: String,
        @SerializedName("sub_category")
        @Expose
        val subCategory: String,
        @SerializedName("body")
        @Expose
        val pod: Pods,
        @SerializedName("order")
        @Expose
        val order: Int,
        @SerializedName("title")
        @Expose
        val title: String,
        @SerializedName("status")
        @Expose
        val status: String
    )
}
