/*
 * Exposes CartRepository's cart, shipment, payment-history, draft and submitted item, lock,
 * validation and address-validation calls to the UI as observable streams. Each operation pairs a
 * private MutableLiveData request holder, written through a setter, with a result LiveData built
 * in the constructor by Transformations.switchMap. Every new request value makes the mapping
 * function call the matching repository method, and the result stream then follows the LiveData
 * that call returns. Five streams also own a LoadMoreObservable whose loadPage override reads the
 * stored DefaultPagingRequest, advances it with increasePage and writes a fresh request back
 * through the same setter. Callers observe a result through its getter and set a request through
 * its setter, and all writes go through setValue, so they belong on the main thread.
 */
package io.ralsavan.traversal.ui.cart;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.AddressValidationResponse;
import io.ralsavan.traversal.model.apirequest.AddToCartRequest;
import io.ralsavan.traversal.model.apirequest.CartAndItemRequest;
import io.ralsavan.traversal.model.apirequest.CartValidationRequest;
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.GetCartShipmentsRequest;
import io.ralsavan.traversal.model.apirequest.GetSummaryCartRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.UpdateCartShipmentsRequest;
import io.ralsavan.traversal.model.apirequest.ValidateAddressRequest;
import io.ralsavan.traversal.model.apiresponse.AddToCartResponse;
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse;
import io.ralsavan.traversal.model.apiresponse.CartValidationResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GetCartShipmentsResponse;
import io.ralsavan.traversal.model.apiresponse.GetGroupItemHeaderResponse;
import io.ralsavan.traversal.model.apiresponse.GetSummaryCartResponse;
import io.ralsavan.traversal.model.apiresponse.ListGetDraftItemsResponse;
import io.ralsavan.traversal.model.apiresponse.PaymentHistoryResponse;
import io.ralsavan.traversal.model.apiresponse.UpdateCartShipmentsResponse;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;
import io.ralsavan.traversal.util.AbsentLiveData;
import io.ralsavan.traversal.util.common.Constants;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/**
 * Holds no data beyond the holders, streams and paginators built in the constructor, and every
 * field is final and assigned once there. A stream from Transformations.switchMap only reacts to
 * its request holder while the stream has an active observer. A request set while nothing observes
 * the matching getter is applied when an observer attaches, and only the latest request set by
 * then reaches the repository.
 */
public final class CartViewModel extends ViewModel {

