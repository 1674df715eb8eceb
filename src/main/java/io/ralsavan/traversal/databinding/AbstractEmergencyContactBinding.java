/*
 * Abstract data-binding base that declares a bindable EmergencyContact field for subclasses and
 * passes only the first three constructor arguments to ViewDataBinding, without storing the layout
 * or icon it receives.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.EmergencyContact;

public abstract class AbstractEmergencyContactBinding extends ViewDataBinding {

    @Bindable
    protected EmergencyContact emergencyContact;

    protected AbstractEmergencyContactBinding(Object localFieldId, View root, int localFieldCount, LinearLayout layoutContent, ImageView iconView) {
        super(localFieldId, root, localFieldCount);
    }

}
