/*
 * Builds LocationViewModel instances for Hilt's assisted view-model factory, pulling the IP
 * location repository from its provider.
 */
package io.ralsavan.traversal.ui.splash;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;

public final class LocationViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<LocationViewModel> {
    private final javax.inject.Provider<IpLocationRepository> ipLocationRepositoryProvider;

    /**
     * The constructor is package-private, so outside code builds this factory through
     * LocationViewModelFactoryProvider.create.
     */
    LocationViewModelFactory(javax.inject.Provider<IpLocationRepository> ipLocationRepositoryProvider) {
        this.ipLocationRepositoryProvider = ipLocationRepositoryProvider;
    }

    @Override
    public LocationViewModel create(SavedStateHandle owner) {
        // The SavedStateHandle goes unused, and each call gets the repository from the provider
        // afresh.
        return new LocationViewModel(ipLocationRepositoryProvider.get());
    }
}
