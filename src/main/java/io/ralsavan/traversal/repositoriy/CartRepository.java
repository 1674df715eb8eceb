/*
 * Turns cart, draft and submitted item, payment history, shipment and address validation requests
 * into LiveData<Resource> streams. Each public method wraps one TraversalApi call in an anonymous
 * NetworkDirectResource and returns its asLiveData() result. Each RequestWithToken carries an auth
 * token, an optional organisation id and an optional body, and createCall unpacks them. A null
 * token always throws a NullPointerException, and a missing organisation id is replaced by "0"
 * wherever the call takes one. The only shared state is the injected service in a final field;
 * nothing is cached or transformed here.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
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
import io.ralsavan.traversal.resource.Resource;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/**
 * Wraps the cart-related service calls as LiveData resources; a missing organisation id is sent as "0".
 */
public final class CartRepository {

    /**
     * The one service every method reaches through its createCall; it is set once in the
     * constructor and never reassigned, so all returned resources share it.
     */
    private final TraversalApi traversalService;

    /**
     * The Kotlin intrinsic throws at once if the service is null, so every createCall below can
     * use the field without a check.
     */
    public CartRepository(TraversalApi traversalService) {
        Intrinsics.checkParameterIsNotNull(traversalService, "traversalService");
        this.traversalService = traversalService;
    }

    /**
     * Validates a cart by sending the cart id as a separate argument and the whole body. A null
     * body makes cartId null first, but createCall then throws before the service is reached, so
     * the service never gets a null body.
     */
    public final LiveData<Resource<CartValidationResponse>> validationCart(final RequestWithToken<CartValidationRequest> request) {
        // Only the wrapper is checked here; the token, organisation id and body are read later,
        // inside createCall, so failures for them surface when createCall runs, not when this
        // method returns.
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<CartValidationResponse>() {
            @Override
            protected LiveData<ApiResponse<CartValidationResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                // Intrinsics.throwNpe throws a NullPointerException, but to Java it is an ordinary
                // void method, so the following throw null ends the branch for the compiler.
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                // A missing organisation id is sent as "0" rather than null, so the service always
                // gets a value for it.
                if (orgId == null) {
                    orgId = "0";
                }
                CartValidationRequest requestBody = request.getRequestBody();
                // Body is read twice, once null-safely for the id and once with a hard check, so
                // the id read cannot throw on its own.
                String cartId = requestBody != null ? requestBody.getCartId() : null;
                CartValidationRequest requestBody2 = request.getRequestBody();
                if (requestBody2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                return service.validateCart(authToken, orgId, cartId, requestBody2);
            }
        }.asLiveData();
    }

