package io.ralsavan.traversal.ui.profile;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.ApplyVisaRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;
import io.ralsavan.traversal.repositoriy.TravelDocumentRepository;
import io.ralsavan.traversal.repositoriy.TravelerProfileRepository;

public final class ProfileViewModelFactoryCreator implements k.a.a {
  /**
   * Static way to build the factory, since its constructor is package-private. The six sources are
   * passed through unchanged and in the same order.
   */
  public static ProfileViewModelFactory newInstance(k.a.a<CommonRepository> commonRepositoryProvider,
      k.a.a<ApplyVisaRepository> applyVisaRepositoryProvider,
      k.a.a<AccountInformationRepository> accountInformationRepositoryProvider,
      k.a.a<TravelDocumentRepository> travelDocumentRepositoryProvider,
      k.a.a<TravelerProfileRepository> travelerProfileRepositoryProvider,
      k.a.a<CartRepository> cartRepositoryProvider) {
    return new ProfileViewModelFactory(commonRepositoryProvider, applyVisaRepositoryProvider, accountInformationRepositoryProvider, travelDocumentRepositoryProvider, travelerProfileRepositoryProvider, cartRepositoryProvider);
  }
}
