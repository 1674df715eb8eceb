/*
 * Runs a form screen that creates or edits one MailingAddress and saves or deletes it through
 * ProfileViewModel. onCreateView inflates the layout, builds the AddressFormPresenter, reads the
 * address and edit flag from the arguments, and shares that single address object with the binding
 * and the presenter. It then sets up the field watchers, keyboard actions and default values, and
 * queues a 200 ms task that applies country settings. onActivityCreated sets up the toolbar and
 * observes the add, update and delete results; a success posts to the default EventBus and pops
 * the fragment. A string snapshot of the address, taken at the end of prepareForm, is compared
 * with the live address to enable saving and to decide whether leaving asks for confirmation.
 */
package io.ralsavan.traversal.shipping.address.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.EditFieldBinding;
import io.ralsavan.traversal.databinding.MailingAddressBinding;
import io.ralsavan.traversal.databinding.TextInputFormBinding;
import io.ralsavan.traversal.model.AddressType;
import io.ralsavan.traversal.model.Country;
import io.ralsavan.traversal.model.MailingAddress;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.eventbus.RefreshList;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.base.ResultCallback;
import io.ralsavan.traversal.ui.cart.CartViewModel;
import io.ralsavan.traversal.ui.cart.delivery2.DeliveryInfoFragment;
import io.ralsavan.traversal.ui.profile.ProfileViewModel;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.EditTextFilledListener;
import io.ralsavan.traversal.util.PatternInputFilter;
import io.ralsavan.traversal.util.StringHelper;
import io.ralsavan.traversal.util.common.AutoClearedValue;
import io.ralsavan.traversal.util.common.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class MailingAddressFragment extends BaseFragment implements OnBackPressedHandler {
    /**
     * Emptied by _$_clearFindViewByIdCache when the view is destroyed; while it is still null,
     * that clear is skipped.
     */
    private HashMap viewCache;


    /**
     * Set in onCreateView and tied to this fragment through AutoClearedValue; every access below
     * throws UninitializedPropertyAccessException while it is null, so any method that reads it
     * must run after onCreateView has assigned it.
     */
    public AutoClearedValue<MailingAddressBinding> binding;
    /**
     * The model being edited, mutated in place. The same reference is given to the binding and,
     * through the binding's getter, to the presenter, so normalization and defaults applied here
     * are what the form and the presenter see.
     */
    private MailingAddress address;
    /**
     * Text form of the address from StringHelper.exposeModelToString, recorded by normalizeAddress
     * at the end of prepareForm; null until then. The back handler and the save-button rule
     * compare it with the current address, ignoring case.
     */
    private String initialSnapshot;
    /**
     * Read from the "isEdit" argument, false when absent; chooses the edit-mode header, the
     * stricter save-button rule and the presenter's dialog-shown flag.
     */
    private boolean isEdit;
    /**
     * Created by createHandler in onCreateView; every accessor throws
     * UninitializedPropertyAccessException before that.
     */
    public AddressFormPresenter handler;

    /**
     * Only read and written through isSaving and setSaving; nothing in this class changes it.
     */
    private boolean saving;


    /**
     * Passed to DataBindingUtil.inflate as the DataBindingComponent, so the layout's binding
     * adapters receive it when the view is inflated.
     */
    private DataBindingComponent bindingCallback = new BindingComponent(this);
    /**
     * Resolved on first getCartViewModel call; the store producer returns this fragment's own
     * ViewModelStore, so the instance is scoped to this fragment rather than the activity.
     */
    private final Lazy cartViewModel;
    /**
     * Scoped to this fragment's own ViewModelStore, same as cartViewModel; its add, update and
     * delete results drive the observers in observeViewModels.
     */
    private final Lazy profileViewModel;

    /**
     * getListener throws when this has not been set through setListener, which rejects null.
     */
    public ResultCallback<MailingAddress> listener;

    /**
     * Inputs watched by EditTextFilledListener; rebuilt by setupEditTextWatchers each time it
     * runs.
     */
    private ArrayList<TextView> textViews = new ArrayList();

    /**
     * Builds two lazy ViewModel holders whose store producer casts this fragment to
     * ViewModelStoreOwner and checks the store is not null, so nothing is created until a getter
     * is first called.
     */
    public MailingAddressFragment() {
        Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            public final Fragment invoke() {
                return MailingAddressFragment.this;
            }
        };
        this.cartViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CartViewModel.class), new Function0<ViewModelStore>() {
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, this::getDefaultViewModelCreationExtras, null);
        Function0<Fragment> profileownerProducer = new Function0<Fragment>() {
            public final Fragment invoke() {
                return MailingAddressFragment.this;
            }
        };
        this.profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new Function0<ViewModelStore>() {
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) profileownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
                return viewModelStore;
            }
        }, this::getDefaultViewModelCreationExtras, null);
        // Runs for every instance constructed, including instances the framework recreates after a
        // configuration change.
        TraversalApp.registerScreen("address");
    }

    // Clears blank optional fields and records the snapshot used to detect unsaved changes.
    private final void normalizeAddress() {
        // Example: a company name of "   " is blank, so it becomes null; a null address reads as
        // blank but the null checks skip the set calls.
        boolean companyNameBlank = false;


        MailingAddress mailingAddress = this.address;
        String _companyName = mailingAddress != null ? mailingAddress.get_companyName() : null;
        if (_companyName == null || StringsKt.isBlank(_companyName)) {
            companyNameBlank = true;
        }
        if (companyNameBlank) {
            MailingAddress mailingAddress2 = this.address;
            if (mailingAddress2 != null) {
                mailingAddress2.set_companyName(null);
            }
        }
        MailingAddress mailingAddress3 = this.address;
        String zipCode = mailingAddress3 != null ? mailingAddress3.getZipCode() : null;
        // A zip code of "" or only spaces is stored as null, so a blank zip and a missing zip
        // produce the same snapshot.
        boolean zipCodeBlank = zipCode == null || StringsKt.isBlank(zipCode);

        if (zipCodeBlank) {
            MailingAddress mailingAddress4 = this.address;
            if (mailingAddress4 != null) {
                mailingAddress4.setZipCode(null);
            }
        }

        // Taken after the blanks above are cleared and, in prepareForm, after the type default, so
        // those adjustments never count as user changes in later comparisons.
        this.initialSnapshot = StringHelper.exposeModelToString(this.address);
    }

    /**
     * Hands the presenter both view models, calls the onViewModelsReady hook, then attaches one
     * observer to each result stream. Must run after onCreateView, because it needs the handler
     * and the view lifecycle owner.
     */
    private final void observeViewModels() {

        // handler exists only after createHandler has run inside onCreateView; calling this
        // earlier throws.
        AddressFormPresenter addressFormPresenter = this.handler;
        if (addressFormPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        addressFormPresenter.setCartViewModel(getCartViewModel());
        AddressFormPresenter addressFormPresenter2 = this.handler;
        if (addressFormPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        addressFormPresenter2.setProfileViewModel(getProfileViewModel());
        // Hook runs after the presenter holds both view models but before any result observer is
        // attached.
        onViewModelsReady();
        // Removes any observer this view lifecycle owner already registered, so repeated calls
        // leave a single observer per result stream.
        getProfileViewModel().getAddAddressResult().removeObservers(getViewLifecycleOwner());
        getProfileViewModel().getAddAddressResult().observe(getViewLifecycleOwner(), new Observer<Resource<DataResponse<MailingAddress>>>() {
            @Override
            public final void onChanged(Resource<DataResponse<MailingAddress>> resource) {
                // LOADING claims the shared request tag. ERROR, NOTFOUND and SUCCESS act only
                // while the screen is active and the tag still reads "addAddressResponse"; if a
                // delete started afterwards and set "deleteAddressResponse", a late add result is
                // ignored.
                if (resource != null) {
                    ResourceStatus resourceStatus = resource.status;
                    switch (resourceStatus) {
                        case LOADING:
                            // The tag field is shared by all three observers, so the most recent
                            // LOADING decides which stream's later outcome is handled.
                            setRequestTag("addAddressResponse");
                            showLoading();
                            setRequestInProgress(true);
                            return;
                        case ERROR:
                        case NOTFOUND:
                            if (isScreenActive() && Intrinsics.areEqual(MailingAddressFragment.this.getRequestTag(), "addAddressResponse")) {
                                hideLoading();
                                setRequestInProgress(false);
                                // Hides the spinner, clears the in-progress flag and shows the
                                // response code and message; the fragment stays open so the user
                                // can retry.
                                showError(resource.code, resource.message);
                                return;
                            }
                            return;
                        case SUCCESS:
                            if (!isScreenActive() || !Intrinsics.areEqual(MailingAddressFragment.this.getRequestTag(), "addAddressResponse")) {
                                return;
                            }

                            hideLoading();
                            // When DeliveryInfoFragment is on the stack, the saved address itself
                            // goes to the default EventBus. If the response carries no data, or
                            // otherwise, a RefreshList event is sent instead.
                            if (MailingAddressFragment.this.getBaseActivity().hasFragment(DeliveryInfoFragment.Companion.getTag())) {
                                EventBus eventBus = EventBus.getDefault();
                                DataResponse<MailingAddress> dataResponse = resource.data;
                                // Example: a response whose DataResponse is null, or whose
                                // getData() is null, yields saved == null, so a RefreshList is
                                // posted instead of an address.
                                MailingAddress saved = dataResponse != null ? (MailingAddress) dataResponse.getData() : null;
                                eventBus.post(saved != null ? saved : new RefreshList());
                            } else {
                                EventBus.getDefault().post(new RefreshList());
                            }
                            // Posting happens before the pop, so subscribers get the event while
                            // this fragment is still on the stack.
                            MailingAddressFragment.this.getBaseActivity().popFragment();
                            return;
                        default:
                            return;
                    }

                }
            }

        });
        // Same flow as the add observer, keyed by "updateAddressResponse", so an update result is
        // handled only while that tag is current.
        getProfileViewModel().getUpdateAddressResult().removeObservers(getViewLifecycleOwner());
        getProfileViewModel().getUpdateAddressResult().observe(getViewLifecycleOwner(), new Observer<Resource<DataResponse<MailingAddress>>>() {
            @Override
            public final void onChanged(Resource<DataResponse<MailingAddress>> resource) {
                if (resource != null) {
                    ResourceStatus resourceStatus = resource.status;
                    switch (resourceStatus) {
                        case LOADING:
                            setRequestTag("updateAddressResponse");
                            showLoading();
                            setRequestInProgress(true);
                            return;
                        case ERROR:
                        case NOTFOUND:
                            if (isScreenActive() && Intrinsics.areEqual(MailingAddressFragment.this.getRequestTag(), "updateAddressResponse")) {
                                hideLoading();
                                setRequestInProgress(false);
                                showError(resource.code, resource.message);
                                return;
                            }
                            return;
                        case SUCCESS:
                            if (!isScreenActive() || !Intrinsics.areEqual(MailingAddressFragment.this.getRequestTag(), "updateAddressResponse")) {
                                return;
                            }

                            hideLoading();
                            if (MailingAddressFragment.this.getBaseActivity().hasFragment(DeliveryInfoFragment.Companion.getTag())) {
                                EventBus eventBus = EventBus.getDefault();
                                DataResponse<MailingAddress> dataResponse = resource.data;
                                MailingAddress saved = dataResponse != null ? (MailingAddress) dataResponse.getData() : null;
                                // As with add, DeliveryInfoFragment subscribers get the saved
                                // address when the response holds one, and a RefreshList
                                // otherwise.
                                eventBus.post(saved != null ? saved : new RefreshList());
                            } else {
                                EventBus.getDefault().post(new RefreshList());
                            }
                            MailingAddressFragment.this.getBaseActivity().popFragment();
                            return;
                        default:
                            return;
                    }
                }
            }
        }
        );
        getProfileViewModel().getDeleteAddressResult().removeObservers(getViewLifecycleOwner());
        // Delete returns a raw ResponseBody with no address to forward, so success always posts
        // RefreshList, whether or not DeliveryInfoFragment is on the stack.
        getProfileViewModel().getDeleteAddressResult().observe(getViewLifecycleOwner(), new Observer<Resource<ResponseBody>>() {
            @Override
            public final void onChanged(Resource<ResponseBody> resource) {
                if (resource != null) {
                    ResourceStatus resourceStatus = resource.status;
                    switch (resourceStatus) {
                        case LOADING:
                            setRequestTag("deleteAddressResponse");
                            showLoading();
                            setRequestInProgress(true);
                            return;
                        case ERROR:
                        case NOTFOUND:
                            if (isScreenActive() && Intrinsics.areEqual(MailingAddressFragment.this.getRequestTag(), "deleteAddressResponse")) {
                                hideLoading();
                                setRequestInProgress(false);
                                showError(resource.code, resource.message);
                                return;
                            }
                            return;
                        case SUCCESS:
                            // Success is acted on only while the screen is active and
                            // "deleteAddressResponse" is still the current tag; otherwise the
                            // result is dropped.
                            if (!isScreenActive() || !Intrinsics.areEqual(MailingAddressFragment.this.getRequestTag(), "deleteAddressResponse")) {
                                return;
                            }

                            hideLoading();
                            EventBus.getDefault().post(new RefreshList());
                            MailingAddressFragment.this.getBaseActivity().popFragment();
                            return;
                        default:
                            return;
                    }

                }
            }

        });
    }

    /**
     * Kotlin-style setter: a null argument makes checkNotNullParameter throw before the field
     * changes.
     */
    public final void setHandler(AddressFormPresenter addressFormPresenter) {
        Intrinsics.checkNotNullParameter(addressFormPresenter, "<set-?>");
        this.handler = addressFormPresenter;

    }

    /**
     * Marks the stateField input as required exactly when the address type equals AddressType
     * RESIDENCE; a null address or null type gives false. onCreateView calls it after prepareForm,
     * so a blank type that prepareForm defaulted to residence leaves the field required.
     */
    public void updateCompanyVisibility() {
        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            TextInputFormBinding textInputFormBinding = autoClearedValue.get().stateField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding, "binding.get().stateField");
            MailingAddress mailingAddress = this.address;
            textInputFormBinding.setRequired(Intrinsics.areEqual(mailingAddress != null ? mailingAddress.getType() : null, AddressType.INSTANCE.getRESIDENCE()));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Builds the list of inputs that must be filled, lets the onTextViewsReady hook add to it, and
     * then starts EditTextFilledListener, whose callback recomputes whether the save button is
     * enabled. Needs both binding and handler, so it runs only from onCreateView after both are
     * set.
     */
    public void setupEditTextWatchers() {
        // A new list replaces the old one rather than clearing it, so a listener started earlier
        // keeps the list it was given.
        ArrayList arrayList = this.textViews = new ArrayList();

        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            arrayList.add(autoClearedValue.get().cityField.inputField);
            ArrayList<TextView> arrayList2 = this.textViews;
            AutoClearedValue<MailingAddressBinding> autoClearedValue2 = this.binding;
            if (autoClearedValue2 != null) {
                arrayList2.add(autoClearedValue2.get().zipCodeField.inputField);
                ArrayList<TextView> arrayList3 = this.textViews;
                AutoClearedValue<MailingAddressBinding> autoClearedValue3 = this.binding;
                if (autoClearedValue3 != null) {
                    arrayList3.add(autoClearedValue3.get().countryField.inputField);
                    ArrayList<TextView> arrayList4 = this.textViews;
                    AutoClearedValue<MailingAddressBinding> autoClearedValue4 = this.binding;
                    if (autoClearedValue4 != null) {
                        arrayList4.add(autoClearedValue4.get().stateField.inputField);
                        AddressFormPresenter addressFormPresenter = this.handler;
                        if (addressFormPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        } else if (addressFormPresenter.getZipCodeRequired()) {
                            ArrayList<TextView> arrayList5 = this.textViews;
                            AutoClearedValue<MailingAddressBinding> autoClearedValue5 = this.binding;
                            if (autoClearedValue5 != null) {
                                arrayList5.add(autoClearedValue5.get().statusField.inputField);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        ArrayList<TextView> arrayList6 = this.textViews;
                        AutoClearedValue<MailingAddressBinding> autoClearedValue6 = this.binding;
                        if (autoClearedValue6 != null) {
                            arrayList6.add(autoClearedValue6.get().phoneField.inputField);
                            ArrayList<TextView> arrayList7 = this.textViews;
                            AutoClearedValue<MailingAddressBinding> autoClearedValue7 = this.binding;
                            if (autoClearedValue7 != null) {
                                arrayList7.add(autoClearedValue7.get().nameField.inputField);
                                // Runs after the fixed fields are added and before the listener is
                                // created, so any view a subclass appends here is watched as well.
                                onTextViewsReady();
                                EditTextFilledListener.newInstance(this.textViews, new EditTextFilledListener.ItemCallBack() {
                                    @Override
                                    public final void onUpdate() {
                                        Button button;
                                        // get() can return null once the view is cleared, and then
                                        // the callback does nothing.
                                        MailingAddressBinding mailingAddressBinding = (MailingAddressBinding) MailingAddressFragment.this.getBinding().get();
                                        if (mailingAddressBinding != null && (button = mailingAddressBinding.saveButton) != null) {
                                            // Enabled when the form is complete and, when editing, the address has changed.
                                            String snapshot = MailingAddressFragment.this.initialSnapshot;
                                            // New address: enabled exactly when isFormValid().
                                            // Edit: also requires a non-null snapshot that
                                            // differs, ignoring case, from the current text. The
                                            // snapshot is recorded later in onCreateView
                                            // (prepareForm), so any callback before then leaves
                                            // the button disabled in edit mode; an edit that only
                                            // changes letter case also leaves it disabled.
                                            button.setEnabled(MailingAddressFragment.this.getHandler().isFormValid() && (!MailingAddressFragment.this.isEdit() || (MailingAddressFragment.this.isEdit() && snapshot != null && !StringsKt.equals(snapshot, StringHelper.exposeModelToString(MailingAddressFragment.this.getAddress()), true))));
                                        }
                                    }

                                }).startListener().checkFilled();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public boolean onBackPressed2() {
        // handler is assignable to ClickGuard, so its double-click check guards against a second
        // back press closing the screen twice.
        ClickGuard clickGuard = this.handler;
        if (clickGuard != null) {
            if (clickGuard.isNotDoubleClick()) {
                String snapshot = this.initialSnapshot;
                // Leaves immediately when no snapshot exists yet or the address text matches it
                // ignoring case; for example, changing "main st" to "Main St" is not treated as
                // unsaved.
                if (!(snapshot == null || StringsKt.equals(snapshot, StringHelper.exposeModelToString(this.address), true))) {
                    // The first listener calls onSaveChanges and the second onDiscardChanges; both
                    // are empty here, so nothing closes the screen from this dialog unless a
                    // subclass implements those hooks.
                    DialogHelper.displayConfirmDialog(getContext(), null, localize("save_your_changes"), localize("save"), localize("leave"), localize("cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            MailingAddressFragment.this.onSaveChanges();
                        }

                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            MailingAddressFragment.this.onDiscardChanges();
                        }

                    });
                } else {
                    getBaseActivity().popFragment();
                }
            }
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        throw null;
    }

    /**
     * Hook called from observeViewModels once the presenter holds both view models; empty here.
     */
    public void onViewModelsReady() {
    }

    /**
     * Overridable factory; onCreateView calls it before readArguments, so the presenter exists
     * before any address is known.
     */
    public void createHandler() {
        this.handler = new AddressFormPresenter(getBaseActivity());
    }

    public final MailingAddress getAddress() {
        return this.address;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreateView has assigned
     * binding.
     */
    public final AutoClearedValue<MailingAddressBinding> getBinding() {
        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            return autoClearedValue;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ResultCallback<MailingAddress> getListener() {
        ResultCallback<MailingAddress> resultCallback = this.listener;
        if (resultCallback != null) {
            return resultCallback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public final ArrayList<TextView> getTextViews() {
        return this.textViews;
    }

    /**
     * With no arguments at all, address keeps its current value, which is null on a fresh
     * instance, and isEdit stays false; every later step null-checks address for that case. With
     * arguments but no "address" key, a new empty MailingAddress is used.
     */
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("address")) {
                // The stored Parcelable is unwrapped with Parceler back into a MailingAddress.
                this.address = (MailingAddress) org.parceler.Parcels.unwrap(arguments.getParcelable("address"));
            }
            MailingAddress mailingAddress = this.address;
            this.address = mailingAddress != null ? mailingAddress : new MailingAddress();

            MailingAddress mailingAddress2 = this.address;
            if (mailingAddress2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Boolean poBox = mailingAddress2.isPoBox();
            // A null PO-box flag is stored as false, so the snapshot and the form never see null
            // there.
            mailingAddress2.setPoBox(poBox != null ? poBox.booleanValue() : false);
            // Bundle.getBoolean returns false when the key is missing, so a caller that omits it
            // opens the form in create mode.
            this.isEdit = arguments.getBoolean("isEdit");
        }
    }

    public final boolean isSaving() {
        return this.saving;
    }

    public final AddressFormPresenter getHandler() {
        AddressFormPresenter addressFormPresenter = this.handler;
        if (addressFormPresenter != null) {
            return addressFormPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        throw null;
    }

    public final ProfileViewModel getProfileViewModel() {
        // The first call creates or fetches the view model from this fragment's store; later calls
        // return the same instance.
        return (ProfileViewModel) this.profileViewModel.getValue();
    }

    public final CartViewModel getCartViewModel() {
        return (CartViewModel) this.cartViewModel.getValue();
    }

    /**
     * Hook for the dialog's second button in onBackPressed2; empty here, so it neither discards
     * nor leaves.
     */
    public void onDiscardChanges() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            // The toolbar is looked up by id inside the divider view of the binding; a missing
            // view makes the not-null check throw.
            View findViewById = autoClearedValue.get().divider.findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(findViewById, "binding.get().toolBarCon…indViewById(R.id.toolbar)");
            Toolbar toolbar = (Toolbar) findViewById;
            // The navigation icon goes through onBackPressed2, so it gets the same double-click
            // guard and unsaved-change prompt as the system back button.
            setupToolbar(toolbar, null, R.drawable.ic_arrow_left, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MailingAddressFragment.this.onBackPressed2();
                }

            });

            observeViewModels();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");

        // Clearing before super removes any items already in the menu, so this screen adds none of
        // its own.
        menu.clear();

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean primaryChecked = false;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.mailing_address_fragment, viewGroup, false, this.bindingCallback);

        this.binding = new AutoClearedValue<>(this, (MailingAddressBinding) dataBinding);
        createHandler();
        // Must run before setAddress below, or the binding and presenter would receive the address
        // that existed before the arguments were read.
        readArguments();
        bindLabels();

        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            MailingAddressBinding mailingAddressBinding = autoClearedValue.get();
            Intrinsics.checkNotNullExpressionValue(mailingAddressBinding, "binding.get()");
            AddressFormPresenter addressFormPresenter = this.handler;
            if (addressFormPresenter != null) {
                mailingAddressBinding.setAddressStatus(addressFormPresenter);

                AutoClearedValue<MailingAddressBinding> autoClearedValue2 = this.binding;
                if (autoClearedValue2 != null) {
                    MailingAddressBinding mailingAddressBinding3 = autoClearedValue2.get();
                    Intrinsics.checkNotNullExpressionValue(mailingAddressBinding3, "binding.get()");
                    mailingAddressBinding3.setAddress(this.address);

                    AddressFormPresenter addressFormPresenter2 = this.handler;
                    if (addressFormPresenter2 != null) {
                        AutoClearedValue<MailingAddressBinding> autoClearedValue3 = this.binding;
                        if (autoClearedValue3 != null) {
                            MailingAddressBinding mailingAddressBinding4 = autoClearedValue3.get();
                            Intrinsics.checkNotNullExpressionValue(mailingAddressBinding4, "binding.get()");
                            // The presenter gets the address back through the binding's getter,
                            // after setAddress has put this fragment's address there.
                            addressFormPresenter2.setAddress(mailingAddressBinding4.getAddress());
                            AddressFormPresenter addressFormPresenter3 = this.handler;
                            if (addressFormPresenter3 != null) {
                                AutoClearedValue<MailingAddressBinding> autoClearedValue4 = this.binding;
                                if (autoClearedValue4 != null) {
                                    addressFormPresenter3.setBinding(autoClearedValue4);
                                    AddressFormPresenter addressFormPresenter4 = this.handler;
                                    if (addressFormPresenter4 != null) {
                                        addressFormPresenter4.setFragment(this);
                                        AddressFormPresenter addressFormPresenter5 = this.handler;
                                        if (addressFormPresenter5 != null) {
                                            // In edit mode the presenter is told its dialog has
                                            // already been shown; for a new address the flag is
                                            // false.
                                            addressFormPresenter5.setDialogShown(this.isEdit);
                                            setupEditTextWatchers();
                                            onBindingReady();

                                            AddressFormPresenter addressFormPresenter6 = this.handler;
                                            if (addressFormPresenter6 != null) {
                                                CommonHelper instance = CommonHelper.INSTANCE;
                                                MailingAddress mailingAddress = this.address;
                                                // An unknown or null country code yields no Country,
                                                // so updateStates receives null instead of a state
                                                // list.
                                                Country _country = instance.getCountryByIso3(mailingAddress != null ? mailingAddress.getCountry() : null);
                                                addressFormPresenter6.updateStates(_country != null ? _country.getStateList() : null);

                                                AutoClearedValue<MailingAddressBinding> autoClearedValue5 = this.binding;
                                                if (autoClearedValue5 != null) {
                                                    CheckBox checkBox = autoClearedValue5.get().defaultCheckBox;
                                                    Intrinsics.checkNotNullExpressionValue(checkBox, "binding.get().defaultCheckBox");
                                                    MailingAddress mailingAddress2 = this.address;
                                                    if (mailingAddress2 != null) {
                                                        Boolean primaryAddress = mailingAddress2.getPrimaryAddress();
                                                        if (primaryAddress != null) {
                                                            // A null primary flag, or a null address, leaves the
                                                            // checkbox unchecked.
                                                            primaryChecked = primaryAddress.booleanValue();
                                                        }
                                                    }
                                                    checkBox.setChecked(primaryChecked);

                                                    AutoClearedValue<MailingAddressBinding> autoClearedValue6 = this.binding;
                                                    if (autoClearedValue6 != null) {
                                                        // Swallows drag gestures so the checkbox only reacts to taps.
                                                        autoClearedValue6.get().defaultCheckBox.setOnTouchListener(new View.OnTouchListener() {
                                                            @Override
                                                            public final boolean onTouch(View view, MotionEvent motionEvent) {
                                                                Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                                                                // Other actions return false, so down and up events
                                                                // still reach the CheckBox and a tap toggles it.
                                                                return motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
                                                            }

                                                        });
                                                        // Handler() binds to the current thread's Looper,
                                                        // here the main thread. After 200 ms it applies the
                                                        // country's settings and sets up the header, but
                                                        // skips everything if the view was destroyed in the
                                                        // meantime.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public final void run() {
                                                                if (MailingAddressFragment.this.getView() == null) {
                                                                    return;
                                                                }
                                                                MailingAddress mailingAddress = MailingAddressFragment.this.getAddress();
                                                                if (mailingAddress != null) {
                                                                    String country = mailingAddress.getCountry();
                                                                    if (country != null) {
                                                                        Country _country = CommonHelper.INSTANCE.getCountryByIso3(country);
                                                                        if (_country != null) {
                                                                            MailingAddressFragment.this.getHandler().applyCountrySettings(_country);
                                                                        }
                                                                    }
                                                                }
                                                                MailingAddressFragment.this.updateDeleteVisibility();
                                                            }
                                                        }, 200);
                                                        dismissKeyboard(true);
                                                        // Runs synchronously, so the type default and the
                                                        // snapshot exist before the delayed task applies
                                                        // country settings.
                                                        prepareForm();
                                                        // Must follow prepareForm, which may have just
                                                        // defaulted the type to residence.
                                                        updateCompanyVisibility();
                                                        setupEditorActions();

                                                        Intrinsics.checkNotNullExpressionValue(dataBinding, "dataBinding");
                                                        return dataBinding.getRoot();
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("handler");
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
        // Runs after super.onDestroyView so the view cache is emptied once the view is torn down.
        _$_clearFindViewByIdCache();
    }

    /**
     * Hook for the dialog's first button in onBackPressed2; empty here, so it neither saves nor
     * leaves.
     */
    public void onSaveChanges() {
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void prepareForm() {
        onFormReady();

        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            BaseTextInputEditText baseTextInputEditText = autoClearedValue.get().statusField.inputField;
            Intrinsics.checkNotNullExpressionValue(baseTextInputEditText, "binding.get().statusField.inputField");
            // The pattern matches only text of ASCII letters, digits, whitespace and hyphens; for
            // example "AB1 2-CD" matches while "AB#1" does not.
            baseTextInputEditText.setFilters(new PatternInputFilter[]{new PatternInputFilter("^[a-zA-Z0-9\\s\\-]+$")});
            MailingAddress mailingAddress = this.address;
            // Starts true, so a null address or null type counts as blank; with a null address the
            // set calls below are skipped.
            boolean typeBlank = true;
            if (mailingAddress != null) {
                String type = mailingAddress.getType();
                if (type != null) {
                    if (!StringsKt.isBlank(type)) {
                        typeBlank = false;
                    }
                }
            }
            // Defaults a missing address type to residence.
            if (typeBlank) {
                MailingAddress mailingAddress2 = this.address;
                if (mailingAddress2 != null) {
                    mailingAddress2.setType(AddressType.INSTANCE.getRESIDENCE());
                }
                MailingAddress mailingAddress3 = this.address;
                if (mailingAddress3 != null) {
                    mailingAddress3.setAddressType(AddressType.INSTANCE.getRESIDENCE_DISPLAY());
                }
            }

            // Last step, so the defaults applied above are part of the recorded snapshot.
            normalizeAddress();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Hook called from setupEditTextWatchers after the fixed inputs are listed and before the fill
     * listener starts.
     */
    public void onTextViewsReady() {
    }

    /**
     * Null is rejected by checkNotNullParameter before the field is set.
     */
    public final void setListener(ResultCallback<MailingAddress> resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "<set-?>");
        this.listener = resultCallback;

    }

    /**
     * Hook called from onCreateView after the watchers are set and before state lists and defaults
     * are applied.
     */
    public void onBindingReady() {
    }

    /**
     * Chains the keyboard action key across inputs: countryField opens the nameField picker or
     * moves to phoneField, phoneField moves to cityField, cityField moves to statusField, and
     * statusField hides the keyboard. Every listener returns true, so the action is consumed
     * whatever actionId is sent.
     */
    public void setupEditorActions() {
        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            // The listeners capture this binding instance, not the AutoClearedValue wrapper.
            final MailingAddressBinding mailingAddressBinding = autoClearedValue.get();

            mailingAddressBinding.countryField.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    ViewDataBinding viewDataBinding = mailingAddressBinding.nameField;
                    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "stateSelect");
                    View stateSelectRoot = viewDataBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(stateSelectRoot, "stateSelect.root");
                    // When the state picker is shown, it opens instead of
                    // moving focus. If neither state view is visible, the action does nothing.
                    if (stateSelectRoot.getVisibility() == View.VISIBLE) {
                        AddressFormPresenter addressStatus = mailingAddressBinding.getAddressStatus();
                        if (addressStatus != null) {
                            Context context = MailingAddressFragment.this.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                            addressStatus.showStatePicker(context);
                        }
                    } else {
                        ViewDataBinding viewDataBinding2 = mailingAddressBinding.phoneField;
                        Intrinsics.checkNotNullExpressionValue(viewDataBinding2, "stateInput");
                        View stateInputRoot = viewDataBinding2.getRoot();
                        Intrinsics.checkNotNullExpressionValue(stateInputRoot, "stateInput.root");
                        if (stateInputRoot.getVisibility() == View.VISIBLE) {
                            mailingAddressBinding.phoneField.inputField.requestFocus();
                            // Posted so it runs after the focus change has been processed, placing
                            // the cursor after the last character; with 5 characters it lands at
                            // index 5.
                            mailingAddressBinding.phoneField.inputField.post(new Runnable() {
                                @Override
                                public final void run() {
                                    mailingAddressBinding.phoneField.inputField.setSelection(mailingAddressBinding.phoneField.inputField.length());
                                }

                            });
                        }
                    }
                    return true;
                }
            });
            mailingAddressBinding.phoneField.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Focus moves to cityField, then the posted task puts the cursor at the end of
                    // its existing text.
                    mailingAddressBinding.cityField.inputField.requestFocus();
                    mailingAddressBinding.cityField.inputField.post(new Runnable() {
                        @Override
                        public final void run() {
                            mailingAddressBinding.cityField.inputField.setSelection(mailingAddressBinding.cityField.inputField.length());
                        }

                    });
                    return true;
                }

            });
            mailingAddressBinding.cityField.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // statusField, the input restricted by the filter in prepareForm, is the next
                    // stop in the chain.
                    mailingAddressBinding.statusField.inputField.requestFocus();
                    mailingAddressBinding.statusField.inputField.post(new Runnable() {
                        @Override
                        public final void run() {
                            mailingAddressBinding.statusField.inputField.setSelection(mailingAddressBinding.statusField.inputField.length());
                        }
                    });
                    return true;
                }
            });
            mailingAddressBinding.statusField.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Last input in the chain, so the action only closes the keyboard and does not
                    // move focus.
                    MailingAddressFragment.this.dismissKeyboard(true);
                    return true;
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Runs only from the delayed task in onCreateView, after the view has been checked to still
     * exist.
     */
    public void updateDeleteVisibility() {
        // Edit mode shows titleText, labelled "delete_address" by bindLabels, and turns the
        // presenter's edit mode off. Create mode hides the edit and delete texts and sets the
        // header to "new_address".
        if (this.isEdit) {
            AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
            if (autoClearedValue != null) {
                TextView textView = autoClearedValue.get().titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.get().titleText");
                textView.setVisibility(View.VISIBLE);
                AddressFormPresenter addressFormPresenter = this.handler;
                if (addressFormPresenter != null) {
                    addressFormPresenter.setEditMode(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            AutoClearedValue<MailingAddressBinding> autoClearedValue2 = this.binding;
            if (autoClearedValue2 != null) {
                TextView textView2 = autoClearedValue2.get().subtitleText;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.get().subtitleText");
                // INVISIBLE keeps the subtitle's space in the layout, while GONE below removes
                // titleText from the layout entirely.
                textView2.setVisibility(View.INVISIBLE);
                AutoClearedValue<MailingAddressBinding> autoClearedValue3 = this.binding;
                if (autoClearedValue3 != null) {
                    TextView textView3 = autoClearedValue3.get().errorText;
                    Intrinsics.checkNotNullExpressionValue(textView3, "binding.get().errorText");
                    textView3.setText(localize("new_address"));

                    AutoClearedValue<MailingAddressBinding> autoClearedValue4 = this.binding;
                    if (autoClearedValue4 != null) {
                        TextView textView4 = autoClearedValue4.get().titleText;
                        Intrinsics.checkNotNullExpressionValue(textView4, "binding.get().titleText");
                        textView4.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Fills the localized hint, error and label text of every form field from its key; it runs in
     * onCreateView before the address is bound, so these texts are in place before any binding
     * adapter reacts to the address.
     */
    public void bindLabels() {
        AutoClearedValue<MailingAddressBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            MailingAddressBinding mailingAddressBinding = autoClearedValue.get();

            TextView textView = mailingAddressBinding.errorText;
            Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
            // updateDeleteVisibility sets the same "new_address" text again for a new address.
            textView.setText(localize("new_address"));
            TextView textView2 = mailingAddressBinding.subtitleText;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvEdit");
            textView2.setText(localize("edit"));
            EditFieldBinding editFieldBinding = mailingAddressBinding.streetField;
            Intrinsics.checkNotNullExpressionValue(editFieldBinding, "addressType");
            editFieldBinding.setError(localize("address_type"));
            EditFieldBinding editFieldBinding2 = mailingAddressBinding.streetField;
            Intrinsics.checkNotNullExpressionValue(editFieldBinding2, "addressType");
            editFieldBinding2.setHint(localize("choose_from_list"));
            TextInputFormBinding textInputFormBinding = mailingAddressBinding.stateField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding, "companyName");
            textInputFormBinding.setHint(localize("company_name"));
            EditFieldBinding editFieldBinding3 = mailingAddressBinding.zipCodeField;
            Intrinsics.checkNotNullExpressionValue(editFieldBinding3, "country");
            editFieldBinding3.setError(localize("country"));
            EditFieldBinding editFieldBinding4 = mailingAddressBinding.zipCodeField;
            Intrinsics.checkNotNullExpressionValue(editFieldBinding4, "country");
            editFieldBinding4.setHint(localize("choose_from_list"));
            TextInputFormBinding textInputFormBinding2 = mailingAddressBinding.countryField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding2, "inputAddress");
            textInputFormBinding2.setHint(localize("address"));
            TextInputFormBinding textInputFormBinding3 = mailingAddressBinding.countryField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding3, "inputAddress");
            textInputFormBinding3.setError(localize("address_holder"));
            EditFieldBinding editFieldBinding5 = mailingAddressBinding.nameField;
            Intrinsics.checkNotNullExpressionValue(editFieldBinding5, "stateSelect");
            editFieldBinding5.setError(localize("state_province"));
            EditFieldBinding editFieldBinding6 = mailingAddressBinding.nameField;
            Intrinsics.checkNotNullExpressionValue(editFieldBinding6, "stateSelect");
            editFieldBinding6.setHint(localize("state_holder"));
            TextInputFormBinding textInputFormBinding4 = mailingAddressBinding.phoneField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding4, "stateInput");
            textInputFormBinding4.setHint(localize("state_province"));
            TextInputFormBinding textInputFormBinding5 = mailingAddressBinding.phoneField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding5, "stateInput");
            textInputFormBinding5.setError(localize("state_holder"));
            TextInputFormBinding textInputFormBinding6 = mailingAddressBinding.phoneField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding6, "stateInput");
            // phoneField's visible flag is set to true here, before the delayed country settings
            // run.
            textInputFormBinding6.setVisibleFlag(true);
            TextInputFormBinding textInputFormBinding7 = mailingAddressBinding.cityField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding7, "city");
            textInputFormBinding7.setHint(localize("city_town"));
            TextInputFormBinding textInputFormBinding8 = mailingAddressBinding.cityField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding8, "city");
            textInputFormBinding8.setError(localize("city_holder"));
            TextInputFormBinding textInputFormBinding9 = mailingAddressBinding.statusField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding9, "zipCode");
            textInputFormBinding9.setHint(localize("zip_code"));
            TextInputFormBinding textInputFormBinding10 = mailingAddressBinding.statusField;
            Intrinsics.checkNotNullExpressionValue(textInputFormBinding10, "zipCode");
            textInputFormBinding10.setError(localize("zip_code_holder"));
            CheckBox checkBox = mailingAddressBinding.defaultCheckBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "cbDefault");
            checkBox.setText(localize("default_address"));
            TextView textView3 = mailingAddressBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvDelete");
            textView3.setText(localize("delete_address"));
            Button button = mailingAddressBinding.saveButton;
            Intrinsics.checkNotNullExpressionValue(button, "btnSave");
            button.setText(localize("save"));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Getter used by the save-button callback; the value is fixed once readArguments has run.
     */
    public final boolean isEdit() {
        return this.isEdit;
    }

    /**
     * Hook called first in prepareForm, before the statusField filter, the type default and the
     * snapshot.
     */
    public void onFormReady() {
    }

    /**
     * Only stores the flag; nothing in this class reads it except isSaving.
     */
    public final void setSaving(boolean z) {
        this.saving = z;
    }
}
