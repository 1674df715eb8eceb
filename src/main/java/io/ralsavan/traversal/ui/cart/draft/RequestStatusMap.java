/*
 * Builds five int tables indexed by ResourceStatus ordinal. Each table maps LOADING to 1, ERROR to
 * 2, NOTFOUND to 3 and SUCCESS to 4, and leaves any other slot at 0. All five tables hold the same
 * values and are filled once during class initialization.
 */
package io.ralsavan.traversal.ui.cart.draft;

import io.ralsavan.traversal.resource.ResourceStatus;

// Ordinal lookup tables for switches over Status.
public final class RequestStatusMap {
    /**
     * Allocated at its declaration, which runs before the static block, so the first writes below
     * already have an array.
     */
    public static final int[] DRAFT_ITEMS = new int[ResourceStatus.values().length];
    public static final int[] VISA_STATUS;
    public static final int[] ORDER_INFO;
    public static final int[] PACKAGE_APP_ID;
    public static final int[] DELETE_ORDER;

    static {
        ResourceStatus loading = ResourceStatus.LOADING;
        DRAFT_ITEMS[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        DRAFT_ITEMS[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        DRAFT_ITEMS[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        DRAFT_ITEMS[success.ordinal()] = 4;
        // Each later table is allocated just before its four writes and reuses the enum locals
        // captured above; for example, VISA_STATUS[error.ordinal()] ends up as 2.
        VISA_STATUS = new int[ResourceStatus.values().length];
        VISA_STATUS[loading.ordinal()] = 1;
        VISA_STATUS[error.ordinal()] = 2;
        VISA_STATUS[notFound.ordinal()] = 3;
        VISA_STATUS[success.ordinal()] = 4;
        ORDER_INFO = new int[ResourceStatus.values().length];
        ORDER_INFO[loading.ordinal()] = 1;
        ORDER_INFO[error.ordinal()] = 2;
        ORDER_INFO[notFound.ordinal()] = 3;
        ORDER_INFO[success.ordinal()] = 4;
        PACKAGE_APP_ID = new int[ResourceStatus.values().length];
        PACKAGE_APP_ID[loading.ordinal()] = 1;
        PACKAGE_APP_ID[error.ordinal()] = 2;
        PACKAGE_APP_ID[notFound.ordinal()] = 3;
        PACKAGE_APP_ID[success.ordinal()] = 4;
        DELETE_ORDER = new int[ResourceStatus.values().length];
        DELETE_ORDER[loading.ordinal()] = 1;
        DELETE_ORDER[error.ordinal()] = 2;
        DELETE_ORDER[notFound.ordinal()] = 3;
        DELETE_ORDER[success.ordinal()] = 4;
    }
}
