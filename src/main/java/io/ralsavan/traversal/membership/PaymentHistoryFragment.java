/*
 * Shows memberships and travel documents in four tabs backed by a ViewPager2. onCreateView
 * inflates the layout and wires the presenter, toolbar and header, then observeMemberships watches
 * the ProfileViewModel result and requestMemberships posts a delayed load. A SUCCESS result stores
 * the list, and setupViewPager builds a fresh adapter and tab mediator. Loader and error handling
 * act only while the base fragment's pending flag is set under the memberships request tag. A
 * GetMembershipInfo event received between onStart and onStop records which tab to select and
 * reloads the list.
 */
package io.ralsavan.traversal.membership;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.TabPagerBinding3;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.Memberships;
import io.ralsavan.traversal.model.eventbus.GetMembershipInfo;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PaymentHistoryFragment extends BaseFragment implements OnBackPressedHandler {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static String TAG = "PaymentHistoryFragment";
    /**
     * Presenter for the layout, created again in each onCreateView with the current navigator.
     */
    public PaymentHistoryHandler handler;
    private HashMap viewCache;
    /**
     * Pager of the current view, replaced in onCreateView. setupViewPager throws if it is still
     * null.
     */
    private ViewPager2 viewPager;
    /**
     * Kept so a rebuild can detach the previous mediator before attaching a new one.
     */
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Created on the first getViewModel call and scoped to this fragment's own ViewModelStore, so
     * it outlives recreation of the fragment's view.
     */
    private final Lazy viewModel;
    /**
     * Set in onCreateView. getBinding throws an uninitialized-property exception if it is read
     * before then.
     */
    public AutoClearedValue<TabPagerBinding3> binding;
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Starts empty and is replaced on each successful load; each new pager adapter is given the
     * list current at that time.
     */
    private List<MembershipInfo> membershipList;
    /**
     * Tab to select after the pager is built, with -1 meaning none. refresh sets it and nothing
     * resets it, so every later rebuild selects that tab again.
     */
    private int initialTab;

    public static final String access$getTAG$cp() {
        return TAG;
    }

    public PaymentHistoryFragment() {
        super();
        // Supplies this fragment as the ViewModelStoreOwner for the lazy view model.
        Function0<Fragment> ownerProducer = () -> this;
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                () -> ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore(), this::getDefaultViewModelCreationExtras, null);
        this.membershipList = new ArrayList();
        this.initialTab = -1;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops the top navigator entry and returns true, so the press counts as handled. The
        // toolbar's back arrow calls this as well.
        getNavigator().popTop();
        return true;
    }

    public final AutoClearedValue<TabPagerBinding3> getBinding() {
        AutoClearedValue<TabPagerBinding3> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            return autoClearedValue;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final int getInitialTab() {
        return this.initialTab;
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    public final void setMembershipList(List<MembershipInfo> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.membershipList = list;
    }

    /**
     * The load runs 100 ms later on the main thread, and is skipped if the fragment is
     * detached by then. The profile id is read from SingletonItem at run time, not at posting
     * time.
     */
    public final void requestMemberships() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!PaymentHistoryFragment.this.isAdded()) {
                    return;
                }
                // The view model and context are read only now, after the isAdded check, because
                // requireContext throws once the fragment is detached.
                ProfileViewModel model = PaymentHistoryFragment.this.getViewModel();
                Context context = PaymentHistoryFragment.this.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                String profileId = SingletonItem.INSTANCE.getProfileId();
                // The request body has an empty first field and the profile id current at run
                // time. It goes to the view model wrapped together with the context.
                ProfileDetails details = new ProfileDetails("", profileId);
                model.setMembershipsRequest(new RequestWithToken<>(context, details));
            }
        }, 100);
    }

    public final void setupDefaults() {
    }

    public final void setupViewPager() {
        // A new adapter is built on each call so its pages get the freshly loaded list. The list
        // is set before the pager can ask for a page, since createFragment throws without it.
        MembershipPagerAdapter membershipPagerAdapter = new MembershipPagerAdapter(this);
        membershipPagerAdapter.setMembershipList(this.membershipList);
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(membershipPagerAdapter);
        }
        AutoClearedValue<TabPagerBinding3> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            TabPagerBinding3 fragmentBinding = autoClearedValue.get();
            TabLayout tabLayout = fragmentBinding != null ? fragmentBinding.tabLayout : null;
            // The mediator needs both the tab layout and the pager. If the binding's view or the
            // pager is missing, this throws a NullPointerException.
            if (tabLayout == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (this.viewPager == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public final void onConfigureTab(TabLayout.Tab tab, int position) {
                        Intrinsics.checkParameterIsNotNull(tab, "tab");
                        String title;
                        if (position == 0) {
                            title = PaymentHistoryFragment.this.getLocalizedString("airline");
                        } else if (position == 1) {
                            title = PaymentHistoryFragment.this.getLocalizedString("hotel");
                        } else if (position == 2) {
                            title = PaymentHistoryFragment.this.getLocalizedString("travel_documents");
                        } else if (position == 3) {
                            title = PaymentHistoryFragment.this.getLocalizedString("transportation");
                        } else {
                            return;
                        }
                        tab.setText(title);
                    }
                };
                // Detaching the previous mediator stops it listening to the tab layout and pager,
                // so after repeated loads only the newest one is in control.
                if (this.tabLayoutMediator != null) {
                    this.tabLayoutMediator.detach();
                }
                this.tabLayoutMediator = new TabLayoutMediator(tabLayout, this.viewPager, tabConfigurationStrategy);
                this.tabLayoutMediator.attach();
                // For example, after a refresh event for HOTEL, initialTab is 1, so 100 ms later
                // getTabAt(1) is selected. A missing binding, tab layout or tab skips the
                // selection silently.
                if (this.initialTab != -1) {
                    // Select the tab requested through the refresh event once the tabs exist
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            TabPagerBinding3 currentBinding = PaymentHistoryFragment.this.getBinding().get();
                            if (currentBinding != null) {
                                TabLayout currentTabLayout = currentBinding.tabLayout;
                                if (currentTabLayout != null) {
                                    TabLayout.Tab tab = currentTabLayout.getTabAt(PaymentHistoryFragment.this.getInitialTab());
                                    if (tab != null) {
                                        tab.select();
                                    }
                                }
                            }
                        }
                    }, 100);
                    return;
                }
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void observeMemberships() {
        // Removing earlier observers first means repeated calls never stack a second observer on
        // the same view lifecycle.
        getViewModel().getMembershipsResult().removeObservers(getViewLifecycleOwner());
        getViewModel().getMembershipsResult().observe(getViewLifecycleOwner(), new Observer<Resource<Memberships>>() {
            @Override
            public final void onChanged(Resource<Memberships> resource) {
                if (resource != null) {
                    ResourceStatus status = resource.status;
                    // LOADING claims the memberships request tag. ERROR, NOTFOUND and SUCCESS act
                    // only while a request is pending under that tag, so results that arrive while
                    // another request name is current are ignored.
                    switch (status) {
                        case LOADING:
                            // This tag is what the other branches compare against to recognise the
                            // memberships response.
                            PaymentHistoryFragment.this.setCurrentRequest("getMembershipsResponse");
                            PaymentHistoryFragment.this.showLoader();
                            PaymentHistoryFragment.this.setRequestPending(true);
                            break;
                        case ERROR:
                        case NOTFOUND:
                            // An error clears the pending flag and shows the message and code
                            // carried by the resource.
                            if (PaymentHistoryFragment.this.isRequestPending()
                                    && Intrinsics.areEqual(PaymentHistoryFragment.this.getCurrentRequest(), "getMembershipsResponse")) {
                                PaymentHistoryFragment.this.hideLoader();
                                PaymentHistoryFragment.this.setRequestPending(false);
                                PaymentHistoryFragment.this.showError(resource.message, resource.code);
                            }
                            break;
                        case SUCCESS:
                            if (PaymentHistoryFragment.this.isRequestPending()
                                    && Intrinsics.areEqual(PaymentHistoryFragment.this.getCurrentRequest(), "getMembershipsResponse")) {
                                // The pending flag is left set on success, so a later SUCCESS
                                // under the same tag runs this branch again and rebuilds the
                                // pager.
                                PaymentHistoryFragment.this.hideLoader();
                                Memberships memberships = resource.data;
                                List<MembershipInfo> data;
                                if (memberships != null) {
                                    data = memberships.getData();
                                } else {
                                    data = null;
                                }
                                // A missing body or data list becomes an empty list, so the
                                // adapter never receives null.
                                PaymentHistoryFragment.this.setMembershipList(data == null ? new ArrayList<>() : data);
                                PaymentHistoryFragment.this.setupViewPager();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The loader is shown now, before the delayed request runs, so it covers the 100 ms wait.
        showLoader();
        requestMemberships();
    }

    public void updateHeader() {
        // Sets the header to the localized memberships and travel documents labels joined by " /
        // ". It does nothing when get() returns null and throws if the binding was never created.
        AutoClearedValue<TabPagerBinding3> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            TabPagerBinding3 fragmentBinding = autoClearedValue.get();
            if (fragmentBinding != null) {
                TextView textView = fragmentBinding.title;
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvHeader");
                textView.setText(getLocalizedString("memberships") + " / " + getLocalizedString("travel_documents"));
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setupToolbar() {
        AutoClearedValue<TabPagerBinding3> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            // The toolbar is found inside the binding's divider view. get() is used without a null
            // check here, so this must run while the view exists, as it does from onCreateView.
            View findViewById = autoClearedValue.get().divider.findViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "binding.get().toolBarCon…indViewById(R.id.toolbar)");
            initToolbar((Toolbar) findViewById, null, R.drawable.ic_arrow_left, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PaymentHistoryFragment.this.onBackPressed();
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupDefaults();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        // Removes items already in the menu before the base class handles it.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflates the membership layout with the fragment's binding component, without attaching
        // it to the container.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.membership_fragment, viewGroup, false, this.dataBindingComponent);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil\n        …    dataBindingComponent)");
        TabPagerBinding3 dataBinding = (TabPagerBinding3) inflated;
        this.binding = new AutoClearedValue<>(this, dataBinding);
        ViewPager2 oldViewPager = this.viewPager;
        // A pager left from an earlier view has its child views removed before the field points at
        // the new one.
        if (oldViewPager != null) {
            oldViewPager.removeAllViews();
        }
        AutoClearedValue<TabPagerBinding3> autoClearedValue = this.binding;
        ViewPager2 newViewPager = null;
        if (autoClearedValue != null) {
            TabPagerBinding3 currentBinding = autoClearedValue.get();
            if (currentBinding != null) {
                newViewPager = currentBinding.pager;
            }
            this.viewPager = newViewPager;
            if (newViewPager != null) {
                // A limit of 4 pages on each side keeps all four pages alive while the user
                // switches tabs.
                newViewPager.setOffscreenPageLimit(4);
            }
            // The handler is given the navigator, the binding and this fragment, then becomes the
            // layout's presenter.
            this.handler = new PaymentHistoryHandler(getNavigator());
            PaymentHistoryHandler paymentHistoryHandler = this.handler;
            if (paymentHistoryHandler != null) {
                AutoClearedValue<TabPagerBinding3> autoClearedValue2 = this.binding;
                if (autoClearedValue2 != null) {
                    paymentHistoryHandler.setBinding(autoClearedValue2);
                    PaymentHistoryHandler paymentHistoryHandler2 = this.handler;
                    if (paymentHistoryHandler2 != null) {
                        paymentHistoryHandler2.setFragment(this);
                        AutoClearedValue<TabPagerBinding3> autoClearedValue3 = this.binding;
                        if (autoClearedValue3 != null) {
                            TabPagerBinding3 fetchedBinding = (TabPagerBinding3) autoClearedValue3.get();
                            Intrinsics.checkExpressionValueIsNotNull(fetchedBinding, "binding.get()");
                            TabPagerBinding3 boundBinding = (TabPagerBinding3) fetchedBinding;
                            PaymentHistoryHandler paymentHistoryHandler3 = this.handler;
                            if (paymentHistoryHandler3 != null) {
                                boundBinding.setPresenter(paymentHistoryHandler3);
                                // observeMemberships comes last because it starts the load only
                                // after the pager field, presenter, toolbar and header are wired.
                                setupToolbar();
                                updateHeader();
                                observeMemberships();
                                View root = dataBinding.getRoot();
                                Intrinsics.checkExpressionValueIsNotNull(root, "dataBinding.root");
                                return root;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same object registers twice, so registration is checked first.
        // Events sent while the fragment is stopped are not received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Delivered on the main thread. For example, TRANSPORTATION gives index 3, and AIRLINE keeps
     * the starting value 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refresh(GetMembershipInfo getMembershipInfo) {
        Intrinsics.checkParameterIsNotNull(getMembershipInfo, "event");
        String memberType = getMembershipInfo.getMemberType();
        // Tab index for the member type; anything unknown falls back to the travel documents tab
        int i = 0;
        MembershipType companion = MembershipType.INSTANCE;
        if (!Intrinsics.areEqual(memberType, companion.getAIRLINE())) {
            if (Intrinsics.areEqual(memberType, companion.getHOTEL())) {
                i = 1;
            } else {
                if (Intrinsics.areEqual(memberType, companion.getTRANSPORTATION())) {
                    i = 3;
                } else {
                    i = 2;
                }
            }
        }
        // Stored before reloading so the rebuild triggered by the reload's SUCCESS result can
        // select this tab.
        this.initialTab = i;
        requestMemberships();
    }

    /**
     * Gives static access to the fragment's TAG string through getTAG.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return PaymentHistoryFragment.access$getTAG$cp();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
