/*
 * Binds a query layout of nine views: a close image, a title, a question, a RadioGroup with three
 * RadioButtons and a next Button. It has no variables or observed fields. The constructor maps the
 * tree by id, passes eight views to the base class in its parameter order and keeps the root. The
 * dirty flag only tells hasPendingBindings that the first pass, which writes nothing, has not run.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class VisaTypeBinding extends EtsServiceQueryBinding {
	private long mDirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private final RelativeLayout rootLayout;

	static {
		// Values are slots in the bindings array, with slot 0 the root, hence the count of 9. The
		// constructor's casts rely on these slots; slot 8 (btnNext), for example, must be a
		// Button.
		sViewsWithIds.put(R.id.close, 1);
		sViewsWithIds.put(R.id.tvTitle, 2);
		sViewsWithIds.put(R.id.tvQuestion, 3);
		sViewsWithIds.put(R.id.rgList, 4);
		sViewsWithIds.put(R.id.rbnAirline, 5);
		sViewsWithIds.put(R.id.rbnPassport, 6);
		sViewsWithIds.put(R.id.rbnInterview, 7);
		sViewsWithIds.put(R.id.btnNext, 8);
	}


	public VisaTypeBinding(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
	}

	private VisaTypeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The array order does not follow the parameter order. Button comes first from slot 8,
		// then the image from slot 1, and slots 5, 7 and 6 give the three RadioButtons.
		super(bindingComponent, view, 0
				, (Button) bindings[8]
				, (ImageView) bindings[1]
				, (RadioButton) bindings[5]
				, (RadioButton) bindings[7]
				, (RadioButton) bindings[6]
				, (RadioGroup) bindings[4]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is set here and cleared by executeBindings; until then hasPendingBindings
			// returns true.
			mDirtyFlags = 1;
		}
		requestRebind();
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
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
