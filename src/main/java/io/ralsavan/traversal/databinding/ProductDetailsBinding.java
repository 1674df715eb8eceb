/*
 * Concrete binding for a product details screen that includes a nested progress-list layout and
 * sends two kinds of click to a ClickGuard view model. The constructor maps fifteen views, passes
 * them to ProfileHeaderBinding, registers the included ProgressListBinding as a contained binding,
 * and creates one PositionClickListener for each clickable view. dirtyFlags collects change bits
 * from setViewModel, invalidateAll and the nested binding. executeBindings takes a snapshot of the
 * flags and clears them, attaches the listeners after a full invalidation, then runs the nested
 * binding's pending work. Clicks come back through onItemClick, which reads the current viewModel
 * at the moment of the click.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ProductDetailsBinding extends ProfileHeaderBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Both listeners are created once in the constructor and attached in executeBindings. They
     * carry the ids 2 and 1 that onItemClick switches on.
     */
    @Nullable
    private final Button.OnClickListener buttonClick;
    @Nullable
    private final CheckBox.OnClickListener checkBoxClick;

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view at slot 1 (contentLayout) contains an included single_main_navigate layout.
        // That layout's binding is placed at slot 5, which the constructor casts to
        // ProgressListBinding.
        sIncludes.setIncludes(1,
                new String[]{"single_main_navigate"},
                new int[]{5},
                new int[]{R.layout.single_main_navigate});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 4);
        sViewsWithIds.put(R.id.stickyTest, 6);
        sViewsWithIds.put(R.id.llVisaDeatils, 7);
        sViewsWithIds.put(R.id.tvTitleDetails, 8);
        sViewsWithIds.put(R.id.rlProductInfo, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.tvProductTitle, 11);
        sViewsWithIds.put(R.id.tvProductInfo, 12);
        sViewsWithIds.put(R.id.ivCollapse, 13);
        sViewsWithIds.put(R.id.rlFooterLayout, 14);
    }

    /**
     * Starts with all bits set. Bit 0x1 comes from the nested binding, 0x2 from setViewModel and
     * 0x4 from invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    public ProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, which matches the single case 0 that onFieldChange handles.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (CheckBox) bindings[2]
                , (ImageView) bindings[13]
                , (RoundedImageView) bindings[10]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[9]
                , (ProgressListBinding) bindings[5]
                , (ScrollView) bindings[6]
                , (View) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
        );


        // Clears the tags that mapBindings used to locate these views.
        this.editButton.setTag(null);
        this.checkBox.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        // Links the included binding to this one, so a rebind requested by the nested binding is
        // routed through this binding.
        setContainedBinding(this.progressList);

        setRootTag(root);
        // The ids 2 and 1 must match the case labels in onItemClick; both cases end in the same
        // onSingleClick call.
        buttonClick = new PositionClickListener(this, 2);
        checkBoxClick = new PositionClickListener(this, 1);
        // Sets the 0x4 bit so that the first executeBindings attaches both listeners.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending here; it is checked after this
        // binding's lock has been released.
        if (progressList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 is the only variable id this binding accepts. Any other id returns false, which tells
        // the caller the value was not set.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) {
        // executeBindings reads no view from viewModel; onItemClick fetches the field when a click
        // happens, so a new value takes effect on the next click.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, then invalidates the nested binding,
            // so both bindings redo all their work on the next pass.
            dirtyFlags = 0x4L;
        }
        progressList.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeProgressList((ProgressListBinding) object, fieldId);

        }
        return false;

    }

    private boolean onChangeProgressList(ProgressListBinding progressListBinding, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true, which requests a rebind; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means bits set while views are being
        // updated go into a fresh value and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Listeners are attached only on a full invalidation (bit 0x4). setViewModel alone does
        // not reattach them, because they read viewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.editButton.setOnClickListener(this.buttonClick);
            this.checkBox.setOnClickListener(this.checkBoxClick);
        }
        // Runs the included binding's pending bindings after this binding's own updates.
        ViewDataBinding.executeBindingsOn(progressList);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Both cases run the same code; the two ids only tell the two listeners apart.
        switch (position) {
            case 2: {
                // localize variables for thread safety
                ClickGuard viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If no view model has been set, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSingleClick(view);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                ClickGuard viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;


                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel.onSingleClick(view);
                }
                break;
            }
        }
    }

}
