package io.ralsavan.traversal.ui.maincontainer;

import io.ralsavan.traversal.resource.Status;

/**
 * Four lookup tables from Status ordinal to case label. The first three map LOADING, ERROR,
 * NOTFOUND, SUCCESS to 1, 2, 3, 4.
 */
public final class MainContainerSwitchMap {
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$;

    static {
        // Each constant is read once into a local and reused to fill all four tables.
        Status loading = Status.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        Status error = Status.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        Status notFound = Status.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 3;
        Status success = Status.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // Each table is its own array, so writing one never changes another.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[Status.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$ = new int[Status.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$ = new int[Status.values().length];
        // Only SUCCESS is set, to 1. Every other status stays 0 from array zero-fill.
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$[success.ordinal()] = 1;
    }
}
