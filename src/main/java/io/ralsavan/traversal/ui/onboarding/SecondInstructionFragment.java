/*
 * Inflates the second onboarding page and sets its two text views to localized title and
 * description strings, all inside onCreateView. The binding is kept in an AutoClearedValue tied to
 * this fragment. The find-view cache is cleared after the view is destroyed.
 */
package io.ralsavan.traversal.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.TwoTextBinding2;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

public final class SecondInstructionFragment extends BaseFragment {
	public AutoClearedValue<TwoTextBinding2> binding;
	private HashMap _$_findViewCache;
	private DataBindingComponent dataBindingComponent = new BindingComponent(this);

	@Override
	public void _$_clearFindViewByIdCache() {
		HashMap cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the pager's fragment manager adds the returned root view
		// itself.
		ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.second_instruction_pager, container, false, this.dataBindingComponent);
		TwoTextBinding2 dataBinding = (TwoTextBinding2) inflated;
		this.binding = new AutoClearedValue<>(this, dataBinding);
		// Reads the binding back through the AutoClearedValue just created. It holds the same
		// object as dataBinding, so the text changes land on the root returned below.
		TwoTextBinding2 pageBinding = this.binding.get();
		TextView text = pageBinding.firstText;
		text.setText(getLocalizedString("second_title_intro"));
		text = pageBinding.secondText;
		text.setText(getLocalizedString("second_desc_intro"));
		return dataBinding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The base class finishes its view teardown before the lazily created cache map, if any,
		// is emptied.
		this._$_clearFindViewByIdCache();
	}
}
