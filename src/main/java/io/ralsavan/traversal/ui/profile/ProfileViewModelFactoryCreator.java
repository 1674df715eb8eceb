/*
 * Supplies ProfileViewModelFactory instances through the injection Provider interface. The creator
 * keeps the same six repository providers the factory needs. Both get and the static newInstance
 * pass those providers straight into the package-private factory constructor. No repository is
 * resolved here, so building the factory never calls any repository provider.
 */
package io.ralsavan.traversal.ui.profile;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;

/**
 * The raw Provider type has no type argument, so the declared return type of get is what tells
 * callers they receive a ProfileViewModelFactory.
 */
public final class ProfileViewModelFactoryCreator implements javax.inject.Provider {
  /**
   * These six providers are handed on unchanged to every factory this creator builds.
   */
  private final javax.inject.Provider<CommonRepository> commonRepositoryProvider;
  private final javax.inject.Provider<ApplyVisaRepository> applyVisaRepositoryProvider;
  private final javax.inject.Provider<AccountInformationRepository> accountInformationRepositoryProvider;
  private final javax.inject.Provider<TravelDocumentRepository> travelDocumentRepositoryProvider;
  private final javax.inject.Provider<TravelerProfileRepository> travelerProfileRepositoryProvider;
  private final javax.inject.Provider<CartRepository> cartRepositoryProvider;

  /**
   * Only stores the providers, so if any of them is null the problem does not appear until a
   * factory's create calls it.
   */
  public ProfileViewModelFactoryCreator(javax.inject.Provider<CommonRepository> commonRepositoryProvider, javax.inject.Provider<ApplyVisaRepository> applyVisaRepositoryProvider, javax.inject.Provider<AccountInformationRepository> accountInformationRepositoryProvider, javax.inject.Provider<TravelDocumentRepository> travelDocumentRepositoryProvider, javax.inject.Provider<TravelerProfileRepository> travelerProfileRepositoryProvider, javax.inject.Provider<CartRepository> cartRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.applyVisaRepositoryProvider = applyVisaRepositoryProvider;
    this.accountInformationRepositoryProvider = accountInformationRepositoryProvider;
    this.travelDocumentRepositoryProvider = travelDocumentRepositoryProvider;
    this.travelerProfileRepositoryProvider = travelerProfileRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  /**
   * Every call builds a new factory. The factories hold the same provider references, so they
   * share whatever those providers return.
   */
  @Override
  public ProfileViewModelFactory get() {
    return newInstance(commonRepositoryProvider, applyVisaRepositoryProvider, accountInformationRepositoryProvider, travelDocumentRepositoryProvider, travelerProfileRepositoryProvider, cartRepositoryProvider);
  }

  /**
   * Static entry point that lets code outside this package build the factory with any set of
   * providers, without first making a creator.
   */
  public static ProfileViewModelFactory newInstance(javax.inject.Provider<CommonRepository> commonRepositoryProvider,
      javax.inject.Provider<ApplyVisaRepository> applyVisaRepositoryProvider,
      javax.inject.Provider<AccountInformationRepository> accountInformationRepositoryProvider,
      javax.inject.Provider<TravelDocumentRepository> travelDocumentRepositoryProvider,
      javax.inject.Provider<TravelerProfileRepository> travelerProfileRepositoryProvider,
      javax.inject.Provider<CartRepository> cartRepositoryProvider) {
    return new ProfileViewModelFactory(commonRepositoryProvider, applyVisaRepositoryProvider, accountInformationRepositoryProvider, travelDocumentRepositoryProvider, travelerProfileRepositoryProvider, cartRepositoryProvider);
  }
}
