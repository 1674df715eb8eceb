/*
 * Turns an agency-info request into the LiveData from AccountInformationRepository.getAgencyInfo;
 * unlike most switches here it takes a GetUserInfoRequest, matching ProfileViewModel's
 * agencyInfoRequest.
 */
package io.ralsavan.traversal.ui.profile;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class GetAgencyInfoSwitch implements Function {
    final AccountInformationRepository repository;

    GetAgencyInfoSwitch(AccountInformationRepository repository) {
        this.repository = repository;
    }

    public final LiveData fetchAgencyInfo(GetUserInfoRequest request) {
        return request == null ? AbsentLiveData.create() : this.repository.getAgencyInfo(request);
    }

    @Override
    public final LiveData apply(Object input) {
        // The cast is to GetUserInfoRequest, so any value that is not one throws
        // ClassCastException here; null goes on to the AbsentLiveData branch.
        return this.fetchAgencyInfo((GetUserInfoRequest) input);
    }
}
