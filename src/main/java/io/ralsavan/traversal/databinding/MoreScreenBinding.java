/*
 * Binds the account menu screen: ten included option rows, header texts for full name, original
 * name and email, and a clickable name text. setAccountInformation, setSaveUserInfo and
 * setPresenter each store a variable, set its dirty bit and request a rebind. executeBindings
 * copies the flags and derives the texts and the original name's visibility. It gives the
 * presenter to all ten rows, and on a full rebind it also sets each row's icon and selected flag
 * before running the rows' own bindings. The name text's click listener is built with this binding
 * as callback, and onItemClick passes the view to the presenter.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.menu.MenuClickHandler;
import io.ralsavan.traversal.model.AccountInformation;
import io.ralsavan.traversal.model.SaveUserInfo;

public class MoreScreenBinding extends AccountSettingsBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-four slots in all. The ten rows share one layout and are included inside slot 1
        // (container), with their bindings in slots 7 to 16. Slots 6 and 17 to 23 come from the id
        // map, and slots 2 to 5 are views without ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1,
                new String[] {"more_option_item", "more_option_item", "more_option_item", "more_option_item",
                        "more_option_item", "more_option_item", "more_option_item", "more_option_item",
                        "more_option_item", "more_option_item"},
                new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15, 16},
                new int[] {R.layout.more_option_item, R.layout.more_option_item, R.layout.more_option_item,
                        R.layout.more_option_item, R.layout.more_option_item, R.layout.more_option_item,
                        R.layout.more_option_item, R.layout.more_option_item, R.layout.more_option_item,
                        R.layout.more_option_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 6);
        sViewsWithIds.put(R.id.tvHeader, 17);
        sViewsWithIds.put(R.id.llName, 18);
        sViewsWithIds.put(R.id.ivAvatar, 19);
        sViewsWithIds.put(R.id.tvProfile, 20);
        sViewsWithIds.put(R.id.tvTravelTools, 21);
        sViewsWithIds.put(R.id.tvSupport, 22);
        sViewsWithIds.put(R.id.tvVersion, 23);
    }

    // views
    private final LinearLayout container;
    /**
     * Header texts with no id, taken from slots 2 to 4 and filled from account information and
     * saved user info.
     */
    private final TextView tvEmail;
    private final TextView tvFullName;
    private final TextView tvOriginalName;
    // listeners
    private final View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    public MoreScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MoreScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local field ids, matching cases 0 to 10 in onFieldChange: ten rows plus account
        // information at id 3.
        super(bindingComponent, root, 11
                , (ItemIconBinding) bindings[7]
                , (ItemIconBinding) bindings[16]
                , (ItemIconBinding) bindings[14]
                , (ItemIconBinding) bindings[12]
                , (ItemIconBinding) bindings[13]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (ItemIconBinding) bindings[9]
                , (ItemIconBinding) bindings[10]
                , (ItemIconBinding) bindings[15]
                , (ItemIconBinding) bindings[11]
                , (View) bindings[6]
                , (ItemIconBinding) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
        );
        // Each row is registered as contained, so its rebind requests run through this binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        this.nameText.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.tvFullName = (TextView) bindings[2];
        this.tvFullName.setTag(null);
        this.tvOriginalName = (TextView) bindings[3];
        this.tvOriginalName.setTag(null);
        this.tvEmail = (TextView) bindings[4];
        this.tvEmail.setTag(null);
        this.infoContainer.setTag(null);
        setContainedBinding(this.sixthItem);
        setContainedBinding(this.seventhItem);
        setContainedBinding(this.eighthItem);
        setContainedBinding(this.ninthItem);
        setContainedBinding(this.tenthItem);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // Requests the first full rebind once all views and the listener exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2000 is the full-rebind bit. Every mask that executeBindings tests (0x2800,
            // 0x2008, 0x3000, 0x2000) includes it, so setting only this bit refreshes everything.
            mDirtyFlags = 0x2000L;
        }
        // The rows are invalidated as well, so each one reapplies its own bindings.
        firstItem.invalidateAll();
        tenthItem.invalidateAll();
        sixthItem.invalidateAll();
        seventhItem.invalidateAll();
        ninthItem.invalidateAll();
        fourthItem.invalidateAll();
        fifthItem.invalidateAll();
        thirdItem.invalidateAll();
        eighthItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The screen has pending work if its own flags do or if any of the ten rows does.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (tenthItem.hasPendingBindings()) {
            return true;
        }
        if (sixthItem.hasPendingBindings()) {
            return true;
        }
        if (seventhItem.hasPendingBindings()) {
            return true;
        }
        if (ninthItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (eighthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 97, 206 and 207 select the presenter, account information and saved user info; other
        // ids set nothing and return false.
        if (97 == variableId) {
            setPresenter((MenuClickHandler) variable);
        }
        else if (206 == variableId) {
            setAccountInformation((AccountInformation) variable);
        }
        else if (207 == variableId) {
            setSaveUserInfo((SaveUserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountInformation(AccountInformation AccountInformation) {
        // Observes the account information under local field id 3, so a whole-object change
        // notification sets bit 0x8 again through onAccountInformationChanged.
        updateRegistration(3, AccountInformation);
        this.mAccountInformation = AccountInformation;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    @Override
    public void setSaveUserInfo(SaveUserInfo SaveUserInfo) {
        // SaveUserInfo is not observed, so the email text refreshes only when this setter runs or
        // on a full rebind.
        this.mSaveUserInfo = SaveUserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @Override
    public void setPresenter(MenuClickHandler Presenter) {
        // Stored in mProfilePresenter; bit 0x1000 makes executeBindings hand it to every row.
        this.mProfilePresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen together under the lock, so bits set during the pass are kept
            // for the next one. The branch bits added below live only in the local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String savedUseEmail = null;
        String accountInformationFullNameMoreScreen = null;
        boolean accountInformationOriginalNameJavaLangStringLengthInt0 = false;
        AccountInformation accountInformation = mAccountInformation;
        // Holds View.VISIBLE or View.GONE for tvOriginalName.
        int accountInformationOriginalNameJavaLangStringLengthInt0Int8 = 0;
        // The fields are copied once into locals, so the whole pass works on one consistent set of
        // variables.
        MenuClickHandler presenter = mProfilePresenter;
        SaveUserInfo saveUserInfo = mSaveUserInfo;
        boolean accountInformationOriginalNameJavaLangStringLengthInt0JavaLangObjectNull = false;
        String accountInformationOriginalName = null;

        // Mask 0x2800 means saved user info changed or a full rebind is due. A null object leaves
        // the email null.
        if ((dirtyFlags & 0x2800L) != 0) {
            if (saveUserInfo != null) {
                // read saveUserInfo.email
                savedUseEmail = saveUserInfo.getEmail();
            }
        }
        // Mask 0x2008 means account information changed or a full rebind is due. Both strings stay
        // null if the object is null, and bit 0x20000 or 0x10000 records whether the original name
        // is non-null.
        if ((dirtyFlags & 0x2008L) != 0) {
            if (accountInformation != null) {
                // read accountInformation.originalName
                accountInformationOriginalName = accountInformation.getOriginalName();
                // read accountInformation.fullNameMoreScreen
                accountInformationFullNameMoreScreen = accountInformation.getFullNameMoreScreen();
            }

            // read (accountInformation.originalName) != (null)
            accountInformationOriginalNameJavaLangStringLengthInt0JavaLangObjectNull = (accountInformationOriginalName) != (null);
            if ((dirtyFlags & 0x2008L) != 0) {
                dirtyFlags |= accountInformationOriginalNameJavaLangStringLengthInt0JavaLangObjectNull ? 0x20000L : 0x10000L;
            }
        }
        // This runs only when the original name was found non-null. Bit 0x8000 or 0x4000 then
        // records whether it is also non-empty.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read (accountInformation.originalName.length()) > (0)
            accountInformationOriginalNameJavaLangStringLengthInt0 = (accountInformationOriginalName != null ? accountInformationOriginalName.length() : 0) > 0;
            if ((dirtyFlags & 0x2008L) != 0) {
                dirtyFlags |= accountInformationOriginalNameJavaLangStringLengthInt0 ? 0x8000L : 0x4000L;
            }
        }

        if ((dirtyFlags & 0x2008L) != 0) {
            // The original name is visible only when it is non-null and non-empty. For example,
            // "abc" gives length 3 and VISIBLE, while an empty or null name gives GONE, which
            // removes the text from the layout.
            accountInformationOriginalNameJavaLangStringLengthInt0Int8 = ((accountInformationOriginalNameJavaLangStringLengthInt0JavaLangObjectNull) && (accountInformationOriginalNameJavaLangStringLengthInt0)) ? View.VISIBLE : View.GONE;
        }
        // Mask 0x3000 means the presenter changed or a full rebind is due. All ten rows get the
        // same presenter, null included.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.firstItem.setTravelerItem(presenter);
            this.secondItem.setTravelerItem(presenter);
            this.thirdItem.setTravelerItem(presenter);
            this.fourthItem.setTravelerItem(presenter);
            this.fifthItem.setTravelerItem(presenter);
            this.sixthItem.setTravelerItem(presenter);
            this.seventhItem.setTravelerItem(presenter);
            this.eighthItem.setTravelerItem(presenter);
            this.ninthItem.setTravelerItem(presenter);
            this.tenthItem.setTravelerItem(presenter);
        }
        // Runs only on a full rebind. It loads each row's icon through AppCompatResources with the
        // root view's context, marks the first, sixth and tenth rows selected, and attaches the
        // click listener to the name text.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.firstItem.setSelectedFlag(true);
            this.firstItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_personal_details));
            this.secondItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_cloud));
            this.thirdItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_contact_us));
            this.fourthItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_visa_check));
            this.fifthItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_faq));
            this.nameText.setOnClickListener(mCallback);
            this.sixthItem.setSelectedFlag(true);
            this.sixthItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_other_traveler_profiles));
            this.seventhItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_payment_history));
            this.eighthItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.rate_us));
            this.ninthItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_settings));
            this.tenthItem.setSelectedFlag(true);
            this.tenthItem.setDrawableIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_menu_profile));
        }
        // Sets both name texts and the original name's visibility from the values derived above.
        if ((dirtyFlags & 0x2008L) != 0) {
            TextViewBindingAdapter.setText(
                    this.tvFullName,
                    accountInformationFullNameMoreScreen);
            TextViewBindingAdapter.setText(
                    this.tvOriginalName,
                    accountInformationOriginalName);
            this.tvOriginalName.setVisibility(accountInformationOriginalNameJavaLangStringLengthInt0Int8);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            TextViewBindingAdapter.setText(
                    this.tvEmail,
                    savedUseEmail);
        }
        // Row bindings run last, so they see the presenter and icons set in this pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(tenthItem);
        executeBindingsOn(sixthItem);
        executeBindingsOn(seventhItem);
        executeBindingsOn(ninthItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(fifthItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(eighthItem);
        executeBindingsOn(secondItem);
    }

    /**
     * sourceId is ignored. The presenter is read at click time, and with a null presenter the
     * click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        MenuClickHandler presenter = mProfilePresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSingleClick(callbackArg_0);
        }
    }

    /**
     * fieldId 0 (all properties changed) marks this row's bit 0x400 and returns true so that a
     * rebind is requested. Other field ids are ignored.
     */
    private boolean onOptionItem10Changed(ItemIconBinding OptionItem10, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Row bits only record that a row changed. Returning true still schedules a pass, which reruns
     * every row's bindings at its end.
     */
    private boolean onOptionItem1Changed(ItemIconBinding OptionItem1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem2Changed(ItemIconBinding OptionItem2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes executeBindings reread both names and recompute the visibility.
     */
    private boolean onAccountInformationChanged(AccountInformation AccountInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem9Changed(ItemIconBinding OptionItem9, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem7Changed(ItemIconBinding OptionItem7, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem4Changed(ItemIconBinding OptionItem4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem5Changed(ItemIconBinding OptionItem5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem6Changed(ItemIconBinding OptionItem6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionItem8Changed(ItemIconBinding OptionItem8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The rows use bits 0x1 to 0x400 in local field order, skipping 0x8, which belongs to account
     * information.
     */
    private boolean onOptionItem0Changed(ItemIconBinding OptionItem0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOptionItem0Changed((ItemIconBinding) object, fieldId);
            case 1 :
                return onOptionItem1Changed((ItemIconBinding) object, fieldId);
            case 2 :
                return onOptionItem2Changed((ItemIconBinding) object, fieldId);
            case 3 :
                return onAccountInformationChanged((AccountInformation) object, fieldId);
            case 4 :
                return onOptionItem4Changed((ItemIconBinding) object, fieldId);
            case 5 :
                return onOptionItem5Changed((ItemIconBinding) object, fieldId);
            case 6 :
                return onOptionItem6Changed((ItemIconBinding) object, fieldId);
            case 7 :
                return onOptionItem7Changed((ItemIconBinding) object, fieldId);
            case 8 :
                return onOptionItem8Changed((ItemIconBinding) object, fieldId);
            case 9 :
                return onOptionItem9Changed((ItemIconBinding) object, fieldId);
            case 10 :
                return onOptionItem10Changed((ItemIconBinding) object, fieldId);
        }
        return false;
    }
}
