/*
 * Abstract binding base whose constructor passes the component, root and local field count to
 * ViewDataBinding and does not keep the submitLayout view it receives.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding3 extends ViewDataBinding {

    protected SingleViewBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            View submitLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
