/*
 * Binds a RelativeLayout tree of 42 mapped views, of which only two TextViews, detailText12 and
 * detailText19, take data from an ExtraService. setExtraService stores the service, sets bit 0x1,
 * notifies id 158 and requests a rebind; invalidateAll sets 0x4. executeBindings updates both
 * texts when either bit is present. The other views are only cast and handed to the superclass
 * constructor, and setVariable routes the travelerInfo id and id 158 to their setters.
 */
package io.ralsavan.traversal.databinding;

import io.ralsavan.traversal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.extra_service.ExtraService;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ExtraServiceDetailBinding extends ExtraServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIdMap;

    static {
        // Slots 3 to 41 are located by view id; slots 0 to 2 come from layout tags.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.toolBarContainer, 3);
        viewsIdMap.put(R.id.llHeader, 4);
        viewsIdMap.put(R.id.tvHeaderService, 5);
        viewsIdMap.put(R.id.tvServiceType, 6);
        viewsIdMap.put(R.id.llFastLane, 7);
        viewsIdMap.put(R.id.cvWarning, 8);
        viewsIdMap.put(R.id.rlWarningPP, 9);
        viewsIdMap.put(R.id.ivWarning, 10);
        viewsIdMap.put(R.id.tvContent, 11);
        viewsIdMap.put(R.id.ivClose, 12);
        viewsIdMap.put(R.id.llVisaDescription, 13);
        viewsIdMap.put(R.id.tvTitleDescription, 14);
        viewsIdMap.put(R.id.tvDescriptionContent, 15);
        viewsIdMap.put(R.id.descriptionSeparator, 16);
        viewsIdMap.put(R.id.llRequirements, 17);
        viewsIdMap.put(R.id.tvRequirementsTitle, 18);
        viewsIdMap.put(R.id.tvRequirementsSubTitle, 19);
        viewsIdMap.put(R.id.rcvRequirements, 20);
        viewsIdMap.put(R.id.llApplicationProcess, 21);
        viewsIdMap.put(R.id.tvApplicationProcessTitle, 22);
        viewsIdMap.put(R.id.rcvApplicationProcess, 23);
        viewsIdMap.put(R.id.llDocumentNeed, 24);
        viewsIdMap.put(R.id.tvDocumentNeedTitle, 25);
        viewsIdMap.put(R.id.tvApplicationOrder, 26);
        viewsIdMap.put(R.id.rcvApplication, 27);
        viewsIdMap.put(R.id.tvSubmission, 28);
        viewsIdMap.put(R.id.rcvDocumentNeeded, 29);
        viewsIdMap.put(R.id.llExpectPackage, 30);
        viewsIdMap.put(R.id.tvExpectTitle, 31);
        viewsIdMap.put(R.id.rcvExpectList, 32);
        viewsIdMap.put(R.id.llGovFee, 33);
        viewsIdMap.put(R.id.tvGovFeeTitle, 34);
        viewsIdMap.put(R.id.tvGovFeeDescription, 35);
        viewsIdMap.put(R.id.tvProcessingSpeed, 36);
        viewsIdMap.put(R.id.tvProcessingSpeedContent, 37);
        viewsIdMap.put(R.id.tvPassportProducts, 38);
        viewsIdMap.put(R.id.tvPassportProductsContent, 39);
        viewsIdMap.put(R.id.tvOtherFee, 40);
        viewsIdMap.put(R.id.tvOtherFeeContent, 41);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;
    private long dirtyFlags;

    public ExtraServiceDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots, indexes 0 through 41, the last being the highest id-map entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, includes, viewsIdMap));
    }

    private ExtraServiceDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, and each index must match
        // the slot assigned by the id map or a tag; swapping two arguments of the same type would
        // bind the wrong view to a field without any error.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.view.View) bindings[16]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[29]
                , (androidx.recyclerview.widget.RecyclerView) bindings[32]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[14]
        );
        // invalidateAll below overwrites this with 0x4.
        this.dirtyFlags = -1L;
        this.detailText12.setTag(null);
        // The root is not passed to the superclass; it is kept only in this class's private field.
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.detailText19.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 shares no bit with 0x1 but falls inside the 0x5 mask, so a full pass still
            // rewrites both texts, with nulls if no service has been set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
        // This branch compares against the BR constant while the other uses a literal; either way
        // an unmatched id returns false, and a value of the wrong type throws ClassCastException.
        if (BR.travelerInfo == variableId) {
            setTravelerInfo((ClickGuard) variable);
        }
        else if (158 == variableId) {
            setExtraService((ExtraService) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the ExtraService appear only
        // after setExtraService or invalidateAll.
        return false;
    }

    @Override
    public void setTravelerInfo(@Nullable ClickGuard presenter) {
    }

    @Override
    public void setExtraService(@Nullable ExtraService extraService) {
        // Every call sets 0x1 and schedules a pass, even for the same instance, so passing the
        // same object again refreshes both texts.
        this.extraService = extraService;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under one lock; a bit set by a concurrent setter after this point
            // waits for the next pass.
            this.dirtyFlags = 0;
        }
        String extraServiceProcessTimeDisplay = null;
        String extraServiceServiceTypeTitleCard = null;
        ExtraService extraService = this.extraService;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null service leaves both strings null, which clears both TextViews.
            if (extraService != null) {
                extraServiceProcessTimeDisplay = extraService.getProcessTimeDisplay();
                extraServiceServiceTypeTitleCard = extraService.getServiceTypeTitleCard();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // detailText12 shows the process time display, and detailText19 shows the
            // service type card title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText12, extraServiceProcessTimeDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText19, extraServiceServiceTypeTitleCard);
        }
    }
    // binding flags
    //       0x1 = extraService
    //       0x4 = null
}
