/*
 * Holds the views of an emergency contact entry: save and cancel buttons, name, phone and relation
 * TextViews, a primary RadioButton and a container. Six variables come in through abstract
 * setters: editable, contact, required, primary, visible and the click handler. Each has a
 * protected field for the implementation to use, and only the contact and the handler can be read
 * back.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class EmergencyContactBinding2 extends ViewDataBinding {
    public final Button saveButton;
    public final Button cancelButton;
    public final TextView nameText;
    public final TextView phoneText;
    public final RadioButton primaryRadio;
    public final TextView relationText;
    public final LinearLayout container;

    /**
     * nameText, phoneText and relationText are all TextViews, and saveButton and cancelButton are
     * both Buttons, so argument order decides which view lands in which field.
     */
    protected EmergencyContactBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , Button cancelButton
        , ImageView deleteIcon
        , TextView nameText
        , TextView phoneText
        , RadioButton primaryRadio
        , TextView relationText
        , RelativeLayout header
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;

        this.nameText = nameText;
        this.phoneText = phoneText;
        this.primaryRadio = primaryRadio;
        this.relationText = relationText;

        this.container = container;
    }

    /**
     * The boolean fields mEditable, mRequired, mPrimary and mVisible read false until a subclass
     * assigns them.
     */
    public abstract void setEditable(boolean Editable) ;

    protected boolean mEditable;
    public abstract void setContact(EmergencyContact Contact) ;
    public EmergencyContact getContact() {
        return mContact;
    }

    protected EmergencyContact mContact;
    public abstract void setRequired(boolean Required) ;

    protected boolean mRequired;
    public abstract void setPrimary(boolean Primary) ;

    protected boolean mPrimary;
    public abstract void setVisible(boolean Visible) ;

    protected boolean mVisible;
    public abstract void setClickHandler(ClickGuard clickHandler) ;
    /**
     * Returns mClickHandler as stored by the subclass setter, or null before any assignment.
     */
    public ClickGuard getClickHandler() {
        return mClickHandler;
    }

    protected ClickGuard mClickHandler;

}
