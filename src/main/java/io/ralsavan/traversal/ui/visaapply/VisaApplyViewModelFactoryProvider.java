package io.ralsavan.traversal.ui.visaapply;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

public final class VisaApplyViewModelFactoryProvider implements javax.inject.Provider {
  /**
   * Each call returns a new factory holding the given values. Nothing is cached and get() is not
   * called here; that happens only when the factory builds a view model.
   */
  public static VisaApplyViewModelFactory newInstance(
      javax.inject.Provider<AccountInformationRepository> accountInformationProvider,
      javax.inject.Provider<ApplyVisaRepository> applyVisaProvider,
      javax.inject.Provider<FlightItineraryRepository> flightItineraryProvider,
      javax.inject.Provider<GoogleRepository> googleProvider,
      javax.inject.Provider<VisaCheckRepository> visaCheckProvider,
      javax.inject.Provider<CommonRepository> commonProvider,
      javax.inject.Provider<CartRepository> cartProvider) {
    return new VisaApplyViewModelFactory(accountInformationProvider, applyVisaProvider, flightItineraryProvider, googleProvider, visaCheckProvider, commonProvider, cartProvider);
  }
}
