/*
 * Sends order updates for the view model. Each tokenized UpdateETSRequest set on
 * updateOrderRequest reaches ExtraServiceRepository.updateETSOrder through switchMap, and that
 * LiveData backs getUpdateOrderResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class OrderUpdater implements Function<RequestWithToken<UpdateETSRequest>, LiveData<Resource<DataResponse<ETSOrderInfo>>>> {
    final ExtraServiceRepository repository;

    OrderUpdater(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<UpdateETSRequest> request) {
        // A null input gives AbsentLiveData.create(), so no update is sent. A repeated non-null
        // request is sent again, because nothing upstream filters duplicates.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.updateETSOrder(request);
        }
    }
}
