/*
 * Holds an agency's code, name, address and contact, read from the JSON keys code, name, address
 * and contact. The name is stored as corpName. Only code is checked for null; the other three may
 * be null.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.model.CorpAddress;
import io.ralsavan.traversal.model.ShippingContact;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetAgencyInfoResponse {
    @Expose
    @SerializedName("code")
    private final String code;
    @Expose
    @SerializedName("name")
    private final String corpName;
    @Expose
    @SerializedName("address")
    private final CorpAddress corpAddress;
    @Expose
    @SerializedName("contact")
    private final ShippingContact contact;

    public GetAgencyInfoResponse(String code, String corpName, CorpAddress corpAddress, ShippingContact contact) {
        // A null code throws before any field is set; corpName, corpAddress and contact are stored
        // unchecked.
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.corpName = corpName;
        this.corpAddress = corpAddress;
        this.contact = contact;
    }

    public final String getCode() {
        return this.code;
    }

    public final ShippingContact getContact() {
        return this.contact;
    }

    public final CorpAddress getCorpAddress() {
        return this.corpAddress;
    }

    public final String getCorpName() {
        return this.corpName;
    }

    public GetAgencyInfoResponse(String code, String corpName, CorpAddress corpAddress, ShippingContact contact, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 has no effect because code has no default and is always passed through. Bits 2, 4
        // and 8 null corpName, corpAddress and contact. For example, i = 6 nulls the name and
        // address but keeps the contact.
        this(code, (i & 2) != 0 ? null : corpName, (i & 4) != 0 ? null : corpAddress, (i & 8) != 0 ? null : contact);
    }
}
