/*
 * Runs free-text extra service queries: the view model's etsQuery input feeds each tokenized
 * String here, and ExtraServiceRepository.findETSQuery returns the LiveData shown through
 * getQueryResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.ListServiceQueryResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class QueryFinder implements Function<RequestWithToken<String>, LiveData<Resource<ListServiceQueryResponse>>> {
    final ExtraServiceRepository repository;

    QueryFinder(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<String> request) {
        // A null query returns AbsentLiveData.create() rather than querying the repository.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.findETSQuery(request);
        }
    }
}