    /**
     * Fetches one page of draft items. The page number and limit come from the body, and each
     * falls back to 0 when there is no body. For example, a body with page 2 and limit 20 yields
     * getDraftItems(service, token, orgId, null, 2, 20, 4, null).
     */
    public final LiveData<Resource<ListGetDraftItemsResponse>> getDraftItems(final RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ListGetDraftItemsResponse>() {
            @Override
            protected LiveData<ApiResponse<ListGetDraftItemsResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                DefaultPagingRequest requestBodyFirst = request.getRequestBody();
                int pageNumber = requestBodyFirst != null ? requestBodyFirst.getPageNumber() : 0;
                DefaultPagingRequest requestBodySecond = request.getRequestBody();
                int limit = requestBodySecond != null ? requestBodySecond.getLimit() : 0;
                // Goes through the static helper TraversalApi.DefaultArgs, which takes the service
                // as its first argument; the null after orgId and the trailing 4 and null are
                // passed unchanged.
                return TraversalApi.DefaultArgs.getDraftItems(service, authToken, orgId, null, pageNumber, limit, 4, null);
            }
        }.asLiveData();
    }

    /**
     * Same unpacking as getDraftItems, including the 0 defaults for page and limit, but it calls
     * the submitted-items endpoint instead.
     */
    public final LiveData<Resource<ListGetDraftItemsResponse>> getSubmittedItems(final RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ListGetDraftItemsResponse>() {
            @Override
            protected LiveData<ApiResponse<ListGetDraftItemsResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                DefaultPagingRequest requestBodyFirst = request.getRequestBody();
                int pageNumber = requestBodyFirst != null ? requestBodyFirst.getPageNumber() : 0;
                DefaultPagingRequest requestBodySecond = request.getRequestBody();
                int limit = requestBodySecond != null ? requestBodySecond.getLimit() : 0;
                return TraversalApi.DefaultArgs.getSubmittedItems(service, authToken, orgId, null, pageNumber, limit, 4, null);
            }
        }.asLiveData();
    }

    /**
     * The String body of the request is never read; only the token and organisation id reach the
     * service.
     */
    public final LiveData<Resource<ListGetDraftItemsResponse>> getMyCartInfo(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ListGetDraftItemsResponse>() {
            @Override
            protected LiveData<ApiResponse<ListGetDraftItemsResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                // Like the paging calls, this goes through DefaultArgs, here with a null in place
                // of a further argument and the fixed trailing 4 and null.
                return TraversalApi.DefaultArgs.getMyCartInfo(service, authToken, orgId, null, 4, null);
            }
        }.asLiveData();
    }

    /**
     * Fetches one page of successful payments. Unlike the item lists, the argument order here is
     * orgId, pageNumber, limit and then the null, followed by 16 and null.
     */
    public final LiveData<Resource<PaymentHistoryResponse>> getSuccessPaymentHistory(final RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<PaymentHistoryResponse>() {
            @Override
            protected LiveData<ApiResponse<PaymentHistoryResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                // Without a body both page number and limit become 0, and the call is still made.
                DefaultPagingRequest requestBodyFirst = request.getRequestBody();
                int pageNumber = requestBodyFirst != null ? requestBodyFirst.getPageNumber() : 0;
                DefaultPagingRequest requestBodySecond = request.getRequestBody();
                int limit = requestBodySecond != null ? requestBodySecond.getLimit() : 0;
                return TraversalApi.DefaultArgs.getSuccessPaymentHistory(service, authToken, orgId, pageNumber, limit, null, 16, null);
            }
        }.asLiveData();
    }

    /**
     * Mirrors getSuccessPaymentHistory argument for argument, against the pending-payment
     * endpoint.
     */
    public final LiveData<Resource<PaymentHistoryResponse>> getPendingPaymentHistory(final RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<PaymentHistoryResponse>() {
            @Override
            protected LiveData<ApiResponse<PaymentHistoryResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                DefaultPagingRequest requestBodyFirst = request.getRequestBody();
                int pageNumber = requestBodyFirst != null ? requestBodyFirst.getPageNumber() : 0;
                DefaultPagingRequest requestBodySecond = request.getRequestBody();
                int limit = requestBodySecond != null ? requestBodySecond.getLimit() : 0;
                return TraversalApi.DefaultArgs.getPendingPaymentHistory(service, authToken, orgId, pageNumber, limit, null, 16, null);
            }
        }.asLiveData();
    }

    /**
     * Mirrors getSuccessPaymentHistory argument for argument, against the failed-payment endpoint.
     */
    public final LiveData<Resource<PaymentHistoryResponse>> getFailedPaymentHistory(final RequestWithToken<DefaultPagingRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<PaymentHistoryResponse>() {
            @Override
            protected LiveData<ApiResponse<PaymentHistoryResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                DefaultPagingRequest requestBodyFirst = request.getRequestBody();
                int pageNumber = requestBodyFirst != null ? requestBodyFirst.getPageNumber() : 0;
                DefaultPagingRequest requestBodySecond = request.getRequestBody();
                int limit = requestBodySecond != null ? requestBodySecond.getLimit() : 0;
                return TraversalApi.DefaultArgs.getFailedPaymentHistory(service, authToken, orgId, pageNumber, limit, null, 16, null);
            }
        }.asLiveData();
    }

    /**
     * Requests a cart summary. The int cart id from the body is boxed and turned into text for its
     * own argument, and the full body is sent as well; for example, a cart id of 42 is sent as
     * "42".
     */
    public final LiveData<Resource<DataResponse<GetSummaryCartResponse>>> getCartSummary(final RequestWithToken<GetSummaryCartRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<DataResponse<GetSummaryCartResponse>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<GetSummaryCartResponse>>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetSummaryCartRequest requestBody = request.getRequestBody();
                // Boxing to Integer lets the missing-body case produce null instead of an int
                // default.
                Integer cartId = requestBody != null ? Integer.valueOf(requestBody.getCartId()) : null;
                String cartIdText = String.valueOf(cartId);
                GetSummaryCartRequest requestBody2 = request.getRequestBody();
                // The body is required for the call itself; when it is null the method falls
                // through to the NullPointerException below instead of calling the service.
                if (requestBody2 != null) {
                    return service.getCartSummary(authToken, orgId, cartIdText, requestBody2);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Adds an item to the cart by sending the body as given; a null body throws a
     * NullPointerException instead of calling the service.
     */
    public final LiveData<Resource<DataResponse<AddToCartResponse>>> addToCart(final RequestWithToken<AddToCartRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<DataResponse<AddToCartResponse>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<AddToCartResponse>>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                AddToCartRequest requestBody = request.getRequestBody();
                if (requestBody != null) {
                    return service.addCartItem(authToken, orgId, requestBody);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Deletes cart items using only the token and organisation id; the String body is never read.
     */
    public final LiveData<Resource<ResponseBody>> deleteCart(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                return service.deleteCartItems(authToken, orgId);
            }
        }.asLiveData();
    }

    /**
     * Deletes one cart item. The String body is passed straight through with no null check in this
     * method, unlike addToCart.
     */
    public final LiveData<Resource<ResponseBody>> deleteItemCart(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                return service.deleteCartItem(authToken, orgId, request.getRequestBody());
            }
        }.asLiveData();
    }

    /**
     * Cancels a payment by passing the String body as given. The empty if branch keeps a present
     * organisation id, and the else branch supplies "0".
     */
    public final LiveData<Resource<ResponseBody>> cancelPayment(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId != null) {
                }else{
                    orgId = "0";
                }

                return service.cancelCart(authToken,orgId, request.getRequestBody());
            }
        }.asLiveData();
    }

    /**
     * Repays a cart with the same unpacking as cancelPayment: the "0" default for the organisation
     * id and the body passed unchecked.
     */
    public final LiveData<Resource<ResponseBody>> repaymentCart(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId != null) {
                }else{
                    orgId = "0";
                }
                return service.repayCart(authToken,orgId, request.getRequestBody());
            }
        }.asLiveData();
    }

    /**
     * Validates a list of addresses in one call. This is the only method that never reads the
     * organisation id, so no "0" default applies; the list itself must be non-null or the
     * NullPointerException below is thrown.
     */
    public final LiveData<Resource<AddressValidationResponse>> validateMultipleAddress(final RequestWithToken<List<ValidateAddressRequest>> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<AddressValidationResponse>() {
            @Override
            protected LiveData<ApiResponse<AddressValidationResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                List<ValidateAddressRequest> requestBody = request.getRequestBody();
                if (requestBody != null) {
                    return service.validateAddresses(authToken, requestBody);
                }

                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Loads cart items for the id in the body. A missing body is replaced by an empty string
     * rather than passed as null, so the service always gets a non-null value.
     */
    public final LiveData<Resource<DataResponse<CartInfoResponse>>> getCartInfo(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<DataResponse<CartInfoResponse>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<CartInfoResponse>>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                String requestBody = request.getRequestBody();
                if (requestBody == null) {
                    requestBody = "";
                }
                return service.getCartItems(authToken, orgId, requestBody);
            }
        }.asLiveData();
    }

    /**
     * Reads group item headers with only the token and organisation id; the String body is not
     * used.
     */
    public final LiveData<Resource<GetGroupItemHeaderResponse>> getGroupItemHeader(final RequestWithToken<String> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetGroupItemHeaderResponse>() {
            @Override
            protected LiveData<ApiResponse<GetGroupItemHeaderResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                return service.getGroupItemHeaders(authToken, orgId);
            }
        }.asLiveData();
    }

    /**
     * Locks a cart item. The cart id and item id are each read null-safely, so a missing body
     * sends both as null rather than throwing.
     */
    public final LiveData<Resource<ResponseBody>> lockCart(final RequestWithToken<CartAndItemRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                CartAndItemRequest requestBody = request.getRequestBody();
                String cartId = requestBody != null ? requestBody.getCartId() : null;
                CartAndItemRequest requestBody2 = request.getRequestBody();
                String itemId = requestBody2 != null ? requestBody2.getItemId() : null;
                return service.lockCartItem(authToken, orgId, cartId, itemId);
            }
        }.asLiveData();
    }

    /**
     * Mirror of lockCart for unlocking: same id extraction, and a missing body likewise sends null
     * ids.
     */
    public final LiveData<Resource<ResponseBody>> unlockCart(final RequestWithToken<CartAndItemRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                CartAndItemRequest requestBody = request.getRequestBody();
                String cartId = requestBody != null ? requestBody.getCartId() : null;
                CartAndItemRequest requestBody2 = request.getRequestBody();
                String itemId = requestBody2 != null ? requestBody2.getItemId() : null;
                return service.unlockCartItem(authToken, orgId, cartId, itemId);
            }
        }.asLiveData();
    }

    /**
     * Updates shipments for a list of entries. The cart id for the separate argument is taken only
     * from the first entry, while the whole list goes in the body; for example, entries for carts
     * "7" and "9" send "7" as the id and both entries.
     */
    public final LiveData<Resource<DataResponse<UpdateCartShipmentsResponse>>> updateCartShipments(final RequestWithToken<List<UpdateCartShipmentsRequest>> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<DataResponse<UpdateCartShipmentsResponse>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<UpdateCartShipmentsResponse>>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                List<UpdateCartShipmentsRequest> requestBody = request.getRequestBody();
                // getOrNull returns null for an empty list instead of throwing, and the outer null
                // check guards a missing list, so this line cannot throw.
                String cartId = (requestBody != null ? CollectionsKt.getOrNull(requestBody, 0) : null) != null ? CollectionsKt.getOrNull(requestBody, 0).getCartId() : null;
                String cartIdText = String.valueOf(cartId);
                List<UpdateCartShipmentsRequest> requestBody2 = request.getRequestBody();
                // Unlike the id lookup, the list itself is mandatory; a null list ends in the
                // NullPointerException below without a service call.
                if (requestBody2 != null) {
                    return service.updateCartShipments(authToken, orgId, cartIdText, requestBody2);
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }.asLiveData();
    }

    /**
     * Fetches shipments by cart id only; the body is reduced to its id, read null-safely, so a
     * missing body sends a null id instead of throwing.
     */
    public final LiveData<Resource<GetCartShipmentsResponse>> getCartShipments(final RequestWithToken<GetCartShipmentsRequest> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return new NetworkDirectResource<GetCartShipmentsResponse>() {
            @Override
            protected LiveData<ApiResponse<GetCartShipmentsResponse>> createCall() {
                TraversalApi service = traversalService;
                String authToken = request.getAuthToken();
                if (authToken == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String orgId = request.getOrgId();
                if (orgId == null) {
                    orgId = "0";
                }
                GetCartShipmentsRequest requestBody = request.getRequestBody();
                return service.getCartShipments(authToken, orgId, requestBody != null ? requestBody.getCartId() : null);
            }
        }.asLiveData();
    }
}
