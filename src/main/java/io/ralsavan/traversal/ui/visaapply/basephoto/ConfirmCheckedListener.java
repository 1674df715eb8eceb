/*
 * Keeps the binding's action button enabled only while the checkbox this listener is attached to
 * is checked; ReviewPodsFragment attaches it to its confirm checkbox.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.widget.Button;
import android.widget.CompoundButton;

import io.ralsavan.traversal.databinding.ProfileDetailBinding;

final class ConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ProfileDetailBinding binding;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Button btnAddToCart = binding.actionButton;
        btnAddToCart.setEnabled(isChecked);
    }

    ConfirmCheckedListener(ProfileDetailBinding binding) {
        this.binding = binding;
    }
}
