/*
 * Shows the result of a visa check: the country in titleText, the display message in detailText,
 * and subtitleText visible only when getSupported returns true. A VisaCheckResponse is stored
 * through setResponse, or setVariable with id 124, which sets dirty bit 1 and schedules
 * executeBindings; bit 4 marks a full rebind from invalidateAll. The response is not registered as
 * an observed field, so later edits inside the same object show only after another setResponse or
 * invalidateAll.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse;

public class VisaCheckResultBinding extends VisaCheckBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all four views, in slots 0 to 3, are reached through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VisaCheckResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VisaCheckResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All four mapped views carry binding tags, which are cleared below once the views are
        // captured.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VisaCheckResponse response = this.response;
        boolean responseSupported = false;
        String responseMessageDisplay = null;
        int responseSupportedViewVISIBLEViewINVISIBLE = 0;
        String responseCountry = null;
        boolean responseSupportedBoolean = false;
        // Mask 5 covers bit 1 (new response) and bit 4 (full rebind). With a null response the
        // defaults stand: supported false, and country and message null.
        if ((dirtyFlags & 5L) != 0) {
            if (response != null) {
                responseSupportedBoolean = response.getSupported();
                responseMessageDisplay = response.getMessageDisplay();
                responseCountry = response.getCountry();
            }
            responseSupported = responseSupportedBoolean;
        }

        if ((dirtyFlags & 5L) != 0) {
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout. Example:
            // getSupported() false gives View.INVISIBLE and the surrounding layout does not shift.
            if (responseSupported) {
                responseSupportedViewVISIBLEViewINVISIBLE = View.VISIBLE;
            } else {
                responseSupportedViewVISIBLEViewINVISIBLE = View.INVISIBLE;
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            // A null response passes null for both texts, so the title and detail show nothing.
            TextViewBindingAdapter.setText(this.titleText, responseCountry);
            this.subtitleText.setVisibility(responseSupportedViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.detailText, responseMessageDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setResponse((VisaCheckResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 4 makes the first pass set the views even before a response arrives, since 4
            // & 5 is nonzero and a null response yields the defaults.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setResponse(VisaCheckResponse Response) {
        // The field is stored before the flag, so the pass that bit 1 schedules reads this
        // response.
        this.response = Response;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
}
