/*
 * Fills a service card from an ExtraService. setExtraService stores the object and marks bit 1,
 * and invalidateAll marks bit 2. On either bit (mask 3), executeBindings reads the processing
 * time, service type, country text and per-person price and pushes them into four labels. Views
 * are located by mapBindings into thirteen slots and handed to the superclass constructor. The
 * variable id 158 links setVariable, setExtraService and the property-change notification.
 */
package io.ralsavan.traversal.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.extra_service.ExtraService;

public class ExtraServiceBinding3 extends ExtraServiceBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final CardView rootCard;

    private long dirtyFlags = -1;

    static {
        // Each entry maps a view id to its slot in the bindings array, so these slot numbers must
        // match the indices cast in the private constructor; for example, btnStartApp lands in
        // slot 12, which is passed as the Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleVisaCard, 5);
        sViewsWithIds.put(R.id.tvRequire, 6);
        sViewsWithIds.put(R.id.tvDetails, 7);
        sViewsWithIds.put(R.id.llInfoContainer, 8);
        sViewsWithIds.put(R.id.tvPriceBreakdown, 9);
        sViewsWithIds.put(R.id.llTotal, 10);
        sViewsWithIds.put(R.id.tvTotal, 11);
        sViewsWithIds.put(R.id.btnStartApp, 12);
    }

    public ExtraServiceBinding3(@NonNull DataBindingComponent component, @NonNull View view) {
        // 13 is the slot count: the root card is at 0, views found by binding tag are at 1 to 4,
        // and the eight id-mapped views are at 5 to 12.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    private ExtraServiceBinding3(@NonNull DataBindingComponent component, @NonNull View view, @Nullable Object[] bindings) {
        super(component, view, 0
                , (Button) bindings[12]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
        );
        // The root card is not among the superclass parameters, so this class holds it itself.
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.descLabel.setTag(null);
        this.labelOne.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id is rejected with false and leaves the state unchanged.
        if (158 == variableId) {
            setExtraService((ExtraService) variable);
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        @Nullable java.lang.String serviceProcessTimeDisplay = null;
        @Nullable java.lang.String serviceServiceTypeResultStr = null;
        @Nullable java.lang.String serviceCountryTerminalTaskDisplay = null;
        SpannableString serviceGetPriceSpannablePerPerson = null;
        @Nullable ExtraService extraService = this.mExtraService;
        @Nullable ExtraService.ETSPrice servicePrice = null;

        if ((dirtyFlags & 3L) != 0L) {
            if (extraService != null) {
                // read extraService.getProcessTimeDisplay()
                serviceProcessTimeDisplay = extraService.getProcessTimeDisplay();
                // read extraService.getServiceTypeResultStr()
                serviceServiceTypeResultStr = extraService.getServiceTypeResultStr();
                // read extraService.getCountryTerminalTaskDisplay()
                serviceCountryTerminalTaskDisplay = extraService.getCountryTerminalTaskDisplay();
                // read extraService.getPrice()
                servicePrice = extraService.getPrice();
            }
            // The price is read on its own, so a service with no price still fills the other three
            // labels and descLabel is set to null.
            if (servicePrice != null) {
                // read extraService.getPrice().getPriceSpannablePerPerson()
                serviceGetPriceSpannablePerPerson = servicePrice.getPriceSpannablePerPerson();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.descLabel, serviceGetPriceSpannablePerPerson);
            TextViewBindingAdapter.setText(this.labelOne, serviceProcessTimeDisplay);
            TextViewBindingAdapter.setText(this.labelThree, serviceServiceTypeResultStr);
            TextViewBindingAdapter.setText(this.labelFour, serviceCountryTerminalTaskDisplay);
        }
    }

    @Override
    public void setExtraService(@Nullable ExtraService extraService) {
        this.mExtraService = extraService;
        synchronized (this) {
            // ORing keeps a pending full invalidation (bit 2) set if it has not run yet.
            dirtyFlags |= 1L;
        }
        // Observers of property 158 are told first, then requestRebind schedules executeBindings,
        // which sees bit 1 and refreshes the labels.
        notifyPropertyChanged(158);
        super.requestRebind();
    }

}
