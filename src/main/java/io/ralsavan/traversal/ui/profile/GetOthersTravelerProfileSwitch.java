/*
 * Switch function for ProfileViewModel's othersTravelerProfileResult: apply passes each request to
 * TravelerProfileRepository.getOthersTravelerProfile and returns the LiveData that the result then
 * follows.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetOthersTravelerProfileSwitch implements Function {
    final TravelerProfileRepository repository;

    GetOthersTravelerProfileSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * A null request short-circuits to AbsentLiveData.create(); otherwise the request goes to the
     * repository unchanged and its LiveData is returned directly.
     */
    public final LiveData fetchGetOthersTravelerProfile(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.getOthersTravelerProfile(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchGetOthersTravelerProfile((RequestWithToken) input);
    }
}
