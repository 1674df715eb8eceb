/*
 * Binding base whose only public view is frameLayout, which is set from the constructor's
 * inputFrame argument; the root and field count go to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    protected FrameBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView diagonalList, EditText diagonalInput, View divider, FrameLayout inputFrame) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = inputFrame;
    }
}
