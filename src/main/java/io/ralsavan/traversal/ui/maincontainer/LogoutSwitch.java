/*
 * Turns a GetUserInfoRequest into the repository's userLogout LiveData, as the switchMap function
 * behind the logout result. apply casts to GetUserInfoRequest and calls logoutUser; a null request
 * returns AbsentLiveData.create() and never reaches userLogout.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class LogoutSwitch implements androidx.arch.core.util.Function {
    final AccountInformationRepository repository;
    LogoutSwitch(AccountInformationRepository repository) {
        this.repository = repository;

    }

    @Override
    public Object apply(Object o) {
        return logoutUser((GetUserInfoRequest) o);
    }

    public final LiveData logoutUser(GetUserInfoRequest request) {
        if(request == null){
            return AbsentLiveData.create();
        }
        else{
            return repository.userLogout(request);
        }


    }

}
