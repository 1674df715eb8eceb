/*
 * A ResultCallback for byte arrays that discards every result.
 */
package io.ralsavan.traversal.ui.visaapply.passportinfo

import io.ralsavan.traversal.ui.base.ResultCallback

object EmptyByteCallback: ResultCallback<ByteArray> {
    override fun onResult(result: ByteArray) {
        
    }
}
