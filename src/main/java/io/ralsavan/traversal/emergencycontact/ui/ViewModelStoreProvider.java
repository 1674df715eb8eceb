package io.ralsavan.traversal.emergencycontact.ui;

import androidx.lifecycle.g0;
import androidx.lifecycle.h0;

import l.c0.d.j_2;
import l.c0.d.k_2;

/**
 * Supplies the view model store of the owner returned by the given producer.
 */
public final class ViewModelStoreProvider extends k_2 implements l.c0.c.a<g0> {
    final l.c0.c.a ownerProducer;

    @Override
    public final g0 invoke() {
        // Calls the producer on each invocation and casts the result to h0. Any other type throws
        // ClassCastException.
        g0 viewModelStore = ((h0) this.ownerProducer.invoke()).getViewModelStore();
        j_2.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(l.c0.c.a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
