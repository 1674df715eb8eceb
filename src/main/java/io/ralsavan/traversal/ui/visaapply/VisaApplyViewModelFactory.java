package io.ralsavan.traversal.ui.visaapply;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

/**
 * Builds a VisaApplyViewModel from seven stored values. The owner argument to a is ignored, so
 * every owner gets a view model built the same way.
 */
public final class VisaApplyViewModelFactory implements g.l.a.b<VisaApplyViewModel> {
  private final k.a.a<AccountInformationRepository> accountInformationProvider;

  private final k.a.a<ApplyVisaRepository> applyVisaProvider;

  private final k.a.a<FlightItineraryRepository> flightItineraryProvider;

  private final k.a.a<GoogleRepository> googleProvider;

  private final k.a.a<VisaCheckRepository> visaCheckProvider;

  private final k.a.a<CommonRepository> commonProvider;

  private final k.a.a<CartRepository> cartProvider;

  /**
   * Package-private; other code creates this factory through
   * VisaApplyViewModelFactoryProvider.newInstance.
   */
  VisaApplyViewModelFactory(
      k.a.a<AccountInformationRepository> accountInformationProvider,
      k.a.a<ApplyVisaRepository> applyVisaProvider,
      k.a.a<FlightItineraryRepository> flightItineraryProvider,
      k.a.a<GoogleRepository> googleProvider,
      k.a.a<VisaCheckRepository> visaCheckProvider,
      k.a.a<CommonRepository> commonProvider,
      k.a.a<CartRepository> cartProvider) {
    this.accountInformationProvider = accountInformationProvider;
    this.applyVisaProvider = applyVisaProvider;
    this.flightItineraryProvider = flightItineraryProvider;
    this.googleProvider = googleProvider;
    this.visaCheckProvider = visaCheckProvider;
    this.commonProvider = commonProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public VisaApplyViewModel a(a0 owner) {
    // get() is called on all seven values each time a view model is built. Argument order must
    // match the VisaApplyViewModel constructor.
    return new VisaApplyViewModel(accountInformationProvider.get(), applyVisaProvider.get(), flightItineraryProvider.get(), googleProvider.get(), visaCheckProvider.get(), commonProvider.get(), cartProvider.get());
  }
}
