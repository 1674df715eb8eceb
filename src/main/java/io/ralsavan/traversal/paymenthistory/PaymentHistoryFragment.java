/*
 * Shows the payment history screen as three swipeable tabs backed by PaymentHistoryPagerAdapter,
 * with a toolbar whose back arrow pops the parent back stack. onCreateView inflates the layout and
 * wraps the binding in an AutoClearedValue. It then wires the pager to the tabs through a
 * TabLayoutMediator, and only after that calls setupToolbar, which reads the binding set earlier.
 * Tab titles and pages share the same position order: 0, 1 and 2 stand for pending, completed and
 * failed. The mediator's switch here and the adapter's switch must therefore change together.
 */
package io.ralsavan.traversal.paymenthistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.TabPagerSimpleBinding;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentHistoryFragment extends BaseFragment implements OnBackPressedHandler {

    /**
     * Holder for the tag lookup, reached as PaymentHistoryFragment.Companion.getTag().
     */
    public static final Companion Companion = new Companion(null);
    private static String TAG = "PaymentHistoryFragment";
    private HashMap fragmentCache;

    /**
     * Set in onCreateView; while it is still null, setupToolbar throws.
     */
    private AutoClearedValue<TabPagerSimpleBinding> binding;
    /**
     * Pager from the current binding, kept between view creations so that the previous pager can
     * be emptied when a new view is inflated.
     */
    private ViewPager2 pager;

    /**
     * Created along with the fragment and passed to DataBindingUtil.inflate, so binding adapters
     * in the layout receive this component.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing is skipped when the map was never created.
        HashMap hashMap = this.fragmentCache;
        if (hashMap != null)
            hashMap.clear();
    }

    @Override
    public boolean onBackPressed2() {
        // Pops the parent fragment manager's back stack and returns true to report the back press
        // as handled; the toolbar arrow reuses this method.
        getParentFragmentManager().popBackStack();
        return true;
    }

    /**
     * Called from onActivityCreated, but it has no body, so no data is loaded at that point.
     */
    public final void setupData() {
    }

    public final void setupToolbar() {
        AutoClearedValue<TabPagerSimpleBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            // Looks up the toolbar under the binding's divider view; the cast below assumes that
            // this view is a Toolbar.
            View findViewById = autoClearedValue.get().divider.findViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "binding!!.get().toolBarC\u2026indViewById(R.id.toolbar)");

            initToolbar((Toolbar) findViewById, getLocalizedString("payment_history"), R.drawable.ic_arrow_left, new View.OnClickListener() {
                @Override
                final public void onClick(View view) {
                    onBackPressed2();
                }
            });

            return;
        }

        // Reached only when binding is still null, that is before onCreateView has set it; this
        // throws NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    final public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupData();
    }

    @Override
    final public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        // Removes any items already in the menu before the superclass handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    final public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.payment_history_fragment, viewGroup, false, this.dataBindingComponent);
        Intrinsics.checkExpressionValueIsNotNull(dataBinding, "DataBindingUtil\n        …    dataBindingComponent)");
        TabPagerSimpleBinding binding = (TabPagerSimpleBinding) dataBinding;
        this.binding = new AutoClearedValue<>(this, binding);
        // Any pager left from an earlier view has all its child views removed before the field is
        // replaced.
        ViewGroup oldPager = this.pager;
        if (oldPager != null) {
            oldPager.removeAllViews();
        }
        AutoClearedValue<TabPagerSimpleBinding> autoClearedValue = this.binding;

        ViewPager2 pager = null;
        TabPagerSimpleBinding current;
        if (autoClearedValue != null) {
            current = autoClearedValue.get();
            if (current != null)
                pager = current.pager;
        }
        this.pager = pager;
        if (this.pager != null) {
            // A limit of 3 with only three pages keeps every tab's page alive offscreen, so
            // switching tabs does not recreate its list.
            this.pager.setOffscreenPageLimit(3);
        }

        if (this.pager != null) {
            // A new adapter is created on every view creation; as a FragmentStateAdapter, it ties
            // its pages to this fragment.
            this.pager.setAdapter(new PaymentHistoryPagerAdapter(this));
        }

        TabLayout tabs = null;

        if (autoClearedValue != null) {
            current = autoClearedValue.get();
            if (current != null)
                tabs = current.tabs;
        }

        if (tabs != null) {
            if (this.pager != null) {
                // The mediator asks for a title at each position. Positions outside 0 to 2 return
                // early and keep the tab's default text, but with an item count of 3 no other
                // position occurs.
                new TabLayoutMediator(tabs, this.pager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    final public void onConfigureTab(TabLayout.Tab tab, int position) {
                        Intrinsics.checkParameterIsNotNull(tab, "tab");
                        String title;
                        switch (position) {
                            case 0:
                                title = getLocalizedString("pending");
                                break;
                            case 1:
                                title = getLocalizedString("completed");
                                break;
                            case 2:
                                title = getLocalizedString("failed");
                                break;
                            default:
                                return;
                        }
                        tab.setText(title);
                    }
                }).attach();
                // Must run after binding is assigned, because setupToolbar dereferences it.
                setupToolbar();
                View rootView = binding.getRoot();
                Intrinsics.checkExpressionValueIsNotNull(rootView, "dataBinding.root");
                return rootView;
            } else {
                // A missing pager ends view creation with a NullPointerException instead of
                // returning a view.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Likewise, a missing tab layout throws rather than returning a view.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    final public void onDestroyView() {
        super.onDestroyView();
        // Empties fragmentCache when the view is torn down.
        _$_clearFindViewByIdCache();
    }

    static final public class Companion {

        final public String getTag() {
            return PaymentHistoryFragment.TAG;
        }

        private Companion() {
        }

        /**
         * Public constructor used by the static Companion field; the marker argument is ignored
         * and may be null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
