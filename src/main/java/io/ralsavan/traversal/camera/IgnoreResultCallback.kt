/*
 * Byte-array result callback that discards every result it is given.
 */
package io.ralsavan.traversal.camera

import io.ralsavan.traversal.ui.base.ResultCallback

object IgnoreResultCallback : ResultCallback<ByteArray> {
    override fun onResult(result: ByteArray) {
    }
}
