/*
 * A Hilt assisted factory for CartViewModel. Each create call takes a CartRepository from the
 * provider and builds a new view model; the SavedStateHandle is not passed on.
 */
package io.ralsavan.traversal.ui.cart;

import androidx.lifecycle.SavedStateHandle;

import io.ralsavan.traversal.repositoriy.CartRepository;

public final class CartViewModelCreator implements androidx.hilt.lifecycle.ViewModelAssistedFactory<CartViewModel> {
    private final javax.inject.Provider<CartRepository> repositoryProvider;
    
    CartViewModelCreator(javax.inject.Provider<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
    
    @Override
    public CartViewModel create(SavedStateHandle handle) {
        return new CartViewModel(repositoryProvider.get());
    }
}
