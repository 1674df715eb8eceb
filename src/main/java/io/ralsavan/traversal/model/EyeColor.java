/*
 * Pairs three-letter eye colour codes with lowercase names; BRO and BRN both give "brown", so
 * getValue alone cannot tell them apart.
 */
package io.ralsavan.traversal.model;

public enum EyeColor {
    BLK("black"),
    BLU("blue"),
    BRO("brown"),
    BRN("brown"),
    GRY("gray"),
    GRN("green"),
    HAZ("hazel"),
    MAR("maroon"),
    MUL("multicolored"),
    PNK("pink"),
    XXX("other");


    private final String value;

    EyeColor(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
