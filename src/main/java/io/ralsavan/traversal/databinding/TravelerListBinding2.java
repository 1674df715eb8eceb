/*
 * Binds a traveler list layout whose only variable is a ClickGuard presenter. The constructor maps
 * seven views, keeps the root and creates two PositionClickListeners. On a full rebind,
 * executeBindings attaches them to iconView (source 1) and titleText (source 2). Each tap comes
 * back through onItemClick, which forwards it to whatever presenter is set at that moment.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class TravelerListBinding2 extends TravelerListBindingBase implements PositionClickListener.ItemClickCallback {
	private long mDirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();


	static {
		// Slots 1 and 2 (iconView and titleText) are not listed here. They are found through their
		// layout tags instead, which the constructor then clears.
		sViewsWithIds.put(R.id.toolBarContainer, 3);
		sViewsWithIds.put(R.id.rvList, 4);
		sViewsWithIds.put(R.id.clAddTraveler, 5);
		sViewsWithIds.put(R.id.view, 6);
	}


	public TravelerListBinding2(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
	}

	private TravelerListBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (ConstraintLayout) bindings[5]
				, (ImageView) bindings[1]
				, (RecyclerView) bindings[4]
				, (View) bindings[3]
				, (TextView) bindings[2]
				, (View) bindings[6]);
		this.iconView.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText.setTag(null);
		setRootTag(view);
		// The callbacks are final fields, so they must be assigned here before invalidateAll
		// requests the first pass that attaches them.
		this.onClickCallback1 = new PositionClickListener(this, 1);
		this.onClickCallback2 = new PositionClickListener(this, 2);
		invalidateAll();
	}

	private final RelativeLayout rootLayout;
	private final View.OnClickListener onClickCallback2;
	private final View.OnClickListener onClickCallback1;

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 is the full-rebind bit and bit 0x1 is the presenter. Only 0x2 attaches the
			// listeners, since they read the presenter at click time.
			mDirtyFlags = 2;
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
		// Id 97 is the only variable handled, and any other id returns false.
		if (97 == variableId) {
			setPresenter((ClickGuard) variable);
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
	public void setPresenter(ClickGuard Listener) {
		this.presenter = Listener;
		synchronized (this) {
			// Only bit 0x1 is set, and no view write tests it, so the pass this triggers leaves
			// the views as they are.
			mDirtyFlags |= 0x1;
		}
		notifyPropertyChanged(97);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x2L) != 0) {
			this.iconView.setOnClickListener(this.onClickCallback1);
			this.titleText.setOnClickListener(this.onClickCallback2);
		}
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		// Both ids forward the tapped view to onSingleClick of the current presenter. A null
		// presenter drops the tap, and any other id does nothing.
		switch(sourceId) {
			case 2: {
				ClickGuard listener = this.presenter;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
			case 1: {
				ClickGuard listener = this.presenter;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
		}
	}
}
