/*
 * Runs two request-to-result pipelines, one for visa checks and one for supported countries. Each
 * request setter stores a value in its MutableLiveData. switchMap then hands it to the matching
 * switch function, which returns a new LiveData from the repository or an absent one for null. The
 * result LiveData forwards only the newest source and drops the previous one. setValue must be
 * called on the main thread, and switchMap observes its trigger only while the result has an
 * active observer, so a request set earlier is applied when observation starts.
 */
package io.ralsavan.traversal.ui.visacheck;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest;
import io.ralsavan.traversal.model.apiresponse.ListVisaCheckResponse;
import io.ralsavan.traversal.model.apiresponse.SearchCountryForApplyVisaResponse;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

public final class VisaCheckViewModel extends ViewModel {
    private final MutableLiveData<VisaCheckRequest> visaCheckRequest;
    private final MutableLiveData<RequestWithToken<String>> supportedCountryRequest;
    private final LiveData<Resource<ListVisaCheckResponse>> visaCheckResults;
    private final LiveData<Resource<SearchCountryForApplyVisaResponse>> supportedCountryResults;

    public final LiveData<Resource<SearchCountryForApplyVisaResponse>> getSupportedCountryResults() {
        return this.supportedCountryResults;
    }

    public final LiveData<Resource<ListVisaCheckResponse>> getVisaCheckResults() {
        return this.visaCheckResults;
    }

    /**
     * Setting the same request again still triggers a fresh repository call, because switchMap
     * reacts to every setValue.
     */
    public final void requestVisaCheck(VisaCheckRequest request) {
        this.visaCheckRequest.setValue(request);
    }

    public final void requestSupportedCountry(RequestWithToken<String> request) {
        this.supportedCountryRequest.setValue(request);
    }

    public VisaCheckViewModel(VisaCheckRepository visaCheckRepository, ApplyVisaRepository applyVisaRepository) {
        super();
        this.visaCheckRequest = new MutableLiveData();
        this.supportedCountryRequest = new MutableLiveData();


        final VisaCheckSwitchFunction visa = new VisaCheckSwitchFunction(visaCheckRepository);

        // Each new request replaces the earlier repository LiveData, so late values from an older
        // call are not delivered.
        this.visaCheckResults = Transformations.switchMap(this.visaCheckRequest, input -> visa.loadVisaCheck(input));

        final SupportedCountrySwitchFunction supportedCountrySF = new SupportedCountrySwitchFunction(applyVisaRepository);

        // A null request routes to AbsentLiveData.create() and makes no repository call.
        this.supportedCountryResults = Transformations.switchMap(this.supportedCountryRequest, input -> supportedCountrySF.loadSupportedCountry(input));
    }

}
