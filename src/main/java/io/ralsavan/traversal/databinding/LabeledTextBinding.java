/*
 * Holds the icon ImageView, container RelativeLayout and label TextView of a small labeled-text
 * include, and exposes the text as an abstract setter whose value has the protected mText slot.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabeledTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView label;

    protected LabeledTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , RelativeLayout container
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    /**
     * The label TextView is public, so text set directly on it bypasses this setter and mText.
     */
    public abstract void setText(String Text) ;

    protected String mText;

}
