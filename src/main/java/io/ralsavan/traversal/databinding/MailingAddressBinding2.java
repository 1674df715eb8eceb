/*
 * Binds a mailing address item. Setters store their input and, in most cases, set a bit in
 * mDirtyFlags before requesting a rebind. executeBindings later reads and clears those bits and
 * rewrites only the views whose mask matches. The address is also observed as local field 0, so
 * property changes on it reach onFieldChange and set narrower bits. Five PositionClickListeners
 * route taps on the buttons, the email text and the container back through onItemClick to the
 * current ClickGuard.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class MailingAddressBinding2 extends ShippingAddressItemBinding implements PositionClickListener.ItemClickCallback {
	/**
	 * Bit 0x1 is the address, 0x2 showSecondaryField, 0x4 isCompanyRequired, 0x8 isDefault, 0x10
	 * isSelected, 0x40 showExtraField, 0x100 listener, 0x200 isPrimary, 0x400 isEditable and 0x800
	 * isReadOnly. Bits 0x1000, 0x2000 and 0x4000 are address fields 29, 77 and 149, and 0x8000 is
	 * the full-rebind bit. Starting at -1 keeps hasPendingBindings true until the first pass.
	 */
	private long mDirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * With no id map, mapBindings finds all 15 views through their layout tags, which the
	 * constructor then clears with setTag(null).
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final ImageView imageView;
	private final RelativeLayout rootLayout;
	private final View overlayView;
	/**
	 * Each callback carries a fixed source id that onItemClick switches on: 1 delete, 2 edit, 3
	 * select, 4 container and 5 email.
	 */
	private final View.OnClickListener onClickCallback2;
	private final View.OnClickListener onClickCallback3;
	private final View.OnClickListener onClickCallback4;
	private final View.OnClickListener onClickCallback1;
	private final View.OnClickListener onClickCallback5;

	public MailingAddressBinding2(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
	}

	private MailingAddressBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// A local field count of 1 reserves slot 0 for observing the address. The bindings indices
		// decide which mapped view becomes each base-class field.
		super(bindingComponent, view, 1
				, (TextView) bindings[8]
				, (Button) bindings[3]
				, (Button) bindings[1]
				, (TextView) bindings[7]
				, (TextView) bindings[12]
				, (TextView) bindings[9]
				, (ImageView) bindings[5]
				, (Button) bindings[4]
				, (TextView) bindings[10]
				, (RadioButton) bindings[11]
				, (LinearLayout) bindings[6]
				, (TextView) bindings[13]
		);
		this.nameText.setTag(null);
		this.editButton.setTag(null);
		this.deleteButton.setTag(null);
		this.phoneText.setTag(null);
		this.emailText.setTag(null);
		this.companyText.setTag(null);
		this.iconView.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.overlayView = (View) bindings[14];
		this.overlayView.setTag(null);
		this.imageView = (ImageView) bindings[2];
		this.imageView.setTag(null);
		this.selectButton.setTag(null);
		this.addressText.setTag(null);
		this.defaultRadio.setTag(null);
		this.container.setTag(null);
		this.countryText.setTag(null);
		setRootTag(view);
		// These are created once. Each full rebind attaches the same objects, and they look up the
		// listener only when tapped.
		this.onClickCallback2 = new PositionClickListener(this, 2);
		this.onClickCallback3 = new PositionClickListener(this, 3);
		this.onClickCallback4 = new PositionClickListener(this, 4);
		this.onClickCallback1 = new PositionClickListener(this, 1);
		this.onClickCallback5 = new PositionClickListener(this, 5);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only 0x8000 is set, and every view write in executeBindings is guarded by a mask
			// that includes it, so a full rebind rewrites every view.
			mDirtyFlags = 32768;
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
		// Unknown ids return false so the caller can tell the variable is not handled here. Each
		// cast assumes the matching type: a wrong type throws ClassCastException, and a null for a
		// boolean id fails on unboxing.
		if (2 == variableId) {
			setAddress((MailingAddress) variable);
		}
		else if (97 == variableId) {
			setListener((ClickGuard) variable);
		}
		else if (102 == variableId) {
			setShowSecondaryField((boolean) variable);
		}
		else if (103 == variableId) {
			setIsSelected((boolean) variable);
		}
		else if (104 == variableId) {
			setIsCompanyRequired((boolean) variable);
		}
		else if (106 == variableId) {
			setIsReadOnly((boolean) variable);
		}
		else if (138 == variableId) {
			setIsDefault((boolean) variable);
		}
		else if (180 == variableId) {
			setIsPrimary((boolean) variable);
		}
		else if (181 == variableId) {
			setIsEditable((boolean) variable);
		}
		else if (182 == variableId) {
			setShowDeleteAction((boolean) variable);
		}
		else if (183 == variableId) {
			setShowExtraField((boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the address registered in setAddress. Returning true asks for a rebind,
		// while any other slot is ignored.
		switch (localFieldId) {
			case 0:
				return markFieldDirty((MailingAddress) object, fieldId);
		}
		return false;
	}

	// Marks the bindings that depend on the changed address property as dirty.
	private boolean markFieldDirty(MailingAddress object, int fieldId) {
		// Field id 0 sets the same bit as setAddress, which reruns every address expression. Ids
		// 29, 77 and 149 set narrower bits: a change to field 29, for example, only reruns the
		// company-name masks 0x9001 and 0xf005. Unknown ids return false and schedule nothing.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 29) {
			synchronized (this) {
				this.mDirtyFlags |= 0x1000L;
			}
			return true;
		} else if (fieldId == 77) {
			synchronized (this) {
				this.mDirtyFlags |= 0x2000L;
			}
			return true;
		} else if (fieldId == 149) {
			synchronized (this) {
				this.mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setAddress(MailingAddress Address) {
		// This moves the observation in slot 0 from the previous address to this one, so later
		// property changes of the new address reach onFieldChange.
		updateRegistration(0, Address);
		this.address = Address;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void setIsPrimary(boolean IsPrimary) {
		// Drives only the checked state of defaultRadio, through mask 0x8200.
		this.isPrimary = IsPrimary;
		synchronized (this) {
			mDirtyFlags |= 0x200L;
		}
		notifyPropertyChanged(180);
		super.requestRebind();
	}

	@Override
	public void setShowSecondaryField(boolean ShowSecondaryField) {
		// Drives only overlayView: true hides it (GONE) and false shows it.
		this.showSecondaryField = ShowSecondaryField;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(102);
		super.requestRebind();
	}

	@Override
	public void setIsSelected(boolean IsSelected) {
		// Drives only the visibility of defaultRadio; a selected row hides the radio button.
		this.isSelected = IsSelected;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(103);
		super.requestRebind();
	}

	@Override
	public void setIsDefault(boolean IsDefault) {
		// Chooses which address string nameText shows: toMultipleLine when true, toShippingAddress
		// when false.
		this.isDefault = IsDefault;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(138);
		super.requestRebind();
	}

	@Override
	public void setShowExtraField(boolean ShowExtraField) {
		// Shows or hides imageView and selectButton together.
		this.showExtraField = ShowExtraField;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(183);
		super.requestRebind();
	}

	/**
	 * The layout declares showDeleteAction but no expression reads it, so it is only stored.
	 */
	@Override
	public void setShowDeleteAction(boolean ShowDeleteAction) {
		this.showDeleteAction = ShowDeleteAction;
	}

	@Override
	public void setIsReadOnly(boolean IsReadOnly) {
		// Drives iconView, which is hidden when this is true.
		this.isReadOnly = IsReadOnly;
		synchronized (this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(106);
		super.requestRebind();
	}

	@Override
	public void setListener(ClickGuard Listener) {
		// No view write depends on bit 0x100 alone. The click callbacks read this.listener when
		// tapped, so a new listener takes effect without re-attaching them.
		this.listener = Listener;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(97);
		super.requestRebind();
	}

	@Override
	public void setIsCompanyRequired(boolean IsCompanyRequired) {
		// Only affects countryText, whose label shows when the address is primary and this flag is
		// false.
		this.isCompanyRequired = IsCompanyRequired;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(104);
		super.requestRebind();
	}

	@Override
	public void setIsEditable(boolean IsEditable) {
		// Drives emailText visibility through mask 0x8400.
		this.isEditable = IsEditable;
		synchronized (this) {
			mDirtyFlags |= 0x400L;
		}
		notifyPropertyChanged(181);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared under the lock, so a setter running during this pass
		// sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Inputs are read once into locals so the whole pass works from one consistent set of
		// values.
		boolean showSecondaryField = this.showSecondaryField;
		boolean isCompanyRequired = this.isCompanyRequired;
		MailingAddress address = this.address;
		boolean isDefault = this.isDefault;
		boolean isSelected = this.isSelected;
		boolean showExtraField = this.showExtraField;
		boolean isPrimary = this.isPrimary;
		boolean isEditable = this.isEditable;
		boolean isReadOnly = this.isReadOnly;

		// The extra bits or-ed into dirtyFlags record which branch each expression took.
		int overlayVisibility;
		if ((dirtyFlags & 0x8002L) != 0) {
			dirtyFlags |= showSecondaryField ? 0x8000000000L : 0x4000000000L;
			overlayVisibility = showSecondaryField ? View.GONE : View.VISIBLE;
		} else {
			// An else value such as this 0 is never written, because the matching view write below
			// is guarded by the same mask.
			overlayVisibility = 0;
		}

		String companyName;
		boolean companyNameNull;
		boolean primaryAddress;
		String phone;
		boolean phoneNull;
		String email;
		// 0xf005 is the union of the four address masks below. The address is not read unless it,
		// isCompanyRequired, one of its observed fields or a full rebind is dirty.
		if ((dirtyFlags & 0xf005L) != 0) {
			if ((dirtyFlags & 0x9001L) != 0) {
				// A null address gives a null company name, which later hides phoneText.
				companyName = address != null ? address.getCompanyName() : null;
				companyNameNull = companyName == null;
				dirtyFlags |= companyNameNull ? 0x80000000L : 0x40000000L;
			} else {
				companyName = null;
				companyNameNull = false;
			}
			if ((dirtyFlags & 0x8005L) != 0) {
				// safeUnbox turns a null primary flag into false, so the primary label stays
				// hidden in that case.
				primaryAddress = ViewDataBinding.safeUnbox(address != null ? address.getPrimaryAddress() : null);
				dirtyFlags |= primaryAddress ? 0x2000000L : 0x1000000L;
			} else {
				primaryAddress = false;
			}
			if ((dirtyFlags & 0xc001L) != 0) {
				phone = address != null ? address.getPhone() : null;
				phoneNull = phone == null;
				dirtyFlags |= phoneNull ? 0x20000L : 0x10000L;
			} else {
				phone = null;
				phoneNull = false;
			}
			// With a null address, email stays null and companyText is set to null.
			if ((dirtyFlags & 0xa001L) != 0 && address != null) {
				email = address.getEmail();
			} else {
				email = null;
			}
		} else {
			companyName = null;
			phone = null;
			email = null;
			companyNameNull = false;
			primaryAddress = false;
			phoneNull = false;
		}

		if ((dirtyFlags & 0x8009L) != 0) {
			dirtyFlags |= isDefault ? 0x800000000L : 0x400000000L;
		}

		int radioVisibility;
		if ((dirtyFlags & 0x8010L) != 0) {
			dirtyFlags |= isSelected ? 0x2000000000L : 0x1000000000L;
			radioVisibility = isSelected ? View.GONE : View.VISIBLE;
		} else {
			radioVisibility = 0;
		}

		int extraActionVisibility;
		if ((dirtyFlags & 0x8040L) != 0) {
			dirtyFlags |= showExtraField ? 0x20000000L : 0x10000000L;
			extraActionVisibility = showExtraField ? View.VISIBLE : View.GONE;
		} else {
			extraActionVisibility = 0;
		}

		if ((dirtyFlags & 0x8200L) != 0) {
			dirtyFlags |= isPrimary ? 0x800000L : 0x400000L;
		} else {
			// Resetting isPrimary outside its mask has no effect on the view, because defaultRadio
			// is only written under the same mask 0x8200.
			isPrimary = false;
		}

		int editableVisibility;
		if ((dirtyFlags & 0x8400L) != 0) {
			dirtyFlags |= isEditable ? 0x200000L : 0x100000L;
			// INVISIBLE rather than GONE keeps the space of emailText in the layout when editing is
			// off.
			editableVisibility = isEditable ? View.VISIBLE : View.INVISIBLE;
		} else {
			editableVisibility = 0;
		}

		int readOnlyVisibility;
		if ((dirtyFlags & 0x8800L) != 0) {
			dirtyFlags |= isReadOnly ? 0x200000000L : 0x100000000L;
			readOnlyVisibility = isReadOnly ? View.GONE : View.VISIBLE;
		} else {
			readOnlyVisibility = 0;
		}

		boolean showPrimaryLabel;
		if ((dirtyFlags & 0x2000000L) != 0) {
			// Only evaluated on the primaryAddress-true branch (bit 0x2000000), since the label
			// also needs a primary address.
			showPrimaryLabel = !isCompanyRequired;
		} else {
			showPrimaryLabel = false;
		}

		String multipleLineAddress;
		String shippingAddress;
		if ((dirtyFlags & 0xc00000000L) != 0) {
			// Only the string chosen by the isDefault branch is built. For example, isDefault true
			// sets 0x800000000, so toMultipleLine runs and toShippingAddress is skipped.
			multipleLineAddress = (dirtyFlags & 0x800000000L) != 0 && address != null ? address.toMultipleLine() : null;
			shippingAddress = (dirtyFlags & 0x400000000L) != 0 && address != null ? address.toShippingAddress() : null;
		} else {
			shippingAddress = null;
			multipleLineAddress = null;
		}

		// The length checks run only on the non-null branches (0x40000000 and 0x10000), and the
		// null cases are merged in below.
		boolean companyNameEmpty = (dirtyFlags & 0x40000000L) != 0 && (companyName != null ? companyName.length() : 0) == 0;
		boolean phoneEmpty = (dirtyFlags & 0x10000L) != 0 && (phone != null ? phone.length() : 0) == 0;

		int phoneVisibility;
		if ((dirtyFlags & 0xc001L) != 0) {
			// A null phone counts as empty. Null and "" both give GONE on addressText, while any
			// non-empty string gives VISIBLE.
			if (phoneNull) {
				phoneEmpty = true;
			}
			dirtyFlags |= phoneEmpty ? 0x20000000000L : 0x10000000000L;
			phoneVisibility = phoneEmpty ? View.GONE : View.VISIBLE;
		} else {
			phoneVisibility = 0;
		}

		int primaryLabelVisibility;
		if ((dirtyFlags & 0x8005L) != 0) {
			// The label is visible only when the address is primary and isCompanyRequired is
			// false. For example, primary true with isCompanyRequired true gives GONE.
			if (!primaryAddress) {
				showPrimaryLabel = false;
			}
			dirtyFlags |= showPrimaryLabel ? 0x8000000L : 0x4000000L;
			primaryLabelVisibility = showPrimaryLabel ? View.VISIBLE : View.GONE;
		} else {
			primaryLabelVisibility = 0;
		}

		int companyNameVisibility;
		if ((dirtyFlags & 0x9001L) != 0) {
			// A company name that is null or "" hides phoneText.
			boolean hideCompanyName = companyNameNull || companyNameEmpty;
			dirtyFlags |= hideCompanyName ? 0x80000L : 0x40000L;
			companyNameVisibility = hideCompanyName ? View.GONE : View.VISIBLE;
		} else {
			companyNameVisibility = 0;
		}

		if ((dirtyFlags & 0x8009L) != 0) {
			TextViewBindingAdapter.setText(this.nameText, isDefault ? multipleLineAddress : shippingAddress);
		}
		// Click listeners are attached only on a full rebind, which the constructor's
		// invalidateAll requests once.
		if ((dirtyFlags & 0x8000L) != 0) {
			this.editButton.setOnClickListener(this.onClickCallback2);
			this.deleteButton.setOnClickListener(this.onClickCallback1);
			this.emailText.setOnClickListener(this.onClickCallback5);
			this.selectButton.setOnClickListener(this.onClickCallback3);
			this.container.setOnClickListener(this.onClickCallback4);
		}
		if ((dirtyFlags & 0x9001L) != 0) {
			// phoneText receives the company name, and addressText further down receives the
			// phone.
			TextViewBindingAdapter.setText(this.phoneText, companyName);
			this.phoneText.setVisibility(companyNameVisibility);
		}
		if ((dirtyFlags & 0x8400L) != 0) {
			this.emailText.setVisibility(editableVisibility);
		}
		if ((dirtyFlags & 0xa001L) != 0) {
			// companyText receives the email.
			TextViewBindingAdapter.setText(this.companyText, email);
		}
		if ((dirtyFlags & 0x8800L) != 0) {
			this.iconView.setVisibility(readOnlyVisibility);
		}
		if ((dirtyFlags & 0x8002L) != 0) {
			this.overlayView.setVisibility(overlayVisibility);
		}
		if ((dirtyFlags & 0x8040L) != 0) {
			this.imageView.setVisibility(extraActionVisibility);
			this.selectButton.setVisibility(extraActionVisibility);
		}
		if ((dirtyFlags & 0xc001L) != 0) {
			TextViewBindingAdapter.setText(this.addressText, phone);
			this.addressText.setVisibility(phoneVisibility);
		}
		if ((dirtyFlags & 0x8200L) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.defaultRadio, isPrimary);
		}
		if ((dirtyFlags & 0x8010L) != 0) {
			this.defaultRadio.setVisibility(radioVisibility);
		}
		if ((dirtyFlags & 0x8005L) != 0) {
			this.countryText.setVisibility(primaryLabelVisibility);
		}
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg_0) {
		// Every source id forwards the tapped view to onSingleClick of the current listener. With
		// no listener set the tap is dropped, and an id outside 1 to 5 does nothing.
		switch(sourceId) {
			case 2: {
				ClickGuard listener = this.listener;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
			case 3: {
				ClickGuard listener = this.listener;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
			case 4: {
				ClickGuard listener = this.listener;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
			case 1: {
				ClickGuard listener = this.listener;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
			case 5: {
				ClickGuard listener = this.listener;

				boolean listenerJavaLangObjectNull = (listener) != (null);
				if (listenerJavaLangObjectNull) {
					listener.onSingleClick(callbackArg_0);
				}
				break;
			}
		}
	}
}
