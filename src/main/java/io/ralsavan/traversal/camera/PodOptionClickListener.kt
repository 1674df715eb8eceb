/*
 * Applies a confirmed single-choice dialog option to one form field. The index comes from the
 * shared IntRef, which a separate listener such as SelectedIndexClickListener updates as rows are
 * tapped, so the `which` argument is not read here. The chosen label goes to the binding and the
 * pod, and the value goes through the handler. For airport fields, a sibling timezone pod is set
 * and a sibling timestamp pod is converted. The handler is notified at the end.
 */
package io.ralsavan.traversal.camera

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.databinding.PodsFormBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.TextInputHelper
import kotlin.jvm.internal.Ref

class PodOptionClickListener(private val labels: Array<String?>?,
                             private val selectedIndex: Ref.IntRef,
                             private val values: Array<String?>?,
                             private val handler: PodFieldHandler,
                             private val pods: Pods,
                             view: View,
                             context: Context,
                             private val binding: ViewDataBinding
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (binding as? PodsFormBinding?)?.let { b ->
            b.setLabel(labels?.get(selectedIndex.element))
            handler.setOptionValue(pods, values?.get(selectedIndex.element))

            // keep the chosen label as display value and drop the server error
            pods.valueDisplay = labels?.get(selectedIndex.element)
            pods.serverErrorCode = null

            // handle timezone option
            if (SpecialIDPods.exitAirport.contains(pods.id) || SpecialIDPods.enterAirport.contains(pods.id)){
                // An enter-airport id selects the enter lists; any other id reaching here is an
                // exit airport and selects the exit lists.
                val timeZoneIDList = if (SpecialIDPods.enterAirport.contains(pods.id)) SpecialIDPods.enterTimezone else SpecialIDPods.exitTimeZone
                val timeStampIDList = if (SpecialIDPods.enterAirport.contains(pods.id)) SpecialIDPods.enterTimeStamp else SpecialIDPods.exitTimeStamp

                // special handle for airport exit and airport enter
                val airportTimeZonePods = handler.getPodWithOptionChoice(removeHidden = false).firstOrNull {
                    it.id in timeZoneIDList
                }

                val airportTimeStampPods = handler.getPodWithOptionChoice(removeHidden = false).firstOrNull {
                    it.id in timeStampIDList
                }
                if (!airportTimeZonePods?.options.isNullOrEmpty()) {
                    // update timezone value from selected options
                    airportTimeZonePods?.value = airportTimeZonePods?.options?.get(selectedIndex.element)

                    // convert the timestamp using the airport timezone
                    if (airportTimeStampPods != null && airportTimeStampPods.value != "0001-01-01T00:00:00Z"){
                        if (!(airportTimeStampPods.value as String?).isNullOrBlank()){

                            // Reads the displayed text rather than the stored value, taking it as
                            // time in the airport zone (GMT if none) and converting it to GMT with
                            // DATE_TIME_FORMAT_1.
                            airportTimeStampPods.value = DateTimeHelper.convertToAnotherTimeZone(airportTimeStampPods.valueDisplay?: "", DateTimeHelper.DATE_TIME_FORMAT_1, (airportTimeZonePods?.value as String?) ?: "GMT", "GMT")

                        }
                    }
                }
            }

            // The message views are reset only when there was an error to clear, so a valid field
            // is not redrawn.
            if (pods.error != null) {
                pods.error = null
                // message (the error line), value and title views of the form
                TextInputHelper.setMessage(
                    b.titleView,
                    b.inputText,
                    b.instructionView
                )
            }

            handler.onUpdated()
        }
    }

}
