/*
 * Abstract binding base that holds two image views of a layout as public final fields, so callers
 * reach them without view lookups. The component, root and local field count go straight to
 * ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    public final ImageView leftImage;
    public final ImageView rightImage;

    protected DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
