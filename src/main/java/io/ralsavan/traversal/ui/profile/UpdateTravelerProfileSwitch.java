/*
 * Switch function behind ProfileViewModel's updateTravelerProfileResult: each update request goes
 * to TravelerProfileRepository.updateTravelerProfile, and the LiveData from that call is returned
 * for the result to follow.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateTravelerProfileSwitch implements Function {
    final TravelerProfileRepository repository;

    UpdateTravelerProfileSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request returns AbsentLiveData.create() and skips the repository; other requests are
     * passed through unchanged.
     */
    public final LiveData fetchUpdateTravelerProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateTravelerProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchUpdateTravelerProfile((RequestWithToken) input);
    }
}
