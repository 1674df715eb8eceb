/*
 * Binds a PIN lock layout whose title text, IndicatorDots and PinLockView are found by id and
 * passed to the base class, with the RelativeLayout root kept locally. No variables or fields are
 * bound, so a pass only clears the single dirty bit that invalidateAll sets.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import io.ralsavan.traversal.R;

public class PinLockBinding2 extends PinLockBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * PinLockBinding2 Constructor
     */
    public PinLockBinding2(@NonNull DataBindingComponent bindingComp,
                           @NonNull View view) {
        // Four slots: the root is in 0, and the three views from sViewsWithIds fill 1 to 3.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Creates PinLockBinding2 view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private PinLockBinding2(@NonNull DataBindingComponent bindingComp,
                            @NonNull View view,
                            @NonNull Object[] bindings) {
        // There are no observed local fields. The views are passed as the indicator dots (slot 2),
        // the PIN view (slot 3) and the title (slot 1).
        super(bindingComp,
                view,
                0,
                (IndicatorDots) bindings[2],
                (PinLockView) bindings[3],
                (TextView) bindings[1]);

        // views
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Tags the root with this binding so the binding can be retrieved from that view.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean dirty = mDirtyFlags != 0;
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // These slot numbers must match the indices read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.indicator_dots, 2);
        sViewsWithIds.put(R.id.pin_lock_view, 3);
    }

}
