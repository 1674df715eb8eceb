/*
 * Fetches order info: the view model's switchMap passes each tokenized String here, and
 * ExtraServiceRepository.getOrderInfo supplies the LiveData that getOrderInfoResult exposes.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class OrderInfoLoader implements Function<RequestWithToken<String>, LiveData<Resource<DataResponse<ETSOrderInfo>>>> {
    final ExtraServiceRepository repository;

    OrderInfoLoader(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<String> request) {
        // A null request returns AbsentLiveData.create() and leaves the repository uncalled.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getOrderInfo(request);
        }
    }
}
