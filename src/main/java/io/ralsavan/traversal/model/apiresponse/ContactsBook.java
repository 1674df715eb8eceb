/*
 * Wraps a list of emergency contacts and a success flag from a reply. Both fields are final and
 * are set only through the constructors.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.EmergencyContact;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactsBook {
    @Expose
    private final List<EmergencyContact> data;
    @Expose
    private final Boolean success;

    public ContactsBook() {
        // Mask 3 sets both default bits, so this starts with data null and success FALSE.
        this(null, null, 3, null);
    }

    public ContactsBook(List<EmergencyContact> list, Boolean bool) {
        this.data = list;
        this.success = bool;
    }

    public final List<EmergencyContact> getData() {
        return this.data;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public ContactsBook(List list, Boolean bool, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i swaps list for null and bit 2 swaps bool for Boolean.FALSE. For example, i =
        // 2 keeps the given list but forces success to FALSE.
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? Boolean.FALSE : bool);
    }
}
