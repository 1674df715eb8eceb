/*
 * Abstract data-binding base with no fields; its constructor takes an icon, two text views and a
 * layout but forwards only the first three arguments to ViewDataBinding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDescriptionBindingBase extends ViewDataBinding {

    protected ItemDescriptionBindingBase(Object localFieldId, View root, int localFieldCount, ImageView iconView, TextView titleText, TextView subtitleText, LinearLayout layoutVaccinationCert) {
        super(localFieldId, root, localFieldCount);
    }

}
