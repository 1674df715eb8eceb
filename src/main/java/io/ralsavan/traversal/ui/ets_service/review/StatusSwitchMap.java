/*
 * Maps each ResourceStatus ordinal to a small case number: LOADING 1, ERROR 2, NOTFOUND 3, SUCCESS
 * 4. The array is sized by values().length, so any other constant reads the default 0.
 */
package io.ralsavan.traversal.ui.ets_service.review;

import io.ralsavan.traversal.resource.ResourceStatus;

public final class StatusSwitchMap {
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];

    static {
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.NOTFOUND.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.SUCCESS.ordinal()] = 4;
    }
}
