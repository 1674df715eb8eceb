/*
 * Calls the owner producer again on each invocation and returns that owner's current
 * ViewModelStore, so the store is resolved lazily.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplierB(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
