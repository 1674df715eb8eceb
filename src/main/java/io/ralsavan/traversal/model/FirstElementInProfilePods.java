/*
 * Enumerates five profile sections, each paired with a lowercase snake_case string code that
 * getValue returns.
 */
package io.ralsavan.traversal.model;

public enum FirstElementInProfilePods {
    PERSONAL_INFO("personal_info"),
    PASSPORT_BOOK("passport_book"),
    CONTACT_BOOK("contact_book"),
    ADDRESS_BOOK("address_book"),
    CORP_INFO("corp_info");

    private final String value;

    FirstElementInProfilePods(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
