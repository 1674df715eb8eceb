/*
 * Holds the request and result streams for the extra service screens. Every setter pushes a
 * tokenized request into a MutableLiveData, and Transformations.switchMap runs one of the loader
 * functions in this package on it to get the repository's LiveData, which the matching getter
 * exposes. Repository calls happen lazily, only while a result is observed, and a new request
 * replaces the LiveData of the previous one. Two load-more listeners advance paging requests for
 * current and finished orders by rewriting the stored DefaultPagingRequest and setting it again.
 * All setters use setValue, so they must be called on the main thread.
 */
package io.ralsavan.traversal.ui.ets_service;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.ETSTaskInfo;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.apirequest.CreateETSOrderRequest;
import io.ralsavan.traversal.model.apirequest.DefaultPagingRequest;
import io.ralsavan.traversal.model.apirequest.FindServiceRequest;
import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest;
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest;
import io.ralsavan.traversal.model.apirequest.UploadImageRequest;
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse;
import io.ralsavan.traversal.model.apiresponse.GetTaskListResponse;
import io.ralsavan.traversal.model.apiresponse.ListServiceQueryResponse;
import io.ralsavan.traversal.model.extra_service.ExtraServiceResponse;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.ui.base.LoadMoreObservable;
import io.ralsavan.traversal.util.common.Constants;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Extends the AndroidX ViewModel, so an instance obtained through a ViewModelProvider outlives
 * configuration changes, and the request values set here persist across them.
 */
public final class ExtraServiceViewModel extends ViewModel {
    /**
     * Most request fields below are paired with the result field after them: a setter fills the
     * request, and a switchMap turns it into the result that a getter exposes. Replacing a loader
     * therefore changes what that getter delivers.
     */
    private final MutableLiveData<RequestWithToken<FindServiceRequest>> findServiceRequest;
    private final LiveData<Resource<ExtraServiceResponse>> findServiceResult;
    private final MutableLiveData<RequestWithToken<String>> etsQuery;
    private final LiveData<Resource<ListServiceQueryResponse>> queryResult;
    private final MutableLiveData<RequestWithToken<CreateETSOrderRequest>> createOrderRequest;
    private final LiveData<Resource<DataResponse<ETSOrderInfo>>> createOrderResult;
    private final MutableLiveData<RequestWithToken<UpdateETSRequest>> updateOrderRequest;
    private final LiveData<Resource<DataResponse<ETSOrderInfo>>> updateOrderResult;
    /**
     * The load-more listeners in the constructor read these two paging inputs back and rebuild the
     * next request from their current value, so each input holds the last page requested.
     */
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> ordersPagingRequest;
    private final MutableLiveData<RequestWithToken<DefaultPagingRequest>> finishedOrdersPagingRequest;
    /**
     * Load-more listener for the current orders list. Its inherited isError flag decides whether a
     * load advances the page or sends the same page again.
     */
    private final LoadMoreObservable pagingListener;
    private final MutableLiveData<RequestWithToken<ETSTaskInfo>> updateTaskRequest;
    private final LiveData<Resource<DataResponse<ETSTaskInfo>>> updateTaskResult;
    private final MutableLiveData<RequestWithToken<String>> orderInfoRequest;
    private final LiveData<Resource<DataResponse<ETSOrderInfo>>> orderInfoResult;
    private final MutableLiveData<RequestWithToken<String>> deleteOrderRequest;
    private final LiveData<Resource<ResponseBody>> deleteOrderResult;
    private final MutableLiveData<RequestWithToken<SearchQueryRequest>> searchAirportRequest;
    private final LiveData<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> searchAirportResult;
    private final MutableLiveData<RequestWithToken<HashMap<String, String>>> listTaskRequest;
    private final LiveData<Resource<GetTaskListResponse>> listTaskResult;
    private final MutableLiveData<RequestWithToken<HashMap<String, String>>> screeningQuestionsRequest;
    private final LiveData<Resource<DataResponse<List<Pods>>>> screeningQuestionsResult;
    private final MutableLiveData<RequestWithToken<String>> documentsRequireRequest;
    private final LiveData<Resource<DataResponse<List<Pods>>>> documentsRequireResult;
    private final MutableLiveData<RequestWithToken<GetPreSignedLinkRequest>> presignedImageRequest;
    private final LiveData<Resource<GetPresignedResponse>> presignedImageResult;
    private final MutableLiveData<RequestWithToken<UploadImageRequest>> uploadImageRequest;
    private final LiveData<Resource<ResponseBody>> uploadImageResult;

