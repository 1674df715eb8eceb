/*
 * Shows the profile's visas in a searchable list and hands all list, search and open/request
 * actions to a VisaSearchFilter. onCreateView builds the binding, presenter, adapter and search
 * listener. onActivityCreated then sets up the toolbar and calls observeViewModels, which observes
 * two LiveData results and issues the visa request. A visa response is sorted, stored on both the
 * fragment and the presenter, then filtered by expiry. If SingletonItem has no supported-country
 * list yet, a second request loads it before the list is refreshed. A string request tag ties each
 * response to the request that is pending, and a GetNewInfo event received while the fragment is
 * started issues the visa request again.
 */
package io.ralsavan.traversal.ui.profile.visa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.databinding.SearchBinding;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.TravelVisa;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.SearchCountryForApplyVisaResponse;
import io.ralsavan.traversal.model.apiresponse.Visas;
import io.ralsavan.traversal.model.eventbus.GetNewInfo;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VisaFragment extends BaseFragment implements OnBackPressedHandler {


    /**
     * Created in onCreateView, so it is null until the view exists; most callers null-check it,
     * while onActivityCreated and the item click listeners throw instead.
     */
    private VisaSearchFilter presenter;
    /**
     * Wrapped in AutoClearedValue with this fragment as owner; bindLabels, setupSearchView and the
     * response handlers all read the view through this holder.
     */
    private AutoClearedValue<SearchBinding> binding;
    private DataBindingComponent dataBindingComponent;
    /**
     * Both lazies resolve against this fragment's own ViewModelStore (see the constructor), so
     * each VisaFragment instance gets its own view models.
     */
    private final Lazy profileViewModel;
    private final Lazy visaApplyViewModel;
    private HashMap viewCache;
    /**
     * The same holder is passed to the presenter through setListView, so the presenter and
     * updateList work on one adapter.
     */
    private AutoClearedValue<TravelVisaAdapter> visaAdapterHolder;
    /**
     * Starts as an empty list and is replaced by the sorted response; updateList uses its
     * emptiness to choose between refreshing and clearing.
     */
    private List<TravelVisa> visas;
    private static String TAG = "TravelerVisaFragment";
    public static final VisaFragment.Companion Companion = new VisaFragment.Companion((DefaultConstructorMarker)null);

    /**
     * Static accessor through which the anonymous observers and listeners read the private
     * presenter; it returns null before onCreateView has run.
     */
    public  final static VisaSearchFilter getPresenter(VisaFragment fragment) {
        return fragment.presenter;
    }

    public  final static String getFragmentTag() {
        return TAG;
    }

    public  final AutoClearedValue<SearchBinding> getBinding() {
        return this.binding;
    }

    public  final List<TravelVisa> getVisas() {
        return this.visas;
    }

    public  final void setVisas(List<TravelVisa> visas) {
    	Intrinsics.checkNotNullParameter(visas, "<set-?>");
        this.visas = visas;
    }

    public  final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel)this.profileViewModel.getValue();
    }

    public  final VisaApplyViewModel getVisaApplyViewModel() {
        return (VisaApplyViewModel)this.visaApplyViewModel.getValue();
    }

    /**
     * With at least one visa, the presenter rebuilds the shown list itself. requireContext()
     * throws if the fragment is no longer attached, so call this only while it is attached.
     */
    public final void updateList() {
        Collection collection = this.visas;
        if (collection != null && !collection.isEmpty()) {
            VisaSearchFilter filter = this.presenter;
            if (filter != null) {
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                filter.refreshVisaList(context);
            }
        } else {
            // nothing to show: clear the list
            AutoClearedValue<TravelVisaAdapter> adapterHolder = this.visaAdapterHolder;
            if (adapterHolder != null) {
                BaseBindingAdapter adapter = adapterHolder.get();
                if (adapter != null) {
                    adapter.setItems(new ArrayList<>());
                }
            }
        }
    }

    /**
     * Called once, from onActivityCreated, after the presenter and binding exist. removeObservers
     * before each observe keeps a recreated view from stacking a second observer on the same
     * LiveData. Both observers are registered before the request at the end is issued, so the
     * LOADING state that sets the request tag is seen.
     */
    private final void observeViewModels() {
         VisaSearchFilter filter;
        if (this.presenter != null) {
            filter = this.presenter;
            if (filter != null) {
                filter.bindViewModel(this.getProfileViewModel());
            }
        }

        this.getProfileViewModel().getVisasResult().removeObservers(this.getViewLifecycleOwner());
        this.getProfileViewModel().getVisasResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<Visas>>() {
            @Override
            public final void onChanged(Resource<Visas> resource) {
                if (resource != null) {
                    CharSequence statusText = null;
                    // LOADING sets the tag and loading flag. SUCCESS and failure act only when
                    // both still match, so a value replayed to a new observer after loading ended,
                    // or a response for another request, is ignored.
                    switch(resource.status) {
                        case SUCCESS:
                            // the request tag tells whether this response belongs to the pending request
                            if (VisaFragment.this.isLoading() && Intrinsics.areEqual(VisaFragment.this.getRequestTag(), "getVisasResponse")) {
                                VisaFragment fragment = VisaFragment.this;
                                Visas response = resource.data;
                                List sorted;
                                List result = response != null ? response.getData() : null;
                                if (result != null) {
                                    // order by country, then by expiry date
                                    sorted = kotlin.collections.CollectionsKt.sortedWith(result, kotlin.comparisons.ComparisonsKt.compareBy(new Function1<TravelVisa, String>() {
                                        @Override
                                        public final String invoke(TravelVisa it) {
                                            return it.getCountryStr();
                                        }
                                    }, new Function1<TravelVisa, String>() {
                                        @Override
                                        public final String invoke(TravelVisa it) {
                                            return it.getExpiredDate();
                                        }
                                    }));
                                } else {
                                    sorted = null;
                                }

                                // A missing body becomes an empty list, because setVisas rejects
                                // null.
                                if (sorted == null) {
                                    sorted = new ArrayList();
                                }

                                fragment.setVisas(sorted);
                                VisaSearchFilter filter = VisaFragment.getPresenter(VisaFragment.this);
                                if (filter != null) {
                                    filter.setVisas(VisaFragment.this.getVisas());
                                }

                                // The emptyText view doubles as the status toggle. bindLabels puts
                                // the "active" label there, so the first load asks
                                // getVisasByExpiry(true); any other text asks for false.
                                filter = VisaFragment.getPresenter(VisaFragment.this);
                                if (filter != null) {
                                    VisaSearchFilter source = VisaFragment.getPresenter(VisaFragment.this);
                                    List filtered;
                                    if (source != null) {
                                        AutoClearedValue<SearchBinding> holder = VisaFragment.this.getBinding();
                                        if (holder != null) {
                                            SearchBinding current = holder.get();
                                            if (current != null) {
                                                TextView statusView = current.emptyText;
                                                if (statusView != null) {
                                                    statusText = statusView.getText();
                                                }
                                            }
                                        }

                                        filtered = source.getVisasByExpiry(Intrinsics.areEqual(statusText, VisaFragment.this.getLabel("active")));
                                    } else {
                                        filtered = null;
                                    }

                                    // Treated like missing data: no match gives an empty filtered
                                    // list rather than null.
                                    if (filtered == null) {
                                        filtered = new ArrayList();
                                    }

                                    filter.setFilteredVisas(filtered);
                                }

                                // Without cached supported countries, loading is deliberately left
                                // on. The country request's LOADING then retags it
                                // "getSupportedCountryResponse", and that observer hides the
                                // loader and calls updateList. With the cache present, everything
                                // finishes here.
                                if (SingletonItem.INSTANCE.getSupportedCountry() == null) {
                                    VisaApplyViewModel model = VisaFragment.this.getVisaApplyViewModel();
                                    Context context = VisaFragment.this.requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                                    model.setStatusTextRequests(new RequestWithToken(context, ""));
                                } else {
                                    VisaFragment.this.hideLoading();
                                    VisaFragment.this.setLoading(false);
                                    VisaFragment.this.setRequestTag("");
                                    VisaFragment.this.updateList();
                                }
                            }
                            break;
                        case ERROR:
                        case NOTFOUND:
                            // Loading is turned off but the tag is kept. Later results are still
                            // ignored because isLoading() is false until the next LOADING.
                            if (VisaFragment.this.isLoading() && Intrinsics.areEqual(VisaFragment.this.getRequestTag(), "getVisasResponse")) {
                                VisaFragment.this.hideLoading();
                                VisaFragment.this.setLoading(false);
                                VisaFragment.this.showError(resource.code, resource.message);
                            }
                            break;
                        case LOADING:
                            // Marks the visa request as pending; the SUCCESS and failure branches
                            // above check both this tag and the loading flag.
                            VisaFragment.this.setRequestTag("getVisasResponse");
                            VisaFragment.this.showLoading();
                            VisaFragment.this.setLoading(true);
                            break;
                    }

                }
            }
        });
        this.getVisaApplyViewModel().getSearchCountryResults().removeObservers(this.getViewLifecycleOwner());
        this.getVisaApplyViewModel().getSearchCountryResults().observe(this.getViewLifecycleOwner(), new Observer<Resource<SearchCountryForApplyVisaResponse>>() {
            @Override
            public final void onChanged(Resource<SearchCountryForApplyVisaResponse> resource) {
                if (resource != null) {
                    switch(resource.status) {
                        case SUCCESS:
                            // Reached through the chain started in the visa SUCCESS branch, which
                            // kept loading on so this check passes.
                            if (VisaFragment.this.isLoading() && Intrinsics.areEqual(VisaFragment.this.getRequestTag(), "getSupportedCountryResponse")) {
                                VisaFragment.this.hideLoading();
                                VisaFragment.this.setLoading(false);
                                VisaFragment.this.setRequestTag("");
                                List<Country> countries = null;
                                SearchCountryForApplyVisaResponse response = resource.data;
                                if (response != null) {
                                    countries = response.getCountries();
                                }

                                // The sorted list is cached in SingletonItem, so later visa loads
                                // skip the country request and finish directly in the visa
                                // observer.
                                CommonHelper.INSTANCE.sortCountry(countries);
                                SingletonItem.INSTANCE.setSupportedCountry(countries);
                                VisaFragment.this.updateList();
                            }
                            break;
                        case ERROR:
                        case NOTFOUND:
                            if (VisaFragment.this.isLoading() && Intrinsics.areEqual(VisaFragment.this.getRequestTag(), "getSupportedCountryResponse")) {
                                VisaFragment.this.hideLoading();
                                VisaFragment.this.setLoading(false);
                                VisaFragment.this.showError(resource.code, resource.message);
                            }
                            break;
                        // This tag replaces "getVisasResponse", so a stale visa response cannot
                        // close this request's loader.
                        case LOADING:
                            VisaFragment.this.showLoading();
                            VisaFragment.this.setLoading(true);
                            VisaFragment.this.setRequestTag("getSupportedCountryResponse");
                            break;
                    }

                }
            }
        });
        // Issues the first visa load. The first ProfileDetails field is an empty string and the
        // profile id comes from SingletonItem; refresh sends the same request.
        ProfileViewModel model = this.getProfileViewModel();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String profileId = SingletonItem.INSTANCE.getProfileId();
        model.setVisasRequest(new RequestWithToken(context, new ProfileDetails("", profileId)));
    }

    /**
     * Relies on the binding set in onCreateView: the hint step skips a missing view, but
     * installing the listener throws if the holder is null.
     */
    private final void setupSearchView() {
        AutoClearedValue<SearchBinding> holder;
        SearchBinding current;
        if (this.binding != null) {
            holder = this.binding;
            if (holder != null) {
                current = holder.get();
                if (current != null) {
                    SearchView searchView = current.searchView;
                    if (searchView != null) {
                        searchView.setQueryHint(this.getLabel("type_in_country"));
                    }
                }
            }
        }

        holder = this.binding;
        if (holder == null) {
            Intrinsics.throwNpe();
        }

        current = holder.get();
        current.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
            	Intrinsics.checkNotNullParameter(newText, "newText");
                VisaSearchFilter filter = VisaFragment.getPresenter(VisaFragment.this);
                if (filter != null) {
                    Context context = VisaFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    filter.searchVisas(context, newText);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
            	Intrinsics.checkNotNullParameter(query, "query");
                return false;
            }
        });
    }

    /**
     * The "active" text written into emptyText is what the visa SUCCESS handler compares against
     * to choose the expiry filter, so this must run before the first response arrives.
     */
    public void bindLabels() {
        AutoClearedValue<SearchBinding> holder;
        SearchBinding current;
        if (this.binding != null) {
            holder = this.binding;
            if (holder != null) {
                current = holder.get();
                if (current != null) {
                    TextView statusView = current.emptyText;
                    Intrinsics.checkNotNullExpressionValue(statusView, "tvStatus");
                    statusView.setText(this.getLabel("active"));
                    TextView addVisaView = current.title;
                    Intrinsics.checkNotNullExpressionValue(addVisaView, "tvAddVisa");
                    addVisaView.setText(this.getLabel("add_visa"));
                }
            }
        }

    }

    @Override
    public boolean onBackPressed2() {
        this.getNavigationController().popBackStack();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VisaSearchFilter filter = this.presenter;
        if (filter == null) {
            Intrinsics.throwNpe();
        }

        filter.bindViewModel(this.getProfileViewModel());
        AutoClearedValue<SearchBinding> holder = this.binding;
        SearchBinding current;
        if (holder != null) {
            current = holder.get();
        } else {
            current = null;
        }

        if (current == null) {
            Intrinsics.throwNpe();
        }

        // The toolbar is searched for inside the binding's divider view, not at the binding's
        // root.
        View toolbarView = current.divider.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "binding?.get()!!.toolBar…indViewById(R.id.toolbar)");
        this.initToolbar((Toolbar)toolbarView, this.getLabel("visa_info"), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                VisaFragment.this.onBackPressed2();
            }
        });
        this.observeViewModels();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	Intrinsics.checkNotNullParameter(menu, "menu");
    	Intrinsics.checkNotNullParameter(inflater, "inflater");
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.traveler_visa_fragment, container, false, this.dataBindingComponent);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil\n        …    dataBindingComponent)");
        SearchBinding searchBinding = (SearchBinding)inflated;
        this.binding = new AutoClearedValue(this, searchBinding);
        this.presenter = new VisaSearchFilter(this.getNavigationController());
        this.bindLabels();
        AutoClearedValue<SearchBinding> holder = this.binding;
        if (holder == null) {
            Intrinsics.throwNpe();
        }

        SearchBinding current = holder.get();
        Intrinsics.checkNotNullExpressionValue(current, "binding!!.get()");
        current.setState(this.presenter);
        VisaSearchFilter filter = this.presenter;
        if (filter != null) {
            AutoClearedValue<SearchBinding> bindingHolder = this.binding;
            if (bindingHolder == null) {
                Intrinsics.throwNpe();
            }

            filter.setBinding(bindingHolder);
        }

        // The first listener opens the tapped visa. The second starts a visa request using the
        // tapped view's context, so it does not depend on the fragment's context.
        TravelVisaAdapter adapter = new TravelVisaAdapter(this.dataBindingComponent, new ItemClickListener<TravelVisa>() {
            @Override
            public final void onItemClick(View v, TravelVisa item, Integer index) {
                VisaSearchFilter filter = VisaFragment.getPresenter(VisaFragment.this);
                if (filter == null) {
                    Intrinsics.throwNpe();
                }

                filter.openVisa(item);
            }
        }, new ItemClickListener<TravelVisa>() {
            @Override
            public final void onItemClick(View v, TravelVisa item, Integer index) {
                VisaSearchFilter filter = VisaFragment.getPresenter(VisaFragment.this);
                if (filter == null) {
                    Intrinsics.throwNpe();
                }

                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                filter.requestVisa(context, item);
            }
        });
        AutoClearedValue<SearchBinding> listHolder = this.binding;
        if (listHolder == null) {
            Intrinsics.throwNpe();
        }

        RecyclerView listView = listHolder.get().list;
        Intrinsics.checkNotNullExpressionValue(listView, "binding!!.get().passportListItem");
        listView.setAdapter(adapter);
        // The adapter is held with the fragment as owner, the same way the binding is, and handed
        // to the presenter together with the list it now feeds.
        AutoClearedValue<TravelVisaAdapter> adapterHolder = new AutoClearedValue(this, adapter);
        this.visaAdapterHolder = adapterHolder;
        filter = this.presenter;
        if (filter != null) {
            adapterHolder = this.visaAdapterHolder;
            if (adapterHolder == null) {
                Intrinsics.throwNpe();
            }

            filter.setListView(adapterHolder);
        }

        this.setupSearchView();
        return searchBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Clears the view cache after super has torn the view down.
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();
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
     * Delivered on the main thread, so it may call requireContext and update LiveData-backed state
     * directly. The resulting LOADING and SUCCESS run through the observers set up in
     * observeViewModels.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void refresh(GetNewInfo event) {
    	Intrinsics.checkNotNullParameter(event, "event");
        ProfileViewModel model = this.getProfileViewModel();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        String profileId = SingletonItem.INSTANCE.getProfileId();
        model.setVisasRequest(new RequestWithToken(context, new ProfileDetails("", profileId)));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache is never filled in this class, so with it still null nothing happens.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * The view-model lazies are created here but only resolved on first access, after the fragment
     * is attached. Both use this fragment's store and default creation extras, with null as the
     * final argument.
     */
    public VisaFragment() {
        this.dataBindingComponent = new BindingComponent(this);
        this.profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                return VisaFragment.this.getViewModelStore();
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                return VisaFragment.this.getDefaultViewModelCreationExtras();
            }
        }, null);
        this.visaApplyViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VisaApplyViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                return VisaFragment.this.getViewModelStore();
            }
        }, new Function0<CreationExtras>() {
            @Override
            public final CreationExtras invoke() {
                return VisaFragment.this.getDefaultViewModelCreationExtras();
            }
        }, null);
        this.visas = new ArrayList();
    }

    /**
     * getTag returns the same TAG string as getFragmentTag, so callers can use either to find the
     * fragment.
     */
    public static final class Companion {


        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return VisaFragment.TAG;
        }
    }
}
