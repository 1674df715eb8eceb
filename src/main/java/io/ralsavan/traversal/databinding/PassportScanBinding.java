/*
 * Binds a passport-scan screen whose two buttons forward their clicks to a ClickGuard view model.
 * The constructor maps 17 views, builds one PositionClickListener per button and calls
 * invalidateAll; the first pass, driven by the full-rebind bit, attaches those listeners. Setting
 * the view model only stores it and marks a bit, because onItemClick looks the view model up on
 * each click.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class PassportScanBinding extends PaymentBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids fill slots 3 to 16. Slot 0 is the root and slots 1 and 2 are the buttons,
        // found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.passportPhotoLayout, 5);
        sViewsWithIds.put(R.id.rlPPCard, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
        sViewsWithIds.put(R.id.ivPP, 9);
        sViewsWithIds.put(R.id.tvPPScanned, 10);
        sViewsWithIds.put(R.id.cvWarning, 11);
        sViewsWithIds.put(R.id.rlWarning, 12);
        sViewsWithIds.put(R.id.ivWarning, 13);
        sViewsWithIds.put(R.id.tvWarning, 14);
        sViewsWithIds.put(R.id.llDynamic, 15);
        sViewsWithIds.put(R.id.rcvAdditionalInfo, 16);
    }

    // 0x1: view model, 0x2: full rebind
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public PassportScanBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots hold the root, the two buttons and the fourteen views listed by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PassportScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (CardView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[15]
                , (CardView) bindings[5]
                , (RecyclerView) bindings[16]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[12]
                , (ScrollView) bindings[4]
                , (View) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                );
        // Clears the tags that mapBindings used to find the two buttons and, below, the root.
        this.payButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 route clicks to the matching cases in onItemClick; payButton uses id
        // 2 and secondaryButton uses id 1.
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 1);
        // The two listeners must exist before this call, because the pass it schedules attaches
        // them to the buttons.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 97 is the only id this layout accepts; any other id returns false.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the full rebind and the only bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached on a full rebind only. A view model change (bit 0x1) needs
        // nothing here, because onItemClick reads mViewModel at click time; the pass for that
        // change just clears the flags.
        if ((dirtyFlags & 0x2L) != 0) {
            this.payButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onItemClick(int compoundId, View view) {
        switch(compoundId) {
            case 1: {
                // viewModel
                ClickGuard viewModel = mViewModel;

                boolean viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.onSingleClick(view);
                }
                break;
            }
            case 2: {
                // viewModel
                ClickGuard viewModel = mViewModel;

                boolean viewModelBoolean = viewModel != null;
                if (viewModelBoolean) {
                    viewModel.onSingleClick(view);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(ClickGuard viewModel) {
        // The view model is stored before bit 0x1 is marked, so a click arriving right away
        // already sees it.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers learn that property 97 changed, and the pass that follows only clears bit 0x1.
        notifyPropertyChanged(97);
        super.requestRebind();
    }
}
