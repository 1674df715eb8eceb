package io.ralsavan.traversal.ui.cart;

import androidx.lifecycle.a0;

import io.ralsavan.traversal.repositoriy.CartRepository;

public final class CartViewModelCreator implements g.l.a.b<CartViewModel> {
    private final k.a.a<CartRepository> repositoryProvider;
    
    CartViewModelCreator(k.a.a<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }
    
    @Override
    public CartViewModel a(a0 handle) {
        return new CartViewModel(repositoryProvider.get());
    }
}
