/*
 * Shows the current profile's emergency contacts in a list and tracks one optionally selected
 * contact. onCreateView inflates the layout, creates the click handler and runs the overridable
 * setup hooks. onActivityCreated then observes the view model's contacts result and starts a load.
 * Each load posts a contacts request after a short delay. The observer shows loading, reports
 * errors, or filters and sorts the returned contacts before pushing them to the adapter and
 * restoring the selected row. The adapter must be supplied through setAdapter before a successful
 * result arrives, and a RefreshList event on EventBus triggers another load.
 */
package io.ralsavan.traversal.emergencycontact.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.ScrollListBinding;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.model.apirequest.ProfileDetails;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.ContactsBook;
import io.ralsavan.traversal.model.eventbus.RefreshList;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.ThreadMode;

public class EmergencyContactFragment extends BaseFragment implements OnBackPressedHandler {
    /**
     * Created in initHandler during onCreateView. Reading it earlier through getHandler throws
     * UninitializedPropertyAccessException.
     */
    public EmergencyContactHandler handler;
    /**
     * Supplied from outside through setAdapter. refreshAdapterSelection throws if it is still
     * unset.
     */
    public AutoClearedValue<EmergencyContactAdapter> adapter;
    /**
     * Created in onCreateView. Every view access here goes through this wrapper.
     */
    public AutoClearedValue<ScrollListBinding> binding;
    /**
     * Built with this fragment and passed to the layout inflation.
     */
    private androidx.databinding.DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Resolves the ProfileViewModel on first getViewModel call. It is scoped to this fragment's
     * own ViewModelStore, which FragmentOwnerProvider and ViewModelStoreProvider supply.
     */
    private final Lazy viewModel;
    /**
     * Read from the "select_from_traveler" argument. When true, a NOTFOUND result calls
     * onContactNotFound instead of showing an error.
     */
    private boolean selectFromTraveler;
    /**
     * Matched against loaded contacts by string form in refreshAdapterSelection, and set back to
     * null when no loaded contact matches.
     */
    private EmergencyContact selectedContact;
    /**
     * Starts empty and is replaced by the filtered or sorted list after each successful load.
     */
    private List<EmergencyContact> contacts;
    /**
     * Optional "field-value" filter read from the "special_condition" argument. Null means every
     * contact is kept.
     */
    private String specialCondition;
    private HashMap _$_findViewCache;

    public EmergencyContactFragment() {
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        // The view model store comes from this fragment, and the default creation extras come from
        // getDefaultViewModelCreationExtras.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ViewModelStoreProvider(ownerProducer), this::getDefaultViewModelCreationExtras, null);
        this.contacts = new ArrayList<>();
    }

