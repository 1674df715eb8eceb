/*
 * Turns seven repository Providers into a VisaApplyViewModel: the Providers are stored at
 * construction and resolved only inside create, which calls get on each one and hands the results
 * to the view model constructor. Instances reach callers through
 * VisaApplyViewModelFactoryProvider.
 */
package io.ralsavan.traversal.ui.visaapply;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

/**
 * Builds a VisaApplyViewModel from seven stored values. The owner argument to create is ignored, so
 * every owner gets a view model built the same way.
 */
public final class VisaApplyViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<VisaApplyViewModel> {
  /**
   * Each Provider field is read only by create; none is called while the factory is being built.
   */
  private final javax.inject.Provider<AccountInformationRepository> accountInformationProvider;

  private final javax.inject.Provider<ApplyVisaRepository> applyVisaProvider;

  private final javax.inject.Provider<FlightItineraryRepository> flightItineraryProvider;

  private final javax.inject.Provider<GoogleRepository> googleProvider;

  private final javax.inject.Provider<VisaCheckRepository> visaCheckProvider;

  private final javax.inject.Provider<CommonRepository> commonProvider;

  private final javax.inject.Provider<CartRepository> cartProvider;

  /**
   * Package-private, so code outside this package obtains a factory through
   * VisaApplyViewModelFactoryProvider.newInstance.
   */
  VisaApplyViewModelFactory(
      javax.inject.Provider<AccountInformationRepository> accountInformationProvider,
      javax.inject.Provider<ApplyVisaRepository> applyVisaProvider,
      javax.inject.Provider<FlightItineraryRepository> flightItineraryProvider,
      javax.inject.Provider<GoogleRepository> googleProvider,
      javax.inject.Provider<VisaCheckRepository> visaCheckProvider,
      javax.inject.Provider<CommonRepository> commonProvider,
      javax.inject.Provider<CartRepository> cartProvider) {
    this.accountInformationProvider = accountInformationProvider;
    this.applyVisaProvider = applyVisaProvider;
    this.flightItineraryProvider = flightItineraryProvider;
    this.googleProvider = googleProvider;
    this.visaCheckProvider = visaCheckProvider;
    this.commonProvider = commonProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public VisaApplyViewModel create(SavedStateHandle owner) {
    // Each create calls get on all seven Providers again, passing results in the order account
    // information, apply visa, flight itinerary, Google, visa check, common, cart; whether
    // repeated calls share repositories depends on the Providers supplied.
    return new VisaApplyViewModel(accountInformationProvider.get(), applyVisaProvider.get(), flightItineraryProvider.get(), googleProvider.get(), visaCheckProvider.get(), commonProvider.get(), cartProvider.get());
  }
}
