/*
 * Forwards each corp-info update request to TravelerProfileRepository.updateProfileCorpInfo and
 * returns its LiveData, as the switchMap function for ProfileViewModel's
 * updateProfileCorpInfoResult.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UpdateProfileCorpInfoSwitch implements Function {
    final TravelerProfileRepository repository;

    UpdateProfileCorpInfoSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * Null yields AbsentLiveData.create() with no repository call; this path is fed by
     * setUpdateProfileCorpInfoRequest, separate from the create path's setter.
     */
    public final LiveData fetchUpdateProfileCorpInfo(RequestWithToken request) {
        return request == null ? AbsentLiveData.create() : this.repository.updateProfileCorpInfo(request);
    }

    @Override
    public final LiveData apply(Object input) {
        return this.fetchUpdateProfileCorpInfo((RequestWithToken) input);
    }
}
