/*
 * Drives ProfileViewModel's createProfileCorpInfoResult: each request on
 * createProfileCorpInfoRequest reaches apply, which calls
 * TravelerProfileRepository.createProfileCorpInfo and returns that call's LiveData.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class CreateProfileCorpInfoSwitch implements Function {
    final TravelerProfileRepository repository;

    CreateProfileCorpInfoSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Null skips the repository and returns AbsentLiveData.create(); ProfileViewModel's
     * setUpdateTravelerProfileRequestCorp is the setter that feeds this switch.
     */
    public final LiveData fetchCreateProfileCorpInfo(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.createProfileCorpInfo(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchCreateProfileCorpInfo((RequestWithToken) input);
    }
}
