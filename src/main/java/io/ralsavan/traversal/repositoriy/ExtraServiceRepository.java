/*
 * Wraps the extra-service endpoints of TraversalApi: service search, query lookup, screening
 * questions, required documents, task lists, and creating, reading, updating, deleting and listing
 * orders. Each public method returns the asLiveData stream of a fresh NetworkDirectResource whose
 * createCall reads the token, org id and body from the RequestWithToken and calls one API method.
 * All twelve methods throw NullPointerException from createCall when the token is null, and those
 * that take an org id send "0" when it is missing. No method overrides caching, and the injected
 * API is the only shared state.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.ETSTaskInfo;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.apirequest.CreateETSOrderRequest;
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.FindServiceRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GetETSOrders;
import io.ralsavan.traversal.model.apiresponse.GetTaskListResponse;
import io.ralsavan.traversal.model.apiresponse.ListServiceQueryResponse;
import io.ralsavan.traversal.model.extra_service.ExtraServiceResponse;
import io.ralsavan.traversal.resource.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public final class ExtraServiceRepository {

    /**
     * The API client every method calls; it is set once in the constructor.
     */
    private final TraversalApi traversalService;

    public ExtraServiceRepository(TraversalApi traversalService) {
        this.traversalService = traversalService;
    }

    /**
     * Searches services by a query field and a filter map. Unlike most methods here, the body is
     * optional.
     */
    public final LiveData<Resource<ExtraServiceResponse>> findETSService(final RequestWithToken<FindServiceRequest> request) {

        return new NetworkDirectResource<ExtraServiceResponse>() {
            @Override
            protected LiveData<ApiResponse<ExtraServiceResponse>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    FindServiceRequest findRequest = request.getRequestBody();
                    // A missing body or query field becomes an empty string, and a missing body
                    // also sends a null filter map, so only the token is required. Example: a body
                    // with a null query field and a one-entry map sends "" and that map.
                    String queryField = findRequest != null ? findRequest.getQueryField() : null;
                    queryField = queryField != null ? queryField : "";
                    FindServiceRequest otherRequest = request.getRequestBody();
                    Map<String, String> filter = otherRequest != null ? otherRequest.getQuery() : null;
                    return traversalApi.getExtraServices(token, queryField, filter);
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }


    /**
     * Looks up a service query using the string body; both the token and the body are required.
     */
    public final LiveData<Resource<ListServiceQueryResponse>> findETSQuery(final RequestWithToken<String> request) {

        return new NetworkDirectResource<ListServiceQueryResponse>() {
            @Override
            protected LiveData<ApiResponse<ListServiceQueryResponse>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String query = request.getRequestBody();
                    if (query != null) {
                        return traversalApi.getEtsQuery(token, query);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Sends the body map as parameters for the screening questions; a null map throws
     * NullPointerException.
     */
    public final LiveData<Resource<DataResponse<List<Pods>>>> getScreeningQuestions(final RequestWithToken<HashMap<String, String>> request) {

        return new NetworkDirectResource<DataResponse<List<Pods>>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<List<Pods>>>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    HashMap<String, String> params = request.getRequestBody();
                    if (params != null) {
                        return traversalApi.getScreeningQuestions(token, params);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Requests the documents required for the service whose id is the string body.
     */
    public final LiveData<Resource<DataResponse<List<Pods>>>> getETSDocumentsRequire(final RequestWithToken<String> request) {

        return new NetworkDirectResource<DataResponse<List<Pods>>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<List<Pods>>>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String serviceId = request.getRequestBody();
                    if (serviceId != null) {
                        // Goes through the TraversalApi.DefaultArgs helper instead of the
                        // interface method, passing the remaining arguments exactly as written.
                        return TraversalApi.DefaultArgs.getETSDocumentsRequire(traversalApi, token, serviceId, null, 4, null);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Fetches the task list with the body map as parameters; both the token and the map are
     * required.
     */
    public final LiveData<Resource<GetTaskListResponse>> getListTask(final RequestWithToken<HashMap<String, String>> request) {

        return new NetworkDirectResource<GetTaskListResponse>() {
            @Override
            protected LiveData<ApiResponse<GetTaskListResponse>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    HashMap<String, String> params = request.getRequestBody();
                    if (params != null) {
                        return traversalApi.getEtsTasks(token, params);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }


    /**
     * Creates an order under the request's org id, with the body as the payload.
     */
    public final LiveData<Resource<DataResponse<ETSOrderInfo>>> createETSOrder(final RequestWithToken<CreateETSOrderRequest> request) {

        return new NetworkDirectResource<DataResponse<ETSOrderInfo>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<ETSOrderInfo>>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    // A null org id is sent as "0" rather than failing, but the body is still
                    // required.
                    orgId = orgId != null ? orgId : "0";
                    CreateETSOrderRequest orderRequest = request.getRequestBody();
                    if (orderRequest != null) {
                        return traversalApi.createEtsOrder(token, orgId, orderRequest);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Reads one order: the string body is the order id, and the org id falls back to "0".
     */
    public final LiveData<Resource<DataResponse<ETSOrderInfo>>> getOrderInfo(final RequestWithToken<String> request) {

        return new NetworkDirectResource<DataResponse<ETSOrderInfo>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<ETSOrderInfo>>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    orgId = orgId != null ? orgId : "0";
                    String orderId = request.getRequestBody();
                    if (orderId != null) {
                        return traversalApi.getEtsOrder(token, orgId, orderId);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Deletes the order whose id is the string body and returns the raw response body; the org id
     * falls back to "0".
     */
    public final LiveData<Resource<ResponseBody>> deleteOrder(final RequestWithToken<String> request) {

        return new NetworkDirectResource<ResponseBody>() {
            @Override
            protected LiveData<ApiResponse<ResponseBody>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    orgId = orgId != null ? orgId : "0";
                    String orderId = request.getRequestBody();
                    if (orderId != null) {
                        return traversalApi.deleteEtsOrder(token, orgId, orderId);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Updates an order whose id and payload both come from the body.
     */
    public final LiveData<Resource<DataResponse<ETSOrderInfo>>> updateETSOrder(final RequestWithToken<UpdateETSRequest> request) {

        return new NetworkDirectResource<DataResponse<ETSOrderInfo>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<ETSOrderInfo>>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    orgId = orgId != null ? orgId : "0";
                    // A null body throws NullPointerException at getId, just as the other methods
                    // throw for missing input. String.valueOf turns the id into the path text; for
                    // example, id 42 becomes "42".
                    return traversalApi.updateEtsOrder(token, orgId, String.valueOf(request.getRequestBody().getId()), request.getRequestBody());
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Updates one task under its order; the order id, the task id and the payload all come from
     * the body.
     */
    public final LiveData<Resource<DataResponse<ETSTaskInfo>>> updateTask(final RequestWithToken<ETSTaskInfo> request) {

        return new NetworkDirectResource<DataResponse<ETSTaskInfo>>() {
            @Override
            protected LiveData<ApiResponse<DataResponse<ETSTaskInfo>>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    orgId = orgId != null ? orgId : "0";
                    ETSTaskInfo taskInfo = request.getRequestBody();
                    // String.valueOf renders the order id as text. With a null body it would give
                    // "null", but that case reaches the throw below before any call is made.
                    String orderId = String.valueOf(taskInfo != null ? taskInfo.getOrderId() : null);
                    ETSTaskInfo otherTaskInfo = request.getRequestBody();
                    String taskId = otherTaskInfo != null ? otherTaskInfo.getId() : null;
                    // A null task id is sent as an empty string.
                    taskId = taskId != null ? taskId : "";
                    ETSTaskInfo body = request.getRequestBody();
                    if (body != null) {
                        // The same body object whose ids were read above is sent as the payload.
                        return traversalApi.updateEtsTask(token, orgId, orderId, taskId, body);
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }


    /**
     * Lists orders page by page; the body supplies the page number and the limit.
     */
    public final LiveData<Resource<GetETSOrders>> getETSOrders(final RequestWithToken<DefaultPagingRequest> request) {

        return new NetworkDirectResource<GetETSOrders>() {
            @Override
            protected LiveData<ApiResponse<GetETSOrders>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    orgId = orgId != null ? orgId : "0";
                    DefaultPagingRequest paging = request.getRequestBody();
                    // A null body sends page 0 with limit 0 instead of failing; only the token is
                    // required.
                    int pageNumber = paging != null ? paging.getPageNumber() : 0;
                    DefaultPagingRequest otherPaging = request.getRequestBody();
                    int limit = otherPaging != null ? otherPaging.getLimit() : 0;
                    // Uses the DefaultArgs helper, forwarding the trailing arguments exactly as
                    // written.
                    return TraversalApi.DefaultArgs.getETSOrders(traversalApi, token, orgId, pageNumber, limit, null, 16, null);
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }

    /**
     * Uses the same paging and defaults as getETSOrders, but calls getSubmittedOrders instead.
     */
    public final LiveData<Resource<GetETSOrders>> getETSOrdersFinished(final RequestWithToken<DefaultPagingRequest> request) {

        return new NetworkDirectResource<GetETSOrders>() {
            @Override
            protected LiveData<ApiResponse<GetETSOrders>> createCall() {
                TraversalApi traversalApi = traversalService;
                String token = request.getAuthToken();
                if (token != null) {
                    String orgId = request.getOrgId();
                    orgId = orgId != null ? orgId : "0";
                    DefaultPagingRequest paging = request.getRequestBody();
                    int pageNumber = paging != null ? paging.getPageNumber() : 0;
                    DefaultPagingRequest otherPaging = request.getRequestBody();
                    int limit = otherPaging != null ? otherPaging.getLimit() : 0;
                    return TraversalApi.DefaultArgs.getSubmittedOrders(traversalApi, token, orgId, pageNumber, limit, null, 16, null);
                }
                throw new NullPointerException();
            }
        }.asLiveData();
    }
}
