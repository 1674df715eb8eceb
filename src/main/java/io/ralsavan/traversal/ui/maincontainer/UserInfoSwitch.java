/*
 * Maps a GetUserInfoRequest to AccountInformationRepository.getUserProfile as the switchMap
 * function behind the view model's userInfo result. apply casts and calls loadUserInfo, which
 * returns AbsentLiveData.create() for null and otherwise hands back the repository's LiveData
 * directly.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class UserInfoSwitch implements androidx.arch.core.util.Function {
    final AccountInformationRepository repository;

    UserInfoSwitch(AccountInformationRepository accountInformationRepository) {
        this.repository = accountInformationRepository;
    }

    @Override
    public Object apply(Object o) {
        return loadUserInfo((GetUserInfoRequest) o);
    }

    public final LiveData loadUserInfo(GetUserInfoRequest request) {
        if(request == null){
            return AbsentLiveData.create();
        }else{
            return repository.getUserProfile(request);
        }

    }

}
