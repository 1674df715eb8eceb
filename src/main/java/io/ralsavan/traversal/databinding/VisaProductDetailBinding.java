/*
 * Binds a VisaProduct to a detail screen. It fills seven text views with the product's
 * description, number of entries, price, process time, purpose, validity and upper-cased issue
 * method. It also routes three clickable views to a VisaApplyClickHandler. Setters record change
 * bits in dirtyFlags and request a rebind, and invalidateAll sets bit 0x4. executeBindings takes a
 * snapshot of the flags under the lock and clears them. It rewrites the text views when bit 0x1 or
 * 0x4 is set and attaches the listeners only for 0x4. The click handler is read at click time in
 * onItemClick, not during binding.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.visa.VisaProduct;
import io.ralsavan.traversal.ui.visaapply.click.VisaApplyClickHandler;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VisaProductDetailBinding extends VisaProductBindingBase implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id alone fill slots 11 to 39 of the 40-slot bindings array, while slots 0
        // to 10 hold the root and the views that carry binding tags.
        sViewsWithIds.put(R.id.toolBarContainer, 11);
        sViewsWithIds.put(R.id.llHeader, 12);
        sViewsWithIds.put(R.id.llVisaDescription, 13);
        sViewsWithIds.put(R.id.tvTitleDescription, 14);
        sViewsWithIds.put(R.id.ivCountrySupportedDesc, 15);
        sViewsWithIds.put(R.id.llVisaDeatils, 16);
        sViewsWithIds.put(R.id.tvTitleDetails, 17);
        sViewsWithIds.put(R.id.tvValidityTitle, 18);
        sViewsWithIds.put(R.id.tvNumOfEntriesTitle, 19);
        sViewsWithIds.put(R.id.tvProcessTime, 20);
        sViewsWithIds.put(R.id.tvPurpose, 21);
        sViewsWithIds.put(R.id.llDocumentNeed, 22);
        sViewsWithIds.put(R.id.tvDocumentNeed, 23);
        sViewsWithIds.put(R.id.tvHideDocs, 24);
        sViewsWithIds.put(R.id.elDocumentNeed, 25);
        sViewsWithIds.put(R.id.tvMsg, 26);
        sViewsWithIds.put(R.id.tvPassportPhoto, 27);
        sViewsWithIds.put(R.id.tvVisaPhoto, 28);
        sViewsWithIds.put(R.id.tvOriginalDoc, 29);
        sViewsWithIds.put(R.id.rvOriginalCnt, 30);
        sViewsWithIds.put(R.id.tvOriginalCnt, 31);
        sViewsWithIds.put(R.id.tvCopy, 32);
        sViewsWithIds.put(R.id.rvCopyCnt, 33);
        sViewsWithIds.put(R.id.tvCopyCnt, 34);
        sViewsWithIds.put(R.id.llPriceBreakDown, 35);
        sViewsWithIds.put(R.id.tvPriceBreakDown, 36);
        sViewsWithIds.put(R.id.costDetailsList, 37);
        sViewsWithIds.put(R.id.rlFooterLayout, 38);
        sViewsWithIds.put(R.id.tvTotalPrice, 39);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // bit set of bindings still waiting to be applied
    private long dirtyFlags = -1L;
    public VisaProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The slot count of 40 must cover the highest id slot, 39, plus the root at slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 40, sIncludes, sViewsWithIds));
	}
    private VisaProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (RecyclerView) bindings[37]
            , (ExpandableLayout) bindings[25]
            , (ImageView) bindings[15]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[35]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[13]
            , (CardView) bindings[38]
            , (RecyclerView) bindings[33]
            , (RecyclerView) bindings[30]
            , (View) bindings[11]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[31]
            , (TextView) bindings[29]
            , (TextView) bindings[27]
            , (TextView) bindings[36]
            , (TextView) bindings[9]
            , (TextView) bindings[20]
            , (TextView) bindings[7]
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[39]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[28]
            , (TextView) bindings[1]
            );
        // The ten tagged views and the root have their binding tags cleared once mapBindings has
        // located them.
        this.btnApplyVisa.setTag(null);
        this.tvCountrySupported.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivExpand.setTag(null);
        this.tvDescription.setTag(null);
        this.tvNumOfEntriesValue.setTag(null);
        this.tvPriceDisplay.setTag(null);
        this.tvProcessTimeValue.setTag(null);
        this.tvPurposeValue.setTag(null);
        this.tvValidityValue.setTag(null);
        this.tvVisaType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        // Ids 3, 1 and 2 match the cases in onItemClick; executeBindings puts mCallback3 on
        // btnApplyVisa, mCallback2 on tvCountrySupported and mCallback1 on ivExpand.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Replaces the initial -1L with 0x4. The first executeBindings then sets the listeners
        // and, through the 0x5 mask, also writes the text views, with null values when no product
        // is set yet.
        invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
    public void setClickHandler(@Nullable VisaApplyClickHandler clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so changing the handler only
            // schedules a rebind; onItemClick reads the new value on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
	@Override
    public void setProduct(@Nullable VisaProduct product) {
        this.product = product;
        synchronized(this) {
            // Bit 0x1 falls in the 0x5 mask, so the next pass rereads every product string.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String productValidityDisplay = null;
        String productProcessTimeDisplay = null;
        VisaProduct product = this.product;
        String productPurposeDisplay = null;
        String productDisplayPrice = null;
        String productIssueMethodDisplay = null;
        String productDescription = null;
        String productNumOfEntriesDisplay = null;

        // dirty specific checks
        long dirty = dirtyFlags;
        if ((dirty & 0x5L) != 0L) {
			// With a null product every string stays null, and each text view is set to null
			// rather than left unchanged.
			if (product != null) {
				// read product.validityDisplay
				productValidityDisplay = product.getValidityDisplay();
				// read product.purposeDisplay
				productPurposeDisplay = product.getPurposeDisplay();
				// read product.issueMethodDisplay
				productIssueMethodDisplay = product.getIssueMethodDisplay();
				// read product.displayPrice
				productDisplayPrice = product.getDisplayPrice();
				// read product.numOfEntriesDisplay
				productNumOfEntriesDisplay = product.getNumOfEntriesDisplay();
				// read product.processTimeDisplay
				productProcessTimeDisplay = product.getProcessTimeDisplay();
				// read product.description
				productDescription = product.getDescription();
			}
			// Only the issue method is upper-cased; for example, an issue method of "online" is
			// shown as "ONLINE" in tvVisaType.
			if (productIssueMethodDisplay != null) {
				// read product.issueMethodDisplay.toUpperCase()
				productIssueMethodDisplay = productIssueMethodDisplay.toUpperCase();
			}
        }
        // dirty specific updates
        if ((dirty & 0x4L) != 0L) {
            // Listeners are attached only on passes that include bit 0x4, which only invalidateAll
            // sets after construction; setProduct and setClickHandler alone never reattach them.
            this.btnApplyVisa.setOnClickListener(mCallback3);
            this.tvCountrySupported.setOnClickListener(mCallback2);
            this.ivExpand.setOnClickListener(mCallback1);
        }
        // Worked case: after setProduct the flags are 0x1, so 0x1 & 0x5 is nonzero and the texts
        // update, while 0x1 & 0x4 is zero and the listeners are left alone.
        if ((dirty & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDescription, productDescription);
            TextViewBindingAdapter.setText(this.tvNumOfEntriesValue, productNumOfEntriesDisplay);
            TextViewBindingAdapter.setText(this.tvPriceDisplay, productDisplayPrice);
            TextViewBindingAdapter.setText(this.tvProcessTimeValue, productProcessTimeDisplay);
            TextViewBindingAdapter.setText(this.tvPurposeValue, productPurposeDisplay);
            TextViewBindingAdapter.setText(this.tvValidityValue, productValidityDisplay);
            TextViewBindingAdapter.setText(this.tvVisaType, productIssueMethodDisplay);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setClickHandler, even though no
            // view depends on that bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 97 and 158 route to the two setters; an unknown id returns false, and a
        // value of the wrong type fails in the cast with ClassCastException.
        if (97 == variableId) {
            setClickHandler((VisaApplyClickHandler) variable);
        }
        else if (158 == variableId) {
            setProduct((VisaProduct) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

@Override
public final void onItemClick(final int i, @NonNull final View view) {
    boolean flag = false;
    switch (i) {
			case 1 :
        // All three cases guard against a null handler and make the same call, so the only
        // difference between them is the view passed to onSingleClick.
        flag = this.clickHandler != null ? true : false;

				if ((flag)) {
					this.clickHandler.onSingleClick(view);
				}
				break;
			case 2 :
        flag = this.clickHandler != null ? true : false;

				if ((flag)) {
					this.clickHandler.onSingleClick(view);
				}
				break;
			case 3 :
        flag = this.clickHandler != null ? true : false;

				if ((flag)) {
					this.clickHandler.onSingleClick(view);
				}
    }
}
}
