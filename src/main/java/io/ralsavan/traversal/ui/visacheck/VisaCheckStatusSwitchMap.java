/*
 * Holds two equal int tables indexed by ResourceStatus ordinal, mapping LOADING to 1, ERROR to 2,
 * NOTFOUND to 3 and SUCCESS to 4, so code can branch on these fixed numbers instead of on enum
 * declaration order.
 */
package io.ralsavan.traversal.ui.visacheck;

import io.ralsavan.traversal.resource.ResourceStatus;

/**
 * Maps each Status ordinal to its switch case index.
 */
public final class VisaCheckStatusSwitchMap {
    /**
     * Its size is values().length, so every ordinal is a valid index; any constant not assigned
     * below stays at 0.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;

    static {
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // The second table is final without an initializer, so it is created here and then given
        // the same four numbers.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
