/*
 * Holds four switch lookup tables over ResourceStatus, each mapping a constant's ordinal to a case
 * number: LOADING to 1, ERROR to 2, NOTFOUND to 3 and SUCCESS to 4. The static initializer gives
 * all four identical contents, so a switch using any of them branches the same way. For example, a
 * status of ERROR reads index ERROR.ordinal() and finds 2.
 */
package io.ralsavan.traversal.ui.profile.address;

import io.ralsavan.traversal.resource.ResourceStatus;

// Ordinal lookup tables for switches over Status
public final class LoadStatusSwitchMaps {
    /**
     * Each table has one slot per ResourceStatus constant; a constant not listed below reads 0,
     * which matches no numbered case.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$;

    static {
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // The remaining three final tables are created here rather than at their declarations,
        // each exactly once, and reuse the four constants fetched above for their ordinals.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$[success.ordinal()] = 4;
    }
}
