package io.ralsavan.traversal.ui.settings.change_password;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import k.a.a;

public final class ChangePasswordFactoryCreator implements a {

    /**
     * Passes the three providers straight to the factory constructor, in the same order.
     */
    public static ChangePasswordViewModelFactory create(a<AccountInformationRepository> accountRepositoryProvider,
                                                        a<CommonRepository> commonRepositoryProvider,
                                                        a<CartRepository> cartRepositoryProvider) {
        return new ChangePasswordViewModelFactory(accountRepositoryProvider, commonRepositoryProvider, cartRepositoryProvider);
    }
}
