/*
 * Abstract binding base whose constructor only forwards the binding component, root view and local
 * field count to ViewDataBinding. The image, text and container view arguments are not stored in
 * any field.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {
    protected ImageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage, TextView tvText1, TextView tvText2, LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
