package io.ralsavan.traversal.ui.splash;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;

/**
 * Builds the view model from a repository supplied by a provider.
 */
public final class LocationViewModelFactory implements g.l.a.b<LocationViewModel> {
    private final k.a.a<IpLocationRepository> ipLocationRepositoryProvider;

    LocationViewModelFactory(k.a.a<IpLocationRepository> ipLocationRepositoryProvider) {
        this.ipLocationRepositoryProvider = ipLocationRepositoryProvider;
    }

    @Override
    public LocationViewModel a(a0 owner) {
        // A repository is fetched from the provider on each build; the owner is unused.
        return new LocationViewModel(ipLocationRepositoryProvider.get());
    }
}
