/*
 * Singleton of fixed layout settings: two text markers in noShowUIList, five integer ids in
 * listInitPods and the single integer constant CountryVisited.
 */
package io.ralsavan.traversal.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DynamicLayoutConfig {
    public static final DynamicLayoutConfig INSTANCE = new DynamicLayoutConfig();
    /**
     * Public as well as returned by getNoShowUIList, so callers reach the same list either way.
     */
    public static final List<String> noShowUIList = CollectionsKt.listOf(new String[]{"auto", "noshow"});
    private static final List<Integer> listInitPods = CollectionsKt.listOf(new Integer[]{902001, 902006, 902007, 901005, 902036});
    public static final int CountryVisited = 903015;

    private DynamicLayoutConfig() {
    }

    public final List<Integer> getListInitPods() {
        return listInitPods;
    }

    public final List<String> getNoShowUIList() {
        return noShowUIList;
    }
}
