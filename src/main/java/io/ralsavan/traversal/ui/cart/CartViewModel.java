package io.ralsavan.traversal.ui.cart;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0;
import androidx.lifecycle.d0;
import androidx.lifecycle.v;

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

import l.c0.d.j_2;

import okhttp3.ResponseBody;

/**
 * Cart view model: pairs each private request holder with a result LiveData derived from it
 * through cartRepository. Screens write a request with a setter and observe the matching getter.
 * Four lists (success, pending and failed payments; draft and submitted items) also have a
 * LoadMoreObservable that writes their request for them.
 */
public final class CartViewModel extends d0 {

    /**
     * Request holders. They are private and written only by the setters below and by the
     * paginators' loadPage overrides, so every value they hold passes through this class.
     */
    private final v<RequestWithToken<String>> myCartInfoRequest;
    private final v<RequestWithToken<String>> cartInfoRequest;
    private final v<RequestWithToken<GetSummaryCartRequest>> cartSummaryRequest;
    private final v<RequestWithToken<String>> deleteItemRequest;
    private final v<RequestWithToken<AddToCartRequest>> addToCartRequest;
    private final v<RequestWithToken<List<UpdateCartShipmentsRequest>>> updateCartShipmentsRequest;
    private final v<RequestWithToken<GetCartShipmentsRequest>> cartShipmentsRequest;
    private final v<RequestWithToken<String>> deleteCartRequest;
    private final v<RequestWithToken<DefaultPagingRequest>> successPaymentRequest;
    private final v<RequestWithToken<DefaultPagingRequest>> pendingPaymentRequest;
    private final v<RequestWithToken<DefaultPagingRequest>> failedPaymentRequest;
    private final v<RequestWithToken<String>> repaymentRequest;
    private final v<RequestWithToken<String>> cancelPaymentRequest;
    private final v<RequestWithToken<CartValidationRequest>> cartValidationRequest;
    private final v<RequestWithToken<CartAndItemRequest>> lockCartRequest;
    private final v<RequestWithToken<CartAndItemRequest>> unlockCartRequest;
    private final v<RequestWithToken<DefaultPagingRequest>> draftItemsRequest;
    private final v<RequestWithToken<DefaultPagingRequest>> submittedItemsRequest;
    private final v<RequestWithToken<List<ValidateAddressRequest>>> validateAddressRequest;
    private final v<RequestWithToken<String>> groupItemHeaderRequest;
    /**
     * Results. Each one is built in the constructor from its matching holder and is never
     * reassigned. Observers should subscribe to the getters rather than call the repository.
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
     * Paginators sit next to the list they page. Each one writes its request holder, so a page
     * load shows up on the paired result LiveData, not through the paginator.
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

    public final LiveData<Resource<CartValidationResponse>> getCartValidationResult() {
        return this.cartValidationResult;
    }

    public final LiveData<Resource<ResponseBody>> getCancelPaymentResult() {
        return this.cancelPaymentResult;
    }

    public final LiveData<Resource<ResponseBody>> getRepaymentResult() {
        return this.repaymentResult;
    }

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
     * All setters follow one pattern: the request is passed to j_2.f under the name "request" and
     * then stored as the holder's value. No setter checks the token or the body.
     */
    public final void setCartValidationRequest(RequestWithToken<CartValidationRequest> request) {
        j_2.f(request, "request");
        this.cartValidationRequest.setValue(request);
    }
    public final void setMyCartInfoRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.myCartInfoRequest.setValue(request);
    }

    public final void setGroupItemHeaderRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.groupItemHeaderRequest.setValue(request);
    }

    public final void setLockCartRequest(RequestWithToken<CartAndItemRequest> request) {
        j_2.f(request, "request");
        this.lockCartRequest.setValue(request);
    }

    public final void setUnlockCartRequest(RequestWithToken<CartAndItemRequest> request) {
        j_2.f(request, "request");
        this.unlockCartRequest.setValue(request);
    }

    public final void setValidateAddressRequest(RequestWithToken<List<ValidateAddressRequest>> request) {
        j_2.f(request, "request");
        this.validateAddressRequest.setValue(request);
    }

    public final void setCartInfoRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.cartInfoRequest.setValue(request);
    }

    public final void setCartShipmentsRequest(RequestWithToken<GetCartShipmentsRequest> request) {
        j_2.f(request, "request");
        this.cartShipmentsRequest.setValue(request);
    }

    public final void setUpdateCartShipmentsRequest(RequestWithToken<List<UpdateCartShipmentsRequest>> request) {
        j_2.f(request, "request");
        this.updateCartShipmentsRequest.setValue(request);
    }



    /**
     * Paging is driven by draftItemsPaginator, whose loadPage override writes the new request into
     * draftItemsRequest. draftItems then reflects it. The other reload methods work the same way
     * for their own list.
     */
    public final void reloadDraftItems() {
        if (this.draftItemsPaginator != null) {
            this.draftItemsPaginator.loadNextPage();
        }
    }

    /**
     * Can be called directly to replace the paging request. The paginator reads whatever value is
     * stored here on its next loadPage call and advances that value, so a body set here becomes
     * the base for later pages.
     */
    public final void setDraftItemsRequest(RequestWithToken<DefaultPagingRequest> request) {
        j_2.f(request, "request");
        this.draftItemsRequest.setValue(request);
    }

    public final void reloadSuccessPayments() {
        if (this.successPaymentPaginator != null) {
            this.successPaymentPaginator.loadNextPage();
        }
    }

    public final void setSuccessPaymentRequest(RequestWithToken<DefaultPagingRequest> request) {
        j_2.f(request, "request");
        this.successPaymentRequest.setValue(request);
    }

    public final void reloadPendingPayments() {
        if (this.pendingPaymentPaginator != null) {
            this.pendingPaymentPaginator.loadNextPage();
        }
    }

    public final void setPendingPaymentRequest(RequestWithToken<DefaultPagingRequest> request) {
        j_2.f(request, "request");
        this.pendingPaymentRequest.setValue(request);
    }

    public final void reloadFailedPaymentHistory() {
        if (this.failedPaymentPaginator != null) {
            this.failedPaymentPaginator.loadNextPage();
        }
    }

    public final void setFailedPaymentRequest(RequestWithToken<DefaultPagingRequest> request) {
        j_2.f(request, "request");
        this.failedPaymentRequest.setValue(request);
    }

    public final void reloadSubmittedItems() {
        if (this.submittedItemsPaginator != null) {
            this.submittedItemsPaginator.loadNextPage();
        }
    }

    public final void setSubmittedItemsRequest(RequestWithToken<DefaultPagingRequest> request) {
        j_2.f(request, "request");
        this.submittedItemsRequest.setValue(request);
    }

    public final void setCartSummaryRequest(RequestWithToken<GetSummaryCartRequest> request) {
        j_2.f(request, "request");
        this.cartSummaryRequest.setValue(request);
    }

    public final void setAddToCartRequest(RequestWithToken<AddToCartRequest> request) {
        j_2.f(request, "request");
        this.addToCartRequest.setValue(request);
    }

    public final void setRepaymentRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.repaymentRequest.setValue(request);
    }

    public final void setDeleteCartRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.deleteCartRequest.setValue(request);
    }

    public final void setCancelPaymentRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.cancelPaymentRequest.setValue(request);
    }

    public final void setDeleteItemRequest(RequestWithToken<String> request) {
        j_2.f(request, "request");
        this.deleteItemRequest.setValue(request);
    }

    /**
     * Each holder is assigned before the result built from it, because the result is created from
     * the holder in the same statement. A blank final cannot be read before it is assigned, so
     * keep each pair in this order when adding or moving fields.
     */
    public CartViewModel(final CartRepository cartRepository) {
        j_2.f(cartRepository, "cartRepository");
        this.myCartInfoRequest = new v();
        // A null request maps to AbsentLiveData.create() and never reaches the repository. The
        // groups from here through repaymentResult share this guard. The groups from
        // cancelPaymentResult on do not.
        this.myCartInfo = c0.a(this.myCartInfoRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.getMyCartInfo(requestWithToken);
            }
        });
        this.cartInfoRequest = new v();
        this.cartInfo = c0.a(this.cartInfoRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.getCartInfo(requestWithToken);
            }
        });
        this.cartSummaryRequest = new v();
        this.cartSummary = c0.a(this.cartSummaryRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.getCartSummary(requestWithToken);
            }
        });
        this.deleteItemRequest = new v();
        this.deleteItemResult = c0.a(this.deleteItemRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.deleteItemCart(requestWithToken);
            }
        });
        this.addToCartRequest = new v();
        this.addToCartResult = c0.a(this.addToCartRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.addToCart(requestWithToken);
            }
        });
        this.updateCartShipmentsRequest = new v();
        this.updateCartShipmentsResult = c0.a(this.updateCartShipmentsRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create()
                        : cartRepository.updateCartShipments(requestWithToken);
            }
        });
        this.cartShipmentsRequest = new v();
        this.cartShipments = c0.a(this.cartShipmentsRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create()
                        : cartRepository.getCartShipments(requestWithToken);
            }
        });
        this.deleteCartRequest = new v();
        this.deleteCartResult = c0.a(this.deleteCartRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.deleteCart(requestWithToken);
            }
        });
        this.successPaymentRequest = new v();
        this.successPaymentHistory = c0.a(this.successPaymentRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        return requestWithToken == null ? AbsentLiveData.create()
                                : cartRepository.getSuccessPaymentHistory(requestWithToken);
                    }
                });
        // Builds the next success-history request. The same body is reused, so a page number set
        // on it stays for the next call. The pending, failed, draft and submitted paginators below
        // are copies of this logic with their own holders.
        this.successPaymentPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                // First load: no request is stored yet, so a default paging body is created and
                // advanced by page. If isError() is true this branch is skipped even when nothing
                // is stored. The else branch then stores a default body without advancing it.
                if (successPaymentRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    j_2.b(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setSuccessPaymentRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    // When isError() is true the stored body is not advanced. The request written
                    // below then carries the same page as before, so the failed page is asked for
                    // again instead of skipped.
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.successPaymentRequest.getValue();
                        if (current != null) {
                            RequestWithToken current1 = (RequestWithToken) successPaymentRequest.getValue();
                            DefaultPagingRequest body1 = current1 != null ? (DefaultPagingRequest) current1.getRequestBody() : null;
                            // increasePage is applied to the body already stored. current and
                            // current1 are the same holder value read twice. If the stored request
                            // has no body, the body becomes null and the default is used below.
                            current.setRequestBody(body1 != null ? body1.increasePage(page) : null);
                        }
                    }
                    // The request is always written again, even on error, wrapped in a new
                    // RequestWithToken built from the app context rather than reusing the stored
                    // wrapper. This write is what leads to the next fetch.
                    Context appContext2 = TraversalApp.getAppContext();
                    j_2.b(appContext2, "TraversalApp.getRunningContext()");
                    RequestWithToken current2 = (RequestWithToken) successPaymentRequest.getValue();
                    DefaultPagingRequest body2 = current2 != null ? (DefaultPagingRequest) current2.getRequestBody() : null;
                    // A null body falls back to the default paging request without increasePage. A
                    // request that lost its body therefore restarts from the default page.
                    CartViewModel.this.setSuccessPaymentRequest(new RequestWithToken(appContext2,
                            body2 != null ? body2 : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        // The page size comes from the shared list limit, not from the paging body, so every
        // paginated list in this class uses the same size.
        this.successPaymentPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.pendingPaymentRequest = new v();
        this.pendingPaymentHistory = c0.a(this.pendingPaymentRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        return requestWithToken == null ? AbsentLiveData.create()
                                : cartRepository.getPendingPaymentHistory(requestWithToken);
                    }
                });
        // Same steps as successPaymentPaginator, applied to pendingPaymentRequest.
        this.pendingPaymentPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (pendingPaymentRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    j_2.b(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setPendingPaymentRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.pendingPaymentRequest.getValue();
                        if (current != null) {
                            RequestWithToken current1 = (RequestWithToken) pendingPaymentRequest.getValue();
                            DefaultPagingRequest body1 = current1 != null ? (DefaultPagingRequest) current1.getRequestBody() : null;
                            current.setRequestBody(body1 != null ? body1.increasePage(page) : null);
                        }
                    }
                    Context appContext2 = TraversalApp.getAppContext();
                    j_2.b(appContext2, "TraversalApp.getRunningContext()");
                    RequestWithToken current2 = (RequestWithToken) pendingPaymentRequest.getValue();
                    DefaultPagingRequest body2 = current2 != null ? (DefaultPagingRequest) current2.getRequestBody() : null;
                    CartViewModel.this.setPendingPaymentRequest(new RequestWithToken(appContext2,
                            body2 != null ? body2 : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        this.pendingPaymentPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.failedPaymentRequest = new v();
        this.failedPaymentHistory = c0.a(this.failedPaymentRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        return requestWithToken == null ? AbsentLiveData.create()
                                : cartRepository.getFailedPaymentHistory(requestWithToken);
                    }
                });
        // Same steps as successPaymentPaginator, applied to failedPaymentRequest.
        this.failedPaymentPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (failedPaymentRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    j_2.b(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setFailedPaymentRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.failedPaymentRequest.getValue();
                        if (current != null) {
                            RequestWithToken current1 = (RequestWithToken) failedPaymentRequest.getValue();
                            DefaultPagingRequest body1 = current1 != null ? (DefaultPagingRequest) current1.getRequestBody() : null;
                            current.setRequestBody(body1 != null ? body1.increasePage(page) : null);
                        }
                    }
                    Context appContext2 = TraversalApp.getAppContext();
                    j_2.b(appContext2, "TraversalApp.getRunningContext()");
                    RequestWithToken current2 = (RequestWithToken) failedPaymentRequest.getValue();
                    DefaultPagingRequest body2 = current2 != null ? (DefaultPagingRequest) current2.getRequestBody() : null;
                    CartViewModel.this.setFailedPaymentRequest(new RequestWithToken(appContext2,
                            body2 != null ? body2 : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        this.failedPaymentPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.repaymentRequest = new v();
        this.repaymentResult = c0.a(this.repaymentRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                return requestWithToken == null ? AbsentLiveData.create() : cartRepository.repaymentCart(requestWithToken);
            }
        });
        this.cancelPaymentRequest = new v();
        this.cancelPaymentResult = c0.a(this.cancelPaymentRequest,
                new g.b.a.c.a() {
                    // No null branch here, unlike the mappings above. The request goes to j_2.b
                    // and then straight to the repository. The holder is only written by
                    // setCancelPaymentRequest. Lock, unlock, validation, draft, submitted, group
                    // header and address validation follow the same form.
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        CartRepository repository = cartRepository;
                        j_2.b(requestWithToken, "request");
                        return repository.cancelPayment(requestWithToken);
                    }
                });
        this.cartValidationRequest = new v();
        this.cartValidationResult = c0.a(this.cartValidationRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        CartRepository repository = cartRepository;
                        j_2.b(requestWithToken, "request");
                        return repository.validationCart(requestWithToken);
                    }
                });

        this.lockCartRequest = new v();
        this.lockCartResult = c0.a(this.lockCartRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                CartRepository repository = cartRepository;
                j_2.b(requestWithToken, "request");
                return repository.lockCart(requestWithToken);
            }
        });
        this.unlockCartRequest = new v();
        this.unlockCartResult = c0.a(this.unlockCartRequest, new g.b.a.c.a() {
            @Override
            public Object a(Object input) {
                RequestWithToken requestWithToken = (RequestWithToken) input;
                CartRepository repository = cartRepository;
                j_2.b(requestWithToken, "request");
                return repository.unlockCart(requestWithToken);
            }
        });
        this.draftItemsRequest = new v();
        this.draftItems = c0.a(this.draftItemsRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        CartRepository repository = cartRepository;
                        j_2.b(requestWithToken, "request");
                        return repository.getDraftItems(requestWithToken);
                    }
                });
        // Same steps as successPaymentPaginator, applied to draftItemsRequest. Draft items have no
        // null branch in their mapping, but the paginator always stores a non-null request, so
        // paging alone never sends one.
        this.draftItemsPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (draftItemsRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    j_2.b(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setDraftItemsRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.draftItemsRequest.getValue();
                        if (current != null) {
                            RequestWithToken current1 = (RequestWithToken) draftItemsRequest.getValue();
                            DefaultPagingRequest body1 = current1 != null ? (DefaultPagingRequest) current1.getRequestBody() : null;
                            current.setRequestBody(body1 != null ? body1.increasePage(page) : null);
                        }
                    }
                    Context appContext2 = TraversalApp.getAppContext();
                    j_2.b(appContext2, "TraversalApp.getRunningContext()");
                    RequestWithToken current2 = (RequestWithToken) draftItemsRequest.getValue();
                    DefaultPagingRequest body2 = current2 != null ? (DefaultPagingRequest) current2.getRequestBody() : null;
                    CartViewModel.this.setDraftItemsRequest(new RequestWithToken(appContext2,
                            body2 != null ? body2 : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        this.draftItemsPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        this.submittedItemsRequest = new v();
        this.submittedItems = c0.a(this.submittedItemsRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        CartRepository repository = cartRepository;
                        j_2.b(requestWithToken, "request");
                        return repository.getSubmittedItems(requestWithToken);
                    }
                });
        // Same steps as successPaymentPaginator, applied to submittedItemsRequest.
        this.submittedItemsPaginator = new LoadMoreObservable() {

            @Override
            public void loadPage(int page) {
                if (submittedItemsRequest.getValue() == null && !isError()) {
                    Context appContext = TraversalApp.getAppContext();
                    j_2.b(appContext, "TraversalApp.getRunningContext()");
                    CartViewModel.this.setSubmittedItemsRequest(new RequestWithToken(appContext,
                            new DefaultPagingRequest(0, 0, 3, null).getDefault().increasePage(page)));
                } else {
                    if (!isError()) {
                        RequestWithToken current = (RequestWithToken) CartViewModel.this.submittedItemsRequest.getValue();
                        if (current != null) {
                            RequestWithToken current1 = (RequestWithToken) submittedItemsRequest.getValue();
                            DefaultPagingRequest body1 = current1 != null ? (DefaultPagingRequest) current1.getRequestBody() : null;
                            current.setRequestBody(body1 != null ? body1.increasePage(page) : null);
                        }
                    }
                    Context appContext2 = TraversalApp.getAppContext();
                    j_2.b(appContext2, "TraversalApp.getRunningContext()");
                    RequestWithToken current2 = (RequestWithToken) submittedItemsRequest.getValue();
                    DefaultPagingRequest body2 = current2 != null ? (DefaultPagingRequest) current2.getRequestBody() : null;
                    CartViewModel.this.setSubmittedItemsRequest(new RequestWithToken(appContext2,
                            body2 != null ? body2 : new DefaultPagingRequest(0, 0, 3, null).getDefault()));
                }
            }
        };
        this.submittedItemsPaginator.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());
        // The address holder is assigned here, and its result is built only after groupItemHeader.
        // Both holders must exist before either result is created from them.
        this.validateAddressRequest = new v();
        this.groupItemHeaderRequest = new v();
        this.groupItemHeader = c0.a(this.groupItemHeaderRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        CartRepository repository = cartRepository;
                        j_2.b(requestWithToken, "request");
                        return repository.getGroupItemHeader(requestWithToken);
                    }
                });
        // One request carries a list of addresses and yields one AddressValidationResponse for all
        // of them through validateMultipleAddress. An empty list is passed through unchanged.
        this.addressValidationResult = c0.a(this.validateAddressRequest,
                new g.b.a.c.a() {
                    @Override
                    public Object a(Object input) {
                        RequestWithToken requestWithToken = (RequestWithToken) input;
                        CartRepository repository = cartRepository;
                        j_2.b(requestWithToken, "request");
                        return repository.validateMultipleAddress(requestWithToken);
                    }
                });
    }
}
