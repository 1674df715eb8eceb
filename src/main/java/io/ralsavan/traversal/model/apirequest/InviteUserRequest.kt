package io.ralsavan.traversal.model.apirequest

import com.google.gson.annotations.Expose

data class InviteUserRequest(
        @Expose var invitedEmails: List<String>? = null,
        @Expose var planId: String = "") {

    // Optionally pre-fills the invite list with a fixed set of addresses.
    constructor(plandId: String, shouldAdd : Boolean) : this() {
        planId = plandId
        // With shouldAdd false, invitedEmails keeps its null default rather than an empty list.
        if (shouldAdd) {
            invitedEmails = listOf("first.traveler@mail.example", "second.traveler@mail.example")
        }
    }
}
