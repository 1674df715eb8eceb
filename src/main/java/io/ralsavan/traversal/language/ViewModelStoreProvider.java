/*
 * Function0 that yields a ViewModelStore by calling its owner producer on each invoke and asking
 * the returned owner for its store.
 */
package io.ralsavan.traversal.language;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public ViewModelStoreProvider(final Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The producer must return a ViewModelStoreOwner, otherwise this cast throws
        // ClassCastException.
        return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
    }

    final Function0 ownerProducer;
}
