/*
 * Holds a corporate code with an optional email, both exposed to JSON under their field names and
 * both changeable through setters.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

public final class CheckCorpRequest {

    @Expose
    private String corpCode;

    @Expose
    private String email;

    /**
     * Leaves email null until setEmail or the two-argument constructor gives it a value.
     */
    public CheckCorpRequest(String corpCode) {
        this.corpCode = corpCode;
    }

    public CheckCorpRequest(String corpCode, String email) {
        this.corpCode = corpCode;
        this.email = email;
    }

    public final String getCorpCode() {
        return this.corpCode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
