/*
 * Abstract data-binding base for a shipping-address section. It keeps an icon, the address
 * RecyclerView, a divider and an add text as public final fields. It also declares a bindable
 * ShippingAddressHandler, which has no getter here and is written through the abstract setHandler
 * of the concrete binding.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.shipping.address.ShippingAddressHandler;

public abstract class AbstractShippingAddressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView addressList;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView addText;

    /**
     * Protected and without a getter, so once it is set the handler can be read only by subclasses
     * or by classes in this package.
     */
    @Bindable
    protected ShippingAddressHandler handler;

    protected AbstractShippingAddressBinding(Object localFieldId, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView icon, RecyclerView addressList, View divider, TextView addText, View footerLayout) {
        super(localFieldId, root, localFieldCount);
        this.icon = icon;
        this.addressList = addressList;
        this.divider = divider;
        this.addText = addText;
    }

    public abstract void setHandler(@Nullable ShippingAddressHandler handler);

}
