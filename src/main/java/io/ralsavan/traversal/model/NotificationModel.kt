/*
 * Models one notification as received in JSON, with Gson keys set by @SerializedName, and passed
 * between Android components as a Parcelable. Three computed properties read the stored strings on
 * every access: the content rendered as HTML, a read flag, and a localized label for how long ago
 * it was sent.
 */
package io.ralsavan.traversal.model

import android.os.Parcelable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.Constants
import kotlinx.android.parcel.Parcelize
import java.util.Calendar
import java.util.TimeZone

@Parcelize
data class NotificationModel (
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("language_code")
    val languageCode: String,

    @Expose
    @SerializedName("content")
    val content: String,

    @Expose
    @SerializedName("content_truncate")
    val shortDesc: String,

    @Expose
    @SerializedName("sent_at")
    val sentAt: String?,

    @Expose
    @SerializedName("read_at")
    val readAt: String?,

    @Expose
    @SerializedName("user_id")
    val userId: String,

    @Expose
    @SerializedName("method")
    val method: String,

    @Expose
    @SerializedName("deleted_at")
    val deletedAt: String
): Parcelable {

    /**
     * The content is parsed again on every read, with legacy HTML mode, and nothing is cached.
     */
    val contentInHTML: Spanned
        get() {
            return HtmlCompat.fromHtml(this.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

    val hasRead: Boolean
        get() {
            // A notification counts as read exactly when the server sent a read_at value; the
            // value itself is not checked.
            return this.readAt != null
        }

    val timeAgo: String
        get() {
            var timeAgo = ""
            // With no sentAt, the label stays empty.
            this.sentAt?.let { sentAt ->
                val sentTime =
                    DateTimeHelper.convertUtcToLocalTime(sentAt)?.timeInMillis ?: 0L
                val now = Calendar.getInstance()
                now.timeZone = TimeZone.getTimeZone("GMT")

                val diff = now.timeInMillis - sentTime

                // Branches go from the smallest bound to the largest, and each count is cut down
                // by integer division. For example, 5,500 ms below the minute bound gives "5" for
                // seconds_ago, and 7,200,000 ms that is at least one hour and below
                // Constants.DAY_IN_MILISECONDS gives "2" for hours_ago.
                if (diff < Constants.MINUTE_IN_MILISECONDS) {
                    timeAgo =
                        TraversalApp.getStringLocalization("seconds_ago", (diff / 1000).toString())
                } else if (diff < 3600000L) { // one hour in milliseconds
                    timeAgo = TraversalApp.getStringLocalization(
                        "minutes_ago",
                        (diff / Constants.MINUTE_IN_MILISECONDS).toString()
                    )
                } else if (diff < Constants.DAY_IN_MILISECONDS) {
                    timeAgo = TraversalApp.getStringLocalization("hours_ago", (diff / 3600000L).toString())
                } else {
                    // When the age passes the day bound, the label shows the formatted send date
                    // instead of a relative count.
                    timeAgo =
                        DateTimeHelper.convertUtcToLocalTime(this.sentAt, DateTimeHelper.DATE_TIME_FORMAT_1)
                }
            }

            return timeAgo
        }
}
