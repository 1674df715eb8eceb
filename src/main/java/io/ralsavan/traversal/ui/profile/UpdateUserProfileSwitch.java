/*
 * Turns each user-profile update request into the LiveData from
 * TravelDocumentRepository.updateUserProfile, serving as the switchMap function for
 * ProfileViewModel's userProfileResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateUserProfileSwitch implements Function {
    final TravelDocumentRepository repository;

    UpdateUserProfileSwitch(TravelDocumentRepository repository) {
        this.repository = repository;
    }

    /**
     * Only a non-null request reaches the repository; null gives AbsentLiveData.create(), and the
     * request otherwise goes through unchanged.
     */
    public final LiveData fetchUpdateUserProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateUserProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchUpdateUserProfile((RequestWithToken) input);
    }
}
