/*
 * Forwards each own-traveler-profile request to TravelerProfileRepository.getMyTravelerProfile and
 * returns that LiveData, as the switchMap function for ProfileViewModel's myTravelerProfileResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetMyTravelerProfileSwitch implements Function {
    final TravelerProfileRepository repository;

    GetMyTravelerProfileSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Null returns AbsentLiveData.create() without a repository call; ProfileViewModel sends
     * RequestWithToken<String> here, though the raw parameter accepts any RequestWithToken.
     */
    public final LiveData fetchGetMyTravelerProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getMyTravelerProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetMyTravelerProfile((RequestWithToken) input);
    }
}
