/*
 * Supplies VisaApplyViewModelFactory objects as a javax.inject Provider, holding the same seven
 * repository Providers that the factory needs. Both get and the static newInstance pass those
 * Provider objects through unresolved, so no repository is requested until a factory's create
 * runs. newInstance is the public way to build a factory, whose own constructor is
 * package-private.
 */
package io.ralsavan.traversal.ui.visaapply;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.FlightItineraryRepository;
import io.ralsavan.traversal.repositoriy.GoogleRepository;
import io.ralsavan.traversal.repositoriy.VisaCheckRepository;

/**
 * Implements the raw Provider type; get narrows its return type to VisaApplyViewModelFactory.
 */
public final class VisaApplyViewModelFactoryProvider implements javax.inject.Provider {
  /**
   * Field order matches the parameter order of the constructor, get and newInstance.
   */
  private final javax.inject.Provider<AccountInformationRepository> accountInformationProvider;
  private final javax.inject.Provider<ApplyVisaRepository> applyVisaProvider;
  private final javax.inject.Provider<FlightItineraryRepository> flightItineraryProvider;
  private final javax.inject.Provider<GoogleRepository> googleProvider;
  private final javax.inject.Provider<VisaCheckRepository> visaCheckProvider;
  private final javax.inject.Provider<CommonRepository> commonProvider;
  private final javax.inject.Provider<CartRepository> cartProvider;

  /**
   * Only stores the Providers; nothing is fetched from them here.
   */
  public VisaApplyViewModelFactoryProvider(javax.inject.Provider<AccountInformationRepository> accountInformationProvider, javax.inject.Provider<ApplyVisaRepository> applyVisaProvider, javax.inject.Provider<FlightItineraryRepository> flightItineraryProvider, javax.inject.Provider<GoogleRepository> googleProvider, javax.inject.Provider<VisaCheckRepository> visaCheckProvider, javax.inject.Provider<CommonRepository> commonProvider, javax.inject.Provider<CartRepository> cartProvider) {
    this.accountInformationProvider = accountInformationProvider;
    this.applyVisaProvider = applyVisaProvider;
    this.flightItineraryProvider = flightItineraryProvider;
    this.googleProvider = googleProvider;
    this.visaCheckProvider = visaCheckProvider;
    this.commonProvider = commonProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public VisaApplyViewModelFactory get() {
    return newInstance(accountInformationProvider, applyVisaProvider, flightItineraryProvider, googleProvider, visaCheckProvider, commonProvider, cartProvider);
  }

  /**
   * Callable without a provider instance; the arguments go to the factory constructor unchanged
   * and in the same order.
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
