/*
 * Builds the rows for a staffer picker from availability responses, with a "no preference" row
 * always first. Each staffer row gets an availability state from its slot and its rating by id.
 * Every row's click sends an id to the one onClick callback; the no-preference row sends
 * NO_STAFFER_PREFERENCE_ID.
 */
package net.quamera.customer.booking.mvvm

import java.time.LocalTime
import net.quamera.customer.basic.R
import net.quamera.customer.basic.logic.resolvers.BasicResourcesResolver
import net.quamera.customer.booking.networking.response.staffer.StafferAvailability
import net.quamera.customer.booking.views.staffers.StafferAvailabilityParams
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.customer.booking.views.staffers.StafferRating

object StafferParamsMapper {

    /**
     * Converts response to [StafferListItemParams] items, including "no preference" option.
     * @param selectedTimeSlot staffers whose slot starts at this time are marked as available,
     * staffers with any other slot as available from their slot.
     */
    fun List<StafferAvailability>.toStafferListItemParams(
        selectedStafferId: Int?,
        selectedTimeSlot: LocalTime? = null,
        noPreferenceLabel: Int = R.string.streamlined_booking_no_staff_preference,
        stafferRatings: Map<Int, StafferRating>,
        resourcesResolver: BasicResourcesResolver,
        onClick: (stafferId: Int) -> Unit,
    ): List<StafferListItemParams> {
        // mapNotNull drops any response whose staffer is null, even if it has a slot or message.
        val stafferParams = mapNotNull { stafferAvailability ->
            val slot = stafferAvailability.slot
            // A missing slot gives Unavailable. A slot starting exactly at selectedTimeSlot gives
            // Available. Any other slot gives AvailableFrom, including a non-null start time when
            // selectedTimeSlot is null.
            val stafferAvailable = when {
                slot == null -> StafferAvailabilityParams.Unavailable(stafferAvailability.message)
                slot.time == selectedTimeSlot -> {
                    StafferAvailabilityParams.Available(stafferAvailability.message)
                }
                else -> StafferAvailabilityParams.AvailableFrom(stafferAvailability.message)
            }
            // A staffer missing from stafferRatings gets a null rating. With selectedStafferId
            // null, no staffer row is selected.
            stafferAvailability.staffer?.let { staffer ->
                StafferListItemParams.createForStaffer(
                    staffer = staffer,
                    isSelected = selectedStafferId?.let {
                        staffer.id == it
                    } ?: false,
                    availability = stafferAvailable,
                    rating = stafferRatings[staffer.id],
                    onClick = { onClick(staffer.id) }
                )
            }
        }
        // The no-preference row is selected when selectedStafferId is null or equals
        // NO_STAFFER_PREFERENCE_ID. It and a staffer row are both selected only if a staffer's id
        // equals that constant.
        return listOf(
            StafferListItemParams.createForNoPreference(
                isSelected = selectedStafferId == null || selectedStafferId == StafferListItemParams.NO_STAFFER_PREFERENCE_ID,
                label = noPreferenceLabel,
                onClick = { onClick(StafferListItemParams.NO_STAFFER_PREFERENCE_ID) },
                resourcesResolver = resourcesResolver
            )
        ) + stafferParams
    }
}