    /**
     * Each input must be created before the switchMap that takes it as a source, which is why all
     * of them are constructed first.
     */
    public ExtraServiceViewModel(
            ExtraServiceRepository extraServiceRepository,
            FlightItineraryRepository flightItineraryRepository,
            CommonRepository commonRepository
    ) {
        // The inputs start without a value, so switchMap calls no loader until a setter runs.
        findServiceRequest = new MutableLiveData<>();
        etsQuery = new MutableLiveData<>();
        createOrderRequest = new MutableLiveData<>();
        updateOrderRequest = new MutableLiveData<>();
        ordersPagingRequest = new MutableLiveData<>();
        finishedOrdersPagingRequest = new MutableLiveData<>();
        updateTaskRequest = new MutableLiveData<>();
        orderInfoRequest = new MutableLiveData<>();
        deleteOrderRequest = new MutableLiveData<>();
        searchAirportRequest = new MutableLiveData<>();
        listTaskRequest = new MutableLiveData<>();
        screeningQuestionsRequest = new MutableLiveData<>();
        documentsRequireRequest = new MutableLiveData<>();
        presignedImageRequest = new MutableLiveData<>();
        uploadImageRequest = new MutableLiveData<>();

        // switchMap applies the loader to each new request and forwards only the latest returned
        // LiveData, so values from an earlier request stop arriving once a newer one is set. The
        // source is watched only while the result has an active observer, so a request set earlier
        // is sent when a screen starts observing.
        this.searchAirportResult = Transformations.switchMap(searchAirportRequest,
                new AirportSearcher(flightItineraryRepository));
        // Service lookup, free-text query, and order create, update, info and delete all go
        // through ExtraServiceRepository, with one loader per input.
        this.findServiceResult = Transformations.switchMap(findServiceRequest, new ServiceFinder(extraServiceRepository));
        this.queryResult = Transformations.switchMap(etsQuery, new QueryFinder(extraServiceRepository));
        this.createOrderResult = Transformations.switchMap(createOrderRequest,
                new OrderCreator(extraServiceRepository));
        this.updateOrderResult = Transformations.switchMap(updateOrderRequest,
                new OrderUpdater(extraServiceRepository));
        this.orderInfoResult = Transformations.switchMap(orderInfoRequest,
                new OrderInfoLoader(extraServiceRepository));
        this.deleteOrderResult = Transformations.switchMap(deleteOrderRequest,
                new OrderDeleter(extraServiceRepository));

        Transformations.switchMap(ordersPagingRequest,
                new OrdersLoader(extraServiceRepository));

        // Advances the orders request by the given page, starting from the default request when none exists yet.
        this.pagingListener = new LoadMoreObservable() {
            // count is passed straight to increasePage, and there are four paths. With nothing
            // stored and no error, a default request advanced by count is set. With a stored
            // request and no error, its body is advanced in place and then sent again. With an
            // error flagged, the body is left as it is, so the same page is requested again. If an
            // error is flagged and nothing is stored, the plain default is sent.
            @Override
            public void loadPage(int count) {
                if (ordersPagingRequest.getValue() == null && !isError()) {
                    Context context = TraversalApp.getRunningContext();
                    // getDefault() gives the starting request, and increasePage(count) moves it
                    // forward before the first send.
                    DefaultPagingRequest pagingRequest = new DefaultPagingRequest().getDefault().increasePage(count);
                    setOrdersPagingRequest(new RequestWithToken<>(context, pagingRequest));
                } else {
                    // On error this step is skipped, which is what makes the following set a retry
                    // of the stored page rather than a move to the next one.
                    if (!isError()) {
                        RequestWithToken<DefaultPagingRequest> current = ordersPagingRequest.getValue();
                        if (current != null) {
                            DefaultPagingRequest body = current.getRequestBody();
                            // This mutates the stored wrapper's body directly. A null body stays
                            // null here and is replaced by the default a few lines below.
                            current.setRequestBody(body != null ? body.increasePage(count) : null);
                        }
                    }
                    // A fresh RequestWithToken is built from the running app context around the
                    // possibly advanced body, so each load carries the context that is current at
                    // load time.
                    Context context = TraversalApp.getRunningContext();
                    RequestWithToken<DefaultPagingRequest> current = ordersPagingRequest.getValue();
                    DefaultPagingRequest pagingRequest = current != null ? current.getRequestBody() : null;
                    // Covers two cases that both fall back to the unadvanced default: the error
                    // path with nothing stored, and a stored wrapper whose body is null.
                    if (pagingRequest == null) {
                        pagingRequest = new DefaultPagingRequest().getDefault();
                    }
                    setOrdersPagingRequest(new RequestWithToken<>(context, pagingRequest));
                }
            }
        };
        this.pagingListener.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());

