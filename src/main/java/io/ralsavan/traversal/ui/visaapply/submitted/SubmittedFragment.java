/*
 * The confirmation screen shown after a visa order is submitted. onCreateView inflates the layout,
 * reads the payment method argument and fills the localized texts. It then creates the click
 * handler, replaces the title with one formatted with the saved user's email, wires the view
 * models and logs a payment-complete analytics event. onActivityCreated sets up the toolbar and
 * wires the view models a second time. For any payment method other than "ZELLEPAY", wiring sends
 * a token request for the current cart id. An observer maps the states of that request to the
 * loading indicator, using the request tag "lockPackageStatusResponse". Back presses are always
 * intercepted.
 */
package io.ralsavan.traversal.ui.visaapply.submitted;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.databinding.ActionBinding2;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.SingletonItem;
import io.ralsavan.traversal.util.common.Util;
import io.ralsavan.traversal.util.firebase.TraversalEvent;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

public final class SubmittedFragment extends BaseFragment implements OnBackPressedHandler {

    /**
     * Exposed to callers through Companion.getTAG.
     */
    private static String TAG = "SubmittedFragment";

    public static final Companion Companion = new Companion();

    public AutoClearedValue<ActionBinding2> binding;
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    public ProfileViewModel profileViewModel;
    public VisaApplyViewModel visaViewModel;
    public SubmittedClickHandler handler;
    /**
     * Defaults to empty, so with no arguments the method is not "ZELLEPAY" and the token request
     * is sent.
     */
    private String paymentMethod = "";

    /**
     * Cache of looked-up views, emptied when the view is destroyed.
     */
    private HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed2() {
        //intercept backpress
        return true;
    }

    public void bindStrings() {
        ActionBinding2 binding = this.binding.get();
        TextView subtitle = binding.subtitleView;
        subtitle.setText(getLocalizedString("order_submitted_desc"));
        TextView title = binding.titleView;
        // This title is replaced in onCreateView by the version formatted with the user's email.
        title.setText(getLocalizedString("submitted_desc"));
        Button button = binding.positiveButton;
        button.setText(getLocalizedString("my_orders"));
    }

    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields an empty string, not null.
            String paymentMethod = arguments.getString("paymentMethod", "");
            this.paymentMethod = paymentMethod;
        }
        super.readArguments();
    }


    private void initViewModels() {
        // Both view models are scoped to this fragment, so they last as long as the fragment.
        this.profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        this.visaViewModel = new ViewModelProvider(this).get(VisaApplyViewModel.class);

        // Observers are removed first because this method runs from both onCreateView and
        // onActivityCreated, and otherwise each change would be handled twice.
        this.visaViewModel.getTokenResponseBodies().removeObservers(getViewLifecycleOwner());
        this.visaViewModel.getTokenResponseBodies().observe(getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {
                if (resource != null) {
                    ResourceStatus resourceStatus = resource.status;
                    // LOADING always marks a request in progress. ERROR, NOTFOUND and SUCCESS act
                    // only if a request with this tag is in progress: they hide loading and then
                    // break to clear the tag. In every other case they return and leave the state
                    // as it is.
                    switch (resourceStatus) {
                        case LOADING:
                            SubmittedFragment.this.setRequestInProgress(true);
                            SubmittedFragment.this.setRequestTag("lockPackageStatusResponse");
                            SubmittedFragment.this.showLoading();
                            return;
                        case ERROR:
                        case NOTFOUND:
                            if (SubmittedFragment.this.isRequestInProgress() && Objects.equals(SubmittedFragment.this.getRequestTag(), "lockPackageStatusResponse")) {
                                SubmittedFragment.this.hideLoading();
                                SubmittedFragment.this.setRequestInProgress(false);
                                break;
                            }
                            return;
                        case SUCCESS:
                            if (SubmittedFragment.this.isRequestInProgress() && Objects.equals(SubmittedFragment.this.getRequestTag(), "lockPackageStatusResponse")) {
                                SubmittedFragment.this.setRequestInProgress(false);
                                SubmittedFragment.this.hideLoading();
                                break;
                            }
                            return;
                        default:
                            return;
                    }
                    // Reached only through the breaks above, after a tracked request has finished.
                    SubmittedFragment.this.setRequestTag("");
                }
            }
        });


        // The handler is created in onCreateView before the first call here, so it is not null on
        // either call.
        this.handler.setViewModel(this.profileViewModel);
        this.handler.setVisaViewModel(this.visaViewModel);

        if (!Objects.equals(this.paymentMethod, "ZELLEPAY")) {
            Context context = requireContext();
            ListGetDraftItemsResponse cartInfo = SingletonItem.INSTANCE.getCartInfo();
            // With no cart info, String.valueOf of null gives the cart id "null".
            String cartId = String.valueOf(cartInfo != null ? cartInfo.getCartId() : null);
            // Setting the request starts the token call whose responses the observer above
            // handles, and this happens on each of the two wiring calls.
            this.visaViewModel.setTokenStringRequests(new RequestWithToken<>(context, cartId));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        // Runs after onCreateView, so this is the second time the view models are wired.
        initViewModels();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Options menus are switched on for the toolbar, but all items are cleared so none are
        // shown.
        menu.clear();
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        // The toolbar is found inside the binding's divider view, not in the root layout.
        Toolbar toolbar = this.binding.get().divider.findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getLocalizedString("order_submitted_title"));
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // No up arrow is shown, which matches back presses being intercepted.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ActionBinding2 dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.apply_visa_submitted_fragment, viewGroup, false, this.dataBindingComponent);
        // The auto-cleared wrapper ties the binding to this fragment, so get() is only valid while
        // the view exists.
        this.binding = new AutoClearedValue<>(this, dataBinding);
        // Arguments have to be read before initViewModels, because the payment method decides
        // whether the token request is sent.
        readArguments();
        bindStrings();
        this.handler = new SubmittedClickHandler(getNavigator());
        this.handler.setFragment(this);
        this.binding.get().setListener(this.handler);
        TextView textView = this.binding.get().titleView;
        // getSavedUserInfo is dereferenced directly, so saved user info has to exist before this
        // screen opens.
        textView.setText(formatLocalizedString("submitted_desc", SharedPreferenceHelper.getSavedUserInfo(getContext()).getEmail()));
        setScreenReady(true);
        initViewModels();


        // Logged every time the view is created, not only once per order.
        Util.Companion.logFirebaseAnalyticsEvent(requireContext(), TraversalEvent.Traversal_Payment_Complete.name(), null);
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the base class has torn down the view.
        _$_clearFindViewByIdCache();
    }

    /**
     * Static access to the fragment's tag without needing an instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getTAG() {
            return SubmittedFragment.TAG;
        }
    }
}
