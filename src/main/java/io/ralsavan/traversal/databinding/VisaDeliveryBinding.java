/*
 * Maps a 22-slot view tree, four included input layouts among them, into DeliveryInfoBinding
 * fields and keeps those inputs in two-way sync with the ShippingContact inside an
 * ApplyVisaDeliveryInfo. Setters record what changed as bits in mDirtyFlags under
 * synchronized(this) and call requestRebind. executeBindings later snapshots the bits and pushes
 * contact strings down into the included inputs. On a full rebind it also wires the click
 * callbacks and the inverse listeners, and those listeners carry edits from the inputs back up
 * into the contact.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.ShippingContact;
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class VisaDeliveryBinding extends DeliveryInfoBinding implements PositionClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The view at slot 2 contains four include tags. Their bindings fill slots 6 to 9 in the
    // listed order, and each is built from the layout resource at the same index.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(2, new String[] {"input_by_alphabet_with_title", "input_by_alphabet_with_title", "input_by_text_with_title", "input_by_phone_with_title"}, new int[] {6, 7, 8, 9}, new int[] {R.layout.input_by_alphabet_with_title, R.layout.input_by_alphabet_with_title, R.layout.input_by_text_with_title, R.layout.input_by_phone_with_title});
    // Slots 5 and 10 to 21 are found by view id. Slots 0 to 4 are neither listed here nor
    // includes, so mapBindings finds them by binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolBarContainer, 5);
    sViewsWithIds.put(R.id.rlFooter, 10);
    sViewsWithIds.put(R.id.bodyInfo, 11);
    sViewsWithIds.put(R.id.visaInfo, 12);
    sViewsWithIds.put(R.id.visaTitle, 13);
    sViewsWithIds.put(R.id.descriptionVisaType, 14);
    sViewsWithIds.put(R.id.llTitle, 15);
    sViewsWithIds.put(R.id.imgRequired, 16);
    sViewsWithIds.put(R.id.tvShippingAddressTitle, 17);
    sViewsWithIds.put(R.id.llAddresses, 18);
    sViewsWithIds.put(R.id.shippingAddressList, 19);
    sViewsWithIds.put(R.id.clAddTraveler, 20);
    sViewsWithIds.put(R.id.view, 21);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  // click listeners
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  // Inverse Binding Event Handlers
  private InverseBindingListener mOldEmailCallback;
  /**
   * These fields hold the inverse listeners last attached to the included inputs. executeBindings
   * passes them as the old listener, so setBindingInverseListener swaps registrations instead of
   * stacking them. They stay null until the first full rebind.
   */
  private InverseBindingListener mOldGivenNameCallback;
  private InverseBindingListener mOldSurnameCallback;

    /**
     * Each of the three listeners is keyed to property id 195 on the included binding it is
     * attached to. When that fires, onChange reads a value from one included input and writes it
     * into one ShippingContact field.
     */
    private ViewDataBinding.PropertyChangedInverseListener emailListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // value typed into the email input
            String ioEmailGet = givenNameInput.getText();
        // deliveryInfo != null
        boolean deliveryInfoJavaLangObjectNull = false;
        // deliveryInfo
        ApplyVisaDeliveryInfo deliveryInfo = mDeliveryInfo;

        // The value is dropped when deliveryInfo or its shipping contact is null, so edits made
        // before a contact is present are not written back.
        deliveryInfoJavaLangObjectNull = (deliveryInfo) != (null);
        if (deliveryInfoJavaLangObjectNull) {


        // deliveryInfo.getShippingContact()
        ShippingContact deliveryInfoShippingContact = deliveryInfo.getShippingContact();
        // deliveryInfo.getShippingContact() != null
        boolean deliveryInfoShippingContactJavaLangObjectNull = false;

        deliveryInfoShippingContactJavaLangObjectNull = (deliveryInfoShippingContact) != (null);
        if (deliveryInfoShippingContactJavaLangObjectNull) {


            deliveryInfoShippingContact.setEmail(ioEmailGet);
        }
        }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener givenNameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // value typed into the given name input
            String ioGivenName = emailInput.getTitle();
        // deliveryInfo != null
        boolean deliveryInfoJavaLangObjectNull = false;
        // deliveryInfo
        ApplyVisaDeliveryInfo deliveryInfo = mDeliveryInfo;

        deliveryInfoJavaLangObjectNull = (deliveryInfo) != (null);
        if (deliveryInfoJavaLangObjectNull) {


        // deliveryInfo.getShippingContact()
        ShippingContact deliveryInfoShippingContact = deliveryInfo.getShippingContact();
        // deliveryInfo.getShippingContact() != null
        boolean deliveryInfoShippingContactJavaLangObjectNull = false;

        deliveryInfoShippingContactJavaLangObjectNull = (deliveryInfoShippingContact) != (null);
        if (deliveryInfoShippingContactJavaLangObjectNull) {


            deliveryInfoShippingContact.setGivenName(ioGivenName);
        }
        }
        }
    };
    private ViewDataBinding.PropertyChangedInverseListener surnameListener = new ViewDataBinding.PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // value typed into the surname input
            String ioSurName = visaInput.getTitle();
        // deliveryInfo != null
        boolean deliveryInfoJavaLangObjectNull = false;
        // deliveryInfo
        ApplyVisaDeliveryInfo deliveryInfo = mDeliveryInfo;

        deliveryInfoJavaLangObjectNull = (deliveryInfo) != (null);
        if (deliveryInfoJavaLangObjectNull) {


        // deliveryInfo.getShippingContact()
        ShippingContact deliveryInfoShippingContact = deliveryInfo.getShippingContact();
        // deliveryInfo.getShippingContact() != null
        boolean deliveryInfoShippingContactJavaLangObjectNull = false;

        deliveryInfoShippingContactJavaLangObjectNull = (deliveryInfoShippingContact) != (null);
        if (deliveryInfoShippingContactJavaLangObjectNull) {


            deliveryInfoShippingContact.setSurname(ioSurName);
        }
        }
        }
    };

  public VisaDeliveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns plain views for most slots and binding objects for include slots 6 to 9,
    // which is why those four are cast to binding types in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private VisaDeliveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 5 as the local field count, matching the observable ids 0 to 4 that onFieldChange
    // handles.
    super(bindingComponent, root, 5
        , (LinearLayout) bindings[11]
        , (Button) bindings[1]
        , (ConstraintLayout) bindings[20]
        , (TextInputFormBinding) bindings[8]
        , (TextInputBinding5) bindings[9]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[14]
        , (TextInputBinding2) bindings[7]
        , (ImageView) bindings[16]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[18]
        , (LinearLayout) bindings[15]
        , (RelativeLayout) bindings[10]
        , (RecyclerView) bindings[19]
        , (TextInputBinding2) bindings[6]
        , (View) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[17]
        , (View) bindings[21]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        );
    // Clears binding tags on the tagged views, and setRootTag marks root as owned by this binding.
    // setContainedBinding makes each included binding report to this one, so their rebind requests
    // route through this binding's executeBindings.
    this.submitButton.setTag(null);
    setContainedBinding(this.givenNameInput);
    setContainedBinding(this.surnameInput);
    this.sectionLayout.setTag(null);
    setContainedBinding(this.emailInput);
    this.rightIcon.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.visaInput);
    this.footerText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new PositionClickListener(this, 3);
    // executeBindings puts mCallback1 on submitButton, mCallback2 on rightIcon and mCallback3 on
    // footerText.
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    // Runs after the callbacks exist because the first executeBindings attaches them; it also
    // overwrites the all-ones initial flags with 0x40.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned, not ORed: every branch in executeBindings tests the full-rebind bit 0x40, so no
      // other bit needs to survive.
      mDirtyFlags = 0x40L;
    }
    // Included bindings are invalidated too. hasPendingBindings and executeBindingsOn visit them
    // in the same order: visaInput, emailInput, givenNameInput, surnameInput.
    visaInput.invalidateAll();
    emailInput.invalidateAll();
    givenNameInput.invalidateAll();
    surnameInput.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding has dirty bits or if any of the four included bindings
    // has its own.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (visaInput.hasPendingBindings()) {
      return true;
    }
    if (emailInput.hasPendingBindings()) {
      return true;
    }
    if (givenNameInput.hasPendingBindings()) {
      return true;
    }
    if (surnameInput.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 97 selects viewModel and 167 selects deliveryInfo. Any other id returns false, and a value
    // of the wrong type fails the cast.
    if (97 == variableId) {
      setViewModel((ClickGuard) variable);
    }
    else if (167 == variableId) {
      setDeliveryInfo((ApplyVisaDeliveryInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ClickGuard viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x20 selects no branch in executeBindings. The click callbacks read mViewModel when a
      // click happens, so swapping the model needs no rebind to take effect.
      mDirtyFlags |= 0x20L;
    }
    // binding id of the viewModel variable
    notifyPropertyChanged(97);
    super.requestRebind();
  }
  @Override
  public void setDeliveryInfo(@Nullable ApplyVisaDeliveryInfo deliveryInfo) {
    // Registers deliveryInfo as observable local field 1 before storing it, replacing any earlier
    // registration, so its own change notifications reach onChangeVisaInfo and set 0x2 again;
    // passing null removes the registration.
    updateRegistration(1, deliveryInfo);
    this.mDeliveryInfo = deliveryInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // binding id of the deliveryInfo variable
    notifyPropertyChanged(167);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from a registered observable by its local field id to a handler that sets
    // one dirty bit: ids 0 to 4 map to 0x1, 0x2, 0x4, 0x8 and 0x10. Returning true makes
    // ViewDataBinding request a rebind, and an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleInput((TextInputBinding5) object, fieldId);
      case 1 :
        return onChangeVisaInfo((ApplyVisaDeliveryInfo) object, fieldId);
      case 2 :
        return onChangeEmailInput((TextInputBinding2) object, fieldId);
      case 3 :
        return onChangeGivenNameInput((TextInputBinding2) object, fieldId);
      case 4 :
        return onChangeSectionInput((TextInputFormBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleInput(TextInputBinding5 TitleInput, int fieldId) {
    // The five handlers share this shape: only field id 0, which data binding uses for a change to
    // the whole object, sets the bit, and a single-property id returns false and causes no rebind.
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeVisaInfo(ApplyVisaDeliveryInfo VisaInfo, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeEmailInput(TextInputBinding2 EmailInput, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeGivenNameInput(TextInputBinding2 GivenNameInput, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeSectionInput(TextInputFormBinding SectionInput, int fieldId) {
    switch (fieldId) {
      case 0 :
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so the whole pass uses one deliveryInfo even if setDeliveryInfo runs meanwhile.
    // The strings start null, so a missing object or contact writes null into the inputs.
    ApplyVisaDeliveryInfo deliveryInfo = mDeliveryInfo;
    String deliveryInfoShippingContactEmail = null;
    String deliveryInfoShippingContactGivenName = null;
    String deliveryInfoShippingContactSurname = null;

    // 0x42 is deliveryInfo (0x2) or full rebind (0x40). Example: setDeliveryInfo alone leaves 0x2,
    // and 0x2 & 0x42 = 0x2, so the contact is read, while the 0x40 blocks below are skipped.
    if ((dirtyFlags & 0x42L) != 0) {
      ShippingContact deliveryInfoShippingContact = null;
      if (deliveryInfo != null) {
        deliveryInfoShippingContact = deliveryInfo.getShippingContact();
      }
      if (deliveryInfoShippingContact != null) {
        deliveryInfoShippingContactSurname = deliveryInfoShippingContact.getSurname();
        deliveryInfoShippingContactGivenName = deliveryInfoShippingContact.getGivenName();
        deliveryInfoShippingContactEmail = deliveryInfoShippingContact.getEmail();
      }
    }
    // Wiring done once per full rebind: click callbacks, inverse listeners on three included
    // inputs, and fixed count and max-length settings. A deliveryInfo change alone does not repeat
    // it.
    if ((dirtyFlags & 0x40L) != 0) {
      this.submitButton.setOnClickListener(mCallback1);
      setBindingInverseListener(this.givenNameInput, mOldEmailCallback, emailListener);
      this.surnameInput.setCount(14);
      this.emailInput.setMaxLength(50);
      setBindingInverseListener(this.emailInput, mOldGivenNameCallback, givenNameListener);
      this.rightIcon.setOnClickListener(mCallback2);
      this.visaInput.setMaxLength(50);
      setBindingInverseListener(this.visaInput, mOldSurnameCallback, surnameListener);
      this.footerText.setOnClickListener(mCallback3);
    }
    // Writes the three strings read above into the included inputs.
    if ((dirtyFlags & 0x42L) != 0) {
      this.givenNameInput.setText(deliveryInfoShippingContactEmail);
      this.emailInput.setTitle(deliveryInfoShippingContactGivenName);
      this.visaInput.setTitle(deliveryInfoShippingContactSurname);
    }
    // Recorded after the swap, so the next full rebind hands in the same listener as both old and
    // new, and each input keeps a single registration.
    if ((dirtyFlags & 0x40L) != 0) {
      mOldEmailCallback = emailListener;
      mOldGivenNameCallback = givenNameListener;
      mOldSurnameCallback = surnameListener;
    }
    // Runs the included layouts' pending bindings after this binding has pushed its own values
    // into them.
    executeBindingsOn(visaInput);
    executeBindingsOn(emailInput);
    executeBindingsOn(givenNameInput);
    executeBindingsOn(surnameInput);
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int positionId, View view) {
    // Positions 1 to 3 come from mCallback1 to mCallback3. Each forwards the clicked view to
    // onSingleClick on the model read at click time, and the click is dropped when that model is
    // null. An unknown position does nothing.
    switch(positionId) {
      case 1:
        // localize variables for thread safety
        // viewModel
        ClickGuard viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSingleClick(view);
        }
        break;
      case 2:
        // localize variables for thread safety
        // viewModel
        ClickGuard viewModel_1 = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;


        viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
        if (viewModelJavaLangObjectNull_1) {




            viewModel_1.onSingleClick(view);
        }
        break;
      case 3:
        // localize variables for thread safety
        // viewModel
        ClickGuard viewModel_2 = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;


        viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
        if (viewModelJavaLangObjectNull_2) {




            viewModel_2.onSingleClick(view);
        }
        break;
    }
  }
  /**
   * Starts all ones, but the constructor's invalidateAll replaces it with 0x40 before any
   * executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): titleInput
    flag 1 (0x2L): deliveryInfo
    flag 2 (0x4L): emailInput
    flag 3 (0x8L): givenNameInput
    flag 4 (0x10L): sectionInput
    flag 5 (0x20L): viewModel
    flag 6 (0x40L): full rebind
  flag mapping end*/
}
