/*
 * Sorts order status strings into open and finished lists and holds task status strings in a
 * singleton. listOpen and listFinish are built from ETSOrdersTypeEnum values, so renaming a value
 * there changes what these lists match; taskAssigned holds the confirmed and done task states.
 */
package io.ralsavan.traversal.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ETSOrderType {
    public static final ETSOrderType INSTANCE = new ETSOrderType();
    /**
     * listOpen holds only pending-payment and open; each of the other eleven enum values is in
     * listFinish, so every value lands in exactly one list.
     */
    private static final List<String> listOpen = CollectionsKt.listOf(new String[]{ETSOrdersTypeEnum.PENDING_PAYMENT.getValue(), ETSOrdersTypeEnum.OPEN.getValue()});
    public static final List<String> listFinish = CollectionsKt.listOf(new String[]{ETSOrdersTypeEnum.WAIT_SHIPMENT_USER.getValue(), ETSOrdersTypeEnum.CREATED_SHIPMENT_USER.getValue(), ETSOrdersTypeEnum.SENT_SHIPMENT_USER.getValue(), ETSOrdersTypeEnum.RECEIVED_USER_DOCUMENT.getValue(), ETSOrdersTypeEnum.SUBMITTED.getValue(), ETSOrdersTypeEnum.APPROVED.getValue(), ETSOrdersTypeEnum.REJECTED.getValue(), ETSOrdersTypeEnum.LOCK.getValue(), ETSOrdersTypeEnum.PAID.getValue(), ETSOrdersTypeEnum.DISPATCHED.getValue(), ETSOrdersTypeEnum.FINISH.getValue()});
    private static String taskConfirmed;
    private static String taskDone;
    private static String taskOnGoing;
    private static String taskCancel;
    private static final List<String> taskAssigned;

    private ETSOrderType() {
    }

    public final List<String> getListFinish() {
        return listFinish;
    }

    public final List<String> getListOpen() {
        return listOpen;
    }

    public final List<String> getTaskAssigned() {
        return taskAssigned;
    }

    public final String getTaskCancel() {
        return taskCancel;
    }

    public final String getTaskConfirmed() {
        return taskConfirmed;
    }

    public final String getTaskDone() {
        return taskDone;
    }

    public final String getTaskOnGoing() {
        return taskOnGoing;
    }

    static {
        String confirmed = "confirmed";
        taskConfirmed = confirmed;
        String done = "done";
        taskDone = done;
        taskOnGoing = "on-going";
        taskCancel = "cancel";
        // taskAssigned captures the strings at this point, so it holds "confirmed" and "done"
        // regardless of the later assignments to taskConfirmed and taskDone.
        taskAssigned = CollectionsKt.listOf(new String[]{confirmed, done});
        taskConfirmed = "confirmed";
        taskDone = "done";
        taskOnGoing = "on-going";
        taskCancel = "cancel";
    }
}
