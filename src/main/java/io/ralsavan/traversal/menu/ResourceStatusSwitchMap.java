/*
 * Holds nine int tables, each indexed by the ordinal of a ResourceStatus constant, that map
 * LOADING to 1, ERROR to 2, NOTFOUND to 3 and SUCCESS to 4. A switch can look up a status's
 * ordinal() in one of these tables and branch on the small, fixed case numbers, so the case
 * numbers do not depend on the order in which the enum declares its constants. All tables are
 * filled once, in the static initializer, when the class is first initialized. Every slot that is
 * not assigned keeps Java's default of 0, which matches none of the case numbers 1 to 4. All nine
 * tables end up with the same contents.
 */
package io.ralsavan.traversal.menu;

import io.ralsavan.traversal.resource.ResourceStatus;

/**
 * Ordinal-to-case lookup tables used by switches over {@link Status}.
 */
public final class ResourceStatusSwitchMap {
    /**
     * Each table is sized by ResourceStatus.values().length, so every ordinal has a slot. A status
     * added to the enum later gets a slot that stays 0 unless it is mapped below. This first table
     * is created at its declaration, so it already exists when the static block starts writing to
     * it.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    /**
     * This field and the seven below are blank finals, so Java requires each one to be assigned
     * exactly once in the static block. The block assigns each of them before filling it.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$$;

    static {
        // Each constant is read once into a local variable and then reused for every table. For
        // example, if LOADING had ordinal 2, slot 2 of every table would hold 1, and a lookup for
        // LOADING would yield case 1.
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // Each later table repeats the same four assignments on a fresh array. Any of the nine
        // therefore gives the same case number for a given status.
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
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$[success.ordinal()] = 4;
        // This is the last table. After this block runs, only the four named statuses map to
        // non-zero values in any table.
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$$$$$$$$[success.ordinal()] = 4;
    }
}