        Transformations.switchMap(finishedOrdersPagingRequest, new FinishedOrdersLoader(extraServiceRepository));

        // Same paging for finished orders; this listener is not kept.
        new LoadMoreObservable() {
            @Override
            public void loadPage(int count) {
                // Reads and writes only finishedOrdersPagingRequest, so paging the finished list
                // never changes the current orders request.
                if (finishedOrdersPagingRequest.getValue() == null && !isError()) {
                    Context context = TraversalApp.getRunningContext();
                    DefaultPagingRequest pagingRequest = new DefaultPagingRequest().getDefault().increasePage(count);
                    setFinishedOrdersPagingRequest(new RequestWithToken<>(context, pagingRequest));
                } else {
                    if (!isError()) {
                        RequestWithToken<DefaultPagingRequest> current = finishedOrdersPagingRequest.getValue();
                        if (current != null) {
                            DefaultPagingRequest body = current.getRequestBody();
                            current.setRequestBody(body != null ? body.increasePage(count) : null);
                        }
                    }
                    Context context = TraversalApp.getRunningContext();
                    RequestWithToken<DefaultPagingRequest> current = finishedOrdersPagingRequest.getValue();
                    DefaultPagingRequest pagingRequest = current != null ? current.getRequestBody() : null;
                    if (pagingRequest == null) {
                        pagingRequest = new DefaultPagingRequest().getDefault();
                    }
                    setFinishedOrdersPagingRequest(new RequestWithToken<>(context, pagingRequest));
                }
            }
        };
        this.pagingListener.setPageSize(Constants.Companion.getDEFAULT_LIST_LIMIT());

