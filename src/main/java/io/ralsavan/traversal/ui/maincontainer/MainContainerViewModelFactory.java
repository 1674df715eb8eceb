package io.ralsavan.traversal.ui.maincontainer;

import androidx.lifecycle.a0;

import g.l.a.b;

import io.ralsavan.traversal.repositoriy.AccountInformationRepository;
import io.ralsavan.traversal.repositoriy.CartRepository;
import io.ralsavan.traversal.repositoriy.CommonRepository;

import k.a.a;

/**
 * Holds three providers. Each a(...) call fetches all three repositories anew and builds a new
 * view model.
 */
public final class MainContainerViewModelFactory implements b<MainContainerViewModel> {
    private final a<AccountInformationRepository> accountRepositoryProvider;
    private final a<CommonRepository> commonRepositoryProvider;
    private final a<CartRepository> cartRepositoryProvider;
    MainContainerViewModelFactory(
            a<AccountInformationRepository> accountRepositoryProvider1,
            a<CommonRepository> commonRepositoryProvider1,
            a<CartRepository> cartRepositoryProvider1
    ) {
        this.accountRepositoryProvider = accountRepositoryProvider1;
        this.commonRepositoryProvider = commonRepositoryProvider1;
        this.cartRepositoryProvider = cartRepositoryProvider1;
    }
    @Override
    public  MainContainerViewModel a(a0 owner) {
        // Order follows the constructor: account, common, cart. The distinct types turn a swap
        // into a compile error.
        return new MainContainerViewModel(

                accountRepositoryProvider.get(),
                commonRepositoryProvider.get(),
                cartRepositoryProvider.get()
        );
    }
}
