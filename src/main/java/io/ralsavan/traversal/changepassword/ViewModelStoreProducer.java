package io.ralsavan.traversal.changepassword;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import l.c0.d.j_2;
import l.c0.d.k_2;

/**
 * Resolves the store on every invoke from whatever the owner producer returns. That object must be
 * a ViewModelStoreOwner, or the cast fails.
 */
public final class ViewModelStoreProducer extends k_2 implements l.c0.c.a<ViewModelStore> {
    final l.c0.c.a ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        j_2.d(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(l.c0.c.a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
