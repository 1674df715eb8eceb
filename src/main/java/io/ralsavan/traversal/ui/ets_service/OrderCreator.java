/*
 * Creates extra service orders for the view model. The switchMap on createOrderRequest calls this
 * with each new request and passes it to ExtraServiceRepository.createETSOrder, whose LiveData
 * supplies getCreateOrderResult.
 */
package io.ralsavan.traversal.ui.ets_service;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.ETSOrderInfo;
import io.ralsavan.traversal.model.apirequest.CreateETSOrderRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apiresponse.DataResponse;
import io.ralsavan.traversal.repositoriy.ExtraServiceRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.AbsentLiveData;

import androidx.arch.core.util.Function;

final class OrderCreator implements Function<RequestWithToken<CreateETSOrderRequest>, LiveData<Resource<DataResponse<ETSOrderInfo>>>> {
    final ExtraServiceRepository repository;

    OrderCreator(ExtraServiceRepository extraServiceRepository) {
        this.repository = extraServiceRepository;
    }

    @Override
    public final LiveData apply(RequestWithToken<CreateETSOrderRequest> request) {
        // Setting null on the input yields AbsentLiveData.create() instead of creating an order.
        // Each non-null value set again causes another repository call.
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.createETSOrder(request);
        }
    }
}
