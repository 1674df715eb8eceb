/*
 * Turns each save-my-traveler-profile request into the LiveData returned by
 * TravelerProfileRepository.setMyTravelerProfile, as the switchMap function for ProfileViewModel's
 * saveMyTravelerProfileResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class SaveMyTravelerProfileSwitch implements Function {
    final TravelerProfileRepository repository;

    SaveMyTravelerProfileSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * The save goes through the repository's setMyTravelerProfile; a null request instead yields
     * AbsentLiveData.create() with no repository call.
     */
    public final LiveData fetchSaveMyTravelerProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.setMyTravelerProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchSaveMyTravelerProfile((RequestWithToken) input);
    }
}
