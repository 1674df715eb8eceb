/*
 * Abstract data-binding base for a two-text layout; the constructor forwards only the root and
 * field count and stores neither text view.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PairTextBinding extends ViewDataBinding {

    protected PairTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
