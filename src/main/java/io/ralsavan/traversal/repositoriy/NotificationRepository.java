/*
 * Wraps five notification endpoints of TraversalApi (delete, fetch one, fetch a page, mark read,
 * mark unread) as LiveData streams of Resource values. Each public method builds an anonymous
 * NetworkDirectResource whose createCall reads the auth token and request body from the captured
 * RequestWithToken, fills in defaults for absent body fields, and passes them to the matching API
 * call; asLiveData then hands the result to the caller. A missing auth token raises
 * NullPointerException inside createCall, while a missing body or field becomes an empty string or
 * zero instead of failing.
 */
package io.ralsavan.traversal.repositoriy;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.ThreadPools;
import io.ralsavan.traversal.model.GetNotificationDetailRequest;
import io.ralsavan.traversal.model.NotificationModel;
import io.ralsavan.traversal.model.apirequest.GetNotificationsRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.model.apiresponse.NotificationsResponse;
import io.ralsavan.traversal.api.ApiResponse;
import io.ralsavan.traversal.api.TraversalApi;
import io.ralsavan.traversal.resource.Resource;

import okhttp3.ResponseBody;

public final class NotificationRepository {
   private final ThreadPools appExecutors;
   private final TraversalApi traversalService;

   public NotificationRepository(final ThreadPools appExecutors,
                                 final TraversalApi traversalService) {
      this.appExecutors = appExecutors;
      this.traversalService = traversalService;
   }

   /**
    * Sends a delete for one notification named by the body's userId and id; the returned LiveData
    * carries the Resource that NetworkDirectResource builds from the raw ResponseBody.
    */
   public final LiveData<Resource<ResponseBody>> deleteNotification(
         final RequestWithToken<GetNotificationDetailRequest> request) {
      LiveData<Resource<ResponseBody>> data = (new NetworkDirectResource<ResponseBody>() {
         @Override
         protected LiveData<ApiResponse<ResponseBody>> createCall() {
            TraversalApi api = NotificationRepository.this.traversalService;
            String authToken = request.getAuthToken();
            // The token is the only mandatory value: without it createCall throws
            // NullPointerException instead of sending a call, and this happens only when
            // createCall runs, not when the request object is built.
            if (authToken == null) {
               throw new NullPointerException();
            }
            GetNotificationDetailRequest requestBody =
                  (GetNotificationDetailRequest) request.getRequestBody();
            String userId;
            // The assignment inside the condition calls getUserId only when the body exists; a
            // null body and a null userId both fall back to an empty string, so the API never
            // receives a null userId.
            if (requestBody == null || (userId = requestBody.getUserId()) == null) {
               userId = "";
            }

            // The id gets the same empty-string default; for example, a body with a null userId
            // and id "n7" yields deleteNotification(token, "", "n7").
            GetNotificationDetailRequest idBody =
                  (GetNotificationDetailRequest) request.getRequestBody();
            String id = "";
            if (idBody != null) {
               String bodyId = idBody.getId();
               if (bodyId != null) {
                  id = bodyId;
               }
            }

            return api.deleteNotification(authToken, userId, id);
         }
      }).asLiveData();
      return data;
   }

   /**
    * Fetches one notification's details, extracting token, userId and id exactly as
    * deleteNotification does; the response is parsed as a DataResponse of NotificationModel.
    */
   public final LiveData<Resource<DataResponse<NotificationModel>>> getNotificationDetails(
         final RequestWithToken<GetNotificationDetailRequest> request) {
      LiveData<Resource<DataResponse<NotificationModel>>> data =
            (new NetworkDirectResource<DataResponse<NotificationModel>>() {
         @Override
         protected LiveData<ApiResponse<DataResponse<NotificationModel>>> createCall() {
            TraversalApi api = NotificationRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            GetNotificationDetailRequest requestBody =
                  (GetNotificationDetailRequest) request.getRequestBody();
            String userId;
            if (requestBody == null || (userId = requestBody.getUserId()) == null) {
               userId = "";
            }

            GetNotificationDetailRequest idBody =
                  (GetNotificationDetailRequest) request.getRequestBody();
            String id = "";
            if (idBody != null) {
               String bodyId = idBody.getId();
               if (bodyId != null) {
                  id = bodyId;
               }
            }

            return api.getNotification(authToken, userId, id);
         }
      }).asLiveData();
      return data;
   }

