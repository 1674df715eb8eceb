/*
 * Holds seven int tables, each indexed by a ResourceStatus ordinal and giving a small case number
 * for one switch over that status. All seven are filled once in the static block when the class is
 * first used, and no code here writes them again. The first table numbers LOADING, ERROR and
 * SUCCESS as 1 to 3. The other six number LOADING, ERROR, NOTFOUND and SUCCESS as 1 to 4.
 */
package io.ralsavan.traversal.ui.signin.signinwithemail;

import io.ralsavan.traversal.resource.ResourceStatus;

// Lookup tables from Status ordinals to the case indices of switches over Status.
public final class LoginStatusSwitchMap {
    /**
     * The size comes from values().length, so every ordinal is a valid index. A status given no
     * entry below keeps the default 0; in this table that is NOTFOUND, along with any other
     * constant ResourceStatus declares.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    /**
     * These six fields are blank finals. The static block must assign each one exactly once before
     * setting its slots, or the class fails to compile.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$;

    static {
        // Each status constant is fetched once and reused for all tables, so a status lands on the
        // same ordinal slot everywhere. For example, ERROR's slot holds 2 in every table.
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 3;
        // From this table on, NOTFOUND gets its own case 3, which moves SUCCESS from 3 to 4.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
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
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$[success.ordinal()] = 4;
    }
}
