/*
 * Maps a RequestWithToken to location search LiveData for Transformations.switchMap in
 * WorldClockViewModel. A null request gives AbsentLiveData.create(), and any other request is sent
 * to repository.searchLocations.
 */
package io.ralsavan.traversal.ui.worldclock;

import androidx.lifecycle.LiveData;

import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.util.AbsentLiveData;

final class SearchLookup implements androidx.arch.core.util.Function {

    final SupportRepository repository;

    @Override
    public Object apply(Object input) {
        // The cast throws ClassCastException if the source emits anything other than a
        // RequestWithToken.
        return searchLocation((RequestWithToken) input);
    }

    public final LiveData searchLocation(RequestWithToken request) {
        if (request == null) {
            return AbsentLiveData.create();
        } else {
            return this.repository.searchLocations(request);
        }
    }

    SearchLookup(SupportRepository rp) {
        repository = rp;
    }
}
