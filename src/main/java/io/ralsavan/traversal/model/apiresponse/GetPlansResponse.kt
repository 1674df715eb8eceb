/*
 * Turns a JSON string with a "data" array into an ordered itinerary list. Flight, transport and
 * lodging items are built and sorted by start date, then by end date, and each lodging gets an
 * extra entry placed by its end date. Connecting flights are then moved to sit right after the
 * flight they name. A final pass sets the date-header flag, layovers and each flight's arrival
 * country code by position. All of this happens in the constructor, so plans is complete once the
 * object exists.
 */
package io.ralsavan.traversal.model.apiresponse

import io.ralsavan.traversal.model.Flight
import io.ralsavan.traversal.model.Lodging
import io.ralsavan.traversal.model.MainItinerary
import io.ralsavan.traversal.model.Transportation
import io.ralsavan.traversal.util.DateTimeHelper
import org.json.JSONObject

class GetPlansResponse(json: String = "{}") : BaseResponseModel<GetPlansResponse>() {

    var plans = ArrayList<MainItinerary>()
    private val flightArrivalCountryCodes = HashMap<Int, String?>()

    init {
        val jsonPlans = JSONObject(json)
        val data = jsonPlans.getJSONArray("data")

        for (i in 0 until data.length()) {
            val item = data.getJSONObject(i)
            // Items with no planType, or whose type matches none of the three checks (activity
            // included), are left out.
            if (item.has("planType")) {
                val planType = item.getString("planType")
                if (planType.equals(PLAN_TYPE_FLIGHT, true)) {
                    plans.add(Flight(item))
                } else if (planType.equals(PLAN_TYPE_TRANSPORT, true)) {
                    plans.add(Transportation(item))
                } else if (planType.equals(PLAN_TYPE_LODGING, true)) {
                    plans.add(Lodging(item))
                }

            }
        }

        plans.sortWith(compareBy({ it.startDate }, { it.endDate }))

        val checkOuts = ArrayList<Lodging>()
        plans.forEach {
            if (it is Lodging) {
                checkOuts.add(Lodging(it, true))
            }
        }
        // Each extra entry goes before the first plan whose key is later than its end date; the
        // key is the end date for check-out entries and the start date otherwise. With start dates
        // A<B<C and an end date between B and C, it lands at C's index 2. No match (-1) or a match
        // at 0 appends it.
        checkOuts.forEach { checkOut ->
            val index = plans.indexOfFirst {
                if (it is Lodging && (it as Lodging).showAsCheckOut)
                    (it as Lodging).endDate!!.compareTo(checkOut.endDate!!) > 0
                else
                    it.startDate!!.compareTo(checkOut.endDate!!) > 0
            }
            if (index > 0) {
                plans.add(index, checkOut)
            } else {
                plans.add(checkOut)
            }
        }

        val flightId2Index = HashMap<String, Int>()
        plans.forEachIndexed { i, mainItinerary ->
            when (mainItinerary) {
                is Flight -> flightId2Index[mainItinerary.id] = i
            }
        }
        // The extra element keeps connectionFlightIndex + 1 a valid index when the named flight is
        // the last real plan.
        plans.add(Flight()) // add an empty item to mark the end of plans
        plans.forEachIndexed { i, mainItinerary ->
            when (mainItinerary) {
                is Flight -> {
                    if (mainItinerary.connectionFlightId.isNotEmpty()) {
                        val connectionFlightIndex = flightId2Index[mainItinerary.connectionFlightId]
                        if (connectionFlightIndex != null) {
                            (plans[connectionFlightIndex] as Flight).connectionFlight = mainItinerary
                            // For [F1 with id a, L, F2 connecting to a] this gives [F1, F2, L].
                            // shift only assigns elements, so the list size stays fixed; the id
                            // map is then rebuilt because positions changed.
                            plans.shift(i, connectionFlightIndex + 1)
                            plans.forEachIndexed { index, plan ->
                                if (plan is Flight && plan.id.isNotEmpty()) {
                                    flightId2Index[plan.id] = index
                                }
                            }
                        }
                    }
                }
            }
        }
        // Drops the last plan with an empty id; last throws NoSuchElementException if there is
        // none.
        plans.remove(plans.last { it.id.isEmpty() })

        // Starts empty, so the first plan shows its date unless its date string is empty;
        // check-out entries are dated by their end.
        var lastItineraryDate = ""
        plans.forEachIndexed { i, mainItinerary ->
            val itineraryDate = if (mainItinerary is Lodging && (mainItinerary as Lodging).showAsCheckOut)
                                    mainItinerary.getEndDateItinerary()
                                else
                                    mainItinerary.getStartDateItinerary()
            plans[i].isShowDateTime = !lastItineraryDate.equals(itineraryDate, true)
            lastItineraryDate = itineraryDate
            if (i > 0 && plans[i - 1] is Flight && plans[i] is Flight && (plans[i] as Flight).connectionFlightId.isNotEmpty()) {
                // The layover runs from the previous item's end to this flight's start. It is
                // set only when this connecting flight is not first and the item before it is
                // a Flight.
                val layoverTime = DateTimeHelper.getDiffHMUtc((plans[i - 1] as Flight).endDate, (plans[i] as Flight).startDate)
                (plans[i] as Flight).layover = layoverTime
            }

        }

        // Keyed by each flight's position in the finished list.
        plans.forEachIndexed { i, mainItinerary ->
            if (mainItinerary is Flight) {
                flightArrivalCountryCodes[i] = (mainItinerary as Flight).arrivalCountryCode
            }
        }
    }

    // moves the element at fromPosition to toPosition, shifting the elements in between
    private fun <T> ArrayList<T>.shift(fromPosition: Int, toPosition: Int) {
        // For [a,b,c,d], shift(3,1) gives [a,d,b,c] and shift(1,3) gives [a,c,d,b].
        val temp = this[fromPosition]
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                this[i] = this[i + 1]
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                this[i] = this[i - 1]
            }
        }
        this[toPosition] = temp
    }

    companion object {
        const val PLAN_TYPE_FLIGHT = "flight"
        const val PLAN_TYPE_LODGING = "lodging"
        const val PLAN_TYPE_ACTIVITY = "activity"
        const val PLAN_TYPE_TRANSPORT = "transport"
    }
}
