/*
 * Supplies a ViewModelStore lazily. Each invoke asks ownerProducer for an owner and returns that
 * owner's store, which the ProfileViewModel lazy in the search fragment uses.
 */
package io.ralsavan.traversal.providersearch;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ProfileStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast throws ClassCastException if the producer returns anything that is not a
        // ViewModelStoreOwner.
        return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
    }
}
