/*
 * Holds two lookup tables, built once when the class loads, that turn a ResourceStatus into a
 * small case number. Each table is sized to the enum's constant count and indexed by ordinal:
 * LOADING gives 1, ERROR 2, NOTFOUND 3 and SUCCESS 4, and any other constant reads as the int
 * array default 0.
 */
package io.ralsavan.traversal.ui.profile.visa;

import io.ralsavan.traversal.resource.ResourceStatus;

/**
 * Switch tables mapping {@link Status} constants to case indices.
 */
public final class VisaStatusSwitchMap {
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status$;

    static {
        ResourceStatus loading = ResourceStatus.LOADING;
        $SwitchMap$io$ralsavan$traversal$resource$Status[loading.ordinal()] = 1;
        ResourceStatus error = ResourceStatus.ERROR;
        $SwitchMap$io$ralsavan$traversal$resource$Status[error.ordinal()] = 2;
        ResourceStatus notFound = ResourceStatus.NOTFOUND;
        $SwitchMap$io$ralsavan$traversal$resource$Status[notFound.ordinal()] = 3;
        ResourceStatus success = ResourceStatus.SUCCESS;
        $SwitchMap$io$ralsavan$traversal$resource$Status[success.ordinal()] = 4;
        // The second table is filled with exactly the same mapping as the first.
        $SwitchMap$io$ralsavan$traversal$resource$Status$ = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status$[loading.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[error.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[notFound.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status$[success.ordinal()] = 4;
    }
}
