/*
 * Builds three lookup tables, each indexed by a ResourceStatus ordinal, in which LOADING maps to
 * 1, ERROR to 2, NOTFOUND to 3 and SUCCESS to 4. The tables are filled once in the static
 * initializer when the class is first used, and all three hold the same values.
 */
package io.ralsavan.traversal.addcontact;

import io.ralsavan.traversal.resource.ResourceStatus;

// Maps LoadState ordinals to the case indices used by switch statements over LoadState.
public final class LoadStateSwitchMap {
    /**
     * Sized to the full count of ResourceStatus constants, so any constant not assigned below
     * keeps the default value 0.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState = new int[ResourceStatus.values().length];
    /**
     * Declared final with no initializer, so the static block must assign it exactly once.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$;

    static {
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[success.ordinal()] = 4;
        // Reuses the four status locals from the first table, so each later table gets the same
        // case numbers.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[success.ordinal()] = 4;
    }
}
