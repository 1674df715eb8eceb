package io.ralsavan.traversal.ui.worldclock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v;

import io.ralsavan.traversal.model.Location;
import io.ralsavan.traversal.model.apirequest.LocationRequest;
import io.ralsavan.traversal.model.apirequest.RequestWithToken;
import io.ralsavan.traversal.model.apirequest.SearchStringRequest;
import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.resource.Resource;
import io.ralsavan.traversal.util.SingleLiveEvent;

import java.util.List;

import l.c0.d.j_2;

/**
 * Holds two request streams. Each request set on locationRequests or searchRequests is turned into
 * repository data, exposed as locations or searchResults.
 */
public final class WorldClockViewModel extends ViewModel {

    private final v<RequestWithToken<LocationRequest>> locationRequests = new v();
    private final v<RequestWithToken<SearchStringRequest>> searchRequests = new v();

    private final LiveData<Resource<List<Location>>> locations;
    private final LiveData<Resource<LocationRequest>> searchResults;

    public final void loadLocations(RequestWithToken<LocationRequest> request) {
        j_2.f(request, "request");
        locationRequests.setValue(request);
    }

    public final LiveData<Resource<List<Location>>> getLocations() {
        return locations;
    }

    public final LiveData<Resource<LocationRequest>> getSearchResults() {
        return searchResults;
    }

    public final void searchLocations(RequestWithToken<SearchStringRequest> request) {
        j_2.f(request, "request");
        searchRequests.setValue(request);
    }

    public WorldClockViewModel(SupportRepository supportRepository) {
        j_2.f(supportRepository, "supportRepository");
        new SingleLiveEvent<>();
        // Each stream gets its own lookup over the same repository. A null request yields
        // AbsentLiveData instead of a repository call.
        LiveData liveData = Transformations.a(locationRequests, new LocationLookup(supportRepository));
        j_2.b(liveData, "Transformations.switchMa…)\n            }\n        }");
        locations = liveData;
        liveData = Transformations.a(searchRequests, new SearchLookup(supportRepository));
        j_2.b(liveData, "Transformations.switchMa…)\n            }\n        }");
        searchResults = liveData;
    }
}
