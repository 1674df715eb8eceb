/*
 * Abstract binding for a block of text that only stores title, subtitle, detail, value and footer
 * TextViews plus a divider as public final fields, and declares no bound variables or setters.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoTextBinding extends ViewDataBinding {

    public final TextView detailView;
    public final TextView valueView;
    public final View dividerView;
    public final TextView footerTextView;
    public final TextView titleView;
    public final TextView subtitleView;

    protected InfoTextBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView subtitleView, TextView detailView, TextView valueView,
            View dividerView, TextView footerTextView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.dividerView = dividerView;
        this.footerTextView = footerTextView;
    }

}
