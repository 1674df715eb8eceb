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

    public GetAgencyInfoResponse(String str, String str2, CorpAddress corpAddress2, ShippingContact shippingContact) {
        // code is the one required value; a null code fails here before any field is set.
        Intrinsics.checkNotNullParameter(str, "code");
        this.code = str;
        this.corpName = str2;
        this.corpAddress = corpAddress2;
        this.contact = shippingContact;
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

    public GetAgencyInfoResponse(String str, String str2, CorpAddress corpAddress2, ShippingContact shippingContact, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is never checked because code has no default. Bits 2, 4 and 8 null out corpName,
        // corpAddress and contact.
        this(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : corpAddress2, (i & 8) != 0 ? null : shippingContact);
    }
}
