/*
 * Builds ten int tables indexed by ResourceStatus ordinal. Each table turns LOADING into 1, ERROR
 * into 2, NOTFOUND into 3 and SUCCESS into 4, and every other slot keeps Java's default of 0. All
 * ten are filled in the static initializer, and reading any of these fields triggers that
 * initialization first, so no caller sees a half-built table.
 */
package io.ralsavan.traversal.ui.cart.fragment;

import io.ralsavan.traversal.resource.ResourceStatus;

// Ordinal lookup tables for switches over Status.
public final class RequestStatusSwitchMap {
    /**
     * Only this table is allocated at its declaration. Field initializers and the static block run
     * in textual order, so it exists before the block writes into it.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status = new int[ResourceStatus.values().length];
    /**
     * This table and the eight after it start out null and get their arrays inside the static
     * block, each sized by ResourceStatus.values().length so that every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$;
    public static final int[] $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$$;

    static {
        // Each of the four enum constants is read into a local once and reused for all ten tables,
        // so every table gets the same four slots.
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$repository$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$repository$Status[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$repository$Status[notFound.ordinal()] = 3;
        // After this write the first table reads 1, 2, 3 and 4 for LOADING, ERROR, NOTFOUND and
        // SUCCESS; for example, indexing it with ResourceStatus.ERROR.ordinal() yields 2.
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$repository$Status[success.ordinal()] = 4;
        // Each allocation must come before its four writes. Swapping them would throw a
        // NullPointerException inside the static block, which would make the class fail to
        // initialize.
        $SwitchMap$io$ralsavan$traversal$repository$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$[success.ordinal()] = 4;
        // Every table gets its own new array, so a write to one table never changes another.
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
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$[success.ordinal()] = 4;
        // The eighth table follows the same allocate-then-fill pattern with the same four values.
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$[success.ordinal()] = 4;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$[success.ordinal()] = 4;
        // The last table matches the first. A status that is none of the four named constants
        // reads 0 from any of the ten tables.
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$repository$Status$$$$$$$$$[success.ordinal()] = 4;
    }
}
