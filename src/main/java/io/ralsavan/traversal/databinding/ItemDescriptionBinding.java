/*
 * Binds a description item layout that has no variables. The constructor maps the view tree into
 * an array, hands four of its views to the base class and keeps the root. Because nothing is
 * bound, the dirty flag only records that the initial pass is pending, and executeBindings clears
 * it without writing any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ItemDescriptionBinding extends ItemDescriptionBindingBase {
	/**
	 * Starting at -1 (all bits set) makes hasPendingBindings report true before the first pass;
	 * invalidateAll then narrows it to bit 1.
	 */
	private long mDirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private final RelativeLayout rootLayout;

	static {
		// Each id maps to its slot in the bindings array, and slot 0 is the root, which gives the
		// count of 5 passed to mapBindings.
		sViewsWithIds.put(R.id.imwImage, 1);
		sViewsWithIds.put(R.id.lblDescription, 4);
		sViewsWithIds.put(R.id.lblTitle, 3);
		sViewsWithIds.put(R.id.textLayout, 2);
	}


	public ItemDescriptionBinding(DataBindingComponent bindingComponent, View view) {
		// The private constructor receives the mapped array, so the casts there depend on the slot
		// numbers in sViewsWithIds.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}

	private ItemDescriptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (ImageView) bindings[1]
				, (TextView) bindings[4]
				, (TextView) bindings[3]
				, (LinearLayout) bindings[2]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
