/*
 * Concrete binding for a weather list screen built on CheckWeatherBinding: it maps the layout's
 * views into a five-slot array, passes four of them to the parent and keeps the root
 * RelativeLayout itself. The title gets one click listener on the first bind, and each click is
 * forwarded to mWeatherState, the CheckWeatherFragment held by the parent, when one is set. It
 * binds no variables, so setVariable and onFieldChange always return false and only invalidateAll
 * sets dirty bits.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.checkweather.CheckWeatherFragment;

public class WeatherListBinding extends CheckWeatherBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps three view ids to slots 2 to 4; slots 0 and 1, the root layout and the title, are not
     * in this map.
     */
    @Nullable
    private static final SparseIntArray viewsById = new SparseIntArray();
    static {
        viewsById.put(R.id.toolBarContainer, 2);
        viewsById.put(R.id.swipeContainer, 3);
        viewsById.put(R.id.weatherList, 4);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // runtime
    private long dirtyFlags = -1L;

    public WeatherListBinding(@NonNull final DataBindingComponent bindingComponent,
                          @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsById));

    }

    private WeatherListBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root,
                               final Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, matching the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (android.view.View) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.title.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed, but onItemClick ignores the id because this is the only
        // listener.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x4, replacing the -1L initial value, so the next executeBindings
                // attaches the title listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every variable id, since this binding declares no variables of its own.
        return false;
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock; with 0x4 set, as after invalidateAll, the
            // listener is attached, and a snapshot of 0 leaves the title as it is.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.title.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        CheckWeatherFragment traversalWeatherState = mWeatherState;
        // mWeatherState is copied once so the null check and the call use the same reference; with
        // no state set, clicks on the title do nothing.
        boolean traversalWeatherStateJavaLangObjectNull = (traversalWeatherState) != (null);
        if (traversalWeatherStateJavaLangObjectNull) {

            traversalWeatherState.onSingleClick(callbackArg_0);
        }
    }
}
