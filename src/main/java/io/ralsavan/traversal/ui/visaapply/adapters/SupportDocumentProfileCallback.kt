/*
 * Handles the chosen traveler profile: it stores the profile's id on the presenter, collects
 * distinct profile keys from the presenter's pods, then triggers loading of the next profile pod.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.TravelerProfile

internal class SupportDocumentProfileCallback(
    private val listener: ApplyDialogClickListener
) : ResultCallback<Pair<TravelerProfile?, Boolean>> {
    override fun onResult(result: Pair<TravelerProfile?, Boolean>) {
        listener.presenter.setTravelerId(result.first?.id)
        listener.presenter.run {
            // Pods with a null profile are dropped, and each other pod keeps the text before its
            // first colon, so profiles "a:x", "a:y" and "b" give keys a and b, in hash-set order.
            getPodWithOptionChoice(
                null, true, false, false, false, true,
                category2 == CategoryList.support_document.name,
                false
            ).mapNotNull { pod ->
                if (pod.profile?.split(":") .isNullOrEmpty()) null else pod
            }.mapNotNull { pod ->
                pod.profile?.split(":")?.get(0)
            }.toHashSet().toMutableList()
        }.let {
            listener.presenter.setProfilePodKeys(it)
        }
        listener.presenter.loadNextProfilePod(listener.context)
    }
}
