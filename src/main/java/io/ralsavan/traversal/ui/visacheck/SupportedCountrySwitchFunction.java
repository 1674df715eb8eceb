package io.ralsavan.traversal.ui.visacheck;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

/**
 * Turns a supported-country request into repository LiveData, and turns a null request into an
 * empty AbsentLiveData so a switchMap source can be reset without a repository call.
 */
final class SupportedCountrySwitchFunction {
    final ApplyVisaRepository repository;

    public final LiveData loadSupportedCountry(RequestWithToken request) {
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.getSupportedCountry(request);

        }
    }

    SupportedCountrySwitchFunction(ApplyVisaRepository repository) {
        super();
        this.repository = repository;
    }
}
