/*
 * Lists order states, each with the lowercase text that getValue returns; ETSOrderType sorts these
 * texts into open and finished lists.
 */
package io.ralsavan.traversal.model;

public enum ETSOrdersTypeEnum {
    PENDING_PAYMENT("pending-payment"),
    OPEN("open"),
    PAID("paid"),
    DISPATCHED("dispatched"),
    /**
     * FINISH's value is "finished", not the constant name, and the shipment states use underscores
     * where others use hyphens.
     */
    FINISH("finished"),
    WAIT_SHIPMENT_USER("waiting_shipment_user"),
    CREATED_SHIPMENT_USER("created_shipment_user"),
    SENT_SHIPMENT_USER("sent_shipment_user"),
    RECEIVED_USER_DOCUMENT("received_user_document"),
    SUBMITTED("submitted"),
    APPROVED("approved"),
    REJECTED("rejected"),
    LOCK("lock");

    private final String value;

    ETSOrdersTypeEnum(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
