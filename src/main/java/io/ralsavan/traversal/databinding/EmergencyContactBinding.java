/*
 * Abstract binding for the emergency contact form, holding the save button, the container, nested
 * bindings for the name, phone, relation and address inputs, a divider and three text views as
 * public final fields. The contact model and the editor presenter sit in protected fields that
 * only subclasses write, through the abstract setters; the two getters read them back and return
 * null until a subclass assigns them.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.addcontact.EmergencyContactEditor;

public abstract class EmergencyContactBinding extends ViewDataBinding {

    public final Button saveButton;
    public final LinearLayout container;
    /**
     * Included layouts appear as their own binding objects, so their inner views are reached
     * through these fields rather than directly.
     */
    public final TextInputBinding2 nameInput;
    public final TextInputBinding2 phoneInput;
    public final TextInputBinding5 relationInput;
    public final EditFieldBinding addressInput;
    public final View dividerView;
    public final TextView titleView;
    public final TextView footerView;
    protected EmergencyContact emergencyContact;
    protected EmergencyContactEditor contactPresenter;
    public final TextView subtitleView;

    protected EmergencyContactBinding(Object bindingComponent, View root, int localFieldCount,
            Button saveButton, LinearLayout container, TextInputBinding2 nameInput,
            TextInputBinding2 phoneInput, TextInputBinding5 relationInput,
            EditFieldBinding addressInput, ScrollView scrollView, View dividerView,
            TextView titleView, TextView subtitleView, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.container = container;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.relationInput = relationInput;
        this.addressInput = addressInput;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Returns whatever a subclass last stored; this base class never writes the field itself.
     */
    public EmergencyContact getEmergencyContact() {
        return emergencyContact;
    }

    public EmergencyContactEditor getContactPresenter() {
        return contactPresenter;
    }

    public abstract void setEmergencyContact(EmergencyContact EmergencyContact);

    public abstract void setContactPresenter(EmergencyContactEditor ContactPresenter);

}
