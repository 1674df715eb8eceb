/*
 * Turns a corp-info lookup into the LiveData from TravelerProfileRepository.getProfileCorpInfo; it
 * takes a GetUserInfoRequest, matching ProfileViewModel's profileCorpInfoRequest, instead of a
 * RequestWithToken.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetProfileCorpInfoSwitch implements Function {
    final TravelerProfileRepository repository;

    GetProfileCorpInfoSwitch(TravelerProfileRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchProfileCorpInfo(GetUserInfoRequest request) {
        return request == null ? AbsentLiveData.create() : this.repository.getProfileCorpInfo(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // Inputs are cast to GetUserInfoRequest: null reaches the AbsentLiveData branch, and any
        // other type throws ClassCastException.
        return this.fetchProfileCorpInfo((GetUserInfoRequest) input);
    }
}
