package io.ralsavan.traversal.ui.checkweather;

import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;

import k.a.a;

public final class CheckWeatherViewModelFactoryCreator implements a {
    /**
     * The factory constructor is package-private, so code outside this package builds it here.
     */
    public static CheckWeatherViewModelFactory create(a<WeatherRepository> weatherRepositoryProvider, a<SupportRepository> supportRepositoryProvider) {
        return new CheckWeatherViewModelFactory(weatherRepositoryProvider, supportRepositoryProvider);
    }
}
