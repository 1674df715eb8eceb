/*
 * Holds two int tables indexed by ResourceStatus ordinal, each giving case numbers 1 to 4 for
 * LOADING, ERROR, NOTFOUND and SUCCESS. Both are filled once in the static block when the class is
 * first used.
 */
package io.ralsavan.traversal.ui.splash;

import io.ralsavan.traversal.resource.ResourceStatus;

// Lookup tables from Status ordinals to the case indices of switches over Status.
public final class SplashStatusSwitchMap {
    /**
     * The array length follows values().length, so every ordinal is in range, and a status with no
     * entry below reads as 0.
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
        // The second table is a blank final, so it gets its array here, exactly once, before its
        // slots are set. Its contents then match the first table entry for entry.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
