package io.ralsavan.traversal.ui.checkweather;

import androidx.lifecycle.a0;

import g.l.a.b;

import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;

import k.a.a;

/**
 * Builds CheckWeatherViewModel. The weather repository comes first and the support repository
 * second, matching the constructor's order.
 */
public final class CheckWeatherViewModelFactory implements b<CheckWeatherViewModel> {
    private final a<SupportRepository> supportRepositoryProvider;
    private final a<WeatherRepository> weatherRepositoryProvider;

    CheckWeatherViewModelFactory(a<WeatherRepository> weatherRepositoryProvider, a<SupportRepository> supportRepositoryProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.supportRepositoryProvider = supportRepositoryProvider;
    }

    @Override
    public CheckWeatherViewModel a(a0 handle) {
        // The providers are read on each call, not when the factory is built.
        return new CheckWeatherViewModel(this.weatherRepositoryProvider.get(), this.supportRepositoryProvider.get());
    }
}
