/*
 * Concrete data binding for a settings screen whose one variable is a ClickGuard stored as
 * travelerItem. The constructor maps thirteen slots, clears the tags on five views and builds four
 * position listeners with this binding as their callback. executeBindings attaches those listeners
 * to titleText, container, amountText and valueText only on a full rebind. onItemClick forwards
 * the clicked view to travelerItem.onSingleClick for every position from 1 to 4, reading the item
 * at click time, so setting a new item needs no new listeners.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class SettingsBinding extends SummaryBinding implements io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    // view ids and their indexes in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 5);
        sViewsWithIds.put(R.id.scollViewLayout, 6);
        sViewsWithIds.put(R.id.generalLayout, 7);
        sViewsWithIds.put(R.id.generalText, 8);
        sViewsWithIds.put(R.id.tvAppLanguage, 9);
        sViewsWithIds.put(R.id.securityLayout, 10);
        sViewsWithIds.put(R.id.securityText, 11);
        sViewsWithIds.put(R.id.versionNumber, 12);
    }
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 to 4 hold the views found by binding tag, and 5 to 12 come from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Each of these five views was mapped from a binding tag; their tags are cleared once the
        // views are held in fields.
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.headerLayout.setTag(null);
        this.amountText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Listener positions do not follow slot order: titleText gets 4, container 1, amountText 2
        // and valueText 3, but onItemClick handles all four the same way.
        mCallback1 = new io.ralsavan.traversal.listener.PositionClickListener( this, 4);
        mCallback2 = new io.ralsavan.traversal.listener.PositionClickListener( this, 2);
        mCallback3 = new io.ralsavan.traversal.listener.PositionClickListener( this, 3);
        mCallback4 = new io.ralsavan.traversal.listener.PositionClickListener( this, 1);
        // Sets the full-rebind bit 0x2 so that the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped; 0x2 already covers
                // everything.
                mDirtyFlags = 0x2L;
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
        // Only id 97 is accepted, and it is cast to ClickGuard, so a value of another type throws
        // ClassCastException; any other id returns false and nothing changes.
        if (97 == variableId) {
            setTravelerItem((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTravelerItem(ClickGuard TravelerItem) {
        // Marks bit 0x1 and notifies observers of id 97. executeBindings has no work for 0x1
        // alone, so the rebind only clears the flag, while clicks pick up the new item directly.
        this.travelerItem = TravelerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the view work
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. headerLayout gets no listener here.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.container.setOnClickListener(mCallback4);
            this.amountText.setOnClickListener(mCallback2);
            this.valueText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        boolean travelerItemJavaLangObjectNull1 = false;
        boolean travelerItemJavaLangObjectNull2 = false;
        boolean travelerItemJavaLangObjectNull3 = false;
        ClickGuard travelerItem1 = null;
        ClickGuard travelerItem2 = null;
        ClickGuard travelerItem3 = null;
        boolean travelerItemJavaLangObjectNull4 = false;
        ClickGuard travelerItem4 = null;

        // Positions 1 to 4 each copy travelerItem and call onSingleClick only when it is non-null;
        // any other position does nothing.
        switch(position) {
            case 1: {
                travelerItem1 = travelerItem;

                travelerItemJavaLangObjectNull1 = (travelerItem1) != (null);
                if (travelerItemJavaLangObjectNull1) {
                    travelerItem1.onSingleClick(view);
                }
                break;
            }
            case 2: {
                travelerItem2 = travelerItem;

                travelerItemJavaLangObjectNull2 = (travelerItem2) != (null);
                if (travelerItemJavaLangObjectNull2) {
                    travelerItem2.onSingleClick(view);
                }
                break;
            }
            case 3: {
                travelerItem3 = travelerItem;

                travelerItemJavaLangObjectNull3 = (travelerItem3) != (null);
                if (travelerItemJavaLangObjectNull3) {
                    travelerItem3.onSingleClick(view);
                }
                break;
            }
            case 4: {
                travelerItem4 = travelerItem;

                travelerItemJavaLangObjectNull4 = (travelerItem4) != (null);
                if (travelerItemJavaLangObjectNull4) {
                    travelerItem4.onSingleClick(view);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 traveler item changed, 0x2 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
