/*
 * Holds a visa status label in Vietnamese, Chinese and English together with its code. It also
 * maps status codes to localized step titles and to step numbers 1 to 7. display follows the app's
 * current language setting, and getStep checks the code against the step lists kept in
 * VisaStatusRequest.
 */
package io.ralsavan.traversal.model

import com.google.gson.annotations.Expose

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest
import io.ralsavan.traversal.util.SharedPreferenceHelper

import java.util.Locale

class VisaStateModel(
        @Expose
        val code: String? = null,
        @Expose
        val vi: String? = null,
        @Expose
        val zh: String? = null,
        @Expose
        val en: String? = null) {
    val display: String get() {
        return when (SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getRunningContext()).uppercase(Locale.ROOT)) {
            // Only null falls back here, so a blank translation is shown as it is; when every
            // label is null the result is an empty string.
            LanguageModel.CHINESE_CODE -> zh ?: en ?: ""
            LanguageModel.VIETNAM_CODE -> vi ?: en ?: ""
            else -> en ?: ""
        }
    }

    companion object {
        fun getStepTitle(code: String?, inCart: Boolean = false): String {
            // inCart overrides any code. Otherwise the title key is the code prefixed with visa_,
            // and a null code gives an empty title.
            return if (inCart) {
                TraversalApp.getStringLocalization("in_cart")
            } else {
                code?.let { TraversalApp.getStringLocalization("visa_$it") } ?: ""
            }
        }

        fun getStep(code: String?): Int {
            // Lists are tried from top to bottom and the first match wins, so a code found in two
            // lists gets the lower step. Submitted and sent-package codes share step 4, and null
            // or unknown codes give 0.
            return when {
                VisaStatusRequest.stepCheckingPayment.contains(code) -> 1
                VisaStatusRequest.stepReceived.contains(code) -> 2
                VisaStatusRequest.stepVerified.contains(code) -> 3
                VisaStatusRequest.stepSubmitted.contains(code) || VisaStatusRequest.stepSentVisaPackage.contains(code) -> 4
                VisaStatusRequest.stepReview.contains(code) -> 5
                VisaStatusRequest.stepInDelivery.contains(code) -> 6
                VisaStatusRequest.stepCompleted.contains(code) -> 7
                else -> 0
            }
        }
    }
}
