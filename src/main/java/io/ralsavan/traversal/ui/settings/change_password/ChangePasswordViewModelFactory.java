package io.ralsavan.traversal.ui.settings.change_password;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import k.a.a;

/**
 * Builds ChangePasswordViewModel from three repository providers kept at construction.
 */
public final class ChangePasswordViewModelFactory implements g.l.a.b<ChangePasswordViewModel> {

    private final a<AccountInformationRepository> accountRepositoryProvider;
    private final a<CommonRepository> commonRepositoryProvider;
    private final a<CartRepository> cartRepositoryProvider;

    /**
     * Package-private, so code elsewhere goes through ChangePasswordFactoryCreator.create.
     */
    ChangePasswordViewModelFactory(a<AccountInformationRepository> accountRepositoryProvider,
                                   a<CommonRepository> commonRepositoryProvider,
                                   a<CartRepository> cartRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    @Override
    public ChangePasswordViewModel a(a0 owner) {
        // Each call asks all three providers again, in order: account, common, cart.
        return new ChangePasswordViewModel(accountRepositoryProvider.get(), commonRepositoryProvider.get(),
                cartRepositoryProvider.get());
    }
}
