/*
 * Forwards each traveler request set on ProfileViewModel to TravelerProfileRepository.getTraveler
 * and returns that call's LiveData, serving as the switchMap function for travelerResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetTravelerSwitch implements Function {
    final TravelerProfileRepository repository;

    GetTravelerSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Only non-null requests reach the repository, passed unchanged; null is answered with
     * AbsentLiveData.create().
     */
    public final LiveData fetchGetTraveler(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getTraveler(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetTraveler((RequestWithToken) input);
    }
}