   /**
    * Fetches one page of notifications, with the body supplying the userId, the page number and
    * the page size.
    */
   public final LiveData<Resource<NotificationsResponse>> getNotifications(
         final RequestWithToken<GetNotificationsRequest> request) {
      LiveData<Resource<NotificationsResponse>> data =
            (new NetworkDirectResource<NotificationsResponse>() {
         @Override
         protected LiveData<ApiResponse<NotificationsResponse>> createCall() {
            TraversalApi api = NotificationRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            GetNotificationsRequest requestBody = (GetNotificationsRequest) request.getRequestBody();
            String userId;
            if (requestBody == null || (userId = requestBody.getUserId()) == null) {
               userId = "";
            }

            GetNotificationsRequest pageBody = (GetNotificationsRequest) request.getRequestBody();
            // With no body, page and limit both default to 0, so the call becomes
            // getNotifications(token, "", 0, 0); when a body is present, its ints are passed
            // through unchanged with no range check here.
            int pageNumber = pageBody != null ? pageBody.getPageNumber() : 0;

            GetNotificationsRequest limitBody = (GetNotificationsRequest) request.getRequestBody();
            int limit = limitBody != null ? limitBody.getLimit() : 0;

            return api.getNotifications(authToken, userId, pageNumber, limit);
         }
      }).asLiveData();
      return data;
   }

   /**
    * Marks one notification read, using the same token, userId and id extraction as
    * getNotificationDetails; the response is parsed as a DataResponse of NotificationModel.
    */
   public final LiveData<Resource<DataResponse<NotificationModel>>> readNotification(
         final RequestWithToken<GetNotificationDetailRequest> request) {
      LiveData<Resource<DataResponse<NotificationModel>>> data =
            (new NetworkDirectResource<DataResponse<NotificationModel>>() {
         @Override
         protected LiveData<ApiResponse<DataResponse<NotificationModel>>> createCall() {
            TraversalApi api = NotificationRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            GetNotificationDetailRequest requestBody = (GetNotificationDetailRequest) request.getRequestBody();
            String userId;
            if (requestBody == null || (userId = requestBody.getUserId()) == null) {
               userId = "";
            }

            GetNotificationDetailRequest idBody = (GetNotificationDetailRequest) request.getRequestBody();
            String id = "";
            if (idBody != null) {
               String bodyId = idBody.getId();
               if (bodyId != null) {
                  id = bodyId;
               }
            }

            return api.markNotificationRead(authToken, userId, id);
         }
      }).asLiveData();
      return data;
   }

   /**
    * Counterpart of readNotification that sends the same extracted arguments to
    * markNotificationUnread.
    */
   public final LiveData<Resource<DataResponse<NotificationModel>>> unreadNotification(
         final RequestWithToken<GetNotificationDetailRequest> request) {
      LiveData<Resource<DataResponse<NotificationModel>>> data =
            (new NetworkDirectResource<DataResponse<NotificationModel>>() {
         @Override
         protected LiveData<ApiResponse<DataResponse<NotificationModel>>> createCall() {
            TraversalApi api = NotificationRepository.this.traversalService;
            String authToken = request.getAuthToken();
            if (authToken == null) {
               throw new NullPointerException();
            }
            GetNotificationDetailRequest requestBody = (GetNotificationDetailRequest) request.getRequestBody();
            String userId;
            if (requestBody == null || (userId = requestBody.getUserId()) == null) {
               userId = "";
            }

            GetNotificationDetailRequest idBody = (GetNotificationDetailRequest) request.getRequestBody();
            String id = "";
            if (idBody != null) {
               String bodyId = idBody.getId();
               if (bodyId != null) {
                  id = bodyId;
               }
            }

            return api.markNotificationUnread(authToken, userId, id);
         }
      }).asLiveData();
      return data;
   }
}
