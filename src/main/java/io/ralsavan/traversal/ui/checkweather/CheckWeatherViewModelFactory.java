/*
 * Hilt assisted factory for CheckWeatherViewModel. It keeps providers for the weather and support
 * repositories and resolves one of each only when create is called.
 */
package io.ralsavan.traversal.ui.checkweather;

import androidx.lifecycle.SavedStateHandle;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;

import io.ralsavan.traversal.repositoriy.SupportRepository;
import io.ralsavan.traversal.repositoriy.WeatherRepository;

import javax.inject.Provider;

public final class CheckWeatherViewModelFactory implements ViewModelAssistedFactory<CheckWeatherViewModel> {
    private final Provider<SupportRepository> supportRepositoryProvider;
    private final Provider<WeatherRepository> weatherRepositoryProvider;

    CheckWeatherViewModelFactory(Provider<WeatherRepository> weatherRepositoryProvider, Provider<SupportRepository> supportRepositoryProvider) {
        this.weatherRepositoryProvider = weatherRepositoryProvider;
        this.supportRepositoryProvider = supportRepositoryProvider;
    }

    @Override
    public CheckWeatherViewModel create(SavedStateHandle handle) {
        // The view model takes the weather repository first and the support repository second.
        // Swapping them would not compile, because the two parameter types differ.
        return new CheckWeatherViewModel(this.weatherRepositoryProvider.get(), this.supportRepositoryProvider.get());
    }
}
