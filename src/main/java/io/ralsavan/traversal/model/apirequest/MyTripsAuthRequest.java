/*
 * Mutable email and password pair written as "user_email" and "password"; the fields have
 * @SerializedName but no @Expose, the no-arg constructor leaves both null, and no setter checks
 * for null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.SerializedName;

public final class MyTripsAuthRequest {
    @SerializedName("user_email")
    private String email;
    @SerializedName("password")
    private String password;

    public MyTripsAuthRequest() {
        this(null, null);
    }

    public MyTripsAuthRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        return password;
    }

    public final void setEmail(String str) {
        email = str;
    }

    public final void setPassword(String str) {
        password = str;
    }
}
