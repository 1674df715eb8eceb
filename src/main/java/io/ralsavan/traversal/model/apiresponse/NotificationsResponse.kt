package io.ralsavan.traversal.model.apiresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.model.NotificationModel

/**
 * data class representing Generic notification response from server
 *
 * @property data             list of notifications
 * @property success          tells if api call was successful
 * @property total            total number
 * @property totalRead        total number of read messages
 * @property totalUnread      total number of unread messages
 * @property offset           offset
 * @property limit            limit
 * */
data class NotificationsResponse(
        @SerializedName("data")
        @Expose
        val data: List<NotificationModel>,
        @SerializedName("success")
        @Expose
        val success: Boolean,
        @SerializedName("total")
        @Expose
        val total: Int,
        @SerializedName("total_read")
        @Expose
        val totalRead: Int,
        @SerializedName("total_unread")
        @Expose
        val totalUnread: Int,
        @SerializedName("offset")
        @Expose
        val offset: Int,
        @SerializedName("limit")
        @Expose
        val limit: Int)
