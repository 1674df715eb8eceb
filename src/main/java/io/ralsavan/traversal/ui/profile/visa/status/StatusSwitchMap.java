/*
 * Builds three identical ResourceStatus lookup tables when the class loads, each indexed by a
 * constant's ordinal and sized to the number of constants. A reader looks up
 * table[status.ordinal()] and gets 1 for LOADING, 2 for ERROR, 3 for NOTFOUND or 4 for SUCCESS,
 * while any constant not listed reads 0, the int array default.
 */
package io.ralsavan.traversal.ui.profile.visa.status;

import io.ralsavan.traversal.resource.ResourceStatus;

/**
 * Switch tables mapping {@link Status} constants to case indices.
 */
public final class StatusSwitchMap {
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$;

    static {
        // The four constants are read once into locals and reused to fill all three tables, so
        // every table maps the same ordinals.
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
        // The third table repeats the same mapping; a newly added ResourceStatus constant reads 0
        // in each table until it is given a number here.
        $SwitchMap$io$ralsavan$traversal$resource$Status$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[success.ordinal()] = 4;
    }
}
