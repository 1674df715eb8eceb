/*
 * Holds a paged, filterable visa-status query that Gson serializes from private backing fields
 * under the keys offset, limit, status and textSearch. Public properties read and write those
 * fields. The companion defines the status strings and groups them into open, submitted and
 * per-step lists. getDefault and increasePage change this instance in place and return it for
 * chaining.
 */
package io.ralsavan.traversal.model.apirequest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.util.common.Constants

data class VisaStatusRequest(
    @Expose @field:SerializedName(value = "offset") private var _pagerNumber: Int = 0,
    @Expose @field:SerializedName(value = "limit") private var _limit: Int = 0,
    @Expose @field:SerializedName("status") private var _status: String? = null,
    @Expose @field:SerializedName("textSearch") private var _textSearch: String? = null,
){
    /**
     * Stored in the field serialized as offset, so the number set here is sent unchanged as the
     * offset.
     */
    var pageNumber : Int
        get() = _pagerNumber
        set(it) {_pagerNumber = it}
    var limit : Int
        get() = _limit
        set(it) {_limit = it}
    var status : String?
        get() = _status
        set(it) {_status = it}
    var textSearch : String?
        get() = _textSearch
        set(it) {_textSearch = it}

    companion object {
        const val OPEN = "open"
        const val PAID = "paid"
        const val PREPAID = "prepaid"
        const val LOCKED = "lock"
        const val CONFIRMED = "confirmed"
        const val SUBMITTED = "submitted"
        const val CREATED_SHIPMENT_USER = "created_shipment_user"
        const val WAITING_PAYMENT = "waiting_payment"
        const val WAIT_SHIPMENT_USER = "waiting_shipment_user"
        const val WAIT_SHIPMENT_CONSULATE = "waiting_shipment_consulate"
        const val SENT_SHIPMENT_USER = "sent_shipment_user"
        const val COMPLETED = "completed"
        const val SENT_VISA_PACKAGE = "sent_visa_package"
        const val PREVIEWED = "previewed"
        const val RECEIVED_USER_DOC = "received_user_document"
        const val READY = "ready"
        const val APPROVED = "approved"
        const val PROCEED = "proceed"
        const val READY_TO_SUBMIT = "ready_to_submit"

        /**
         * Shares no status with listSubmitted.
         */
        val listOpen = listOf(OPEN, READY, WAITING_PAYMENT)
        val listSubmitted = listOf(
            PAID, PREPAID,
            LOCKED,
            WAIT_SHIPMENT_USER,
            WAIT_SHIPMENT_CONSULATE,
            CREATED_SHIPMENT_USER,
            SENT_SHIPMENT_USER,
            RECEIVED_USER_DOC,
            READY_TO_SUBMIT,
            SUBMITTED,
            CONFIRMED,
            PROCEED,
            PREVIEWED,
            SENT_VISA_PACKAGE,
            COMPLETED
        )

        /**
         * The eight step lists split listSubmitted's 15 statuses with no overlap, so each
         * submitted status belongs to exactly one step.
         */
        val stepCheckingPayment = listOf(LOCKED)
        val stepReceived = listOf(PAID, PREPAID)
        val stepVerified = listOf(WAIT_SHIPMENT_USER, CREATED_SHIPMENT_USER, SENT_SHIPMENT_USER, RECEIVED_USER_DOC, WAIT_SHIPMENT_CONSULATE, READY_TO_SUBMIT)
        val stepSubmitted = listOf(SUBMITTED)
        val stepReview = listOf(CONFIRMED, PROCEED)
        val stepInDelivery = listOf(PREVIEWED)
        val stepCompleted = listOf(COMPLETED)
        val stepSentVisaPackage = listOf(SENT_VISA_PACKAGE)
    }

    /**
     * Resets only paging and leaves status and textSearch as they are, so active filters stay
     * after a reset.
     */
    fun getDefault(): VisaStatusRequest {
        this.pageNumber = 0
        this.limit = Constants.DEFAULT_LIST_LIMIT
        return this
    }

    fun increasePage(pageNumber : Int): VisaStatusRequest {
        // The limit is set only when starting from page 0. For example, pageNumber 0 and
        // increasePage(1) set limit to the default and pageNumber to 1, and a later
        // increasePage(1) only makes it 2.
        if(this.pageNumber == 0) this.limit = Constants.DEFAULT_LIST_LIMIT
        // The argument is added as a step, not assigned as an absolute page.
        this.pageNumber += pageNumber
        return this
    }
}
