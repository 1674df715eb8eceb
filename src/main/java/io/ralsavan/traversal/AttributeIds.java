/*
 * Holds four fixed arrays of attribute resource ids: eight style, seventeen layout, five drawable
 * and eight color entries, each listed in ascending numeric order.
 */
package io.ralsavan.traversal;

/**
 * Groups of attribute resource ids.
 */
public final class AttributeIds {
    /**
     * The array objects are shared, and final fixes only the reference, so writing to an element
     * changes it for every reader of these arrays.
     */
    public static final int[] styleAttrIds = new int[]{
        16842994,
        2130968708,
        2130968709,
        2130969214,
        2130969215,
        2130969269,
        2130969393,
        2130969395
    };
    public static final int[] layoutAttrIds = new int[]{
        2130968715,
        2130968926,
        2130968930,
        2130968966,
        2130968974,
        2130968975,
        2130969046,
        2130969332,
        2130969333,
        2130969368,
        2130969369,
        2130969607,
        2130969608,
        2130969609,
        2130969638,
        2130969685,
        2130969686
    };
    public static final int[] drawableAttrIds = new int[]{
        2130968653,
        2130968880,
        2130969278,
        2130969598,
        2130969605
    };
    public static final int[] colorAttrIds = new int[]{
        2130969055,
        2130969087,
        2130969088,
        2130969089,
        2130969090,
        2130969091,
        2130969574,
        2130969647
    };
}
