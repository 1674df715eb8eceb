/*
 * Concrete binding for a provider list row. setProvider stores a ProviderResponse and marks the
 * binding dirty, and executeBindings writes the provider's display string to nameText and its
 * description to descriptionText. The description view is hidden when the description is null or
 * empty, and shown otherwise. Only the logo is listed in the id table; the name and description
 * views sit in slots 1 and 2, and the root in slot 0.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.apiresponse.ProviderResponse;

public class ProviderItemBinding2 extends ProviderItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 3);
    }

    /**
     * Bit 0x1 means the provider changed and 0x2 means a full invalidation. The higher bits 0x4 to
     * 0x20 are only set inside executeBindings, on a local copy of the flags.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ProviderItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: the root, the name view, the description view and the logo
        // registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProviderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Clears the tags that mapBindings used to locate the two bound text views.
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);

        setRootTag(root);
        // Sets 0x2 so the first pass fills in the texts even if setProvider is never called; with
        // a null provider both texts are cleared and the description is hidden.
        invalidateAll();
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
        // Id 171 routes to setProvider. Passing an object of another type throws
        // ClassCastException at the cast.
        if (171 == variableId) {
            setProvider((ProviderResponse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProvider(@Nullable ProviderResponse provider) {
        this.provider = provider;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ProviderResponse provider = this.provider;
        boolean descriptionIsNullDescriptionIsEm = false;
        String description = null;
        boolean descriptionIsNullDescriptionIsEm1 = false;
        boolean descriptionIsNullDescriptionIsEm2 = false;
        String text = null;


        // Mask 0x3 is nonzero when the provider changed or everything was invalidated; in either
        // case the provider is read again.
        long dirtyFlags_1 = dirtyFlags & 0x3L;
        if (dirtyFlags_1 != 0) {

            // A null provider leaves both strings null, which clears both texts and, through the
            // null check below, hides the description.
            if (provider != null) {
                // read provider.description
                description = provider.getDescription();
                // read provider.toDisplayString()
                text = provider.toDisplayString();
            }


            // The null check chooses bit 0x20 or bit 0x10. Bit 0x10 then allows the isEmpty call,
            // so isEmpty only ever runs on a non-null description.
            descriptionIsNullDescriptionIsEm = (description) == (null);
            if (dirtyFlags_1 != 0) {
                if (descriptionIsNullDescriptionIsEm) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }


        // Worked example: for description "" the null check is false, bit 0x10 is set and isEmpty
        // returns true, so the view is hidden. For description "Tours" both checks are false, so
        // the view stays visible.
        descriptionIsNullDescriptionIsEm1 = ((dirtyFlags & 0x10L) != 0) ? ((description) != (null) ? (description.isEmpty()) : false) : false;

        long dirtyFlags_3 = dirtyFlags & 0x3L;
        if (dirtyFlags_3 != 0) {

            // This is the combined hide condition: the description is null or empty.
            descriptionIsNullDescriptionIsEm2 = descriptionIsNullDescriptionIsEm ? true : descriptionIsNullDescriptionIsEm1;
            if (dirtyFlags_3 != 0) {
                dirtyFlags |= descriptionIsNullDescriptionIsEm2 ? 0x8L : 0x4L;
            }
        }

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            //read text
            TextViewBindingAdapter.setText(this.nameText, text);
            TextViewBindingAdapter.setText(this.descriptionText, description);
            // The view is set to GONE rather than INVISIBLE, so a missing description takes up no
            // space in the row.
            this.descriptionText.setVisibility(descriptionIsNullDescriptionIsEm2 ? View.GONE : View.VISIBLE);
        }
    }

}
