/*
 * Builds eleven lookup tables, each indexed by a ResourceStatus ordinal and filled once in the
 * static initializer. Ten of them map LOADING to 1, ERROR to 2, NOTFOUND to 3 and SUCCESS to 4.
 * The third table swaps the middle two, giving NOTFOUND 2 and ERROR 3. Because the case numbers
 * differ, a lookup must use the table that matches its switch, or the wrong branch is taken.
 */
package io.ralsavan.traversal.navigate;

import io.ralsavan.traversal.resource.ResourceStatus;

// Maps LoadState ordinals to the case indices used by switch statements over LoadState.
public final class NavigateStateSwitchMap {
    /**
     * The only table created at its declaration. Like the others, it is sized to the full count of
     * ResourceStatus constants, so an unassigned constant reads 0.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState = new int[ResourceStatus.values().length];
    /**
     * This table and the later ones are final with no initializer, so the static block must assign
     * each exactly once before any is read.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$$;

    static {
        // The four status locals set here are reused for every table, so each table looks up the
        // same four ordinals.
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$state$LoadState[success.ordinal()] = 4;
        // Same case numbers as the first table.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$[success.ordinal()] = 4;
        // This table breaks the pattern: NOTFOUND gets 2 and ERROR gets 3. An ERROR ordinal
        // therefore yields 2 in the first table but 3 here.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[notFound.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[error.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$[success.ordinal()] = 4;
        // Returns to the order shared by ten tables: LOADING 1, ERROR 2, NOTFOUND 3, SUCCESS 4.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$[success.ordinal()] = 4;
        // From here to the end, every table repeats that standard mapping with no swapped entries.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$[success.ordinal()] = 4;
        // Again built fresh at full ResourceStatus length, so unlisted ordinals read 0 rather than
        // throwing an index error.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$[success.ordinal()] = 4;
        // Same four assignments; only the third table orders ERROR and NOTFOUND differently.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$[success.ordinal()] = 4;
        // This is the last table assigned. When the static block ends, all eleven are filled, and
        // any ordinal outside the four listed statuses reads 0 in each.
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$state$LoadState$$$$$$$$$$[success.ordinal()] = 4;
    }
}
