/*
 * Inflates the first onboarding page with data binding and fills its two text views with localized
 * strings. The binding is kept in an AutoClearedValue tied to this fragment. populateText reads
 * that binding, so it only works after onCreateView has assigned it. When the view is destroyed,
 * the view cache is cleared.
 */
package io.ralsavan.traversal.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.DetailPairBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

public final class FirstInstructionFragment extends BaseFragment {
	public AutoClearedValue<DetailPairBinding> binding;
	private HashMap _$_findViewCache;
	private DataBindingComponent dataBindingComponent = new BindingComponent(this);

	@Override
	public void _$_clearFindViewByIdCache() {
		HashMap cache = this._$_findViewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	/**
	 * Precondition: binding must already be set by onCreateView. Called earlier, this.binding is
	 * null and the get call throws a NullPointerException.
	 */
	public void populateText() {
		DetailPairBinding pageBinding = this.binding.get();
		TextView text = pageBinding.subtitleText;
		text.setText(getLocalizedString("first_title_intro"));
		text = pageBinding.titleText;
		text.setText(getLocalizedString("first_desc_intro"));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the pager's fragment manager adds the returned root view
		// to the container itself.
		DetailPairBinding dataBinding = (DetailPairBinding) DataBindingUtil.inflate(inflater, R.layout.first_instruction_pager, container, false, this.dataBindingComponent);
		this.binding = new AutoClearedValue<>(this, dataBinding);
		// Runs after the binding field is assigned, which populateText depends on.
		populateText();
		return dataBinding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}
}
