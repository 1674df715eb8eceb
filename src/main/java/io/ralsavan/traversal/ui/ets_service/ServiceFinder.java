/*
 * Looks up extra services for the view model: each tokenized FindServiceRequest set on
 * findServiceRequest is passed to ExtraServiceRepository.findETSService, and that LiveData backs
 * getFindServiceResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.FindServiceRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.extra_service.ExtraServiceResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class ServiceFinder implements Function<RequestWithToken<FindServiceRequest>, LiveData<Resource<ExtraServiceResponse>>> {
    final ExtraServiceRepository repository;

    ServiceFinder(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<FindServiceRequest> request) {
        // A null input returns AbsentLiveData.create(), so no lookup happens until a caller sets a
        // real request.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.findETSService(request);
        }
    }

}