    /**
     * Request holders start with no value, so switchMap never runs a mapping function, and no
     * repository call happens, until a setter writes one. The only setValue calls on these holders
     * are in the public setters below, and the paginators in the constructor also go through those
     * setters.
     */
    private final MutableLiveData<RequestWithToken<String>> myCartInfoRequest;
    private final MutableLiveData<RequestWithToken<String>> cartInfoRequest;
    private final MutableLiveData<RequestWithToken<GetSummaryCartRequest>> cartSummaryRequest;
    private final MutableLiveData<RequestWithToken<String>> deleteItemRequest;
    private final MutableLiveData<RequestWithToken<AddToCartRequest>> addToCartRequest;
    private final MutableLiveData<RequestWithToken<List<UpdateCartShipmentsRequest>>> updateCartShipmentsRequest;
    private final MutableLiveData<RequestWithToken<GetCartShipmentsRequest>> cartShipmentsRequest;
    private final MutableLiveData<RequestWithToken<String>> deleteCartRequest;
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> successPaymentRequest;
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> pendingPaymentRequest;
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> failedPaymentRequest;
    private final MutableLiveData<RequestWithToken<String>> repaymentRequest;
    private final MutableLiveData<RequestWithToken<String>> cancelPaymentRequest;
    private final MutableLiveData<RequestWithToken<CartValidationRequest>> cartValidationRequest;
    private final MutableLiveData<RequestWithToken<CartAndItemRequest>> lockCartRequest;
    private final MutableLiveData<RequestWithToken<CartAndItemRequest>> unlockCartRequest;
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> draftItemsRequest;
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> submittedItemsRequest;
    private final MutableLiveData<RequestWithToken<List<ValidateAddressRequest>>> validateAddressRequest;
    private final MutableLiveData<RequestWithToken<String>> groupItemHeaderRequest;
    /**
     * Result streams are what the UI observes. Each forwards whatever the LiveData from the latest
     * repository call emits. When a new request produces a different LiveData, switchMap stops
     * forwarding the previous one, so an earlier, slower response no longer reaches observers.
     */
    private final LiveData<Resource<ListGetDraftItemsResponse>> myCartInfo;
    private final LiveData<Resource<DataResponse<CartInfoResponse>>> cartInfo;
    private final LiveData<Resource<DataResponse<GetSummaryCartResponse>>> cartSummary;
    private final LiveData<Resource<ResponseBody>> deleteItemResult;
    private final LiveData<Resource<DataResponse<AddToCartResponse>>> addToCartResult;
    private final LiveData<Resource<DataResponse<UpdateCartShipmentsResponse>>> updateCartShipmentsResult;
    private final LiveData<Resource<GetCartShipmentsResponse>> cartShipments;
    private final LiveData<Resource<ResponseBody>> deleteCartResult;
    private final LiveData<Resource<PaymentHistoryResponse>> successPaymentHistory;
    /**
     * Paginators keep the paging state for their stream, read here through isError(), and get
     * their page size from Constants in the constructor. They never call the repository directly:
     * each one only writes a new request to its own holder, and that holder's switchMap makes the
     * call.
     */
    private final LoadMoreObservable successPaymentPaginator;
    private final LiveData<Resource<PaymentHistoryResponse>> pendingPaymentHistory;
    private final LoadMoreObservable pendingPaymentPaginator;
    private final LiveData<Resource<PaymentHistoryResponse>> failedPaymentHistory;
    private final LoadMoreObservable failedPaymentPaginator;
    private final LiveData<Resource<ResponseBody>> repaymentResult;
    private final LiveData<Resource<ResponseBody>> cancelPaymentResult;
    private final LiveData<Resource<CartValidationResponse>> cartValidationResult;
    private final LiveData<Resource<ResponseBody>> lockCartResult;
    private final LiveData<Resource<ResponseBody>> unlockCartResult;
    private final LiveData<Resource<ListGetDraftItemsResponse>> draftItems;
    private final LoadMoreObservable draftItemsPaginator;
    private final LiveData<Resource<ListGetDraftItemsResponse>> submittedItems;
    private final LoadMoreObservable submittedItemsPaginator;
    private final LiveData<Resource<GetGroupItemHeaderResponse>> groupItemHeader;
    private final LiveData<Resource<AddressValidationResponse>> addressValidationResult;

    /**
     * Getters return the same stream instance on every call, so a screen may observe it again
     * after being recreated. Observing is what activates the switchMap behind the stream.
     */
    public final LiveData<Resource<ListGetDraftItemsResponse>> getDraftItems() {
        return this.draftItems;
    }

    public final LiveData<Resource<PaymentHistoryResponse>> getSuccessPaymentHistory() {
        return this.successPaymentHistory;
    }

    public final LiveData<Resource<PaymentHistoryResponse>> getPendingPaymentHistory() {
        return this.pendingPaymentHistory;
    }

    public final LiveData<Resource<PaymentHistoryResponse>> getFailedPaymentHistory() {
        return this.failedPaymentHistory;
    }

    public final LiveData<Resource<ListGetDraftItemsResponse>> getSubmittedItems() {
        return this.submittedItems;
    }

    public final LiveData<Resource<GetGroupItemHeaderResponse>> getGroupItemHeader() {
        return this.groupItemHeader;
    }

    public final LiveData<Resource<ListGetDraftItemsResponse>> getMyCartInfo() {
        return this.myCartInfo;
    }

    /**
     * The UI can use this instance for load-more on its list, and reloadDraftItems works on this
     * same paginator.
     */
    public final LoadMoreObservable getDraftItemsPaginator() {
        return this.draftItemsPaginator;
    }

    public final LoadMoreObservable getSuccessPaymentPaginator() {
        return this.successPaymentPaginator;
    }

    public final LoadMoreObservable getPendingPaymentPaginator() {
        return this.pendingPaymentPaginator;
    }

    public final LoadMoreObservable getFailedPaymentPaginator() {
        return this.failedPaymentPaginator;
    }

    public final LoadMoreObservable getSubmittedItemsPaginator() {
        return this.submittedItemsPaginator;
    }

    public final LiveData<Resource<ResponseBody>> getLockCartResult() {
        return this.lockCartResult;
    }

    public final LiveData<Resource<ResponseBody>> getUnlockCartResult() {
        return this.unlockCartResult;
    }

