package io.ralsavan.traversal.ui.checkweather;

import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;

import javax.inject.Provider;

public final class CheckWeatherViewModelFactoryCreator implements Provider {
    /**
     * The factory constructor is package-private, so code outside this package builds it here.
     */
    public static CheckWeatherViewModelFactory create(Provider<WeatherRepository> weatherRepositoryProvider, Provider<SupportRepository> supportRepositoryProvider) {
        return new CheckWeatherViewModelFactory(weatherRepositoryProvider, supportRepositoryProvider);
    }
}
