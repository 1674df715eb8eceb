/*
 * Maps a RequestWithToken to CommonRepository.getPresignedImageTravelProfile as the switchMap
 * function behind travelProfilePreSignedResult. It matches PresignedImageSwitch except for the
 * repository method called; a null request returns AbsentLiveData.create() and skips the
 * repository.
 */
package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class TravelProfileImageSwitch implements androidx.arch.core.util.Function {
    final CommonRepository repository;
    TravelProfileImageSwitch(CommonRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) {
        return loadTravelProfilePresignedImage((RequestWithToken) o);
    }

    public final LiveData loadTravelProfilePresignedImage(RequestWithToken request) {
        if(request == null){
            return AbsentLiveData.create();
        }
        else {
            return repository.getPresignedImageTravelProfile(request);
        }

    }

}
