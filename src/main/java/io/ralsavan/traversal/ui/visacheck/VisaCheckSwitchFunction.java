package io.ralsavan.traversal.ui.visacheck;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

/**
 * Turns a visa-check request into repository LiveData, and turns a null request into an empty
 * AbsentLiveData so no repository call is made for it.
 */
final class VisaCheckSwitchFunction {
    final VisaCheckRepository repository;

    public final LiveData loadVisaCheck(VisaCheckRequest request) {
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.visaCheck(request);

        }
    }

    VisaCheckSwitchFunction(VisaCheckRepository repository) {
        super();
        this.repository = repository;
    }
}
