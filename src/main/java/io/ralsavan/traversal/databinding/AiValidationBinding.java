/*
 * Wires four clickable views to a ClickGuard view model and hosts an included warning banner in
 * slot 7. Each view gets its own PositionClickListener with a source id. The listeners are built
 * once in the constructor and attached only on a full rebind. onItemClick sends every one of the
 * four ids to the view model's onSingleClick with the clicked view. No data is bound; apart from
 * attaching listeners, a pass only lets the banner run its pending work.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class AiValidationBinding extends SelectionBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source ids: mCallback9 is 4 (cancel button), mCallback10 is 2 (footer text), mCallback11 is
     * 3 (submit button), mCallback12 is 1 (icon).
     */
    @NonNull
    private final View.OnClickListener mCallback9;
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final View.OnClickListener mCallback11;
    @NonNull
    private final View.OnClickListener mCallback12;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The banner layout sits inside the view at slot 1 and fills slot 7.
        sIncludes.setIncludes(1, new String[]{"warning_banner_ai_validation"}, new int[]{7}, new int[]{io.ralsavan.traversal.R.layout.warning_banner_ai_validation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.ralsavan.traversal.R.id.toolBarContainer, 6);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.personalInfo, 8);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.instruction, 9);
        sViewsWithIds.put(io.ralsavan.traversal.R.id.description, 10);
    }

    @Nullable
    private final RelativeLayout mboundView0;
    @Nullable
    private final LinearLayout mboundView1;
    /**
     * Bits: 0x1 banner slot, 0x2 view model, 0x4 full rebind. The constructor replaces this
     * all-bits start value with 0x4.
     */
    private long mDirtyFlags = -1;

    public AiValidationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AiValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, the banner, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[5]
                , (View) bindings[6]
                , (TextPairBinding) bindings[7]
        );
        submitButton.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        icon.setTag(null);
        footerText.setTag(null);
        cancelButton.setTag(null);
        // The banner binding is attached as a child; invalidateAll and executeBindings below reach
        // into it.
        setContainedBinding(footer);

        setRootTag(root);
        // listeners
        mCallback9 = new PositionClickListener(this, 4);
        mCallback10 = new PositionClickListener(this, 2);
        mCallback11 = new PositionClickListener(this, 3);
        mCallback12 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full pass attaches listeners. Example: setViewModel leaves 0x2, and 0x2 & 0x4 =
        // 0, so the listeners stay as they are while the banner's bindings still run.
        if ((dirtyFlags & 0x4) != 0) {

            submitButton.setOnClickListener(mCallback11);

            icon.setOnClickListener(mCallback12);

            footerText.setOnClickListener(mCallback10);

            cancelButton.setOnClickListener(mCallback9);
        }
        ViewDataBinding.executeBindingsOn(footer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the banner has some, even if this binding has none.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 97 is known here; any other id returns false.
        if (97 == variableId) {
            setViewModel((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, so this forces listener attachment on the next pass.
            mDirtyFlags = 4;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWarningBanner((TextPairBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWarningBanner(TextPairBinding object, int fieldId) {
        // Only field id 0 flags the banner; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ClickGuard viewModel) {
        // Stored for onItemClick to read at click time; executeBindings tests no branch against
        // the 0x2 bit.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Read when the click happens; while no view model is set, every click is a no-op.
        ClickGuard viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != null;

        // All four ids take the same action; an id outside 1 to 4 does nothing.
        switch (sourceId) {
            case 4:

                if (viewModelJavaLangObjectNull) {
                    viewModel.onSingleClick(callbackView);
                }
                break;
            case 2:

                if (viewModelJavaLangObjectNull) {
                    viewModel.onSingleClick(callbackView);
                }
                break;
            case 3:

                if (viewModelJavaLangObjectNull) {
                    viewModel.onSingleClick(callbackView);
                }
                break;
            case 1:

                if (viewModelJavaLangObjectNull) {
                    viewModel.onSingleClick(callbackView);
                }
                break;
        }
    }
}
