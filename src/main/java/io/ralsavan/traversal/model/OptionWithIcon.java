/*
 * Immutable option holding a title with an icon and a color, both ints passed through unchanged;
 * converting it to a string yields the title alone.
 */
package io.ralsavan.traversal.model;

import io.ralsavan.traversal.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptionWithIcon {

    private final int color;
    private final int icon;
    private final String title;

    public OptionWithIcon(String title, int icon, int color) {
        // A null title throws here, so getTitle and toString never return null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.icon = icon;
        this.color = color;
    }

    // Uses the default color when bit 4 of the mask is set.
    public OptionWithIcon(String title, int icon, int color, int mask, DefaultConstructorMarker marker) {
        this(title, icon, (mask & 4) != 0 ? R.color.TextValueGray : color);
    }

    public final int getColor() {
        return this.color;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return this.title;
    }
}