    /**
     * The validation result carries CartValidationResponse directly, not wrapped in DataResponse
     * like the cart info, summary, add-to-cart and shipment-update results.
     */
    public final LiveData<Resource<CartValidationResponse>> getCartValidationResult() {
        return this.cartValidationResult;
    }

    public final LiveData<Resource<ResponseBody>> getCancelPaymentResult() {
        return this.cancelPaymentResult;
    }

    public final LiveData<Resource<ResponseBody>> getRepaymentResult() {
        return this.repaymentResult;
    }

    /**
     * Delete-item, delete-cart, repayment, cancel, lock and unlock results all carry a raw
     * ResponseBody, and this class never reads that body.
     */
    public final LiveData<Resource<ResponseBody>> getDeleteItemResult() {
        return this.deleteItemResult;
    }

    public final LiveData<Resource<DataResponse<UpdateCartShipmentsResponse>>> getUpdateCartShipmentsResult() {
        return this.updateCartShipmentsResult;
    }

    public final LiveData<Resource<AddressValidationResponse>> getAddressValidationResult() {
        return this.addressValidationResult;
    }

    public final LiveData<Resource<ResponseBody>> getDeleteCartResult() {
        return this.deleteCartResult;
    }

    public final LiveData<Resource<DataResponse<AddToCartResponse>>> getAddToCartResult() {
        return this.addToCartResult;
    }

    public final LiveData<Resource<DataResponse<CartInfoResponse>>> getCartInfo() {
        return this.cartInfo;
    }

    public final LiveData<Resource<GetCartShipmentsResponse>> getCartShipments() {
        return this.cartShipments;
    }

    public final LiveData<Resource<DataResponse<GetSummaryCartResponse>>> getCartSummary() {
        return this.cartSummary;
    }



