/*
 * Mutable registration body whose five fields are all exposed to Gson under snake_case JSON names.
 * Every field starts as null and is filled through the setters, so any field left unset is still
 * null when the object is serialized.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RegisterRequest {
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("given_name")
    private String givenName;
    @Expose
    @SerializedName("original_name")
    private String originalName;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("surname")
    private String surname;

    public final String getEmail() {
        return this.email;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final String getOriginalName() {
        return this.originalName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getSurname() {
        return this.surname;
    }

    /**
     * None of the setters checks its input, so null or empty values are stored exactly as given.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public final void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }
}
