/*
 * Two-way form for passport details. Three included input layouts are mapped as child bindings,
 * and executeBindings pushes the ScanPassportModel's given name, surname and passport number into
 * them. It also attaches inverse listeners that write user edits back to the model. Each child is
 * observed as a local field (0 passport number, 1 surname, 2 given name), and a whole-object
 * change in a child sets bit 1, 2 or 4. Bit 16 is the full invalidation, and invalidateAll,
 * hasPendingBindings and executeBindings each also visit all three children.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.ScanPassportModel;

public class ScanPassportBinding2 extends ScanPassportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        // Nine slots in all. The container at slot 1 holds the three included layouts, which fill
        // slots 2, 3 and 4 as child bindings rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
                , new String[]{"input_by_text_with_title", "input_by_alphabet_with_title", "input_by_alphabet_with_title"}
                , new int[]{2, 3, 4}
                , new int[]{R.layout.input_by_text_with_title, R.layout.input_by_alphabet_with_title, R.layout.input_by_alphabet_with_title});
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views take slots 5 to 8, after the included layouts, so the constructor
        // casts must use these same numbers.
        sViewsWithIds.put(R.id.tvHeader, 5);
        sViewsWithIds.put(R.id.tvWarning, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.confirm, 8);
    }

    public ScanPassportBinding2(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private ScanPassportBinding2(@NonNull DataBindingComponent component, @NonNull View view, @Nullable Object[] bindings) {
        // 3 is the number of observed child bindings, matching the three cases in onFieldChange.
        super(component, view, 3
                , (LinearLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextInputBinding2) bindings[4]
                , (TextInputBinding2) bindings[3]
                , (TextInputFormBinding) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        container.setTag(null);
        // setContainedBinding links each child to this binding, so the child's rebind requests are
        // routed through this one.
        setContainedBinding(this.cardOne);
        setContainedBinding(this.cardTwo);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.scanInfo);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone satisfies both masks (16 and 24), so the first pass sets the limits,
            // the listeners and the values. The children are invalidated too because they keep
            // their own separate flags.
            dirtyFlags = 16L;
        }
        scanInfo.invalidateAll();
        cardTwo.invalidateAll();
        cardOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock; the children are asked after that, outside
        // it, and any pending child makes the whole form pending.
        if (scanInfo.hasPendingBindings()) {
            return true;
        }
        if (cardTwo.hasPendingBindings()) {
            return true;
        }
        if (cardOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPassportNumberChanged((TextInputFormBinding) object, fieldId);
            case 1:
                return onSurnameInputChanged((TextInputBinding2) object, fieldId);
            case 2:
                return onGivenNameInputChanged((TextInputBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onSurnameInputChanged(TextInputBinding2 object, int fieldId) {
        // fieldId 0 is the whole-object notification from the child; any other field id returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onGivenNameInputChanged(TextInputBinding2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPassportNumberChanged(TextInputFormBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        @Nullable java.lang.String surname = null;
        @Nullable java.lang.String inputString = null;
        @Nullable java.lang.String firstName = null;
        @Nullable ScanPassportModel scanModel = this.mScanModel;

        // Mask 24 is bit 8 or the full-invalidation bit 16. A null model leaves all three strings
        // null, so the children receive null title and text.
        if ((dirtyFlags & 24L) != 0L) {
            if (scanModel != null) {
                // read scanModel.getSurname()
                surname = scanModel.getSurname();
                // read scanModel.getPassportNumber()
                inputString = scanModel.getPassportNumber();
                // read scanModel.getGivenName()
                firstName = scanModel.getGivenName();
            }
        }
        if ((dirtyFlags & 16L) != 0) {
            // Limits and listeners are set only on a full invalidation; the listeners look up
            // mScanModel when they fire, so a new model needs no re-registration.
            this.cardOne.setMaxLength(50);
            // Receives the listener registered on the previous pass (null on the first) together
            // with the new one, so the child can swap them.
            ViewDataBinding.setBindingInverseListener(this.cardOne, this.givenNameInverse, this.givenNameListener);
            this.cardTwo.setMaxLength(50);
            ViewDataBinding.setBindingInverseListener(this.cardTwo, this.surnameInverse, this.surnameListener);
            this.scanInfo.setInputType(9);
            ViewDataBinding.setBindingInverseListener(this.scanInfo, this.passportNumberInverse, this.passportNumberListener);
        }
        if ((dirtyFlags & 24L) != 0L) {
            this.cardOne.setTitle(firstName);
            this.cardTwo.setTitle(surname);
            this.scanInfo.setText(inputString);
        }
        if ((dirtyFlags & 16L) != 0) {
            // remember the registered listeners so the next registration replaces them
            this.givenNameInverse = this.givenNameListener;
            this.surnameInverse = this.surnameListener;
            this.passportNumberInverse = this.passportNumberListener;
        }
        // Each child runs its own pending bindings after receiving values here, so its views
        // reflect this pass before executeBindings returns.
        ViewDataBinding.executeBindingsOn(this.scanInfo);
        ViewDataBinding.executeBindingsOn(this.cardTwo);
        ViewDataBinding.executeBindingsOn(this.cardOne);
    }

    /**
     * Hold the listener last registered with each child; they start null and are set at the end of
     * the first full pass.
     */
    private InverseBindingListener givenNameInverse;
    private InverseBindingListener surnameInverse;
    private InverseBindingListener passportNumberInverse;
    /**
     * Each listener reads the child's current value and writes it to the model only when a model
     * is bound; 195 is passed to the superclass constructor as is.
     */
    private PropertyChangedInverseListener surnameListener = new PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of scanModel.getSurname()
            //         is scanModel.setSurname((java.lang.String) callbackArg_0)
            String callbackArg_0 = cardTwo.getTitle();
            ScanPassportModel model = mScanModel;

            // With no model bound, the edit stays only in the child view.
            if (model != null) {
                model.setSurname(callbackArg_0);
            }
        }
    };
    private PropertyChangedInverseListener givenNameListener = new PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of scanModel.getGivenName()
            //         is scanModel.setGivenName((java.lang.String) callbackArg_0)
            String callbackArg_0 = cardOne.getTitle();
            ScanPassportModel model = mScanModel;

            if (model != null) {
                model.setGivenName(callbackArg_0);
            }
        }
    };
    private PropertyChangedInverseListener passportNumberListener = new PropertyChangedInverseListener(195) {
        @Override
        public void onChange() {
            // Inverse of scanModel.getPassportNumber()
            //         is scanModel.setPassportNumber((java.lang.String) callbackArg_0)
            String callbackArg_0 = scanInfo.getText();
            ScanPassportModel model = mScanModel;

            if (model != null) {
                model.setPassportNumber(callbackArg_0);
            }
        }
    };

}
