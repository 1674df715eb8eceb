/*
 * Abstract data-binding base with a single bindable title string and no public views; its
 * constructor takes an icon and a title TextView but forwards only its first three arguments.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleIconBinding extends ViewDataBinding {

    @Bindable
    protected String title;

    protected AbstractTitleIconBinding(Object localFieldId, View root, int localFieldCount, ImageView iconView, TextView titleText) {
        super(localFieldId, root, localFieldCount);
    }

}