    /**
     * All setters follow one pattern: the request is passed to Intrinsics.checkParameterIsNotNull under the name "request" and
     * then stored as the holder's value. No setter checks the token or the body.
     */
    public final void setCartValidationRequest(RequestWithToken<CartValidationRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // MutableLiveData.setValue asserts that it runs on the main thread, so every setter, and
        // every loadPage that calls one, has to be invoked there. Setting a request equal to the
        // previous one still makes the holder emit and the mapping run again. The paginators rely
        // on this to resend an unchanged page after an error.
        this.cartValidationRequest.setValue(request);
    }
    public final void setMyCartInfoRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.myCartInfoRequest.setValue(request);
    }

    public final void setGroupItemHeaderRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.groupItemHeaderRequest.setValue(request);
    }

    public final void setLockCartRequest(RequestWithToken<CartAndItemRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.lockCartRequest.setValue(request);
    }

    public final void setUnlockCartRequest(RequestWithToken<CartAndItemRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.unlockCartRequest.setValue(request);
    }

    /**
     * The address list is stored as given, and its holder feeds validateMultipleAddress through
     * the last mapping built in the constructor.
     */
    public final void setValidateAddressRequest(RequestWithToken<List<ValidateAddressRequest>> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.validateAddressRequest.setValue(request);
    }

    public final void setCartInfoRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.cartInfoRequest.setValue(request);
    }

    public final void setCartShipmentsRequest(RequestWithToken<GetCartShipmentsRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.cartShipmentsRequest.setValue(request);
    }

    /**
     * The whole list of shipment updates is stored as one request value and goes to the repository
     * in a single updateCartShipments call.
     */
    public final void setUpdateCartShipmentsRequest(RequestWithToken<List<UpdateCartShipmentsRequest>> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.updateCartShipmentsRequest.setValue(request);
    }



    /**
     * Hands load-more to draftItemsPaginator through loadNextPage. This method never writes
     * draftItemsRequest itself, so any new draft request comes from the paginator, whose loadPage
     * override in the constructor builds it from the body already stored.
     */
    public final void reloadDraftItems() {
        if (this.draftItemsPaginator != null) {
            this.draftItemsPaginator.loadNextPage();
        }
    }

    /**
     * Written both by callers, to start or replace the draft listing, and by the draft paginator's
     * loadPage. A body set here becomes the base that the next error-free loadPage advances with
     * increasePage, so paging continues from this body and not from the one before it.
     */
    public final void setDraftItemsRequest(RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.draftItemsRequest.setValue(request);
    }

    /**
     * Same delegation as reloadDraftItems, applied to the successful-payment history.
     */
    public final void reloadSuccessPayments() {
        if (this.successPaymentPaginator != null) {
            this.successPaymentPaginator.loadNextPage();
        }
    }

    /**
     * Written both by callers and by successPaymentPaginator.loadPage. That loadPage changes the
     * body of the stored request in place and then writes a new wrapper here.
     */
    public final void setSuccessPaymentRequest(RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.successPaymentRequest.setValue(request);
    }

    /**
     * Same delegation as reloadDraftItems, applied to the pending-payment history.
     */
    public final void reloadPendingPayments() {
        if (this.pendingPaymentPaginator != null) {
            this.pendingPaymentPaginator.loadNextPage();
        }
    }

    public final void setPendingPaymentRequest(RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.pendingPaymentRequest.setValue(request);
    }

    /**
     * Same delegation as its siblings, applied to failedPaymentPaginator, despite the longer name.
     */
    public final void reloadFailedPaymentHistory() {
        if (this.failedPaymentPaginator != null) {
            this.failedPaymentPaginator.loadNextPage();
        }
    }

    public final void setFailedPaymentRequest(RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.failedPaymentRequest.setValue(request);
    }

    /**
     * Same delegation as reloadDraftItems, applied to the submitted-items listing.
     */
    public final void reloadSubmittedItems() {
        if (this.submittedItemsPaginator != null) {
            this.submittedItemsPaginator.loadNextPage();
        }
    }

    public final void setSubmittedItemsRequest(RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.submittedItemsRequest.setValue(request);
    }

    /**
     * Summary, add-to-cart and the String-typed setters below have no paginator. Each write turns
     * into one repository call once the matching result stream is observed.
     */
    public final void setCartSummaryRequest(RequestWithToken<GetSummaryCartRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.cartSummaryRequest.setValue(request);
    }

    public final void setAddToCartRequest(RequestWithToken<AddToCartRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.addToCartRequest.setValue(request);
    }

    /**
     * Repayment and cancel both send a String request, but they feed different repository methods
     * and result streams, so observing one never shows the other's outcome.
     */
    public final void setRepaymentRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.repaymentRequest.setValue(request);
    }

    public final void setDeleteCartRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.deleteCartRequest.setValue(request);
    }

    public final void setCancelPaymentRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.cancelPaymentRequest.setValue(request);
    }

    /**
     * Item deletion and cart deletion both take a String and return a ResponseBody, but they use
     * separate holders, streams and repository methods.
     */
    public final void setDeleteItemRequest(RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.deleteItemRequest.setValue(request);
    }

    /**
     * Builds each holder before the switchMap that reads it, since switchMap subscribes to the
     * holder object it is given. Each paginator comes after its holder and stream and only touches
     * the holder when loadPage runs. Every mapping function captures cartRepository, so the
     * repository stays referenced for the lifetime of this ViewModel.
     */
    public CartViewModel(final CartRepository cartRepository) {
        // Fails at construction when no repository is supplied, instead of at the first request.
        Intrinsics.checkParameterIsNotNull(cartRepository, "cartRepository");
        this.myCartInfoRequest = new MutableLiveData();
        // switchMap calls this function on the main thread each time myCartInfoRequest emits while
        // myCartInfo is observed. The LiveData it returns becomes the source that myCartInfo
        // forwards.
        this.myCartInfo = Transformations.switchMap(this.myCartInfoRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                // For null input this branch returns AbsentLiveData.create() and does not call
                // getMyCartInfo. The raw casts here and in the other mappings depend on each
                // holder only ever holding RequestWithToken values, which the typed setters
                // guarantee.
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.getMyCartInfo(requestWithToken);
            }
        });
        this.cartInfoRequest = new MutableLiveData();
        this.cartInfo = Transformations.switchMap(this.cartInfoRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                // Uses a separate holder from myCartInfo even though both take a String request,
                // so the two streams never trigger each other.
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.getCartInfo(requestWithToken);
            }
        });
        this.cartSummaryRequest = new MutableLiveData();
        this.cartSummary = Transformations.switchMap(this.cartSummaryRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                // The summary request carries a GetSummaryCartRequest body, and its reply arrives
                // wrapped in DataResponse.
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.getCartSummary(requestWithToken);
            }
        });
        this.deleteItemRequest = new MutableLiveData();
        this.deleteItemResult = Transformations.switchMap(this.deleteItemRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.deleteItemCart(requestWithToken);
            }
        });
        this.addToCartRequest = new MutableLiveData();
        this.addToCartResult = Transformations.switchMap(this.addToCartRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.addToCart(requestWithToken);
            }
        });
        this.updateCartShipmentsRequest = new MutableLiveData();
        this.updateCartShipmentsResult = Transformations.switchMap(this.updateCartShipmentsRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                // The list stored by setUpdateCartShipmentsRequest reaches updateCartShipments as
                // one request, and its reply arrives wrapped in DataResponse.
                return requestWithToken == null ? AbsentLiveData.create()
                        : cartRepository.updateCartShipments(requestWithToken);
            }
        });
        this.cartShipmentsRequest = new MutableLiveData();
        this.cartShipments = Transformations.switchMap(this.cartShipmentsRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                // Shipments are fetched with a GetCartShipmentsRequest body and come back as
                // GetCartShipmentsResponse, not wrapped in DataResponse.
                return requestWithToken == null ? AbsentLiveData.create()
                        : cartRepository.getCartShipments(requestWithToken);
            }
        });
        this.deleteCartRequest = new MutableLiveData();
        this.deleteCartResult = Transformations.switchMap(this.deleteCartRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.deleteCart(requestWithToken);
            }
        });
        this.successPaymentRequest = new MutableLiveData();
        // Successful, pending and failed payment histories each have their own holder, stream and
        // paginator, so paging one list never moves another.
        this.successPaymentHistory = Transformations.switchMap(this.successPaymentRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        return requestWithToken == null ? AbsentLiveData.create()
                                : cartRepository.getSuccessPaymentHistory(requestWithToken);
                    }
                });
        // loadPage takes one of three paths. With no stored request and no error, it posts a
        // default body advanced by increasePage(page). With a stored request and no error, it
        // first replaces the stored body with body.increasePage(page) and then posts a new wrapper
        // around that body. With an error, it skips the advance and posts the stored body again,
        // so the same page is requested once more; if nothing was stored either, it posts the
        // unadvanced default body.
        this.successPaymentPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                // Example: with an empty holder and no error, loadPage(1) takes this branch. The
                // body is getDefault().increasePage(1), and setting it makes successPaymentHistory
                // call getSuccessPaymentHistory. A later error-free loadPage(2) finds a stored
                // request and goes to the else branch.
                if (successPaymentRequest.getValue() == null && !isError()) {
                    // Each new request is built around the context returned by
                    // TraversalApp.getAppContext(), and the check throws, with the given message,
                    // if that context is null.
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setSuccessPaymentRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    // The stored body is advanced only when there is no error. The advance writes
                    // into the request object already held by successPaymentRequest instead of
                    // setting a new holder value at this step.
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.successPaymentRequest.getValue();
                        if (current != null) {
                            RequestWithToken storedRequest = (RequestWithToken) successPaymentRequest.getValue();
                            DefaultPagingRequest storedBody = storedRequest != null ? (DefaultPagingRequest) storedRequest.getRequestBody() : null;
                            // increasePage is applied to the body already stored. current and
                            // storedRequest are the same holder value read twice. If the stored request
                            // has no body, the body becomes null and the default is used below.
                            current.setRequestBody(storedBody != null ? storedBody.increasePage(page) : null);
                        }
                    }
                    // Runs for both the advanced case and the error case. Building a new
                    // RequestWithToken and setting it makes the holder emit, and that emission is
                    // what makes switchMap call the repository; the in-place body change above
                    // triggers nothing by itself.
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    RequestWithToken latestRequest = (RequestWithToken) successPaymentRequest.getValue();
                    DefaultPagingRequest latestBody = latestRequest != null ? (DefaultPagingRequest) latestRequest.getRequestBody() : null;
                    // Worked case: the stored body is at some page and loadPage(3) runs. If
                    // isError() is true, nothing is advanced, latestBody is the stored body and
                    // the same page is fetched again. If isError() is false, the stored body was
                    // first replaced by increasePage(3), and that body is sent.
                    CartViewModel.this.setSuccessPaymentRequest(new RequestWithToken(appContext,
                            latestBody != null ? latestBody : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        // The page size comes from Constants.Companion.getDEFAULT_LIST_LIMIT() and is set on the
        // paginator only. The request bodies built in loadPage start from getDefault() and do not
        // read it here.
        this.successPaymentPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.pendingPaymentRequest = new MutableLiveData();
        this.pendingPaymentHistory = Transformations.switchMap(this.pendingPaymentRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        return requestWithToken == null ? AbsentLiveData.create()
                                : cartRepository.getPendingPaymentHistory(requestWithToken);
                    }
                });
        // Same three-path loadPage as the successful-payment paginator, acting only on
        // pendingPaymentRequest through setPendingPaymentRequest.
        this.pendingPaymentPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (pendingPaymentRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setPendingPaymentRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.pendingPaymentRequest.getValue();
                        if (current != null) {
                            RequestWithToken storedRequest = (RequestWithToken) pendingPaymentRequest.getValue();
                            DefaultPagingRequest storedBody = storedRequest != null ? (DefaultPagingRequest) storedRequest.getRequestBody() : null;
                            // As with successful payments, this replaces the body inside the
                            // request already held by pendingPaymentRequest. A stored request with
                            // no body leaves the body null here, and the fallback below then sends
                            // the default.
                            current.setRequestBody(storedBody != null ? storedBody.increasePage(page) : null);
                        }
                    }
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    RequestWithToken latestRequest = (RequestWithToken) pendingPaymentRequest.getValue();
                    DefaultPagingRequest latestBody = latestRequest != null ? (DefaultPagingRequest) latestRequest.getRequestBody() : null;
                    CartViewModel.this.setPendingPaymentRequest(new RequestWithToken(appContext,
                            latestBody != null ? latestBody : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        // Uses the same page size as the other paginators.
        this.pendingPaymentPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.failedPaymentRequest = new MutableLiveData();
        this.failedPaymentHistory = Transformations.switchMap(this.failedPaymentRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        return requestWithToken == null ? AbsentLiveData.create()
                                : cartRepository.getFailedPaymentHistory(requestWithToken);
                    }
                });
        // Same three-path loadPage again, on failedPaymentRequest. With an error and an empty
        // holder, it posts the unadvanced default body.
        this.failedPaymentPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (failedPaymentRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setFailedPaymentRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.failedPaymentRequest.getValue();
                        if (current != null) {
                            RequestWithToken storedRequest = (RequestWithToken) failedPaymentRequest.getValue();
                            DefaultPagingRequest storedBody = storedRequest != null ? (DefaultPagingRequest) storedRequest.getRequestBody() : null;
                            current.setRequestBody(storedBody != null ? storedBody.increasePage(page) : null);
                        }
                    }
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    RequestWithToken latestRequest = (RequestWithToken) failedPaymentRequest.getValue();
                    DefaultPagingRequest latestBody = latestRequest != null ? (DefaultPagingRequest) latestRequest.getRequestBody() : null;
                    CartViewModel.this.setFailedPaymentRequest(new RequestWithToken(appContext,
                            latestBody != null ? latestBody : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        // Like the other paginators, this one is configured only after its holder and stream
        // exist.
        this.failedPaymentPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.repaymentRequest = new MutableLiveData();
        // Repayment keeps the null branch. Its reply is a ResponseBody exposed through
        // getRepaymentResult.
        this.repaymentResult = Transformations.switchMap(this.repaymentRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.repaymentCart(requestWithToken);
            }
        });
        this.cancelPaymentRequest = new MutableLiveData();
        this.cancelPaymentResult = Transformations.switchMap(this.cancelPaymentRequest,
                new androidx.arch.core.util.Function() {
                    // No null branch here, unlike the mappings above. The request goes to Intrinsics.checkExpressionValueIsNotNull
                    // and then straight to the repository. The holder is only written by
                    // setCancelPaymentRequest. Lock, unlock, validation, draft, submitted, group
                    // header and address validation follow the same form.
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                        return cartRepository.cancelPayment(requestWithToken);
                    }
                });
        this.cartValidationRequest = new MutableLiveData();
        this.cartValidationResult = Transformations.switchMap(this.cartValidationRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        // Cart validation sends a CartValidationRequest and is exposed through
                        // getCartValidationResult.
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                        return cartRepository.validationCart(requestWithToken);
                    }
                });

        // Lock and unlock both take a CartAndItemRequest but keep separate holders and results, so
        // a lock followed by an unlock is observed as two outcomes on two streams, and one does
        // not replace the other.
        this.lockCartRequest = new MutableLiveData();
        this.lockCartResult = Transformations.switchMap(this.lockCartRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                return cartRepository.lockCart(requestWithToken);
            }
        });
        this.unlockCartRequest = new MutableLiveData();
        this.unlockCartResult = Transformations.switchMap(this.unlockCartRequest, new androidx.arch.core.util.Function() {
            @Override
            public Object apply(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                return cartRepository.unlockCart(requestWithToken);
            }
        });
        // Draft items use the non-null form of mapping, and the draft paginator below only writes
        // non-null requests through setDraftItemsRequest.
        this.draftItemsRequest = new MutableLiveData();
        this.draftItems = Transformations.switchMap(this.draftItemsRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                        return cartRepository.getDraftItems(requestWithToken);
                    }
                });
        // Same three-path loadPage as the payment paginators, bound to draftItemsRequest and
        // setDraftItemsRequest.
        this.draftItemsPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                // If no caller has set a draft request, the first error-free loadPage builds the
                // default body itself, so the draft list can load without any earlier setup.
                if (draftItemsRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setDraftItemsRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.draftItemsRequest.getValue();
                        if (current != null) {
                            RequestWithToken storedRequest = (RequestWithToken) draftItemsRequest.getValue();
                            DefaultPagingRequest storedBody = storedRequest != null ? (DefaultPagingRequest) storedRequest.getRequestBody() : null;
                            current.setRequestBody(storedBody != null ? storedBody.increasePage(page) : null);
                        }
                    }
                    // In the error case for drafts, the stored body is resent unchanged, so
                    // draftItems observers get the response for the same page again.
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    RequestWithToken latestRequest = (RequestWithToken) draftItemsRequest.getValue();
                    DefaultPagingRequest latestBody = latestRequest != null ? (DefaultPagingRequest) latestRequest.getRequestBody() : null;
                    CartViewModel.this.setDraftItemsRequest(new RequestWithToken(appContext,
                            latestBody != null ? latestBody : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        // Sets the page size on the draft paginator only.
        this.draftItemsPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.submittedItemsRequest = new MutableLiveData();
        // Submitted items share the ListGetDraftItemsResponse type with draft items and my-cart
        // info. They come from getSubmittedItems through their own holder.
        this.submittedItems = Transformations.switchMap(this.submittedItemsRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                        return cartRepository.getSubmittedItems(requestWithToken);
                    }
                });
        // Pages submitted items with the same logic as the draft paginator, on
        // submittedItemsRequest.
        this.submittedItemsPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (submittedItemsRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setSubmittedItemsRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    // Advances the stored submitted-items body only when no error is flagged, in
                    // the same way as the other paginators.
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.submittedItemsRequest.getValue();
                        if (current != null) {
                            RequestWithToken storedRequest = (RequestWithToken) submittedItemsRequest.getValue();
                            DefaultPagingRequest storedBody = storedRequest != null ? (DefaultPagingRequest) storedRequest.getRequestBody() : null;
                            current.setRequestBody(storedBody != null ? storedBody.increasePage(page) : null);
                        }
                    }
                    Context appContext = TraversalApp.getAppContext();
                    Intrinsics.checkExpressionValueIsNotNull(appContext, "TraversalApp.getRunningContext()");
                    RequestWithToken latestRequest = (RequestWithToken) submittedItemsRequest.getValue();
                    DefaultPagingRequest latestBody = latestRequest != null ? (DefaultPagingRequest) latestRequest.getRequestBody() : null;
                    CartViewModel.this.setSubmittedItemsRequest(new RequestWithToken(appContext,
                            latestBody != null ? latestBody : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        // All five paginators get this same page size.
        this.submittedItemsPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        // Created before the group-header pair, while its mapping is built last. That mapping
        // still has to follow this assignment, because switchMap subscribes to the holder object
        // it receives.
        this.validateAddressRequest = new MutableLiveData();
        this.groupItemHeaderRequest = new MutableLiveData();
        // The group item header is requested with a String and has no paginator, so each write to
        // groupItemHeaderRequest leads to one getGroupItemHeader call while the stream is
        // observed.
        this.groupItemHeader = Transformations.switchMap(this.groupItemHeaderRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                        return cartRepository.getGroupItemHeader(requestWithToken);
                    }
                });
        // Sends the whole address list to validateMultipleAddress in one call and exposes the
        // reply as addressValidationResult.
        this.addressValidationResult = Transformations.switchMap(this.validateAddressRequest,
                new androidx.arch.core.util.Function() {
                    @Override
                    public Object apply(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        Intrinsics.checkExpressionValueIsNotNull(requestWithToken, "request");
                        return cartRepository.validateMultipleAddress(requestWithToken);
                    }
                });
    }
}
