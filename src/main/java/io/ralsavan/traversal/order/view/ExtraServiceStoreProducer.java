/*
 * Zero-argument Kotlin function that calls its owner producer on every invoke and returns that
 * owner's ViewModelStore, so the extra service view model lives in the owner's store. The owner
 * must be a ViewModelStoreOwner or the cast throws ClassCastException.
 */
package io.ralsavan.traversal.order.view;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtraServiceStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ExtraServiceStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
