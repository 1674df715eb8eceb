/*
 * Declares the child views and bindable values of an address form layout and leaves every setter
 * abstract for a subclass to implement. The constructor passes the binding component, root and
 * field count to ViewDataBinding, then keeps five child views, one of which is a nested
 * ShippingAddressItemBinding rather than a plain view. The protected fields hold state for
 * subclasses, and getMailingAddress returns one of them unchanged.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class AddressFormBinding extends ViewDataBinding {

	// variables
	protected String streetAddress;
	protected String cityName;
	/**
	 * Starts as null and is returned as is by getMailingAddress. Only subclass or same-package
	 * code can assign it, because it is protected and this class has no code that writes to it.
	 */
	protected MailingAddress address;
	protected ClickGuard handler;
	protected boolean editable;
	protected boolean selectable;
	protected boolean defaultAddress;
	protected boolean showActions;
	// views
	@NonNull
	public final TextView lblTitle;
	@NonNull
	public final ShippingAddressItemBinding shippingAddressItem;
	@NonNull
	public final ImageView imgEdit;
	@NonNull
	public final TextView lblCityName;
	@NonNull
	public final TextView textDelete;

	/**
	 * Parameters are matched by position. Swapping two arguments of the same type would still
	 * compile but would store the wrong view.
	 */
	protected AddressFormBinding(Object bindingComponent, View root, int localFieldCount
			, TextView lblTitle
			, ShippingAddressItemBinding shippingAddressItem
			, ImageView imgEdit
			, TextView lblCityName
			, TextView textDelete
	) {
		super(bindingComponent, root, localFieldCount);

		this.lblTitle = lblTitle;

		this.shippingAddressItem = shippingAddressItem;

		this.imgEdit = imgEdit;

		this.lblCityName = lblCityName;

		this.textDelete = textDelete;

	}

	@Nullable
	public MailingAddress getMailingAddress() {
		return address;
	}

	public abstract void setViewModel(@Nullable ClickGuard viewModel);

	public abstract void setEditable(boolean editable);

	public abstract void setSelectable(boolean selectable);

	public abstract void setCityName(@Nullable String cityName);

	public abstract void setDefaultAddress(boolean defaultAddress);

	public abstract void setActions(boolean actions);

	public abstract void setStreetAddress(@Nullable String streetAddress);

	public abstract void setAddress(@Nullable MailingAddress address);
}
