/*
 * Binds a VisaProduct and a click listener to a visa product card. The setters store their value,
 * set a dirty bit, notify observers and schedule a rebind. executeBindings writes the product's
 * display strings, price and covid flag into the card's text views and one visibility, and on a
 * full refresh it attaches a click listener that forwards to the current applyState listener. Only
 * product changes and full refreshes touch the views, while a change of applyState is read at
 * click time instead.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.visaapply.adapter.VisaProductAdapter;

public class VisaProductCardBinding extends VisaApplyBinding3 implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that need only an id lookup take slots 9 to 15 of the sixteen slots that
        // mapBindings fills.
        sViewsWithIds.put(io.ralsavan.traversal.R.id.topVisaCard, 9);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.llHeader, 10);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.llDescription, 11);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.linearLayout2, 12);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvValidity, 13);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.linearLayout3, 14);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.tvNumOfEntries, 15);
    }
    /**
     * These three views are held only here: validityText receives the validity string and
     * numOfEntriesText the entry-count string.
     */
    private final LinearLayout headerLayout;
    private final TextView validityText;
    private final TextView numOfEntriesText;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visaProduct
        flag 1 (0x2L): applyState
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): visaProduct.hasCovid
        flag 4 (0x10L): visaProduct.hasCovid
    flag mapping end*/

    private final View.OnClickListener mCallback;

    public VisaProductCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VisaProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[7]
            , (View) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.validityText = (TextView) bindings[5];
        this.validityText.setTag(null);
        this.numOfEntriesText = (TextView) bindings[6];
        this.numOfEntriesText.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach, and it is built
        // with this binding as its callback.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 97 selects the click listener and id 158 the product, and any other id returns false.
        if (97 == variableId) {
            setApplyState((VisaProductAdapter.VisaCardClickListener) variable);
        }
        else if (158 == variableId) {
            setVisaProduct((VisaProduct) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The all-ones start value is replaced by the full-refresh bit 0x4, which the bind
            // pass uses both to redraw the texts and to attach the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setVisaProduct(VisaProduct VisaProduct) {
        this.visaProduct = VisaProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override
    public void setApplyState(VisaProductAdapter.VisaCardClickListener ApplyState) {
        // Only bit 0x2 is set, and no view update tests it, so the rebind scheduled here changes
        // no view; onItemClick picks up the new listener when a click arrives.
        this.applyState = ApplyState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visaProductHasCovid = false;
        java.lang.String visaProductPurposeDisplay = null;
        VisaProduct.Price visaProductPrice = null;
        java.lang.String visaProductValidityDisplay = null;
        java.lang.String visaProductIssueMethodDisplay = null;
        java.lang.String visaProductNumOfEntriesDisplay = null;
        java.lang.String visaProductProcessTimeDisplay = null;
        java.lang.String visaProductIssueMethodDisplayUpperCase = null;
        int visaProductHasCovidVISIBLEGONE = 0;
        java.lang.String visaProductPriceDisplayPrice = null;
        VisaProduct visaProduct = this.visaProduct;

        // Mask 0x5 means a product change (0x1) or a full refresh (0x4). A null product leaves
        // every value at its default, with null texts and hasCovid false, so priceText becomes
        // GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                if (visaProduct != null) {
                    visaProductHasCovid = visaProduct.getHasCovid();
                    visaProductPurposeDisplay = visaProduct.getPurposeDisplay();
                    visaProductPrice = visaProduct.getPrice();
                    visaProductValidityDisplay = visaProduct.getValidityDisplay();
                    visaProductIssueMethodDisplay = visaProduct.getIssueMethodDisplay();
                    visaProductNumOfEntriesDisplay = visaProduct.getNumOfEntriesDisplay();
                    visaProductProcessTimeDisplay = visaProduct.getProcessTimeDisplay();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    // The 0x10 and 0x8 bits record which covid branch was taken and are not read
                    // again in this pass.
                    dirtyFlags |= visaProductHasCovid ? 0x10L : 0x8L;
                }

                visaProductHasCovidVISIBLEGONE = ((visaProductHasCovid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // A product without a price gives null for the price text.
                if (visaProductPrice != null) {
                    visaProductPriceDisplayPrice = visaProductPrice.getDisplayPrice();
                }
                if (visaProductIssueMethodDisplay != null) {
                    // toUpperCase() with no argument uses the default locale, so for example
                    // "e-visa" becomes "E-VISA".
                    visaProductIssueMethodDisplayUpperCase = visaProductIssueMethodDisplay.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.validityText, visaProductValidityDisplay);
            TextViewBindingAdapter.setText(this.numOfEntriesText, visaProductNumOfEntriesDisplay);
            // The views are filled as the code is written: titleText takes the display price,
            // priceText only its covid visibility, totalText the processing time, noteText the
            // purpose and statusText the upper-cased issue method.
            TextViewBindingAdapter.setText(this.titleText, visaProductPriceDisplayPrice);
            this.priceText.setVisibility(visaProductHasCovidVISIBLEGONE);
            TextViewBindingAdapter.setText(this.totalText, visaProductProcessTimeDisplay);
            TextViewBindingAdapter.setText(this.noteText, visaProductPurposeDisplay);
            TextViewBindingAdapter.setText(this.statusText, visaProductIssueMethodDisplayUpperCase);
        }
        // The listener is attached only on full-refresh passes, and it is the same mCallback
        // instance each time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
            // applyState is read at click time, so a listener set after the last full refresh
            // still receives the click, and when none is set the click does nothing.
            VisaProductAdapter.VisaCardClickListener clickListener = this.applyState;

            if (clickListener != null) {
                clickListener.onSingleClick(view);
            }
    }
}
