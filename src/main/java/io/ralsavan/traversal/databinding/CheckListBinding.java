/*
 * Holds the views of a check-list layout, a CheckBox, a RecyclerView and a divider View, in public
 * final fields set once by the constructor that a subclass calls.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckListBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final RecyclerView list;
    public final View divider;

    /**
     * The subclass passes views in declared order; the base class gets the component, the root and
     * the observable local field count.
     */
    protected CheckListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , RecyclerView list
        , LinearLayout container
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.list = list;


        this.divider = divider;
    }

}
