/*
 * Binds a visa application review screen built from three included layouts (two IconPairBinding
 * and one TextPairBinding) plus three click targets. Dirty bits 0x1 to 0x8 follow observable slots
 * 0 to 3, 0x10 follows the presenter and 0x20 is a full refresh. invalidateAll, hasPendingBindings
 * and executeBindings each also call into the three included bindings, so those bindings refresh
 * with this one. Clicks on actionIcon, footerText and titleText go through PositionClickListener
 * ids 1, 2 and 3 into onItemClick, which forwards each click to the presenter's onSingleClick when
 * a presenter is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VisaReviewBinding extends VisaApplicationBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView3;
    @Nullable
    private final RelativeLayout mboundView5;
    /**
     * The source ids are 1 for actionIcon, 2 for footerText and 3 for titleText, as assigned in
     * the constructor and executeBindings.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    @Override
    public void setRequest(@Nullable CreateVisaApplicationRequest createVisaApplicationRequest1) {
    }

    public VisaReviewBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view0) {
        // Twenty slots: slots 8 to 10 hold included bindings, and slots 7 and 11 to 19 come from
        // sViewsWithIds.
        this(component, view0, mapBindings(component, view0, 20, sIncludes, sViewsWithIds));
    }

    private VisaReviewBinding(androidx.databinding.DataBindingComponent component, View view0, Object[] objArray) {
        // The count 4 matches the four observable slots that onFieldChange handles.
        super(component, view0, 4, (LinearLayout) objArray[16], (IconPairBinding) objArray[10], (ExpandableLayout) objArray[17], (IconPairBinding) objArray[8], (ExpandableLayout) objArray[14], (LinearLayout) objArray[13], (ImageView) objArray[15], (RecyclerView) objArray[19], (RecyclerView) objArray[18], (TextView) objArray[6], (ScrollView) objArray[11], (ImageView) objArray[2], (TextView) objArray[12], (View) objArray[7], (TextView) objArray[4], (TextPairBinding) objArray[9]);
        mboundView0 = (RelativeLayout) objArray[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) objArray[1];
        mboundView1.setTag(null);
        mboundView3 = (LinearLayout) objArray[3];
        mboundView3.setTag(null);
        mboundView5 = (RelativeLayout) objArray[5];
        mboundView5.setTag(null);
        // Each call marks the included binding as contained by this one, so a rebind it requests
        // goes through this binding.
        setContainedBinding(headerContainer);
        setContainedBinding(footerContainer);
        titleText.setTag(null);
        actionIcon.setTag(null);
        footerText.setTag(null);
        setContainedBinding(pageState);
        setRootTag(view0);
        // The listeners exist before invalidateAll, so the first pass attaches them.
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit, above the slot bits and the presenter bit.
            mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated as well, so a full refresh reaches their views
        // too.
        footerContainer.invalidateAll();
        pageState.invalidateAll();
        headerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still has pending work while any included binding has pending work, even if
        // this binding's own bits are clear.
        if (footerContainer.hasPendingBindings()) {
            return true;
        }
        if (pageState.hasPendingBindings()) {
            return true;
        }
        if (headerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 routes to setPresenter and BR.request routes to setRequest; any other id returns
        // false.
        if (97 == variableId) {
            setPresenter((io.ralsavan.traversal.ui.base.ClickGuard) variable);
        }
        else if (BR.request == variableId) {
            setRequest((CreateVisaApplicationRequest) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the TextPairBinding, slots 1 and 2 are the IconPairBinding sections, and slot
        // 3 is the request; each handler sets bit 1 shifted by its slot number.
        switch (localFieldId) {
            case 0:
                return onChangeDetails((io.ralsavan.traversal.databinding.TextPairBinding) object, fieldId);
            case 1:
                return onChangeSectionA((io.ralsavan.traversal.databinding.IconPairBinding) object, fieldId);
            case 2:
                return onChangeSectionB((io.ralsavan.traversal.databinding.IconPairBinding) object, fieldId);
            case 3:
                return onChangeRequest((CreateVisaApplicationRequest) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDetails(io.ralsavan.traversal.databinding.TextPairBinding TextPairBinding, int fieldId) {
        // Only field id 0 marks the binding dirty; any other field id returns false, and the same
        // holds in the three handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionA(io.ralsavan.traversal.databinding.IconPairBinding IconPairBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSectionB(io.ralsavan.traversal.databinding.IconPairBinding IconPairBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRequest(CreateVisaApplicationRequest CreateVisaApplicationRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so changes that arrive during the
            // pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One-time setup of the included layouts and click listeners
        if ((dirtyFlags & 0x20L) != 0) {
            headerContainer.setActive(true);
            footerContainer.setActive(true);
            titleText.setOnClickListener(mCallback3);
            actionIcon.setOnClickListener(mCallback1);
            footerText.setOnClickListener(mCallback2);
        }
        // These calls run on every pass, whatever this binding's bits are; each included binding
        // then applies only its own dirty state.
        ViewDataBinding.executeBindingsOn(footerContainer);
        ViewDataBinding.executeBindingsOn(pageState);
        ViewDataBinding.executeBindingsOn(headerContainer);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies mPresenter into a local variable before the null check, so the check
        // and the call use the same reference; a click with no presenter set does nothing.
        switch (sourceId) {
            case 1:
                {
                    io.ralsavan.traversal.ui.base.ClickGuard presenter1 = mPresenter;
                    boolean presenterJavaLangObjectNull = (presenter1) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter1.onSingleClick(callbackArg_0);
                    }
                    break;
                }
            case 2:
                {
                    io.ralsavan.traversal.ui.base.ClickGuard presenter2 = mPresenter;
                    boolean presenterJavaLangObjectNull = (presenter2) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter2.onSingleClick(callbackArg_0);
                    }
                    break;
                }
            case 3:
                {
                    io.ralsavan.traversal.ui.base.ClickGuard presenter3 = mPresenter;
                    boolean presenterJavaLangObjectNull = (presenter3) != (null);
                    if (presenterJavaLangObjectNull) {
                        presenter3.onSingleClick(callbackArg_0);
                    }
                    break;
                }
        }
    }

    @Override
    public void setPresenter(@Nullable io.ralsavan.traversal.ui.base.ClickGuard Presenter) {
        mPresenter = Presenter;
        synchronized (this) {
            // No mask in executeBindings tests 0x10; the presenter is only read when a click
            // happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    static {
        // The table is sized to the 20 slots. Each setIncludes call gives the parent slot, the
        // layout name, the slot that receives the included binding and its layout resource; for
        // example, the collapse_layout_item inside slot 1 lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"collapse_layout_item"}, new int[]{8}, new int[]{R.layout.collapse_layout_item});
        sIncludes.setIncludes(3, new String[]{"warning_banner_ai_validation"}, new int[]{9}, new int[]{R.layout.warning_banner_ai_validation});
        sIncludes.setIncludes(5, new String[]{"collapse_layout_item"}, new int[]{10}, new int[]{R.layout.collapse_layout_item});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slot 7 and slots 11 to 19, matching the casts passed to the superclass.
        sViewsWithIds.put(R.id.toolBarContainer, 7);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.textReview, 12);
        sViewsWithIds.put(R.id.passportPhotoLayout, 13);
        sViewsWithIds.put(R.id.passportPhotoContainer, 14);
        sViewsWithIds.put(R.id.photo, 15);
        sViewsWithIds.put(R.id.passportInfo, 16);
        sViewsWithIds.put(R.id.passportInfoContainer, 17);
        sViewsWithIds.put(R.id.rcvPassportInfo, 18);
        sViewsWithIds.put(R.id.rcvAdditionalInfo, 19);
    }
}
