/*
 * Bindable holder for three password inputs: current, new and confirmation, each null until set.
 */
package io.ralsavan.traversal.model;

import androidx.databinding.BaseObservable;

public final class Password extends BaseObservable {

    /**
     * Nothing in this class compares password with confirmPassword or validates any field.
     */
    private String confirmPassword;
    private String currentPassword;
    private String password;

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final String getCurrentPassword() {
        return this.currentPassword;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public final void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
