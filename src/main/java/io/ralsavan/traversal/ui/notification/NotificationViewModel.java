/*
 * Holds the notification request and exposes its result. fetchNotifications sets a request, and
 * switchMap swaps in the repository's LiveData for it. The fragment observes
 * getNotificationsResult.
 */
package io.ralsavan.traversal.ui.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.apirequest.GetNotificationsRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.NotificationsResponse;
import io.ralsavan.traversal.repositoriy.NotificationRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

/**
 * The notification list: each request set by fetchNotifications loads one page, whose result
 * (with the unread count) arrives on notificationsResult.
 */
public class NotificationViewModel extends ViewModel {
    /**
     * Only the latest request counts; setting a new one replaces the source of
     * notificationsResult.
     */
    private final MutableLiveData<RequestWithToken<GetNotificationsRequest>> notificationsRequest = new MutableLiveData<>();
    private final LiveData<Resource<NotificationsResponse>> notificationsResult;

    NotificationViewModel(NotificationRepository repository) {
        // switchMap drops the previous repository LiveData when a new request comes, so a late
        // answer to an older request never reaches observers; a null request gives AbsentLiveData
        // instead of a repository call.
        notificationsResult = Transformations.switchMap(notificationsRequest, request -> request == null ? AbsentLiveData.create() : repository.getNotifications(request));
    }

    public LiveData<Resource<NotificationsResponse>> getNotificationsResult() {
        return notificationsResult;
    }

    public void fetchNotifications(RequestWithToken<GetNotificationsRequest> request) {
        // setValue must run on the main thread; the same request set twice still triggers a new
        // repository call.
        notificationsRequest.setValue(request);
    }
}
