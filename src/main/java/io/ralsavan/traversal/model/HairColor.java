/*
 * Enumerates hair-colour codes with a lowercase label each. BRO and BRN both map to brown, so a
 * label cannot always identify a single constant.
 */
package io.ralsavan.traversal.model;

public enum HairColor {
    BLK("black"),
    BAL("bald"),
    BLN("blond"),
    BLU("blue"),
    BRO("brown"),
    BRN("brown"),
    GRY("gray"),
    GRN("green"),
    ONG("orange"),
    PNK("pink"),
    PLE("purple"),
    RED("red"),
    SDY("sandy"),
    XXX("other"),
    WHI("white");

    private final String value;

    HairColor(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
