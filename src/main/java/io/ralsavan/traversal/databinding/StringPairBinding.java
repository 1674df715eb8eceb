/*
 * Holds two nullable strings for a small header layout but declares no setters or view fields, so
 * the values reach the layout only through a subclass.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StringPairBinding extends ViewDataBinding {
    @Nullable
    protected String mFirstText;
    @Nullable
    protected String mSecondText;

    protected StringPairBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                final int _localFieldCount, @NonNull final LinearLayout headerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
