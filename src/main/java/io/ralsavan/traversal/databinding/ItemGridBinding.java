/*
 * Abstract binding base for a grid item. It keeps final references to a container, an icon, a
 * label and six included drawable-text bindings, all set once by the constructor.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGridBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final DrawableTextBinding firstItem;
    public final DrawableTextBinding secondItem;
    public final DrawableTextBinding thirdItem;
    public final DrawableTextBinding fourthItem;
    public final DrawableTextBinding fifthItem;

    public final TextView label;
    public final DrawableTextBinding sixthItem;

    /**
     * Parameters are stored by position under new names: for example, viewContact becomes
     * firstItem, viewPartyPhone becomes fifthItem and tvNotes becomes label. The local field count
     * goes to ViewDataBinding unchanged.
     */
    protected ItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ImageView ivIcon, DrawableTextBinding viewContact,
            DrawableTextBinding viewDate, DrawableTextBinding viewParty, ImageView viewPartyIcon,
            DrawableTextBinding viewPartyEmail, DrawableTextBinding viewPartyPhone,
            TextView tvNotes, DrawableTextBinding viewNotes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = ivIcon;
        this.firstItem = viewContact;
        this.secondItem = viewDate;
        this.thirdItem = viewParty;
        this.fourthItem = viewPartyEmail;
        this.fifthItem = viewPartyPhone;
        this.label = tvNotes;
        this.sixthItem = viewNotes;
    }
}
