/*
 * Two-way binding of a country row: executeBindings copies the selected flag and the name from
 * mCountry into a checkbox and a title text, and two inverse listeners write user edits back into
 * the same object. Pending work is tracked in dirtyFlags. invalidateAll sets bit 2, which
 * satisfies both the value mask 3 and the listener mask 2, so the first pass fills the views and
 * also attaches the listeners. The listeners read mCountry when they fire, so swapping the country
 * needs no re-registration.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.APECCountrySelect;

public class ApeCountrySelectBinding extends CountrySelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout containerLayout;

    private long dirtyFlags = -1;

    public ApeCountrySelectBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the inflated tree and returns three slots. With no id table, the slots
        // come from the layout's binding tags: 0 is the container, 1 the title and 2 the checkbox,
        // matching the casts below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private ApeCountrySelectBinding(@NonNull DataBindingComponent component, @NonNull View view, @Nullable Object[] bindings) {
        super(component, view, 0
                , (CheckBox) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views, which leaves the views'
        // tags free once binding is set up.
        checkBox.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // Queues the first rebind, so the views receive values without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change marked during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        @Nullable java.lang.String coutnryDisplayStr = null;
        boolean boolVarCountrySelectIsSelect = false;
        @Nullable APECCountrySelect countryAPECCountrySelect = mCountry;

        if ((dirtyFlags & 3L) != 0L) {
            // A null country keeps the defaults, so the checkbox is set unchecked and the title is
            // set to null.
            if (countryAPECCountrySelect != null) {
                // read country.isSelect()
                boolVarCountrySelectIsSelect = countryAPECCountrySelect.isSelect();
                // read country.getName()
                coutnryDisplayStr = countryAPECCountrySelect.getName();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, boolVarCountrySelectIsSelect);
            TextViewBindingAdapter.setText(this.titleText, coutnryDisplayStr);
        }
        // Listeners are attached only on a full invalidation (bit 2), not on every value change,
        // because they look up mCountry at event time.
        if ((dirtyFlags & 2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            TextViewBindingAdapter.setTextWatcher(
                    this.titleText,
                    null,
                    null,
                    null,
                    nameWatcher);
        }
    }

    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of country.isSelect()
            //         is country.setIsSelect((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            APECCountrySelect countryAPECCountrySelect = mCountry;

            // Skipped when no country is bound, so toggling the checkbox then changes only the
            // view.
            if (countryAPECCountrySelect != null) {
                countryAPECCountrySelect.setIsSelect(callbackArg_0);
            }
        }
    };

    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of country.getName()
            //         is country.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleText);
            APECCountrySelect countryAPECCountrySelect = mCountry;

            if (countryAPECCountrySelect != null) {
                countryAPECCountrySelect.setName(callbackArg_0);
            }
        }
    };

}
