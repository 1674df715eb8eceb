package io.ralsavan.traversal.ui.visaapply;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

public final class VisaApplyViewModelFactoryProvider implements k.a.a {
  /**
   * Each call returns a new factory holding the given values. Nothing is cached and get() is not
   * called here; that happens only when the factory builds a view model.
   */
  public static VisaApplyViewModelFactory newInstance(
      k.a.a<AccountInformationRepository> accountInformationProvider,
      k.a.a<ApplyVisaRepository> applyVisaProvider,
      k.a.a<FlightItineraryRepository> flightItineraryProvider,
      k.a.a<GoogleRepository> googleProvider,
      k.a.a<VisaCheckRepository> visaCheckProvider,
      k.a.a<CommonRepository> commonProvider,
      k.a.a<CartRepository> cartProvider) {
    return new VisaApplyViewModelFactory(accountInformationProvider, applyVisaProvider, flightItineraryProvider, googleProvider, visaCheckProvider, commonProvider, cartProvider);
  }
}