        // Task update, task list, screening questions and required documents also use
        // ExtraServiceRepository.
        this.updateTaskResult = Transformations.switchMap(updateTaskRequest, new TaskUpdater(extraServiceRepository));
        this.listTaskResult = Transformations.switchMap(listTaskRequest, new ListTaskLoader(extraServiceRepository));
        this.screeningQuestionsResult = Transformations.switchMap(screeningQuestionsRequest,
                new ScreeningQuestionsLoader(extraServiceRepository));
        this.documentsRequireResult = Transformations.switchMap(documentsRequireRequest,
                new DocumentsRequireLoader(extraServiceRepository));
        // The presigned link and image upload loaders take CommonRepository instead of the extra
        // service repository.
        this.presignedImageResult = Transformations.switchMap(presignedImageRequest,
                new PresignedImageLoader(commonRepository));
        this.uploadImageResult = Transformations.switchMap(uploadImageRequest,
                new ImageUploader(commonRepository));
    }

    /**
     * Public, so a screen can seed or reset the orders paging request. The load-more listener uses
     * the same path, so any value set here is what the next load advances.
     */
    public void setOrdersPagingRequest(RequestWithToken<DefaultPagingRequest> request) {
        this.ordersPagingRequest.setValue(request);
    }

    /**
     * Getters return the same instance on every call, and LiveData redelivers its current value,
     * so an observer attached later still sees the latest result.
     */
    public LiveData<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> getSearchAirportResult() {
        return searchAirportResult;
    }

    public LiveData<Resource<DataResponse<ETSOrderInfo>>> getUpdateOrderResult() {
        return updateOrderResult;
    }

    public LiveData<Resource<DataResponse<ETSTaskInfo>>> getUpdateTaskResult() {
        return updateTaskResult;
    }


    /**
     * Like every setter here, this calls setValue, which must run on the main thread. Each call
     * triggers a new repository request once the result is observed, even when the map equals the
     * previous one, since nothing filters duplicates.
     */
    public void setScreeningQuestionsRequest(RequestWithToken<HashMap<String, String>> request) {
        screeningQuestionsRequest.setValue(request);
    }

    public void setSearchAirportRequest(RequestWithToken<SearchQueryRequest> request) {
        searchAirportRequest.setValue(request);
    }

    public void setUpdateOrderRequest(RequestWithToken<UpdateETSRequest> request) {
        updateOrderRequest.setValue(request);
    }

    public void setUpdateTaskRequest(RequestWithToken<ETSTaskInfo> request) {
        updateTaskRequest.setValue(request);
    }

    public void setUploadImageRequest(RequestWithToken<UploadImageRequest> request) {
        uploadImageRequest.setValue(request);
    }

    public void setCreateOrderRequest(RequestWithToken<CreateETSOrderRequest> request) {
        createOrderRequest.setValue(request);
    }

    /**
     * Setting a second id before the first result arrives makes switchMap detach the first
     * LiveData, so the outcome of the earlier delete is no longer delivered here.
     */
    public void setDeleteOrderRequest(RequestWithToken<String> request) {
        deleteOrderRequest.setValue(request);
    }

    public void setEtsQuery(RequestWithToken<String> request) {
        etsQuery.setValue(request);
    }

    public void setFindServiceRequest(RequestWithToken<FindServiceRequest> request) {
        findServiceRequest.setValue(request);
    }

    public LiveData<Resource<DataResponse<ETSOrderInfo>>> getCreateOrderResult() {
        return createOrderResult;
    }

    public LiveData<Resource<ResponseBody>> getUploadImageResult() {
        return uploadImageResult;
    }

    public LiveData<Resource<ResponseBody>> getDeleteOrderResult() {
        return deleteOrderResult;
    }

    public void setDocumentsRequireRequest(RequestWithToken<String> request) {
        documentsRequireRequest.setValue(request);
    }

    public LiveData<Resource<ListServiceQueryResponse>> getQueryResult() {
        return queryResult;
    }

    public LiveData<Resource<ExtraServiceResponse>> getFindServiceResult() {
        return findServiceResult;
    }

    public LiveData<Resource<DataResponse<List<Pods>>>> getDocumentsRequireResult() {
        return documentsRequireResult;
    }

    public LiveData<Resource<GetTaskListResponse>> getListTaskResult() {
        return listTaskResult;
    }

    public LiveData<Resource<DataResponse<ETSOrderInfo>>> getOrderInfoResult() {
        return orderInfoResult;
    }

    public LiveData<Resource<GetPresignedResponse>> getPresignedImageResult() {
        return presignedImageResult;
    }

    public LiveData<Resource<DataResponse<List<Pods>>>> getScreeningQuestionsResult() {
        return screeningQuestionsResult;
    }

    /**
     * The map holds the task list parameters, and ListTaskLoader passes the wrapper on to the
     * repository as it is.
     */
    public void setListTaskRequest(RequestWithToken<HashMap<String, String>> request) {
        listTaskRequest.setValue(request);
    }

    public void setOrderInfoRequest(RequestWithToken<String> request) {
        orderInfoRequest.setValue(request);
    }

    /**
     * Feeds the finished orders input, which is kept separate from the current orders input set by
     * setOrdersPagingRequest.
     */
    public void setFinishedOrdersPagingRequest(RequestWithToken<DefaultPagingRequest> request) {
        this.finishedOrdersPagingRequest.setValue(request);
    }

    /**
     * Presigned link results appear on getPresignedImageResult, separately from the upload results
     * fed by setUploadImageRequest.
     */
    public void setPresignedImageRequest(RequestWithToken<GetPreSignedLinkRequest> request) {
        presignedImageRequest.setValue(request);
    }
}
