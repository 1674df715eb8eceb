package io.ralsavan.traversal.ui.profile.address;

import io.ralsavan.traversal.resource.Status;

// Ordinal lookup tables for switches over Status
public final class LoadStatusSwitchMap {
    /**
     * Uses the same mapping as LoadStatusSwitchMaps: LOADING→1, ERROR→2, NOTFOUND→3, SUCCESS→4,
     * and 0 for anything else. Indexing by ordinal when the class loads keeps it right if Status
     * is reordered.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;

    static {
        Status loading = Status.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        Status error = Status.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        Status notFound = Status.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 3;
        Status success = Status.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // The second table is an exact copy of the first.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[Status.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
