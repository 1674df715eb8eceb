/*
 * Holds four lookup tables, each indexed by ResourceStatus ordinal and giving a small case number.
 * The first three map LOADING, ERROR, NOTFOUND and SUCCESS to 1, 2, 3 and 4; the fourth maps only
 * SUCCESS to 1. Each array has values().length slots, so every ordinal is a valid index and
 * unlisted ones read 0, the int default.
 */
package io.ralsavan.traversal.ui.maincontainer;

import io.ralsavan.traversal.resource.ResourceStatus;

public final class MainContainerSwitchMap {
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    /**
     * These three finals have no initializer, so the static block must assign each exactly once
     * before use.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$;

    static {
        // Each constant is read once into a local and reused for all four tables.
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
        $SwitchMap$io$ralsavan$traversal$resource$Status$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$ = new int[ResourceStatus.values().length];
        // Only SUCCESS is set here; LOADING, ERROR and NOTFOUND read 0 in this table.
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$[success.ordinal()] = 1;
    }
}
