/*
 * Holds an avatar ImageView, a container LinearLayout and a name TextView for one contact row,
 * with protected slots for a selection flag and the contact.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.AndroidContact;

public abstract class ContactBinding2 extends ViewDataBinding {
    public final ImageView avatarImage;
    public final LinearLayout container;
    public final TextView nameText;

    protected ContactBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , LinearLayout container
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.container = container;
        this.nameText = nameText;
    }

    /**
     * Neither mSelected nor mContact has a setter or getter in this class, so only subclasses read
     * or write them.
     */
    protected boolean mSelected;

    protected AndroidContact mContact;

}
