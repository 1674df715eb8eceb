package io.ralsavan.traversal.ui.ets_service.adapters;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import l.c0.d.j_2;
import l.c0.d.k_2;

/**
 * Returns the ViewModelStore of whatever the producer yields. The producer must return a
 * ViewModelStoreOwner, or the cast fails.
 */
public final class ViewModelStoreProvider extends k_2 implements l.c0.c.a<ViewModelStore> {
    final l.c0.c.a $ownerProducer;

    public ViewModelStoreProvider(l.c0.c.a ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        j_2.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
