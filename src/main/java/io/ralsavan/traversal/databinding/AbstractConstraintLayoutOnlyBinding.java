/*
 * Abstract data-binding base that declares no views or variables and only hands its three
 * constructor arguments to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractConstraintLayoutOnlyBinding extends ViewDataBinding {

    protected AbstractConstraintLayoutOnlyBinding(Object localFieldId, View root, int localFieldCount) {
        super(localFieldId, root, localFieldCount);
    }

}
