/*
 * Binds VisaCheckResponse items into visa_check_list_item rows on top of BaseBindingAdapter.
 * createBinding inflates each row with the shared binding component and sets the localized apply
 * label once. bindItem attaches the response, shows that label only for supported responses and
 * routes a tap on it to the OnApplyListener, which receives the response and its destination
 * country.
 */
package io.ralsavan.traversal.ui.visacheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.databinding.VisaCheckBinding3;
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse;

public class VisaCheckAdapter extends BaseBindingAdapter<VisaCheckResponse, VisaCheckBinding3> {
    private final DataBindingComponent bindingComponent;
    private final OnApplyListener listener;

    /**
     * Supplied by the host to act on an apply tap; toCountry is read from the same response, so it
     * always equals visaCheckResponse.getToCountry().
     */
    public interface OnApplyListener {
        void onApply(VisaCheckResponse visaCheckResponse, String toCountry);
    }

    public VisaCheckAdapter(DataBindingComponent bindingComponent, Context context, OnApplyListener onApplyListener) {
        this.bindingComponent = bindingComponent;
        this.listener = onApplyListener;
    }

    private final void onApplyClicked(VisaCheckResponse visaCheckResponse, View view) {
        this.listener.onApply(visaCheckResponse, visaCheckResponse.getToCountry());
    }

    @Override
    protected VisaCheckBinding3 createBinding(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        VisaCheckBinding3 binding = DataBindingUtil.inflate(inflater, R.layout.visa_check_list_item, viewGroup, false, this.bindingComponent);
        // The label text does not depend on the item, so it is set once per inflated row rather
        // than on every bind.
        binding.subtitleText.setText(TraversalApp.localizedString("apply"));
        return binding;
    }

    @Override
    protected void bindItem(VisaCheckBinding3 binding, VisaCheckResponse visaCheckResponse) {
        binding.setResponse(visaCheckResponse);
        // Visibility and the click listener are only updated for a non-null response; a null one
        // leaves whatever the row had from its previous bind.
        if (visaCheckResponse != null) {
            // GONE rather than INVISIBLE, so an unsupported response's row takes no space for the
            // label and offers nothing to tap.
            binding.subtitleText.setVisibility(visaCheckResponse.getSupported() ? View.VISIBLE : View.GONE);
            binding.subtitleText.setOnClickListener(view -> onApplyClicked(visaCheckResponse, view));
        }
    }
}
