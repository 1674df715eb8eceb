/*
 * Shows the detail card for one extra service product and starts ordering it. onCreateView
 * inflates the data-bound layout, reads the product and search request from the arguments, creates
 * a ServiceOrderController, attaches list adapters and fills texts by service type;
 * onActivityCreated sets up the toolbar and observes three view model results. Observers share the
 * base fragment's current tag: LOADING stores a tag, and a later result is handled only while the
 * fragment is active and the tag still matches, which then clears it. A NewOrder event opens the
 * agreement dialog; a created order goes to the controller, and task updates are chained until the
 * order view opens.
 */
package io.ralsavan.traversal.ui.ets_service.adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.adapters.BindingComponent;
import io.ralsavan.traversal.databinding.ExtraServiceBinding;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.ETSTaskInfo;
import io.ralsavan.traversal.model.ExtraServiceType;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.SubCategoryList;
import io.ralsavan.traversal.model.apirequest.FindServiceRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.AirportResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.eventbus.NewOrder;
import io.ralsavan.traversal.model.extra_service.AttributesExtraService;
import io.ralsavan.traversal.model.extra_service.ExtraService;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.resource.ResourceStatus;
import io.ralsavan.traversal.ui.base.BaseFragment;
import io.ralsavan.traversal.ui.base.FragmentNavigator;
import io.ralsavan.traversal.ui.base.OnBackPressedHandler;
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel;
import io.ralsavan.traversal.util.common.AutoClearedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ExtraServiceCardFragment extends BaseFragment implements OnBackPressedHandler {
    /**
     * Returned by Companion.getTag for callers that need this fragment's identifying tag; it is a
     * static field, so every instance shares the one value.
     */
    private static String TAG = "ExtraServiceCardFragment";
    /**
     * Single shared Companion instance, the only route to getTag from outside.
     */
    public static final Companion companion = new Companion();
    /**
     * Only read by _$_clearFindViewByIdCache, which skips the clear while the map is null.
     */
    private HashMap _$_findViewCache;
    /**
     * One component built from this fragment and passed both to the layout inflation and to every
     * DocumentRequireItemAdapter, so the card and its list rows use the same binding adapters.
     */
    private DataBindingComponent dataBindingComponent = new BindingComponent(this);
    /**
     * Created anew in each onCreateView and given the navigator; getHandler and the other checked
     * reads throw UninitializedPropertyAccessException if they run before that.
     */
    public ServiceOrderController handler;
    /**
     * Tied to this fragment through AutoClearedValue and assigned in onCreateView; every method
     * that reads it throws if it has not been assigned yet.
     */
    public AutoClearedValue<ExtraServiceBinding> binding;
    /**
     * Product shown on the card, unwrapped from the "product" argument; stays null when the
     * fragment has no arguments, and most readers null-check it at every step.
     */
    private ExtraService extraService;
    /**
     * Search request from the "findETSRequest" argument; the fast-lane branch of
     * bindServiceDetails needs it to build the airport line.
     */
    private FindServiceRequest findServiceRequest;
    /**
     * Resolved on the first getViewModel call, not at construction, so the view model is only
     * created once the fragment actually uses it.
     */
    private final kotlin.Lazy viewModel;

    /**
     * The four list adapters are created in setupRecyclerViews; bindDocumentLists,
     * bindRequirements and bindExpectPackages throw if they run before it.
     */
    public AutoClearedValue<DocumentRequireItemAdapter> additionalDocumentsAdapter;
    public AutoClearedValue<DocumentRequireItemAdapter> applicationDocumentsAdapter;
    public AutoClearedValue<DocumentRequireItemAdapter> requirementsAdapter;
    public AutoClearedValue<DocumentRequireItemAdapter> expectPackageAdapter;

    public static final class Companion {

        public final String getTag() {
            return ExtraServiceCardFragment.TAG;
        }

        private Companion() {
        }
    }

    /**
     * Null until readArguments finds a Bundle; set only from the arguments.
     */
    public final FindServiceRequest getFindServiceRequest() {
        return this.findServiceRequest;
    }

    /**
     * Unwraps the Parceler-wrapped product and search request from the keys "product" and
     * "findETSRequest". Without a Bundle both fields keep their current values, null on a fresh
     * fragment. onCreateView calls this before handing the product to the binding, so the binding
     * never receives a product the arguments have not yet supplied.
     */
    @Override
    public void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.extraService = org.parceler.Parcels.unwrap(arguments.getParcelable("product"));
            this.findServiceRequest = org.parceler.Parcels.unwrap(arguments.getParcelable("findETSRequest"));
        }
        super.readArguments();
    }

    /**
     * Empties the view cache map if one exists; called from onDestroyView so no entry outlives the
     * view.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Runs on the main thread for each NewOrder posted while this fragment is registered, from
     * onStart until onDestroy. The event's content is not read; it only triggers the controller's
     * agreement dialog, using the current context, so a fragment without a context fails in
     * requireContext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onComplete(NewOrder newOrder) {
        Intrinsics.checkParameterIsNotNull(newOrder, "event");
        ServiceOrderController serviceOrderController = this.handler;
        if (serviceOrderController != null) {
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            serviceOrderController.showAgreementDialog(context);
            return;
        }
        // Reached only before onCreateView has created the controller; the call throws
        // UninitializedPropertyAccessException, so the throw after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        throw null;
    }

    /**
     * Builds the lazy view model: FragmentProvider returns this fragment, ViewModelStoreProvider
     * reads that fragment's ViewModelStore, so the ExtraServiceViewModel is scoped to this
     * fragment rather than its activity. The null factory producer leaves creation to the
     * fragment's default factory, with this fragment's default creation extras.
     */
    public ExtraServiceCardFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExtraServiceViewModel.class), new ViewModelStoreProvider(fragmentProvider), this::getDefaultViewModelCreationExtras, null);
    }

    /**
     * Pops the navigator's top entry and returns true in every case, reporting the back press as
     * handled; the toolbar's close icon calls this too, so both exits behave the same.
     */
    @Override
    public boolean onBackPressed2() {
        getNavigator().popTop();
        return true;
    }

    /**
     * Non-null accessor for the controller; throws instead of returning null when onCreateView has
     * not run yet.
     */
    public final ServiceOrderController getHandler() {
        ServiceOrderController serviceOrderController = this.handler;
        if (serviceOrderController != null) {
            return serviceOrderController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        throw null;
    }

    public final ExtraService getExtraService() {
        return this.extraService;
    }

    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return the same instance.
     */
    public final ExtraServiceViewModel getViewModel() {
        return (ExtraServiceViewModel) this.viewModel.getValue();
    }

    /**
     * Finds the toolbar nested inside headerDivider and gives it the translated "product_details"
     * title and a close icon that acts like back. It needs the binding, so it is valid only after
     * onCreateView; onActivityCreated calls it.
     */
    public final void setupToolbar() {
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View toolbarView = autoClearedValue.get().headerDivider.findViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbarView, "binding.get().toolBarCon\u2026indViewById(R.id.toolbar)");
        initToolbar((Toolbar) toolbarView, translate("product_details"), R.drawable.ic_close, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExtraServiceCardFragment.this.onBackPressed2();
            }
        });
    }

    /**
     * Attaches a fresh DocumentRequireItemAdapter to four lists: fifthList for requirements,
     * thirdList for additional documents, firstList for application documents and fourthList for
     * expected packages. Each adapter is also kept in an AutoClearedValue so the bind methods can
     * fill it later. Between the third and fourth adapters, secondList gets a TimelineAdapter only
     * when the product has an application-process list. Must run before bindServiceDetails, whose
     * passport branch fills two of these adapters.
     */
    public final void setupRecyclerViews() {
        DocumentRequireItemAdapter requirementsItemAdapter = new DocumentRequireItemAdapter(this.dataBindingComponent);
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            RecyclerView requirementsList = autoClearedValue.get().fifthList;
            Intrinsics.checkExpressionValueIsNotNull(requirementsList, "binding.get().fifthList");
            requirementsList.setAdapter(requirementsItemAdapter);
            // The wrapper lets later bind methods reach the adapter through a field tied to this
            // fragment.
            this.requirementsAdapter = new AutoClearedValue<>(this, requirementsItemAdapter);
            DocumentRequireItemAdapter additionalDocumentsItemAdapter = new DocumentRequireItemAdapter(this.dataBindingComponent);
            AutoClearedValue<ExtraServiceBinding> autoClearedValue2 = this.binding;
            if (autoClearedValue2 != null) {
                RecyclerView additionalDocumentsList = autoClearedValue2.get().thirdList;
                Intrinsics.checkExpressionValueIsNotNull(additionalDocumentsList, "binding.get().thirdList");
                additionalDocumentsList.setAdapter(additionalDocumentsItemAdapter);
                this.additionalDocumentsAdapter = new AutoClearedValue<>(this, additionalDocumentsItemAdapter);
                DocumentRequireItemAdapter applicationDocumentsItemAdapter = new DocumentRequireItemAdapter(this.dataBindingComponent);
                AutoClearedValue<ExtraServiceBinding> autoClearedValue3 = this.binding;
                if (autoClearedValue3 != null) {
                    RecyclerView applicationDocumentsList = autoClearedValue3.get().firstList;
                    Intrinsics.checkExpressionValueIsNotNull(applicationDocumentsList, "binding.get().firstList");
                    applicationDocumentsList.setAdapter(applicationDocumentsItemAdapter);
                    this.applicationDocumentsAdapter = new AutoClearedValue<>(this, applicationDocumentsItemAdapter);
                    // A null product, attributes, productInfo or process list leaves secondList
                    // without an adapter and firstLayout at the visibility the layout gives it; an
                    // empty but non-null list still sets a TimelineAdapter and shows the section.
                    ExtraService extraService = this.extraService;
                    if (extraService != null) {
                        AttributesExtraService attributes = extraService.getAttributes();
                        if (attributes != null) {
                            AttributesExtraService.ETSProductInfo productInfo = attributes.getProductInfo();
                            if (productInfo != null) {
                                List<String> applicationProcess = productInfo.getApplicationProcess();
                                if (applicationProcess != null) {
                                    AutoClearedValue<ExtraServiceBinding> autoClearedValue4 = this.binding;
                                    if (autoClearedValue4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    RecyclerView processList = autoClearedValue4.get().secondList;
                                    Intrinsics.checkExpressionValueIsNotNull(processList, "binding.get().secondList");
                                    // The process steps are handed to the TimelineAdapter as they
                                    // are, one row per entry.
                                    processList.setAdapter(new TimelineAdapter(applicationProcess));
                                    AutoClearedValue<ExtraServiceBinding> autoClearedValue5 = this.binding;
                                    if (autoClearedValue5 != null) {
                                        LinearLayout linearLayout = autoClearedValue5.get().firstLayout;
                                        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "binding.get().firstLayout");
                                        // The process section is made visible only on this path,
                                        // once a step list exists to fill it.
                                        linearLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                    // The expected-package adapter is created whether or not a process list
                    // exists, so bindExpectPackages can always find it.
                    DocumentRequireItemAdapter expectPackageItemAdapter = new DocumentRequireItemAdapter(this.dataBindingComponent);
                    AutoClearedValue<ExtraServiceBinding> autoClearedValue6 = this.binding;
                    if (autoClearedValue6 != null) {
                        RecyclerView expectPackageList = autoClearedValue6.get().fourthList;
                        Intrinsics.checkExpressionValueIsNotNull(expectPackageList, "binding.get().fourthList");
                        expectPackageList.setAdapter(expectPackageItemAdapter);
                        this.expectPackageAdapter = new AutoClearedValue<>(this, expectPackageItemAdapter);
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

    /**
     * Gives the controller the view model, observes the create-order, update-task and
     * required-documents results with the view lifecycle owner, then requests the required
     * documents for this product. Calling removeObservers before each observe drops observers this
     * owner already holds on that result, so running this again for the same view does not stack
     * duplicate callbacks. Throws if the controller is missing, so it must follow onCreateView.
     */
    private final void observeViewModel() {
        ServiceOrderController serviceOrderController = this.handler;
        if (serviceOrderController != null) {
            // The controller needs the view model before any order is created, since order and
            // task requests go through it.
            serviceOrderController.setViewModel(getViewModel());
            getViewModel().getCreateOrderResult().removeObservers(getViewLifecycleOwner());
            getViewModel().getCreateOrderResult().observe(getViewLifecycleOwner(), new Observer<Resource<DataResponse<ETSOrderInfo>>>() {
                @Override
                public final void onChanged(Resource<DataResponse<ETSOrderInfo>> resource) {
                    // LOADING claims the create-order tag and shows the spinner. SUCCESS, ERROR
                    // and NOTFOUND are handled only while the fragment is active and the current
                    // tag is still "createETSOrderResponse"; a result that arrives after the tag
                    // was cleared or taken by another request is ignored.
                    ResourceStatus status = resource.status;
                    if (status != ResourceStatus.LOADING) {
                        if (status != ResourceStatus.ERROR && status != ResourceStatus.NOTFOUND) {
                            // All three conditions must hold; for example a success arriving while
                            // the tag is "updateTaskResponse" changes nothing.
                            if (status == ResourceStatus.SUCCESS && ExtraServiceCardFragment.this.isActive() && Intrinsics.areEqual(ExtraServiceCardFragment.this.getCurrentTag(), "createETSOrderResponse")) {
                                ExtraServiceCardFragment.this.setLoading(false);
                                // Clearing the tag means a redelivered success for the same result
                                // is not processed a second time.
                                ExtraServiceCardFragment.this.setCurrentTag("");
                                ExtraServiceCardFragment.this.hideLoading();
                                ServiceOrderController handler = ExtraServiceCardFragment.this.getHandler();
                                DataResponse<ETSOrderInfo> data = resource.data;
                                // A response without a data wrapper passes null as the order info
                                // rather than failing.
                                handler.setOrderInfo(data != null ? data.getData() : null);
                                ServiceOrderController handler2 = ExtraServiceCardFragment.this.getHandler();
                                Context context = ExtraServiceCardFragment.this.requireContext();
                                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                                // Hands the flow to the controller, which works through the
                                // selected tasks; their results come back through the update-task
                                // observer below.
                                handler2.processTasks(context);
                            }
                        } else if (ExtraServiceCardFragment.this.isActive() && Intrinsics.areEqual(ExtraServiceCardFragment.this.getCurrentTag(), "createETSOrderResponse")) {
                            ExtraServiceCardFragment.this.setLoading(false);
                            ExtraServiceCardFragment.this.setCurrentTag("");
                            ExtraServiceCardFragment.this.hideLoading();
                            // Shows the error code and message carried by the failed resource
                            // after the spinner is hidden.
                            ExtraServiceCardFragment.this.showError(resource.code, resource.message);
                        }
                    } else {
                        // Marks the create-order request as the one in flight; only results with
                        // this tag are acted on.
                        ExtraServiceCardFragment.this.setLoading(true);
                        ExtraServiceCardFragment.this.setCurrentTag("createETSOrderResponse");
                        ExtraServiceCardFragment.this.showLoading();
                    }
                }
            });
            getViewModel().getUpdateTaskResult().removeObservers(getViewLifecycleOwner());
            getViewModel().getUpdateTaskResult().observe(getViewLifecycleOwner(), new Observer<Resource<DataResponse<ETSTaskInfo>>>() {
                @Override
                public final void onChanged(Resource<DataResponse<ETSTaskInfo>> resource) {
                    // Same tag scheme as the create-order observer, under the tag
                    // "updateTaskResponse".
                    ResourceStatus status = resource.status;
                    if (status != ResourceStatus.LOADING) {
                        if (status != ResourceStatus.ERROR && status != ResourceStatus.NOTFOUND) {
                            if (status == ResourceStatus.SUCCESS && ExtraServiceCardFragment.this.isActive() && Intrinsics.areEqual(ExtraServiceCardFragment.this.getCurrentTag(), "updateTaskResponse")) {
                                ExtraServiceCardFragment.this.setLoading(false);
                                ExtraServiceCardFragment.this.setCurrentTag("");
                                // The task that just succeeded must be at the head of the
                                // controller's selected tasks; it is removed here so the head
                                // becomes the next task to send.
                                ExtraServiceCardFragment.this.getHandler().getSelectedTasks().remove(0);
                                // Tasks are sent one by one; the order view opens after the last one.
                                if (ExtraServiceCardFragment.this.getHandler().getSelectedTasks().size() > 0) {
                                    ExtraServiceViewModel viewModel = ExtraServiceCardFragment.this.getViewModel();
                                    Context context = ExtraServiceCardFragment.this.requireContext();
                                    Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                                    ETSTaskInfo nextTask = ExtraServiceCardFragment.this.getHandler().getSelectedTasks().get(0);
                                    // The next request is sent without hiding the spinner, and its
                                    // LOADING result sets the tag again. Example: with three
                                    // selected tasks, the first success leaves two and sends the
                                    // second, the second leaves one and sends the third, and the
                                    // third leaves none and falls through to open the order view.
                                    viewModel.setUpdateTaskRequest(new RequestWithToken(context, nextTask));
                                    return;
                                }
                                // Reached only after the last task; the spinner is hidden before
                                // navigating.
                                ExtraServiceCardFragment.this.hideLoading();
                                ETSOrderInfo orderInfo = ExtraServiceCardFragment.this.getHandler().getOrderInfo();
                                if (orderInfo != null) {
                                    String id = orderInfo.getId();
                                    if (id != null) {
                                        // The order view opens only if the controller holds order
                                        // info with a non-null id; otherwise the spinner is gone
                                        // and the card stays on screen.
                                        ExtraServiceCardFragment.this.getNavigator().showOrderView(id, null, false, false);
                                    }
                                }
                            }
                        } else if (ExtraServiceCardFragment.this.isActive() && Intrinsics.areEqual(ExtraServiceCardFragment.this.getCurrentTag(), "updateTaskResponse")) {
                            ExtraServiceCardFragment.this.setLoading(false);
                            ExtraServiceCardFragment.this.setCurrentTag("");
                            // A failed task stops the chain: the remaining selected tasks stay in
                            // the controller's list and are not sent.
                            ExtraServiceCardFragment.this.hideLoading();
                            ExtraServiceCardFragment.this.showError(resource.code, resource.message);
                        }
                    } else {
                        ExtraServiceCardFragment.this.setLoading(true);
                        ExtraServiceCardFragment.this.setCurrentTag("updateTaskResponse");
                        ExtraServiceCardFragment.this.showLoading();
                    }
                }
            });
            getViewModel().getDocumentsRequireResult().removeObservers(getViewLifecycleOwner());
            // Unlike the other two observers, this one never shows or hides the spinner; it only
            // tracks the "getETSDocumentsRequireResponse" tag and, on failure, shows the error.
            getViewModel().getDocumentsRequireResult().observe(getViewLifecycleOwner(), new Observer<Resource<DataResponse<List<Pods>>>>() {
                @Override
                public final void onChanged(Resource<DataResponse<List<Pods>>> resource) {
                    ResourceStatus status = resource.status;
                    if (status != ResourceStatus.LOADING) {
                        if (status != ResourceStatus.ERROR && status != ResourceStatus.NOTFOUND) {
                            if (status == ResourceStatus.SUCCESS && ExtraServiceCardFragment.this.isActive() && Intrinsics.areEqual(ExtraServiceCardFragment.this.getCurrentTag(), "getETSDocumentsRequireResponse")) {
                                ExtraServiceCardFragment.this.setLoading(false);
                                ExtraServiceCardFragment.this.setCurrentTag("");
                                ExtraServiceCardFragment extraServiceCardFragment = ExtraServiceCardFragment.this;
                                DataResponse<List<Pods>> data = resource.data;
                                // Passes the document list, or null when the response has no data
                                // wrapper, to bindDocumentLists, which hides the sections when
                                // nothing comes back.
                                extraServiceCardFragment.bindDocumentLists(data != null ? data.getData() : null);
                            }
                        } else if (ExtraServiceCardFragment.this.isActive() && Intrinsics.areEqual(ExtraServiceCardFragment.this.getCurrentTag(), "getETSDocumentsRequireResponse")) {
                            ExtraServiceCardFragment.this.setLoading(false);
                            ExtraServiceCardFragment.this.setCurrentTag("");
                            ExtraServiceCardFragment.this.showError(resource.code, resource.message);
                        }
                    } else {
                        // Claims the documents tag without showing the loading indicator.
                        ExtraServiceCardFragment.this.setLoading(true);
                        ExtraServiceCardFragment.this.setCurrentTag("getETSDocumentsRequireResponse");
                    }
                }
            });
            // Requested only after all three observers are registered, so the documents observer
            // is in place for the results of this request.
            ExtraServiceViewModel viewModel = getViewModel();
            ExtraService extraService = this.extraService;
            // The id goes through String.valueOf, so a missing product or id is sent as the text
            // "null".
            viewModel.setDocumentsRequireRequest(new RequestWithToken(String.valueOf(extraService != null ? extraService.getId() : null)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        throw null;
    }

    /**
     * Fills the card's texts by service type, read from the product held by the binding. The
     * header uses the translation key built as service type plus "_services", e.g. a type "visa"
     * gives "visa_services" and a null type gives "null_services". The fast-lane branch fills the
     * description and airport line; the passport branch fills many titles, the warning card and
     * the three list sections. Any other type gets only the two headers.
     */
    public void bindServiceDetails() {
        String serviceType;
        String str2;
        String str3;
        AttributesExtraService attributes;
        AttributesExtraService.ETSProductInfo productInfo;
        String descriptionKey;
        String descriptionHtml;
        ExtraService extraService;
        String processTimeDisplay;
        String str7;
        String str8;
        AttributesExtraService attributes2;
        String airportName;
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            ExtraServiceBinding extraServiceBinding = autoClearedValue.get();
            TextView tvTitleDescription = extraServiceBinding.detailText20;
            Intrinsics.checkExpressionValueIsNotNull(tvTitleDescription, "tvTitleDescription");
            // The section title is set for every service type, before the type is checked.
            tvTitleDescription.setText(translate("product_info"));
            TextView tvHeaderService = extraServiceBinding.detailText7;
            Intrinsics.checkExpressionValueIsNotNull(tvHeaderService, "tvHeaderService");
            StringBuilder headerKey = new StringBuilder();
            ExtraService extraService2 = extraServiceBinding.getExtraService();
            headerKey.append(extraService2 != null ? extraService2.getServiceType() : null);
            headerKey.append("_services");
            tvHeaderService.setText(translate(headerKey.toString()));
            ExtraService extraService3 = extraServiceBinding.getExtraService();
            if (extraService3 != null) {
                serviceType = extraService3.getServiceType();
            } else {
                serviceType = null;
            }
            ExtraServiceType extraServiceType = ExtraServiceType.INSTANCE;
            // ExtraServiceType.INSTANCE supplies the type strings compared here; the service type
            // is compared with FASTLANE first, then with PASSPORT.
            if (Intrinsics.areEqual(serviceType, extraServiceType.getFASTLANE())) {
                AutoClearedValue<ExtraServiceBinding> autoClearedValue2 = this.binding;
                if (autoClearedValue2 != null) {
                    TextView tvDescription = autoClearedValue2.get().detailText2;
                    Intrinsics.checkExpressionValueIsNotNull(tvDescription, "binding.get().detailText2");
                    ExtraService extraService4 = extraServiceBinding.getExtraService();
                    if (extraService4 != null) {
                        str2 = extraService4.getDescription();
                    } else {
                        str2 = null;
                    }
                    // Newlines become <br /> before HTML parsing, since HTML rendering drops plain
                    // line breaks; a missing description renders as empty text.
                    if (str2 != null) {
                        str3 = kotlin.text.StringsKt.replace(str2, "\n", "<br />", false);
                    } else {
                        str3 = null;
                    }
                    if (str3 == null) {
                        str3 = "";
                    }
                    tvDescription.setText(androidx.core.text.HtmlCompat.fromHtml(str3, 0));
                    tvHeaderService.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_airplane, 0, 0, 0);
                    TextView tvServiceType = extraServiceBinding.detailText17;
                    Intrinsics.checkExpressionValueIsNotNull(tvServiceType, "tvServiceType");
                    // Built as airport short name, " - ", terminal display; a missing airport
                    // model or terminal shows up as the text "null" in that line.
                    StringBuilder airportTerminalLine = new StringBuilder();
                    FindServiceRequest findServiceRequest2 = this.findServiceRequest;
                    if (findServiceRequest2 != null) {
                        AirportResponse ariportModel = findServiceRequest2.getAriportModel();
                        if (ariportModel != null) {
                            airportName = ariportModel.toSort();
                        } else {
                            airportName = null;
                        }
                        airportTerminalLine.append(airportName);
                        airportTerminalLine.append(" - ");
                        ExtraService extraService5 = extraServiceBinding.getExtraService();
                        airportTerminalLine.append(extraService5 != null ? extraService5.getTerminalDisplay() : null);
                        tvServiceType.setText(airportTerminalLine.toString());
                        // The fast-lane branch returns here, so the requirement, fee and package
                        // sections are never bound for it.
                        return;
                    }
                    // A fast-lane product opened without a "findETSRequest" argument throws a
                    // NullPointerException here.
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (Intrinsics.areEqual(serviceType, extraServiceType.getPASSPORT())) {
                tvHeaderService.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pp_service, 0, 0, 0);
                AutoClearedValue<ExtraServiceBinding> autoClearedValue3 = this.binding;
                if (autoClearedValue3 != null) {
                    TextView tvDescription = autoClearedValue3.get().detailText2;
                    Intrinsics.checkExpressionValueIsNotNull(tvDescription, "binding.get().detailText2");
                    ExtraService extraService6 = extraServiceBinding.getExtraService();
                    if (extraService6 != null) {
                        attributes2 = extraService6.getAttributes();
                    } else {
                        attributes2 = null;
                    }
                    if (attributes2 != null) {
                        productInfo = attributes2.getProductInfo();
                    } else {
                        productInfo = null;
                    }
                    if (productInfo != null) {
                        descriptionKey = productInfo.getDescription();
                    } else {
                        descriptionKey = null;
                    }
                    if (descriptionKey == null) {
                        descriptionKey = "";
                    }
                    // For passports the product description is a translation key: it is translated
                    // first, then its newlines are turned into <br /> tags for HTML parsing; a
                    // missing key is translated as an empty string.
                    descriptionHtml = kotlin.text.StringsKt.replace(translate(descriptionKey), "\n", "<br />", false);
                    tvDescription.setText(Html.fromHtml(descriptionHtml));
                    TextView textView5 = extraServiceBinding.detailText17;
                    Intrinsics.checkExpressionValueIsNotNull(textView5, "tvServiceType");
                    extraService = extraServiceBinding.getExtraService();
                    if (extraService != null) {
                        processTimeDisplay = extraService.getProcessTimeDisplay();
                    } else {
                        processTimeDisplay = null;
                    }
                    // The processing time text gets a clock icon and the search view icon color
                    // instead of the fast-lane airport line.
                    textView5.setText(processTimeDisplay);
                    textView5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_visa_card, 0, 0, 0);
                    textView5.setTextColor(ContextCompat.getColor(requireContext(), R.color.search_view_icon_color));
                    TextView tvOtherFee = extraServiceBinding.detailText8;
                    Intrinsics.checkExpressionValueIsNotNull(tvOtherFee, "tvOtherFee");
                    tvOtherFee.setText(translate("other_fees"));
                    TextView tvGovFeeTitle = extraServiceBinding.detailText6;
                    Intrinsics.checkExpressionValueIsNotNull(tvGovFeeTitle, "tvGovFeeTitle");
                    tvGovFeeTitle.setText(translate("passport_gov_fees_title"));
                    TextView tvApplicationProcessTitle = extraServiceBinding.subtitleText;
                    Intrinsics.checkExpressionValueIsNotNull(tvApplicationProcessTitle, "tvApplicationProcessTitle");
                    tvApplicationProcessTitle.setText(translate("application_process"));
                    TextView tvGovFeeDescription = extraServiceBinding.detailText5;
                    Intrinsics.checkExpressionValueIsNotNull(tvGovFeeDescription, "tvGovFeeDescription");
                    tvGovFeeDescription.setText(translate("passport_gov_fees_description"));
                    TextView tvDocumentNeedTitle = extraServiceBinding.detailText3;
                    Intrinsics.checkExpressionValueIsNotNull(tvDocumentNeedTitle, "tvDocumentNeedTitle");
                    tvDocumentNeedTitle.setText(translate("visa_documents_needed"));
                    textView5 = extraServiceBinding.detailText4;
                    Intrinsics.checkExpressionValueIsNotNull(textView5, "tvExpectTitle");
                    textView5.setText(translate("expected_package"));
                    textView5 = extraServiceBinding.detailText10;
                    Intrinsics.checkExpressionValueIsNotNull(textView5, "tvPassportProducts");
                    textView5.setText(translate("passport_products"));
                    textView5 = extraServiceBinding.detailText13;
                    Intrinsics.checkExpressionValueIsNotNull(textView5, "tvProcessingSpeed");
                    textView5.setText(translate("processing_speed"));
                    TextView tvApplicationOrder = extraServiceBinding.titleText;
                    Intrinsics.checkExpressionValueIsNotNull(tvApplicationOrder, "tvApplicationOrder");
                    tvApplicationOrder.setText(translate("for_application_order"));
                    TextView tvSubmission = extraServiceBinding.detailText18;
                    Intrinsics.checkExpressionValueIsNotNull(tvSubmission, "tvSubmission");
                    StringBuilder submissionKey = new StringBuilder();
                    ExtraService extraService7 = extraServiceBinding.getExtraService();
                    if (extraService7 != null) {
                        attributes = extraService7.getAttributes();
                    } else {
                        attributes = null;
                    }
                    if (attributes != null) {
                        str7 = attributes.getSubmitMethod();
                    } else {
                        str7 = null;
                    }
                    // Submission key is submit method plus "_submission"; e.g. "user_in_person"
                    // gives "user_in_person_submission", and a missing method gives
                    // "null_submission".
                    submissionKey.append(str7);
                    submissionKey.append("_submission");
                    tvSubmission.setText(translate(submissionKey.toString()));
                    TextView tvRequirementsSubTitle = extraServiceBinding.detailText15;
                    Intrinsics.checkExpressionValueIsNotNull(tvRequirementsSubTitle, "tvRequirementsSubTitle");
                    tvRequirementsSubTitle.setText(translate("product_requirements_desc"));
                    // Passport cards hide the fast-lane block and the description separator and
                    // show the passport warning header.
                    LinearLayout llFastLane = extraServiceBinding.fourthLayout;
                    Intrinsics.checkExpressionValueIsNotNull(llFastLane, "llFastLane");
                    llFastLane.setVisibility(View.GONE);
                    RelativeLayout rlWarningPP = extraServiceBinding.headerLayout;
                    Intrinsics.checkExpressionValueIsNotNull(rlWarningPP, "rlWarningPP");
                    rlWarningPP.setVisibility(View.VISIBLE);
                    View descriptionSeparator = extraServiceBinding.divider;
                    Intrinsics.checkExpressionValueIsNotNull(descriptionSeparator, "descriptionSeparator");
                    descriptionSeparator.setVisibility(View.GONE);
                    TextView tvContent = extraServiceBinding.detailText1;
                    Intrinsics.checkExpressionValueIsNotNull(tvContent, "tvContent");
                    StringBuilder contentKey = new StringBuilder();
                    ExtraService extraService8 = extraServiceBinding.getExtraService();
                    if (extraService8 != null) {
                        attributes = extraService8.getAttributes();
                    } else {
                        attributes = null;
                    }
                    if (attributes != null) {
                        str8 = attributes.getSubmitMethod();
                    } else {
                        str8 = null;
                    }
                    // Same submit method, with the suffix "_pp_desc", selects the passport
                    // description text.
                    contentKey.append(str8);
                    contentKey.append("_pp_desc");
                    tvContent.setText(translate(contentKey.toString()));
                    ExtraService extraService9 = extraServiceBinding.getExtraService();
                    if (extraService9 != null) {
                        attributes = extraService9.getAttributes();
                    } else {
                        attributes = null;
                    }
                    if (attributes != null) {
                        str2 = attributes.getSubmitMethod();
                    } else {
                        str2 = null;
                    }
                    // Only the submit method "user_in_person" shows the warning card; its icon
                    // fades the card out through WarningDismissListener. Any other or missing
                    // method hides the card.
                    if (Intrinsics.areEqual(str2, "user_in_person")) {
                        FrameLayout cvWarning = extraServiceBinding.cardView;
                        Intrinsics.checkExpressionValueIsNotNull(cvWarning, "cvWarning");
                        cvWarning.setVisibility(View.VISIBLE);
                        extraServiceBinding.iconImage.setOnClickListener(new WarningDismissListener(extraServiceBinding));
                    } else {
                        FrameLayout cvWarning = extraServiceBinding.cardView;
                        Intrinsics.checkExpressionValueIsNotNull(cvWarning, "cvWarning");
                        cvWarning.setVisibility(View.GONE);
                    }
                    // These three fill adapters created in setupRecyclerViews, which onCreateView
                    // runs first.
                    bindRequirements();
                    bindGovFee();
                    bindExpectPackages();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Registration happens in onStart and is only undone here, so NewOrder events reach this
     * fragment from its first start until destruction, including while it is stopped.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Order matters: the binding must exist before readArguments' product is set on it, the
     * controller must exist before it is bound as travelerInfo and given this fragment, and
     * setupRecyclerViews must run before bindServiceDetails, which fills the adapters it creates.
     * Each call creates a new controller, so any state held by the previous one is left behind.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflated with the shared binding component and not attached to the container, since the
        // fragment manager attaches the returned root.
        ExtraServiceBinding extraServiceBinding = DataBindingUtil.inflate(layoutInflater, R.layout.extra_service_card_fragment, viewGroup, false, this.dataBindingComponent);
        this.binding = new AutoClearedValue<>(this, extraServiceBinding);
        readArguments();
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            ExtraServiceBinding extraServiceBinding2 = autoClearedValue.get();
            Intrinsics.checkExpressionValueIsNotNull(extraServiceBinding2, "binding.get()");
            extraServiceBinding2.setExtraService(this.extraService);
            this.handler = new ServiceOrderController(getNavigator());
            AutoClearedValue<ExtraServiceBinding> autoClearedValue2 = this.binding;
            if (autoClearedValue2 != null) {
                ExtraServiceBinding extraServiceBinding3 = autoClearedValue2.get();
                Intrinsics.checkExpressionValueIsNotNull(extraServiceBinding3, "binding.get()");
                ServiceOrderController serviceOrderController = this.handler;
                if (serviceOrderController != null) {
                    // The layout receives the controller as its travelerInfo variable, so the
                    // card's bound views read from and call into it.
                    extraServiceBinding3.setTravelerInfo(serviceOrderController);
                    ServiceOrderController serviceOrderController2 = this.handler;
                    if (serviceOrderController2 != null) {
                        // The controller gets a reference back to this fragment.
                        serviceOrderController2.setPhotoFragment(this);
                        setupRecyclerViews();
                        bindServiceDetails();
                        Intrinsics.checkExpressionValueIsNotNull(extraServiceBinding, "dataBinding");
                        view = extraServiceBinding.getRoot();
                        return view;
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
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows up to three government fee entries, each a translation key: entry 0 in detailText14,
     * entry 1 in detailText11 and entry 2 in detailText9. The count comes from the extraService
     * field, the entries from the binding's product, which onCreateView set to the same object.
     * Example: two entries fill the first two texts and leave detailText9 unset; the third text is
     * filled only when the count is exactly three. A null entry is translated as an empty key.
     */
    private final void bindGovFee() {
        AttributesExtraService attributes;
        AttributesExtraService.ETSProductInfo productInfo;
        List<String> govFee;
        List<String> govFee2;
        TextView textView;
        String feeKey;
        int govFeeCount;
        ExtraService extraService = this.extraService;
        if (extraService != null && (attributes = extraService.getAttributes()) != null
                && (productInfo = attributes.getProductInfo()) != null && (govFee = productInfo.getGovFee()) != null) {
            govFeeCount = govFee.size();
        } else {
            govFeeCount = 0;
        }
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ExtraServiceBinding extraServiceBinding = autoClearedValue.get();
        LinearLayout llGovFee = extraServiceBinding.fifthLayout;
        Intrinsics.checkExpressionValueIsNotNull(llGovFee, "llGovFee");
        // A missing or empty fee list hides the whole fee block; any entry shows it.
        llGovFee.setVisibility(govFeeCount == 0 ? View.GONE : View.VISIBLE);
        if (govFeeCount >= 1) {
            textView = extraServiceBinding.detailText14;
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvProcessingSpeedContent");
            ExtraService extraService2 = extraServiceBinding.getExtraService();
            if (extraService2 != null) {
                attributes = extraService2.getAttributes();
            } else {
                attributes = null;
            }
            if (attributes != null) {
                productInfo = attributes.getProductInfo();
            } else {
                productInfo = null;
            }
            if (productInfo != null) {
                govFee2 = productInfo.getGovFee();
            } else {
                govFee2 = null;
            }
            if (govFee2 != null) {
                feeKey = govFee2.get(0);
            } else {
                feeKey = null;
            }
            if (feeKey == null) {
                feeKey = "";
            }
            textView.setText(translate(feeKey));
        }
        if (govFeeCount >= 2) {
            textView = extraServiceBinding.detailText11;
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvPassportProductsContent");
            ExtraService extraService3 = extraServiceBinding.getExtraService();
            if (extraService3 != null) {
                attributes = extraService3.getAttributes();
            } else {
                attributes = null;
            }
            if (attributes != null) {
                productInfo = attributes.getProductInfo();
            } else {
                productInfo = null;
            }
            if (productInfo != null) {
                govFee2 = productInfo.getGovFee();
            } else {
                govFee2 = null;
            }
            if (govFee2 != null) {
                feeKey = govFee2.get(1);
            } else {
                feeKey = null;
            }
            if (feeKey == null) {
                feeKey = "";
            }
            textView.setText(translate(feeKey));
        }
        if (govFeeCount == 3) {
            textView = extraServiceBinding.detailText9;
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvOtherFeeContent");
            ExtraService extraService4 = extraServiceBinding.getExtraService();
            if (extraService4 != null) {
                attributes = extraService4.getAttributes();
            } else {
                attributes = null;
            }
            if (attributes != null) {
                productInfo = attributes.getProductInfo();
            } else {
                productInfo = null;
            }
            if (productInfo != null) {
                govFee2 = productInfo.getGovFee();
            } else {
                govFee2 = null;
            }
            if (govFee2 != null) {
                feeKey = govFee2.get(2);
            } else {
                feeKey = null;
            }
            if (feeKey == null) {
                feeKey = "";
            }
            textView.setText(translate(feeKey));
        }
    }

    /**
     * Shows thirdLayout only when the product has expected-package entries. Each key is
     * translated, its newlines turned into <br /> and prefixed with "- ", then added with a null
     * icon. Example: keys a and b give (null, "- " + translated a) and (null, "- " + translated
     * b). With no entries the layout is hidden and the adapter is left untouched.
     */
    public final void bindExpectPackages() {
        LinearLayout linearLayout;
        AttributesExtraService attributes;
        AttributesExtraService.ETSProductInfo productInfo;
        List<String> expectedPackage;
        int packageCount;
        ExtraService extraService = this.extraService;
        if (extraService != null && (attributes = extraService.getAttributes()) != null
                && (productInfo = attributes.getProductInfo()) != null
                && (expectedPackage = productInfo.getExpectedPackage()) != null) {
            packageCount = expectedPackage.size();
        } else {
            packageCount = 0;
        }
        // Zero covers a missing product, attributes, productInfo or list as well as an empty list.
        if (packageCount <= 0) {
            AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
            if (autoClearedValue != null) {
                linearLayout = autoClearedValue.get().thirdLayout;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "binding.get().thirdLayout");
                linearLayout.setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AutoClearedValue<ExtraServiceBinding> autoClearedValue2 = this.binding;
        if (autoClearedValue2 != null) {
            LinearLayout linearLayout2 = autoClearedValue2.get().thirdLayout;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "binding.get().thirdLayout");
            linearLayout2.setVisibility(View.VISIBLE);
            ArrayList arrayList = new ArrayList();
            ExtraService extraService2 = this.extraService;
            if (extraService2 != null) {
                AttributesExtraService attributes3 = extraService2.getAttributes();
                if (!(attributes3 == null || (productInfo = attributes3.getProductInfo()) == null)) {
                    expectedPackage = productInfo.getExpectedPackage();
                    if (expectedPackage != null) {
                        for (String packageKey : expectedPackage) {
                            String replaced = kotlin.text.StringsKt.replace(translate(packageKey), "\n", "<br />", false);
                            arrayList.add(new kotlin.Pair((Integer) null, "- " + replaced));
                        }
                    }
                }
            }
            AutoClearedValue<DocumentRequireItemAdapter> autoClearedValue3 = this.expectPackageAdapter;
            if (autoClearedValue3 != null) {
                // The adapter receives the full list at once, replacing whatever it held.
                autoClearedValue3.get().setItems(arrayList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("expectPackageAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Always shows sixthLayout, even when no requirements exist. The first requirement's
     * translation becomes the heading in detailText16; each later entry becomes a pair of the
     * controller's step icon for its position and its translated text with <br /> for newlines.
     * Example: entries t, r1 and r2 give the heading from t and items (getStepIcon(1), r1) and
     * (getStepIcon(2), r2), so list icons start at 1.
     */
    public final void bindRequirements() {
        LinearLayout linearLayout;
        AttributesExtraService.ETSProductInfo productInfo;
        List<String> requirements;
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue != null) {
            ExtraServiceBinding extraServiceBinding = autoClearedValue.get();
            linearLayout = extraServiceBinding.sixthLayout;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "binding.get().sixthLayout");
            linearLayout.setVisibility(View.VISIBLE);
            ArrayList arrayList = new ArrayList();
            ExtraService extraService2 = this.extraService;
            if (extraService2 != null) {
                AttributesExtraService attributes2 = extraService2.getAttributes();
                if (!(attributes2 == null || (productInfo = attributes2.getProductInfo()) == null)) {
                    requirements = productInfo.getRequirements();
                    if (requirements != null) {
                        int index = 0;
                        for (String requirement : requirements) {
                            int nextIndex = index + 1;
                            // The index goes negative only after wrapping past Integer.MAX_VALUE
                            // entries, in which case the loop throws instead of reusing indexes.
                            if (index >= 0) {
                                // The first requirement is the section title, the rest are list items.
                                if (index == 0) {
                                    TextView textView = extraServiceBinding.detailText16;
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "binding.get().detailText16");
                                    textView.setText(translate(translate(requirement)));
                                } else {
                                    ServiceOrderController serviceOrderController = this.handler;
                                    if (serviceOrderController == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("handler");
                                        throw null;
                                    }
                                    // Needs the controller, so this runs only after onCreateView;
                                    // a missing controller throws.
                                    arrayList.add(new kotlin.Pair(serviceOrderController.getStepIcon(index), kotlin.text.StringsKt.replace(translate(requirement), "\n", "<br />", false)));
                                }
                                index = nextIndex;
                            } else {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                    }
                }
            }
            AutoClearedValue<DocumentRequireItemAdapter> autoClearedValue2 = this.requirementsAdapter;
            if (autoClearedValue2 != null) {
                // The adapter is set even when the list is empty, which clears any earlier items.
                autoClearedValue2.get().setItems(arrayList);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requirementsAdapter");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Splits the required documents into application-order and additional lists; each item pairs
     * the controller's photo icon for the document name with the translated name, and a null name
     * counts as empty. Both adapters are then replaced and the section visibilities set from the
     * two sizes. A null list empties both adapters and hides all three views.
     */
    private final void bindDocumentLists(List<Pods> list) {
        ArrayList additionalDocuments = new ArrayList();
        ArrayList applicationDocuments = new ArrayList();
        if (list != null) {
            for (Pods pods : list) {
                // Application-order documents go to their own list, all others are additional documents.
                boolean isApplicationOrder = Intrinsics.areEqual(pods.getDocumentType(), SubCategoryList.application_order.name());
                ServiceOrderController serviceOrderController = this.handler;
                if (serviceOrderController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
                String name = pods.getName();
                if (name == null) {
                    name = "";
                }
                // The icon is looked up by the raw name, while the shown text uses its
                // translation.
                Integer icon = serviceOrderController.getPhotoIcon(name);
                kotlin.Pair item = new kotlin.Pair(icon, translate(name));
                if (isApplicationOrder) {
                    applicationDocuments.add(item);
                } else {
                    additionalDocuments.add(item);
                }
            }
        }
        AutoClearedValue<DocumentRequireItemAdapter> additionalAdapter = this.additionalDocumentsAdapter;
        if (additionalAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("additionalDocumentsAdapter");
            throw null;
        }
        additionalAdapter.get().setItems(additionalDocuments);
        AutoClearedValue<DocumentRequireItemAdapter> applicationAdapter = this.applicationDocumentsAdapter;
        if (applicationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationDocumentsAdapter");
            throw null;
        }
        applicationAdapter.get().setItems(applicationDocuments);
        AutoClearedValue<ExtraServiceBinding> autoClearedValue = this.binding;
        if (autoClearedValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView applicationOrderView = autoClearedValue.get().titleText;
        Intrinsics.checkExpressionValueIsNotNull(applicationOrderView, "binding.get().titleText");
        // The application-order title appears only when at least one application-order document
        // exists.
        applicationOrderView.setVisibility(applicationDocuments.size() == 0 ? View.GONE : View.VISIBLE);
        AutoClearedValue<ExtraServiceBinding> autoClearedValue2 = this.binding;
        if (autoClearedValue2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView submissionView = autoClearedValue2.get().detailText18;
        Intrinsics.checkExpressionValueIsNotNull(submissionView, "binding.get().detailText18");
        // The submission text is shown only when additional documents exist.
        submissionView.setVisibility(additionalDocuments.size() == 0 ? View.GONE : View.VISIBLE);
        AutoClearedValue<ExtraServiceBinding> autoClearedValue3 = this.binding;
        if (autoClearedValue3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout documentNeedLayout = autoClearedValue3.get().secondLayout;
        Intrinsics.checkExpressionValueIsNotNull(documentNeedLayout, "binding.get().secondLayout");
        // The whole documents section hides only when both lists are empty; e.g. one application
        // document and no others keeps it visible with only the application title shown.
        documentNeedLayout.setVisibility(additionalDocuments.size() == 0 && applicationDocuments.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the view cache after the base class tears down the view, so no cached entry outlives
     * the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * The isRegistered check avoids registering twice when the fragment starts again, which
     * EventBus rejects with an exception.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs after onCreateView, so the binding and view lifecycle owner that toolbar setup and the
     * observers need already exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        observeViewModel();
    }

    /**
     * Removes every item already in the options menu and adds none, so this screen shows an empty
     * menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menu.clear();
    }
}
