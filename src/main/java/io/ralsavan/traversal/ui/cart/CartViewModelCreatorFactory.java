/*
 * A static entry point that wraps a CartRepository provider in a new CartViewModelCreator.
 */
package io.ralsavan.traversal.ui.cart;

import io.ralsavan.traversal.repositoriy.CartRepository;

public final class CartViewModelCreatorFactory {
    
    public static CartViewModelCreator create(javax.inject.Provider<CartRepository> repositoryProvider) {
        return new CartViewModelCreator(repositoryProvider);
    }
}
