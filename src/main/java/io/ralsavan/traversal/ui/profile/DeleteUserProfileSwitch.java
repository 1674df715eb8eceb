/*
 * Passes a delete-user-data request to TravelDocumentRepository.deleteUserProfile and returns the
 * resulting LiveData; ProfileViewModel applies it through Transformations.switchMap over
 * deleteUserDataRequest.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeleteUserProfileSwitch implements Function {
    final TravelDocumentRepository repository;

    DeleteUserProfileSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Only a non-null request reaches the repository; null returns AbsentLiveData.create(), and
     * the request is otherwise forwarded unchanged.
     */
    public final LiveData fetchDeleteUserProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deleteUserProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchDeleteUserProfile((RequestWithToken) input);
    }
}
