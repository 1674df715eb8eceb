/*
 * Abstract data-binding base for one shipping-address row. Twelve views, including edit, delete
 * and select buttons, a default RadioButton and several text fields, are public final fields set
 * once in the constructor. Two bindable objects, a MailingAddress and a ClickGuard, can be read
 * back through getters. Nine bindable boolean flags each have their own abstract setter, which the
 * concrete binding implements.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ShippingAddressItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Button editButton;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Button selectButton;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final RadioButton defaultRadio;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView countryText;

    /**
     * Null until setAddress is called.
     */
    @Bindable
    protected MailingAddress address;
    /**
     * The field is named listener and written by setListener, but it is read back through
     * getPresenter.
     */
    @Bindable
    protected ClickGuard listener;
    /**
     * The flags have no getters; each one is written only through its own setter.
     */
    @Bindable
    protected boolean isPrimary;
    /**
     * As a primitive it starts false, like every flag here, so a row whose setter is never called
     * binds this flag as false.
     */
    @Bindable
    protected boolean showSecondaryField;
    @Bindable
    protected boolean isSelected;
    @Bindable
    protected boolean isDefault;
    @Bindable
    protected boolean showExtraField;
    @Bindable
    protected boolean isReadOnly;
    @Bindable
    protected boolean isCompanyRequired;
    @Bindable
    protected boolean isEditable;
    @Bindable
    protected boolean showDeleteAction;

    /**
     * Views are stored in argument order; if a caller swaps two TextViews or two Buttons, the code
     * still compiles but the views land in the wrong fields.
     */
    protected ShippingAddressItemBinding(Object localFieldId, View root, int localFieldCount, TextView nameText, Button editButton, Button deleteButton, TextView phoneText, TextView emailText, TextView companyText, ImageView iconView, Button selectButton, TextView addressText, RadioButton defaultRadio, LinearLayout container, TextView countryText) {
        super(localFieldId, root, localFieldCount);
        this.nameText = nameText;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.companyText = companyText;
        this.iconView = iconView;
        this.selectButton = selectButton;
        this.addressText = addressText;
        this.defaultRadio = defaultRadio;
        this.container = container;
        this.countryText = countryText;
    }

    /**
     * The getter name differs from both the field and the setter, getMailingAddress against
     * setAddress, so search for both names when tracing the address.
     */
    @Nullable
    public MailingAddress getMailingAddress() {
        return this.address;
    }

    @Nullable
    public ClickGuard getPresenter() {
        return this.listener;
    }

    /**
     * Abstract, so the concrete binding stores the address and decides which views change.
     */
    public abstract void setAddress(@Nullable MailingAddress address);

    public abstract void setListener(@Nullable ClickGuard listener);

    /**
     * Each flag setter stores its own flag and schedules a rebind.
     */
    public abstract void setIsPrimary(boolean isPrimary);

    /**
     * Like each flag setter here, it takes a primitive, so a flag can be reset to false but never
     * cleared to null.
     */
    public abstract void setShowSecondaryField(boolean showSecondaryField);

    public abstract void setIsSelected(boolean isSelected);

    public abstract void setIsDefault(boolean isDefault);

    public abstract void setShowExtraField(boolean showExtraField);

    public abstract void setIsReadOnly(boolean isReadOnly);

    public abstract void setIsCompanyRequired(boolean isCompanyRequired);

    public abstract void setIsEditable(boolean isEditable);

    public abstract void setShowDeleteAction(boolean showDeleteAction);

}
