/*
 * Forwards each delete-traveler request from ProfileViewModel to
 * TravelerProfileRepository.deleteTraveler and returns that call's LiveData, as the switchMap
 * function for deleteTravelerResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class DeleteTravelerSwitch implements Function {
    final TravelerProfileRepository repository;

    DeleteTravelerSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Null leads to AbsentLiveData.create() rather than a repository call; ProfileViewModel feeds
     * it requests wrapping a full TravelerProfile.
     */
    public final LiveData fetchDeleteTraveler(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.deleteTraveler(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchDeleteTraveler((RequestWithToken) input);
    }
}
