/*
 * Serves ProfileViewModel's addTravelerProfileResult: each add-traveler-profile request goes
 * through apply to TravelerProfileRepository.addTravelerProfile, and the LiveData it returns
 * becomes the stream the result mirrors.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class AddTravelerProfileSwitch implements Function {
    final TravelerProfileRepository repository;

    AddTravelerProfileSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Null is answered with AbsentLiveData.create(), so no repository call is made for a cleared
     * request.
     */
    public final LiveData fetchAddTravelerProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.addTravelerProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchAddTravelerProfile((RequestWithToken) input);
    }
}
