/*
 * Binds an ImageView, a TextView and a clickable itemLayout to four variables: an icon drawable, a
 * label string, a selection flag and a ClickGuard. Each setter stores its value, ORs its bit into
 * dirtyFlags under the object lock, notifies observers and requests a rebind. executeBindings
 * later takes and clears the flags in one locked step and touches only the views whose masks
 * match. itemLayout's listener is a PositionClickListener handed this binding as its callback, and
 * onItemClick forwards to whatever ClickGuard is set at that moment.
 */
package io.ralsavan.traversal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ArrowItemBinding extends ItemIconBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        // With no id map, no view is looked up by id; mapBindings fills every slot from tagged
        // views.
        viewsIdMap = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    /**
     * Pending changes, guarded by synchronized(this): bits 0x1 to 0x8 for the four variables and
     * 0x10 for a full rebind, read and zeroed together in executeBindings.
     */
    private long dirtyFlags;
    // Listener Stubs
    @Nullable
    private final View.OnClickListener clickListener;

    public ArrowItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root, 1 itemLayout, 2 the icon and 3 the title, matching the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsIdMap));
    }

    private ArrowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
        );
        // Overwritten by invalidateAll at the end of the constructor, so the first pass runs with
        // 0x10 and therefore enters every view block.
        this.dirtyFlags = -1L;
        // Tags are cleared after mapping so these views no longer carry the markers mapBindings
        // used to find them.
        this.itemLayout.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x10 falls inside every mask executeBindings
            // tests (0x10, 0x12, 0x14, 0x18), so one full pass rewrites the listener, icon, arrow
            // and text.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, or after any setter, until executeBindings zeroes the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing. A null for id 99 throws NullPointerException when
        // unboxed to boolean, and a value of the wrong type throws ClassCastException.
        if (97 == variableId) {
            setTravelerItem((ClickGuard) variable);
        }
        else if (99 == variableId) {
            setSelectedFlag((boolean) variable);
        }
        else if (186 == variableId) {
            setDrawableIcon((Drawable) variable);
        }
        else if (193 == variableId) {
            setLabelText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public void setTravelerItem(@Nullable ClickGuard travelerItem) {
        this.travelerItem = travelerItem;
        synchronized (this) {
            // Bit 0x1 is in none of executeBindings' masks, so a new ClickGuard updates no view;
            // onItemClick reads travelerItem when the tap happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setDrawableIcon(@Nullable Drawable drawableIcon) {
        this.drawableIcon = drawableIcon;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void setLabelText(@Nullable String labelText) {
        this.labelText = labelText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under one lock, so a setter racing with this pass adds its bit to
            // the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable drawableIconJavaLangObjectNull = null;
        String labelTextJavaLangObjectNull = null;
        boolean drawableViewIconsSelectedFlag = false;
        Drawable drawableViewIconsSelectedFlagViewDrawableIcon = null;
        boolean selectedFlag = this.selectedFlag;
        Drawable drawableIcon = this.drawableIcon;
        String labelText = this.labelText;

        // Entered when selectedFlag changed (0x2) or on a full rebind (0x10).
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (selectedFlag) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            drawableViewIconsSelectedFlag = selectedFlag;
            if (drawableViewIconsSelectedFlag) {
                // The arrow is loaded only when selected; otherwise the end drawable passed
                // further down stays null.
                drawableViewIconsSelectedFlagViewDrawableIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleView.getContext(), R.drawable.ic_arrow_right_black);
            }
        }
        drawableIconJavaLangObjectNull = drawableIcon;
        labelTextJavaLangObjectNull = labelText;
        if ((dirtyFlags & 0x10L) != 0) {
            this.itemLayout.setOnClickListener(clickListener);
        }
        // Example: setDrawableIcon alone leaves dirtyFlags at 0x4; 0x4 & 0x14 is nonzero, so the
        // icon updates, while 0x4 & 0x12 and 0x4 & 0x18 are zero, so the arrow and text keep their
        // current values.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, drawableIconJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.titleView, drawableViewIconsSelectedFlagViewDrawableIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelTextJavaLangObjectNull);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        ClickGuard item = travelerItem;
        boolean itemJavaLangObjectNull = false;
        itemJavaLangObjectNull = (item) != (null);
        // A null item means the tap does nothing; the position argument is not used.
        if (itemJavaLangObjectNull) {
            item.onSingleClick(view);
        }
    }
    // binding flags
    //       0x1 = item
    //       0x2 = selectedFlag
    //       0x4 = drawableIcon
    //       0x8 = labelText
    //       0x10 = null
    //       0x20 = selectedFlag is false
    //       0x40 = selectedFlag is true
}