    public final EmergencyContactHandler getHandler() {
        EmergencyContactHandler currentHandler = this.handler;
        if (currentHandler != null) {
            return currentHandler;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }

    public final void setHandler(EmergencyContactHandler handler) {
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.handler = handler;
    }

    public final void setContacts(List<EmergencyContact> contacts) {
        Intrinsics.checkNotNullParameter(contacts, "<set-?>");
        this.contacts = contacts;
    }

    public void setupListeners() {
    }

    public void initHandler() {
        // Only the navigator is given here. The handler's fragment stays null, so its
        // selectContact has no effect unless setFragment is called.
        this.handler = new EmergencyContactHandler(this.getNavigator());
    }

    /**
     * The request is posted 100 ms later on a Handler bound to the calling thread's looper. The
     * view model is reached only when that delay ends.
     */
    public final void loadContacts() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ProfileViewModel viewModel = EmergencyContactFragment.this.getViewModel();
                // requireContext runs when the delayed task fires, so it throws if the fragment
                // has detached in the meantime.
                Context context = EmergencyContactFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                String profileId = SingletonItem.INSTANCE.getProfileId();
                // The request carries an empty string as its first value and the profile id held
                // in SingletonItem.
                ProfileDetails data = new ProfileDetails<>("", profileId);
                viewModel.setContactsRequest(new RequestWithToken<>(context, data));
            }
        }, 100L);
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    public void onContactNotFound() {
    }

    /**
     * Requires the handler from onCreateView. It shares the view model with the handler, attaches
     * one observer to the contacts result, then starts a load.
     */
    private final void observeContactResponse() {
        EmergencyContactHandler currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }

        currentHandler.setViewModel(this.getViewModel());
        // Removes earlier observers first, so calling this again for the same view lifecycle does
        // not deliver each result twice.
        this.getViewModel().getContactsResult().removeObservers(this.getViewLifecycleOwner());
        this.getViewModel().getContactsResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<ContactsBook>>() {
            @Override
            public final void onChanged(Resource<ContactsBook> resource) {
                if (resource != null) {
                    ResourceStatus status = resource.status;
                    switch (status) {
                        case LOADING:
                            // Tags the loading indicator with this request. The ERROR and SUCCESS
                            // branches act only while the tag still matches.
                            EmergencyContactFragment.this.setLoadingCaller("getContactResponse");
                            EmergencyContactFragment.this.showLoading();
                            EmergencyContactFragment.this.setRequestInProgress(true);
                            break;
                        case ERROR:
                        case NOTFOUND:
                            // Results that arrive while the view is inactive, or after another
                            // caller has taken the loading tag, are ignored.
                            if (EmergencyContactFragment.this.isViewActive()) {
                                if (Intrinsics.areEqual(EmergencyContactFragment.this.getLoadingCaller(), "getContactResponse")) {
                                    EmergencyContactFragment.this.hideLoading();
                                    EmergencyContactFragment.this.setRequestInProgress(false);
                                    // A NOTFOUND result goes to the onContactNotFound hook only in
                                    // select-from-traveler mode. ERROR results, and NOTFOUND
                                    // otherwise, show the response code and message.
                                    if (resource.status == ResourceStatus.NOTFOUND && EmergencyContactFragment.this.isSelectFromTraveler()) {
                                        EmergencyContactFragment.this.onContactNotFound();
                                    } else {
                                        String code = resource.code;
                                        String message = resource.message;
                                        EmergencyContactFragment.this.showError(code, message);
                                    }
                                }
                            }
                            break;
                        case SUCCESS:
                            if (EmergencyContactFragment.this.isViewActive()) {
                                if (Intrinsics.areEqual(EmergencyContactFragment.this.getLoadingCaller(), "getContactResponse")) {
                                    EmergencyContactFragment.this.hideLoading();
                                    EmergencyContactFragment fragment;
                                    // A non-null special condition switches to the filtered
                                    // branch. Otherwise every contact is kept and sorted.
                                    if (EmergencyContactFragment.this.getSpecialCondition() != null) {
                                        String condition = EmergencyContactFragment.this.getSpecialCondition();
                                        List conditionParts;
                                        if (condition != null) {
                                            // condition has the form "<serialized field name>-<expected value>"
                                            conditionParts = StringsKt.split(condition, new String[]{"-"}, false, 0);
                                        } else {
                                            conditionParts = null;
                                        }
                                        fragment = EmergencyContactFragment.this;
                                        List sortedContacts;
                                        // Example: "type-home" splits into ["type", "home"], and
                                        // only contacts whose field with serialized name "type"
                                        // equals "home" are kept. "a-b-c" gives three parts, so
                                        // the list becomes empty.
                                        if (conditionParts != null && conditionParts.size() == 2) {
                                            ContactsBook book = (ContactsBook) resource.data;
                                            if (book != null) {
                                                List data = book.getData();
                                                if (data != null) {
                                                    Collection matching = new ArrayList();

                                                    for (Object element : data) {
                                                        EmergencyContact contact = (EmergencyContact) element;
                                                        String fieldName = (String) conditionParts.get(0);
                                                        String expectedValue = (String) conditionParts.get(1);
                                                        // areEqual compares the field value with the String
                                                        // part using equals, so a field holding a non-String
                                                        // value never matches.
                                                        Object fieldValue = CommonHelper.INSTANCE.getFieldValueBaseOnSerializedName(contact, fieldName);
                                                        if (Intrinsics.areEqual(fieldValue, expectedValue)) {
                                                            matching.add(element);
                                                        }
                                                    }

                                                    data = (List) matching;
                                                } else {
                                                    data = null;
                                                }

                                                if (data != null) {
                                                    // Sorting uses FullNameComparator on getGetFullName,
                                                    // and compareValues puts null names first.
                                                    sortedContacts = kotlin.collections.CollectionsKt.sortedWith((Collection) data, new FullNameComparator<>());
                                                } else {
                                                    sortedContacts = null;
                                                }
                                            } else {
                                                sortedContacts = null;
                                            }

                                            // A missing response body or data list leaves an empty
                                            // list, so contacts is never set to null.
                                            if (sortedContacts == null) {
                                                sortedContacts = new ArrayList();
                                            }
                                        } else {
                                            sortedContacts = new ArrayList();
                                        }

                                        fragment.setContacts(sortedContacts);
                                    } else {
                                        fragment = EmergencyContactFragment.this;
                                        ContactsBook book = (ContactsBook) resource.data;
                                        List sortedContacts;
                                        if (book != null) {
                                            List data = book.getData();
                                            if (data != null) {
                                                // Without a condition, every returned contact is
                                                // sorted by full name with FullNameOrderComparator.
                                                sortedContacts = kotlin.collections.CollectionsKt.sortedWith((Collection) data, new FullNameOrderComparator<>());
                                                if (sortedContacts == null) {
                                                    sortedContacts = new ArrayList<EmergencyContact>();
                                                }
                                            } else {
                                                sortedContacts = new ArrayList<EmergencyContact>();
                                            }
                                        } else {
                                            sortedContacts = new ArrayList<EmergencyContact>();
                                        }

                                        fragment.setContacts(sortedContacts);
                                    }
                                    // Runs only for this request's success. It pushes the new list
                                    // into the adapter and re-finds the selected contact.
                                    EmergencyContactFragment.this.refreshAdapterSelection();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Shows the indicator right away. The LOADING state from the delayed request shows it
        // again and sets the loading tag.
        this.showLoading();
        this.loadContacts();
    }

    /**
     * Needs a non-null binding from onCreateView. It finds the toolbar inside the binding's
     * divider view and sets the localized "contacts" title, a left-arrow icon and back navigation.
     */
    public final void setupToolbar() {
        AutoClearedValue<ScrollListBinding> currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ScrollListBinding fragmentBinding = currentBinding.get();
        if (fragmentBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        View toolbarView = fragmentBinding.divider.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "binding.get()!!.toolBarC…indViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) toolbarView;
        this.initToolbar(toolbar, this.getLocalizedString("contacts"), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The navigation icon takes the same route as the system back button, through the
                // navigator.
                EmergencyContactFragment.this.onBackPressed();
            }
        });
    }

    /**
     * Called from onCreateView after the binding exists. It sets the localized "new_contact" label
     * on emptyText.
     */
    public void setupAddAddressText() {
        AutoClearedValue<ScrollListBinding> currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView addText = currentBinding.get().emptyText;
        Intrinsics.checkNotNullExpressionValue(addText, "tvAddAddress");
        addText.setText(this.getLocalizedString("new_contact"));
    }

    public final androidx.databinding.DataBindingComponent getDataBindingComponent() {
        return this.dataBindingComponent;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has run.
     */
    public final AutoClearedValue<ScrollListBinding> getBinding() {
        AutoClearedValue<ScrollListBinding> currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return currentBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding dataBinding = (ScrollListBinding) DataBindingUtil.inflate(inflater, R.layout.my_contact_fragment, container, false, this.dataBindingComponent);
        // AutoClearedValue is tied to this fragment.
        this.binding = new AutoClearedValue(this, dataBinding);
        // The order matters: the handler has to exist before it is bound at setViewModel below,
        // and setupAddAddressText has to run after the binding is stored.
        this.initHandler();
        this.setupAddAddressText();
        AutoClearedValue<ScrollListBinding> currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ScrollListBinding fragmentBinding = currentBinding.get();
        Intrinsics.checkNotNullExpressionValue(fragmentBinding, "binding.get()");
        EmergencyContactHandler currentHandler = this.handler;
        if (currentHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }

        // The handler is bound as the layout's viewModel variable.
        fragmentBinding.setViewModel(currentHandler);
        // These hooks are empty here. Overrides run once the binding and handler are in place and
        // before the root view is returned.
        this.setupListeners();
        this.setupExtras();
        this.setupViews();
        Intrinsics.checkNotNullExpressionValue(dataBinding, "dataBinding");
        return dataBinding.getRoot();
    }

    public void setupViews() {
    }

    public void setupExtras() {
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus at destroy. Registration happens in onStart.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, so the isRegistered check prevents registering
        // twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always consumes the back press after asking the navigator to go back.
        this.getNavigator().navigateBack();
        return true;
    }

    /**
     * Delivered on the main thread, so loadContacts creates its Handler on the main looper. Every
     * RefreshList event reloads the list.
     */
    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void refreshContact(RefreshList event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.loadContacts();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer uses the view lifecycle owner, which exists once onCreateView has returned.
        this.observeContactResponse();
        this.setupToolbar();
    }

    @Override
    public void readArguments() {
        // Without arguments, selectFromTraveler stays false and specialCondition stays null.
        // Missing keys give the same values.
        Bundle args = this.getArguments();
        if (args != null) {
            this.selectFromTraveler = args.getBoolean("select_from_traveler");
            this.specialCondition = args.getString("special_condition");
        }
    }

    public final void setAdapter(AutoClearedValue<EmergencyContactAdapter> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }

    public final boolean isSelectFromTraveler() {
        return this.selectFromTraveler;
    }

    /**
     * Pushes contacts into the adapter and, if a contact was selected, moves the highlight to its
     * new index. Example: a selected contact whose string form matches the second entry of [A, B,
     * C] gives index 1. Row 1 is highlighted and the previous row is refreshed.
     */
    public void refreshAdapterSelection() {
        AutoClearedValue<EmergencyContactAdapter> currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        currentAdapter.get().setItems(this.contacts);
        if (this.selectedContact != null) {
            int index = -1;
            int position = 0;

            // Contacts are compared by StringHelper.exposeModelToString rather than identity. The
            // loop does not stop early, so when several contacts match, the last matching index
            // wins.
            for (Object item : this.contacts) {
                int nextPosition = position + 1;
                if (Intrinsics.areEqual(StringHelper.exposeModelToString((EmergencyContact) item), StringHelper.exposeModelToString(this.selectedContact))) {
                    index = position;
                }
                position = nextPosition;
            }

            currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            int oldPosition = currentAdapter.get().getSelectedPosition();
            currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            currentAdapter.get().setSelectedPosition(index);
            // With no match the adapter selection becomes -1 and the stored contact is dropped, so
            // later reloads do not try to restore it.
            if (index == -1) {
                this.selectedContact = null;
            }

            currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            // Both the previous and the new row are rebound, so the old highlight clears and the
            // new one appears.
            currentAdapter.get().notifyItemChanged(oldPosition);
            currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            currentAdapter.get().notifyItemChanged(index);
        }
    }

    public final EmergencyContact getSelectedContact() {
        return this.selectedContact;
    }

    public final void setSelectedContact(EmergencyContact contact) {
        this.selectedContact = contact;
    }

    public final String getSpecialCondition() {
        return this.specialCondition;
    }
}
