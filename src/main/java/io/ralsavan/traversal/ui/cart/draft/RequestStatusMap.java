package io.ralsavan.traversal.ui.cart.draft;

import io.ralsavan.traversal.resource.ResourceStatus;

// Ordinal lookup tables for switches over Status.
public final class RequestStatusMap {
    /**
     * Each table is indexed by Status.ordinal() and sized from Status.values(), so reordering or
     * adding constants never indexes out of range. A constant not listed here keeps the default 0,
     * which matches no case label and falls to the switch's default branch.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$;

    static {
        ResourceStatus loading = ResourceStatus.LOADING;
        // LOADING maps to 1, ERROR to 2, NOTFOUND to 3 and SUCCESS to 4. A switch reading this
        // table must use these same numbers as its case labels.
        $SwitchMap$io$ralsavan$traversal$repository$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$repository$Status[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$repository$Status[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$repository$Status[success.ordinal()] = 4;
        // The remaining tables repeat the same mapping. Each switch reads its own table, so
        // changing one leaves the others as they are.
        $SwitchMap$io$ralsavan$traversal$repository$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$[success.ordinal()] = 4;
    }
}
