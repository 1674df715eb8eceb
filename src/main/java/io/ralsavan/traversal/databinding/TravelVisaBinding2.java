/*
 * Binds a visa edit screen to a VisaEditFragment presenter and an observable TravelVisa, fills
 * five included select fields with helper texts, and routes three clicks back to the presenter.
 * Setters and change callbacks set bits in dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits and updates only the views whose masks intersect them. Bit 4096
 * marks a full invalidation, bit 8 a whole-visa change, and bits 128 to 2048 single visa
 * properties. The included bindings are invalidated, checked and executed together with this one.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.model.TravelVisa;
import io.ralsavan.traversal.ui.profile.visa.status.VisaEditFragment;

public class TravelVisaBinding2 extends ProfileVisaBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIdMap;
    private final View.OnClickListener addClickHandler;
    private final View.OnClickListener editClickHandler;
    private final View.OnClickListener deleteClickHandler;
    private final RelativeLayout rootLayout;
    /**
     * Pending-work bits, read and written only inside synchronized(this), because setters and
     * callbacks write them while a pass may be reading them.
     */
    private long dirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        // Slot 1 holds five copies of input_by_select_field in slots 6 to 10, and the constructor
        // casts exactly those slots to EditFieldBinding.
        includedLayouts.setIncludes(1,
                new String[] { "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field", "input_by_select_field" },
                new int[] { 6, 7, 8, 9, 10 },
                new int[] { R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field, R.layout.input_by_select_field });
        sparseIdMap = new SparseIntArray();
        sparseIdMap.put(R.id.toolBarContainer, 5);
        sparseIdMap.put(R.id.register_input_layout, 11);
        sparseIdMap.put(R.id.tvTitle, 12);
        sparseIdMap.put(R.id.warningText, 13);
    }

    public TravelVisaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 14-element array using the two static tables, and
        // the private constructor picks views out of it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, sparseIdMap));
    }

    private TravelVisaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the static tables: 4 is the Button, 1 the layout holding the
        // includes, and 6 to 10 the field bindings, while 5, 11, 12 and 13 come from sparseIdMap.
        // The local field count of 6 covers onFieldChange ids 0 to 5.
        super(bindingComponent, root, 6,
                (Button) bindings[4],
                (LinearLayout) bindings[1],
                (EditFieldBinding) bindings[6],
                (EditFieldBinding) bindings[9],
                (EditFieldBinding) bindings[7],
                (EditFieldBinding) bindings[10],
                (EditFieldBinding) bindings[8],
                (NestedScrollView) bindings[11],
                (View) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[13]);
        // All bits are set here, but invalidateAll below replaces them with 4096 before any pass
        // runs.
        this.dirtyFlags = -1L;
        this.submitButton.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.firstInput);
        setContainedBinding(this.secondInput);
        setContainedBinding(this.thirdInput);
        setContainedBinding(this.fourthInput);
        setContainedBinding(this.fifthInput);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // PositionClickListener hands these ids to onItemClick: 3 for the submit button, 1 for the
        // subtitle and 2 for the title, which are attached under bit 4096.
        this.addClickHandler = new PositionClickListener(this, 3);
        this.editClickHandler = new PositionClickListener(this, 1);
        this.deleteClickHandler = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear happen under the lock, so a bit set while this pass runs is kept for
        // the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VisaEditFragment presenter = this.mPresenter;
        TravelVisa visa = this.visa;

        // 4160 is 4096 plus 64, so the presenter is pushed on a full invalidation or after
        // setPresenter; for example, flags of 64 give 64 & 4160 = 64.
        long presenterFlags = flags & 4160L;
        String fifthHelper = null;
        String secondHelper = null;
        String thirdHelper = null;
        String fourthHelper = null;
        String firstHelper = null;
        // 8072 is 4096 + 2048 + 1024 + 512 + 256 + 128 + 8, so helper texts are read only after an
        // invalidation, a visa swap or a property change.
        if ((flags & 8072L) != 0L) {
            // Each inner mask is 4096 plus 8 plus one property bit: 5128 adds 1024, 4616 adds 512,
            // 4232 adds 128, 6152 adds 2048 and 4360 adds 256. With a null visa, each selected
            // field is given null.
            if ((flags & 5128L) != 0L && visa != null) {
                fifthHelper = visa.getDateOfExpStr();
            }
            if ((flags & 4616L) != 0L && visa != null) {
                secondHelper = visa.getVisaTypeStr();
            }
            if ((flags & 4232L) != 0L && visa != null) {
                thirdHelper = visa.getCountryStr();
            }
            if ((flags & 6152L) != 0L && visa != null) {
                fourthHelper = visa.getIssueDateStr();
            }
            if ((flags & 4360L) != 0L && visa != null) {
                firstHelper = visa.getEntriesStr();
            }
        }

        // Bit 4096 is set only by invalidateAll, so listeners and the required flag are applied
        // once per full invalidation, not on each change.
        if ((flags & 4096L) != 0L) {
            this.submitButton.setOnClickListener(this.addClickHandler);
            this.fifthInput.setRequired(true);
            this.titleText.setOnClickListener(this.deleteClickHandler);
            this.subtitleText.setOnClickListener(this.editClickHandler);
        }

        if (presenterFlags != 0L) {
            this.firstInput.setViewModel(presenter);
            this.secondInput.setViewModel(presenter);
            this.thirdInput.setViewModel(presenter);
            this.fourthInput.setViewModel(presenter);
            this.fifthInput.setViewModel(presenter);
        }
        // The texts cross over: country goes to firstInput, expiry to secondInput, entries to
        // thirdInput, issue date to fourthInput and visa type to fifthInput.
        if ((flags & 4232L) != 0L) {
            this.firstInput.setHelperText(thirdHelper);
        }
        if ((flags & 5128L) != 0L) {
            this.secondInput.setHelperText(fifthHelper);
        }
        if ((flags & 4360L) != 0L) {
            this.thirdInput.setHelperText(firstHelper);
        }
        if ((flags & 6152L) != 0L) {
            this.fourthInput.setHelperText(fourthHelper);
        }
        if ((flags & 4616L) != 0L) {
            this.fifthInput.setHelperText(secondHelper);
        }

        ViewDataBinding.executeBindingsOn(this.firstInput);
        ViewDataBinding.executeBindingsOn(this.thirdInput);
        ViewDataBinding.executeBindingsOn(this.fifthInput);
        ViewDataBinding.executeBindingsOn(this.secondInput);
        ViewDataBinding.executeBindingsOn(this.fourthInput);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.firstInput.hasPendingBindings()) return true;
        if (this.thirdInput.hasPendingBindings()) return true;
        if (this.fifthInput.hasPendingBindings()) return true;
        if (this.secondInput.hasPendingBindings()) return true;
        if (this.fourthInput.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 is the presenter id that setPresenter also notifies, and 210 is the visa id. Other
        // ids return false, and a value of the wrong type throws ClassCastException.
        if (97 == variableId) {
            setPresenter((VisaEditFragment) variable);
        }
        else if (210 == variableId) {
            setVisa((TravelVisa) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so older bits collapse into the one bit that every mask in
            // executeBindings includes.
            this.dirtyFlags = 4096L;
        }
        this.firstInput.invalidateAll();
        this.thirdInput.invalidateAll();
        this.fifthInput.invalidateAll();
        this.secondInput.invalidateAll();
        this.fourthInput.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int complianceChanged) {
        // Ids 0 to 2, 4 and 5 arrive cast to EditFieldBinding, and id 3 is the visa registered in
        // setVisa. Returning true makes ViewDataBinding schedule a rebind.
        switch (fieldId) {
            case 0:
                return onChangeTitleField((EditFieldBinding) object, complianceChanged);
            case 1:
                return onChangeTypeField((EditFieldBinding) object, complianceChanged);
            case 2:
                return onChangeExpiryField((EditFieldBinding) object, complianceChanged);
            case 3:
                return onChangeVisa((TravelVisa) object, complianceChanged);
            case 4:
                return onChangeIssueField((EditFieldBinding) object, complianceChanged);
            case 5:
                return onChangeEntriesField((EditFieldBinding) object, complianceChanged);
            default:
                return false;
        }
    }

    /**
     * Accepts only a whole-object change, id 0, and sets bit 1. Bits 1, 2, 4, 16 and 32 appear in
     * none of executeBindings' masks, so they make hasPendingBindings true and lead to a pass that
     * reruns only the included bindings.
     */
    private boolean onChangeTitleField(EditFieldBinding object, int complianceChanged) {
        if (complianceChanged == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTypeField(EditFieldBinding object, int complianceChanged) {
        if (complianceChanged == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpiryField(EditFieldBinding object, int complianceChanged) {
        if (complianceChanged == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIssueField(EditFieldBinding object, int complianceChanged) {
        if (complianceChanged == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEntriesField(EditFieldBinding object, int complianceChanged) {
        if (complianceChanged == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    // Property ids mark the visa fields: 45 country, 81 entries, 213 visa type, 52 expiry date, 122 issue date
    private boolean onChangeVisa(TravelVisa visa, int complianceChanged) {
        // Id 0 sets bit 8, which refreshes all five texts, while a property id sets one bit. For
        // example, id 45 sets 128, and 128 & 4232 is nonzero, so only firstInput's text is
        // recomputed. Unknown ids return false.
        if (complianceChanged == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (complianceChanged == 45) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        if (complianceChanged == 81) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        if (complianceChanged == 213) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        if (complianceChanged == 52) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        if (complianceChanged == 122) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(VisaEditFragment presenter) {
        // Unlike the visa, the presenter is not registered for callbacks, so only this setter
        // marks it dirty.
        this.mPresenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setVisa(TravelVisa visa) {
        // Slot 3 switches observation to the new visa, so its property changes reach onFieldChange
        // with id 3.
        updateRegistration(3, visa);
        this.visa = visa;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        boolean consumed;
        VisaEditFragment presenter;
        // Every id calls onSingleClick with the clicked view, so the presenter receives only that
        // view to tell the actions apart; if no presenter is set, a click does nothing.
        switch (id) {
            case 1:
                presenter = this.mPresenter;
                consumed = presenter != null;
                if (consumed) {
                    presenter.onSingleClick(view);
                }
                break;
            case 2:
                presenter = this.mPresenter;
                consumed = presenter != null;
                if (consumed) {
                    presenter.onSingleClick(view);
                }
                break;
            case 3:
                presenter = this.mPresenter;
                consumed = presenter != null;
                if (consumed) {
                    presenter.onSingleClick(view);
                }
                break;
        }
    }
}
