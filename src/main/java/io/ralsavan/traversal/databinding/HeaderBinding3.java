/*
 * Abstract data-binding base for a header with a title, a subtitle and an icon drawable; it
 * declares no view fields and only forwards its constructor arguments to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding3 extends ViewDataBinding {
    protected String mTitle;
    protected String mSubtitle;
    protected Drawable mIcon;

    protected HeaderBinding3(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
