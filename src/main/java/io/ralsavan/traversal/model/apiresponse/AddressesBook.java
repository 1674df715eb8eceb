/*
 * Holds a list of mailing addresses and a success flag, as Gson reads them from the "data" and
 * "success" keys.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;

import io.ralsavan.traversal.model.MailingAddress;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddressesBook {
    @Expose
    private final List<MailingAddress> data;

    @Expose
    private final Boolean success;

    public AddressesBook(List<MailingAddress> data, Boolean success) {
        this.data = data;
        this.success = success;
    }

    public AddressesBook() {
        // Mask 3 covers both fields: data becomes null while success becomes Boolean.FALSE, not
        // null.
        this(null, null, 3, null);
    }

    public AddressesBook(List<MailingAddress> data, Boolean success, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 replaces data with null, and bit 2 replaces success with Boolean.FALSE. The marker
        // argument is not read.
        this((i & 1) != 0 ? null : data, (i & 2) != 0 ? Boolean.FALSE : success);
    }

    public final List<MailingAddress> getData() {
        return data;
    }

    public final Boolean getSuccess() {
        return success;
    }
}
