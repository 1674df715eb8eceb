/*
 * Singleton ResultCallback for image bytes whose onResult ignores the result, for callers that
 * need no completion handling.
 */
package io.ralsavan.traversal.ui.visaapply.dynamiclayout

import io.ralsavan.traversal.ui.base.ResultCallback

internal class NoOpResultCallback private constructor() : ResultCallback<ByteArray> {
    companion object {
        val instance = NoOpResultCallback()
    }

    override fun onResult(result: ByteArray) {}
}
