/*
 * Abstract binding base that holds one title text view and a protected title string, which
 * subclasses set through the abstract setTitle.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleLabelBinding extends ViewDataBinding {
    public final TextView titleText;
    protected String title;

    protected TitleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);

}
