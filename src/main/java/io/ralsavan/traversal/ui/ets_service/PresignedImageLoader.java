/*
 * Requests a presigned image link for the view model. Each tokenized GetPreSignedLinkRequest goes
 * to CommonRepository.getPresignedImageETS, and the LiveData it returns backs
 * getPresignedImageResult through switchMap.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.GetPreSignedLinkRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.GetPresignedResponse;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class PresignedImageLoader implements Function<RequestWithToken<GetPreSignedLinkRequest>, LiveData<Resource<GetPresignedResponse>>> {
    final CommonRepository repository;

    PresignedImageLoader(CommonRepository commonRepository) {
        this.repository = commonRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<GetPreSignedLinkRequest> request) {
        // A null input yields AbsentLiveData.create(), so CommonRepository is not called until a
        // real request is set.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getPresignedImageETS(request);
        }
    }
}
