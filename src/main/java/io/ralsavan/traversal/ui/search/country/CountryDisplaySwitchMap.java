/*
 * Provides two lookup tables, filled once when the class loads and indexed by enum ordinal. The
 * CountryDisplay table gives 1 for COUNTRY and 2 for NATIONALITY, and the ResourceStatus table
 * gives 1 for LOADING, 2 for ERROR, 3 for NOTFOUND and 4 for SUCCESS.
 */
package io.ralsavan.traversal.ui.search.country;

import io.ralsavan.traversal.model.CountryDisplay;
import io.ralsavan.traversal.resource.ResourceStatus;

/**
 * Switch tables mapping {@link CountryDisplay} and {@link Status} constants to case indices.
 */
public final class CountryDisplaySwitchMap {
    public static final int[] $SwitchMap$io$ralsavan$traversal$model$CountryDisplay = new int[CountryDisplay.values().length];
    public static final int[] $SwitchMap$io$ralsavan$traversal$resource$Status;

    static {
        $SwitchMap$io$ralsavan$traversal$model$CountryDisplay[CountryDisplay.COUNTRY.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$model$CountryDisplay[CountryDisplay.NATIONALITY.ordinal()] = 2;
        // The table is sized to the enum's constant count, so every ordinal is in range and any
        // unlisted constant reads 0.
        $SwitchMap$io$ralsavan$traversal$resource$Status = new int[ResourceStatus.values().length];
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.NOTFOUND.ordinal()] = 3;
        $SwitchMap$io$ralsavan$traversal$resource$Status[ResourceStatus.SUCCESS.ordinal()] = 4;
    }
}
