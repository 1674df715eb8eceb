/*
 * Carries the body of an address validation request: an id plus a MailingAddress, which Gson
 * writes under "id" and "address_info". Both values may be null, and the address can be replaced
 * after construction.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.MailingAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ValidateAddressRequest {
    @Expose @SerializedName("id")
    private final String id;

    @Expose @SerializedName("address_info")
    private MailingAddress addressInfo;

    public ValidateAddressRequest(String id, MailingAddress addressInfo) {
        this.id = id;
        this.addressInfo = addressInfo;
    }

    /**
     * Mask 3 sets bits 1 and 2, so the masked constructor passes null for both id and addressInfo.
     */
    public ValidateAddressRequest() {
        this(null, null, 3, null);
    }

    /**
     * Each set bit in i replaces one argument with null: bit 1 (value 1) the id and bit 2 (value
     * 2) the address. For example, i = 2 keeps the given id and drops the address. The marker
     * argument is not read.
     */
    public ValidateAddressRequest(String id,MailingAddress addressInfo, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : id, (i & 2) != 0 ? null : addressInfo);
    }

    public final MailingAddress getAddressInfo() {
        return this.addressInfo;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * The only mutable field, so a request built without an address can get one before it is sent.
     */
    public final void setAddressInfo(MailingAddress mailingAddress) {
        this.addressInfo = mailingAddress;
    }
}
