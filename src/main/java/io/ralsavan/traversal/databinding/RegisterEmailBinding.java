/*
 * Abstract binding base for an email registration screen. It exposes the screen's button, included
 * sub-layout bindings, icons, text views, scroll container and divider as public final fields. Two
 * bound variables, a form controller and a register request, live in protected fields that start
 * as null. Their setters are abstract, so each concrete binding decides how a new value leads to a
 * rebind, while the getters here just return the stored value.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apirequest.RegisterRequest;
import io.ralsavan.traversal.ui.signin.registerwithemail.RegisterFormController;

public abstract class RegisterEmailBinding extends ViewDataBinding {
    public final Button submitButton;
    /**
     * These four fields hold the bindings of included layouts rather than views, so the views and
     * variables inside those layouts are reached through these objects.
     */
    public final TextInputFormBinding includedForm;
    public final TextInputBinding2 includedField;
    public final CredentialInputBinding includedDropdown;
    public final TextInputBinding2 includedPhone;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final LinearLayout buttonRow;
    public final TextView titleText;
    public final ScrollView scrollView;
    public final View divider;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView errorText;
    /**
     * Read directly by getFormViewModel. Nothing in this class writes it except through a
     * subclass.
     */
    protected RegisterFormController formViewModel;
    protected RegisterRequest registerRequest;

    protected RegisterEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, TextInputFormBinding includedForm, TextInputBinding2 includedField, CredentialInputBinding includedDropdown,
            TextInputBinding2 includedPhone, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
            LinearLayout buttonRow, TextView titleText, ScrollView scrollView, View divider, TextView headerText,
            TextView subtitleText, TextView footerText,
            TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.includedForm = includedForm;
        this.includedField = includedField;
        this.includedDropdown = includedDropdown;
        this.includedPhone = includedPhone;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.divider = divider;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.errorText = errorText;
    }

    public abstract void setFormViewModel(RegisterFormController formViewModel);

    /**
     * Returns the protected field as is, so it reflects only what a subclass's setter has written.
     * It returns null before that.
     */
    public RegisterFormController getFormViewModel() {
        return formViewModel;
    }

    public abstract void setRegisterRequest(RegisterRequest registerRequest);

    /**
     * Like getFormViewModel, this returns the stored field and gives null until a subclass sets
     * it.
     */
    public RegisterRequest getRegisterRequest() {
        return registerRequest;
    }
}
