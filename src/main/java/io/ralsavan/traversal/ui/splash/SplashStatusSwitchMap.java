package io.ralsavan.traversal.ui.splash;

import io.ralsavan.traversal.resource.Status;

// Lookup tables from Status ordinals to the case indices of switches over Status.
public final class SplashStatusSwitchMap {
    /**
     * Both tables are filled by ordinal and sized by the current Status count. A constant added
     * later keeps 0 and matches no case number.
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
        // The second table repeats the first: LOADING 1, ERROR 2, NOTFOUND 3, SUCCESS 4.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[Status.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
