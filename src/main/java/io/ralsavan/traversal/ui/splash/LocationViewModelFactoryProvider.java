package io.ralsavan.traversal.ui.splash;

import io.ralsavan.traversal.repositoriy.IpLocationRepository;

public final class LocationViewModelFactoryProvider implements k.a.a {
    /**
     * Only wraps the provider; no repository is fetched here.
     */
    public static LocationViewModelFactory create(k.a.a<IpLocationRepository> ipLocationRepositoryProvider) {
        return new LocationViewModelFactory(ipLocationRepositoryProvider);
    }
}
