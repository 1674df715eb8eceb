/*
 * Inflates the third onboarding page and sets its two labels to localized title and description
 * strings. The binding is kept in an AutoClearedValue tied to this fragment and is read back
 * before the labels are filled. The find-view cache is cleared once the view is destroyed.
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
import io.ralsavan.traversal.databinding.DualLabelBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

public final class ThirdInstructionFragment extends BaseFragment {
	/**
	 * Private, unlike the public binding fields of the other two pages.
	 */
	private AutoClearedValue<DualLabelBinding> binding;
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
		// attachToParent is false because the pager's fragment manager attaches the returned root
		// itself.
		ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.third_instruction_pager, container, false, this.dataBindingComponent);
		DualLabelBinding dataBinding = (DualLabelBinding) inflated;
		this.binding = new AutoClearedValue<>(this, dataBinding);
		DualLabelBinding pageBinding = this.binding.get();
		// If the AutoClearedValue returns null, the labels keep their layout defaults, but the
		// root view is still returned.
		if (pageBinding != null) {
			TextView label = pageBinding.firstLabel;
			label.setText(getLocalizedString("third_title_intro"));
			label = pageBinding.secondLabel;
			label.setText(getLocalizedString("third_desc_intro"));
		}

		// Returns the root from the local binding, so it does not depend on the null check above.
		return dataBinding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}
}
