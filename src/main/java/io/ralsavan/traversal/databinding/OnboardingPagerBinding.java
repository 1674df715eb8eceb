/*
 * Wires the onboarding skip button to an OnboardingSkipHandler. The constructor creates one click
 * listener with this binding as its callback, and the first pass, triggered by invalidateAll's bit
 * 0x2, attaches it. A click then comes back to onItemClick, which reads the current mPage and
 * forwards the view to its onSkipClicked. Because the handler is read only when a click happens,
 * setPage just stores it and marks bit 0x1, which executeBindings does not act on.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.generated.callback.OnClickListener;
import io.ralsavan.traversal.ui.onboarding.OnboardingSkipHandler;

/**
 * instruction_fragment: the onboarding pager with its page indicator over a panel holding the skip
 * button, whose clicks go to the page handler's onSkipClicked.
 */
public class OnboardingPagerBinding extends OnboardingBinding implements OnClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.buttonPanel, 4);
    }

    private final RelativeLayout mRootLayout;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1;

    public OnboardingPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the skip button found by tag in slot 1, and the pager, indicator
        // and button panel found by id in slots 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OnboardingPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (RelativeLayout) bindings[4],
                (PageIndicatorView) bindings[3], (ViewPager) bindings[2]);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // Built with this binding as the callback and source id 1; onItemClick does not look at
        // the id, as there is only one clickable view.
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setPage(OnboardingSkipHandler Page) {
        this.mPage = Page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the page handler is set only through setPage.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so change notices are always refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the listener reads the page handler at click time, so it is attached once
        if ((dirtyFlags & 0x2L) != 0) {
            this.skipButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Copies the field once so the null check and the call use the same handler; with no
        // handler set, the click is dropped.
        OnboardingSkipHandler page = mPage;
        if (page != null) {
            page.onSkipClicked(callbackArg_0);
        }
    }
}
