package io.ralsavan.traversal.ui.visaapply.navigate;

import io.ralsavan.traversal.resource.Status;

// Case indexes for switches over Status.
public final class OrderedStatusSwitchMap {
    /**
     * This table numbers notFound 2 and error 3, unlike the second table. A switch reading it has
     * to use these case numbers.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;

    static {
        Status loading = Status.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        Status notFound = Status.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 2;
        Status error = Status.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 3;
        Status success = Status.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // Sized from Status.values().length like the first table, so every ordinal is a valid
        // index. Unlisted constants read 0.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[Status.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
