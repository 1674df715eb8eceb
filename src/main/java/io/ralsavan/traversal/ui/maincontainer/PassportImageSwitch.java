/*
 * Maps a GetPassportImageRequest to AccountInformationRepository.getPassportImage for use as a
 * switchMap function. apply casts the input, so a value of another type throws ClassCastException,
 * while null passes the cast and returns AbsentLiveData.create() without calling the repository.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetPassportImageRequest;
import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class PassportImageSwitch implements androidx.arch.core.util.Function {
    final AccountInformationRepository repository;
    PassportImageSwitch(AccountInformationRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        return loadPassportImage((GetPassportImageRequest) o);
    }

    public final LiveData loadPassportImage(GetPassportImageRequest request) {
        if(request == null){
            return AbsentLiveData.create();
        }
        else{
            return repository.getPassportImage(request);
        }


    }
}
