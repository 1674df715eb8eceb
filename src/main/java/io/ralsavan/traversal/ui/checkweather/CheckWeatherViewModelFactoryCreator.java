/*
 * Provider that hands out CheckWeatherViewModelFactory instances. get delegates to the static
 * create, which wraps the weather and support repository providers in a new factory. Each get call
 * builds a separate factory around the same providers.
 */
package io.ralsavan.traversal.ui.checkweather;

import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;

import javax.inject.Provider;

public final class CheckWeatherViewModelFactoryCreator implements Provider {
    private final Provider<WeatherRepository> weatherRepositoryProvider;
    private final Provider<SupportRepository> supportRepositoryProvider;

    public CheckWeatherViewModelFactoryCreator(Provider<WeatherRepository> weatherRepositoryProvider, Provider<SupportRepository> supportRepositoryProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.supportRepositoryProvider = supportRepositoryProvider;
    }

    @Override
    public CheckWeatherViewModelFactory get() {
        return create(weatherRepositoryProvider, supportRepositoryProvider);
    }

    /**
     * Being public and static, this lets code outside the package reach the package-private
     * factory constructor. The weather provider comes first, matching the factory's constructor
     * order.
     */
    public static CheckWeatherViewModelFactory create(Provider<WeatherRepository> weatherRepositoryProvider, Provider<SupportRepository> supportRepositoryProvider) {
        return new CheckWeatherViewModelFactory(weatherRepositoryProvider, supportRepositoryProvider);
    }
}
