/*
 * Abstract binding for the save-user-info screen, keeping the save button, a scrim view and the
 * name and email text views as public final fields. The SaveUserInfo model sits in a protected
 * field that concrete subclasses assign through the abstract setSaveUserInfo, and this class
 * provides no getter for it.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.SaveUserInfo;

public abstract class SaveUserInfoBinding extends ViewDataBinding {

    public final Button saveButton;
    public final View scrimView;
    public final TextView nameView;
    public final TextView emailView;
    protected SaveUserInfo saveUserInfo;

    protected SaveUserInfoBinding(Object bindingComponent, View root, int localFieldCount,
            Button saveButton, ImageView iconView, LinearLayout container, ScrollView scrollView,
            View scrimView, TextView nameView, TextView emailView) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.scrimView = scrimView;
        this.nameView = nameView;
        this.emailView = emailView;
    }

    public abstract void setSaveUserInfo(SaveUserInfo SaveUserInfo);

}
