/*
 * Maps each ResourceStatus to a small case number for switch statements: a switch reads
 * table[status.ordinal()] and branches on 1 for LOADING, 2 for ERROR, 3 for NOTFOUND and 4 for
 * SUCCESS. Both tables hold the same values and are filled once, when the class first initializes.
 */
package io.ralsavan.traversal.ui.profile.address;

import io.ralsavan.traversal.resource.ResourceStatus;

// Ordinal lookup tables for switches over Status
public final class LoadStatusSwitchMap {
    /**
     * Sized by values().length, so every ordinal is a valid index; a constant not assigned below
     * keeps the default 0.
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
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
