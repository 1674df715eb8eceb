/*
 * Concrete data binding for a world clock screen. The constructor maps eleven slots, passes ten
 * views to the superclass, watches one observable ExchangeRateRequest in field slot 0 and builds
 * one position listener. Setting the clock item or the url, or a change to the request, each sets
 * its own dirty bit. executeBindings acts only on the url bit and the full-rebind bit: it attaches
 * the listener to iconView and passes badgeIcon and the url to ViewBindingAdapters.loadImage.
 * onItemClick forwards to whichever clock item is set at that moment.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.ViewBindingAdapters;
import io.ralsavan.traversal.ui.worldclock.WorldClockPresenter;

public class WorldClockBinding3 extends WorldClockBinding2 implements io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids start at slot 3; slot 0 is the root layout, and slots 1 and 2 are the two image views
     * located by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.clock, 4);
        sViewsWithIds.put(R.id.amText, 5);
        sViewsWithIds.put(R.id.pmText, 6);
        sViewsWithIds.put(R.id.currentDate, 7);
        sViewsWithIds.put(R.id.currentTemp, 8);
        sViewsWithIds.put(R.id.convertToLayout, 9);
        sViewsWithIds.put(R.id.worldClockList, 10);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.view.View.OnClickListener mCallback;
    private java.lang.String mUrl;

    public WorldClockBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WorldClockBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the count of observable fields, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (io.ralsavan.traversal.ui.worldclock.ClockView) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Fails at construction when no binding component is supplied, instead of at the first
        // loadImage call in executeBindings.
        ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
        this.iconView.setTag(null);
        this.badgeIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback = new io.ralsavan.traversal.listener.PositionClickListener( this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; on its own it triggers both the listener and the
                // image load in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 97 and 205 and the label text id are accepted, each cast to its setter's type; any
        // other id returns false.
        if (97 == variableId) {
            setClockItem((WorldClockPresenter) variable);
        }
        else if (BR.labelText == variableId) {
            setLabelText((String) variable);
        }
        else if (205 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRequest((io.ralsavan.traversal.model.apirequest.ExchangeRateRequest) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells ViewDataBinding that the change needs a rebind; bit 0x1 is recorded,
     * but executeBindings has no step for it.
     */
    private boolean onChangeRequest(io.ralsavan.traversal.model.apirequest.ExchangeRateRequest Request, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLabelText(String LabelText) {
    }

    @Override
    public void setUrl(String Url) {
        // Bit 0x4 falls inside the 0x14 mask, so the next executeBindings reloads badgeIcon.
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setClockItem(WorldClockPresenter ClockItem) {
        this.clockItem = ClockItem;
        synchronized(this) {
            // No step in executeBindings reads bit 0x2; onItemClick reads clockItem when the click
            // happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The url is read once into a local, so the load uses one value even if setUrl runs
        // meanwhile.
        java.lang.String mUrl = this.mUrl;
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconView.setOnClickListener(mCallback);
        }
        // Mask 0x14 is 0x10 or 0x4. Example: setUrl leaves the flags at 0x4, and 0x4 & 0x14 = 0x4,
        // so the image reloads while the listener is left as is; a request change leaves 0x1, and
        // 0x1 & 0x14 = 0, so nothing runs.
        if ((dirtyFlags & 0x14L) != 0) {
            mBindingComponent.getViewBindingAdapters().loadImage(this.badgeIcon, mUrl);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        WorldClockPresenter clockItem = null;
        boolean clockItemJavaLangObjectNull = false;

        // Copies the field once so that the null check and the call use the same reference.
        clockItem = this.clockItem;

        clockItemJavaLangObjectNull = (clockItem) != (null);
        if (clockItemJavaLangObjectNull) {
            clockItem.onSingleClick(view);
        }
    }
    // dirty flags: 0x1 request, 0x2 clock item, 0x4 url, 0x10 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
