/*
 * Keeps references to two text labels of a small row layout and has no bound variables, so callers
 * set the label text directly on firstLabel and secondLabel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract with no setters; the subclass only supplies the binding machinery.
 */
public abstract class DualLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    protected DualLabelBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                               final int _localFieldCount, @NonNull final ImageView iconView,
                               @NonNull final TextView firstLabel, @NonNull final TextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
}
