/*
 * Binds a menu of three clickable service cards and routes every card tap to one click handler.
 * The constructor maps a fifteen-slot view array, keeps the two root-level layouts privately and
 * builds three PositionClickListener objects that call back into onItemClick with source ids 1, 2
 * and 3. invalidateAll marks bit 0x4, and executeBindings attaches the listeners only when that
 * bit is set. onItemClick forwards the tapped view to applyPresenter, which it reads at tap time.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ServicesMenuBindingImpl extends CardOptionsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 5 to 14 hold views found by id alone. Slots 0 to 4 are the tagged views: the two
     * layouts and the three cards.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        final SparseIntArray viewsWithIdsA = new SparseIntArray();
        viewsWithIdsA.put(R.id.ivMenu, 5);
        viewsWithIdsA.put(R.id.toolBarContainer, 6);
        viewsWithIdsA.put(R.id.tvHeader, 7);
        viewsWithIdsA.put(R.id.tvTitle, 8);
        viewsWithIdsA.put(R.id.ivVisa, 9);
        viewsWithIdsA.put(R.id.tvVisa, 10);
        viewsWithIdsA.put(R.id.ivPassportService, 11);
        viewsWithIdsA.put(R.id.tvPassportService, 12);
        viewsWithIdsA.put(R.id.ivAirportService, 13);
        viewsWithIdsA.put(R.id.tvAirportService, 14);
        viewsWithIds = viewsWithIdsA;
    }
    // views
    private final RelativeLayout cardOne;
    private final RelativeLayout cardTwo;
    // listeners
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener visaClickListener;
    private final View.OnClickListener passportClickListener;

    public ServicesMenuBindingImpl(DataBindingComponent bindingA, View root0) {
        // 15 is the bindings array size, slots 0 to 14.
        this(bindingA, root0, ViewDataBinding.mapBindings(bindingA, root0, 15, includes, viewsWithIds));
    }
    private ServicesMenuBindingImpl(DataBindingComponent bindingA, View root0, Object[] bindings) {
        super(bindingA, root0, 0
            , (CardView) bindings[4]
            , (CardView) bindings[3]
            , (CardView) bindings[2]
            , (ImageView) bindings[13]
            , (View) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[9]
            , (View) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        this.applyCardView.setTag(null);
        this.showVisaCardView.setTag(null);
        this.trackAppCardView.setTag(null);
        this.cardOne = (RelativeLayout) bindings[0];
        this.cardOne.setTag(null);
        this.cardTwo = (RelativeLayout) bindings[1];
        this.cardTwo.setTag(null);
        setRootTag(root0);
        // listeners
        this.cardClickListener = new PositionClickListener(this, 3);
        this.visaClickListener = new PositionClickListener(this, 1);
        this.passportClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 gates listener attachment. Bit 0x1 from setApplyPresenter is
                // cleared by executeBindings without any view change, since the handler is looked
                // up at click time.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 97 is matched as a literal and routes to setApplyPresenter. An unmatched id returns
        // false, which tells the caller the variable does not belong to this layout.
        if (97 == variableId) {
            setApplyPresenter((ClickGuard) variable);
        }
        else if (BR.cardTitle == variableId) {
            setCardTitle((String) variable);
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
    public void setApplyPresenter(ClickGuard applyPresenter) {
        this.applyPresenter = applyPresenter;
        // The bit is set under the same lock that executeBindings uses to take and clear the bits.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setCardTitle(String cardTitle) {
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        final ClickGuard handler;
        // Ids 1, 2 and 3 all lead to the same handler, and any other id returns without a call. If
        // no applyPresenter has been set, the tap is dropped silently.
        switch(sourceId) {
            case 2: {
                handler = applyPresenter;
                if ((handler) == (null)) {
                    return ;
                }

                break;
            }
            case 3: {
                handler = applyPresenter;
                if ((handler) == (null)) {
                    return ;
                }

                break;
            }
            case 1: {
                handler = applyPresenter;
                if ((handler) == (null)) {
                    return ;
                }

                break;
            }
            default: {
                return;
            }
        }
        handler.onSingleClick(callbackArg0);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Wiring by source id: applyCardView gets 3, showVisaCardView gets 2 and trackAppCardView
        // gets 1.
        if ((dirtyFlags & 0x4L) != 0) {
                this.applyCardView.setOnClickListener(this.cardClickListener);
                this.showVisaCardView.setOnClickListener(this.passportClickListener);
                this.trackAppCardView.setOnClickListener(this.visaClickListener);
        }
    }

    /**
     * The all-ones start value is replaced by bit 0x4 when the constructor calls invalidateAll.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
