/*
 * Binds a VisaCheckRequest and a VisaCheckController to a screen. It shows the request's citizen
 * string in upper case in the title and sends icon and button clicks to the controller. The
 * request is registered as an observed object, so its own change events, as well as setRequest and
 * invalidateAll, set bits in dirtyFlags and request a rebind. executeBindings takes a snapshot of
 * the flags under the lock and clears them. It recomputes the title for any of bits 0x1, 0x8 or
 * 0x10 and attaches both click listeners only for 0x10. The presenter is read at click time in
 * onItemClick.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.BR;
import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.ui.visacheck.VisaCheckController;

public class VisaCheckBinding2 extends VisaCheckBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views carry ids but no expressions, so mapBindings places them at slots 4 to 12,
        // after the root and the tagged views in slots 1 to 3.
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.countryLayout, 5);
        sViewsWithIds.put(R.id.mainCurrency, 6);
        sViewsWithIds.put(R.id.convertToLayout, 7);
        sViewsWithIds.put(R.id.tvDestination, 8);
        sViewsWithIds.put(R.id.GraySeparator, 9);
        sViewsWithIds.put(R.id.listCountry, 10);
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.tvFooter, 12);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback;
    // bit set of bindings still waiting to be applied
    private long dirtyFlags = -1L;
    public VisaCheckBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
	}
    private VisaCheckBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, which setRequest uses for the
        // request.
        super(bindingComponent, root, 1
            , (View) bindings[9]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[1]
            , (Button) bindings[2]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (View) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.button.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        // The ids 2 and 1 match the two cases in onItemClick; executeBindings puts mCallback1 on
        // the icon and mCallback on the button.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
	}

	private boolean onChangeRequest(final VisaCheckRequest object, final int localFieldId) {
		switch (localFieldId) {
			// Field id 0 sets bit 0x1, the same bit that setRequest sets.
			case 0 :
				synchronized(this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			// Field id 27 sets bit 0x8, which is part of the 0x19 mask, so that change also
			// refreshes the title; any other field id is ignored and returns false.
			case 27 :
				synchronized(this) {
					dirtyFlags |= 0x8L;
				}
				return true;
			default :
				return false;
		}
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeRequest((VisaCheckRequest) object, fieldId);
		}
		return false;
	}
	@Override
    public void setPresenter(@Nullable VisaCheckController presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x2 falls outside every mask in executeBindings, so a new presenter only
            // schedules a rebind; clicks read the field directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
	@Override
    public void setRequest(@Nullable VisaCheckRequest request) {
        // Moves the change listener from any previous request to this one, so later changes arrive
        // in onFieldChange under local field 0; null removes the registration.
        updateRegistration(0, request);
        this.request = request;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }
	@Override
    public void setStatusText(@Nullable java.lang.String statusText) {
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String requestCitizenString = null;
        // field references
        VisaCheckRequest request = this.request;

        long dirty = dirtyFlags;

        // dirty specific checks
        if ((dirty & 0x19L) != 0L) {
			if (request != null) {
				// read request.citizenString
				requestCitizenString = request.getCitizenString();
			}
			// The null check keeps toUpperCase from failing when the request or its citizen string
			// is null; in that case the title is set to null.
			if (requestCitizenString != null) {
				// read request.citizenString.toUpperCase()
				requestCitizenString = requestCitizenString.toUpperCase();
			}
        }
        // dirty specific updates
        if ((dirty & 0x10L) != 0L) {
            // Only invalidateAll sets bit 0x10 after construction, so the listeners are attached
            // on the first pass and after each full invalidation.
            this.icon.setOnClickListener(mCallback1);
            this.button.setOnClickListener(mCallback);
        }
        if ((dirty & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.title, requestCitizenString);
        }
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
        if (97 == variableId) {
            setPresenter((VisaCheckController) variable);
        }
        else if (167 == variableId) {
            setRequest((VisaCheckRequest) variable);
        }
        else if (BR.statusText == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

@Override
public final void onItemClick(final int i, @NonNull final View view) {
    boolean flag = false;
    switch (i) {
			case 1 :
        // Each case checks for a null presenter, so clicks before setPresenter do nothing; both
        // cases make the same call with the clicked view.
        flag = this.presenter != null ? true : false;

				if ((flag)) {
					this.presenter.onSingleClick(view);
				}
				break;
			case 2 :
        flag = this.presenter != null ? true : false;

				if ((flag)) {
					this.presenter.onSingleClick(view);
				}
    }
}
}
