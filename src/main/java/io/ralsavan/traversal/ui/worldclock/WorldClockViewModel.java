/*
 * Turns request events into repository LiveData. loadLocations and searchLocations set the latest
 * request on a MutableLiveData. Transformations.switchMap sends each new value through
 * LocationLookup or SearchLookup, so getLocations and getSearchResults follow only the most recent
 * request and drop earlier sources. Both mappings are built in the constructor from one
 * SupportRepository.
 */
package io.ralsavan.traversal.ui.worldclock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.SingleLiveEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WorldClockViewModel extends ViewModel {

    private final MutableLiveData<RequestWithToken<LocationRequest>> locationRequests = new MutableLiveData();
    private final MutableLiveData<RequestWithToken<SearchStringRequest>> searchRequests = new MutableLiveData();

    private final LiveData<Resource<List<Location>>> locations;
    private final LiveData<Resource<LocationRequest>> searchResults;

    public final void loadLocations(RequestWithToken<LocationRequest> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // setValue must be called on the main thread, and each call replaces the previous lookup.
        locationRequests.setValue(request);
    }

    public final LiveData<Resource<List<Location>>> getLocations() {
        return locations;
    }

    public final LiveData<Resource<LocationRequest>> getSearchResults() {
        return searchResults;
    }

    public final void searchLocations(RequestWithToken<SearchStringRequest> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // setValue must be called on the main thread, and each call starts a new search that
        // replaces the previous one.
        searchRequests.setValue(request);
    }

    public WorldClockViewModel(SupportRepository supportRepository) {
        Intrinsics.checkNotNullParameter(supportRepository, "supportRepository");
        new SingleLiveEvent<>();
        // switchMap subscribes to the lookup's LiveData only while the result has an active
        // observer, so no lookup runs until getLocations is observed.
        LiveData liveData = Transformations.switchMap(locationRequests, new LocationLookup(supportRepository));
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…)\n            }\n        }");
        locations = liveData;
        liveData = Transformations.switchMap(searchRequests, new SearchLookup(supportRepository));
        Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…)\n            }\n        }");
        searchResults = liveData;
    }
}
