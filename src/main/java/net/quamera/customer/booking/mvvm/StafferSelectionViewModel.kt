/*
 * Drives a staffer-picking screen. On creation it starts two independent coroutines: one fetches
 * staffer availability for the draft subbooking, the other fetches the business's staffer ratings,
 * and each writes into its own state flow. The two flows are combined into row parameters, so the
 * list appears once availability arrives and is re-mapped when ratings land. Picking a row asks
 * the backend to change the staffer and finishes with the returned appointment. A failed
 * availability fetch or a back press finishes with no appointment.
 */
package net.quamera.customer.booking.mvvm

import net.quamera.customer.booking.mvvm.StafferSelectionViewModel.StafferSelectionEntryDataObject
import androidx.lifecycle.viewModelScope
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.booking.networking.response.appointment.Appointment
import net.quamera.customer.booking.networking.response.staffer.StafferAvailability
import net.quamera.customer.booking.views.staffers.StafferListItemParams
import net.quamera.customer.booking.views.staffers.StafferRating
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StafferSelectionViewModel(
    private val data: StafferSelectionEntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<StafferSelectionEntryDataObject>(resolvers) {

    companion object {
        const val NO_STAFFER_PREFERENCE_ID = -1
    }

    private val stafferAvailabilityList: MutableStateFlow<List<StafferAvailability>> =
        MutableStateFlow(emptyList())

    private val stafferRatings = MutableStateFlow<Map<Int, StafferRating>>(emptyMap())
    /**
     * Recomputed whenever either source flow emits, and starts as an empty list. Rows render
     * without ratings until the ratings map is filled.
     */
    val staffersListItems: StateFlow<List<StafferListItemParams>> = combineAsStateInViewModelScope(
        stafferAvailabilityList,
        stafferRatings,
        initialValue = emptyList()
    ) { availabilityList, ratings ->
        with(StafferParamsMapper) {
            // The entry's selected staffer and time slot are passed through for every row, and
            // each row's click is routed to requestChangeStaffer.
            availabilityList.toStafferListItemParams(
                selectedStafferId = data.selectedStafferId,
                selectedTimeSlot = data.selectedTimeSlot,
                stafferRatings = ratings,
                resourcesResolver = resourcesResolver,
                onClick = ::requestChangeStaffer
            )
        }
    }


    init {
        viewModelScope.launch {
            with(StaffersUtils) {
                // If this fetch fails, the screen finishes with a null appointment, the same
                // result a back press gives, so the caller cannot tell the two apart.
                requestFetchStaffers(
                    draftId = data.draftId,
                    subbookingId = data.subbookingId,
                )
            }.fold(
                onSuccess = {
                    stafferAvailabilityList.value = it
                },
                onFailure = {
                    finishWithResult(
                        StafferSelectionExitDataObject()
                    )
                }
            )
        }

        // Runs concurrently with the availability fetch. Neither waits for the other, so their
        // results may arrive in either order.
        fetchStafferRatingsIfNeeded()
    }

    override fun backPressed() {
        finishWithResult(
            StafferSelectionExitDataObject()
        )
    }

    private fun fetchStafferRatingsIfNeeded() {
        viewModelScope.launch {
            with(StaffersUtils) {
                requestStafferRatings(data.businessId)
            }.onSuccess {
                // A failed ratings request is ignored and the map stays empty.
                stafferRatings.value = with(StafferRatingsMapper) { it.toStafferRatingMap() }
            }
        }
    }

    /**
     * Uses the entry's draft id, version and subbooking id. On failure nothing happens and the
     * screen stays open.
     */
    fun requestChangeStaffer(stafferId: Int) {
        viewModelScope.launch {
            with(StaffersUtils) {
                requestChangeStaffer(
                    draftId = data.draftId,
                    version = data.version,
                    subbookingId = data.subbookingId,
                    stafferId = stafferId,
                )
            }.map {
                it.appointment
            }.onSuccess {
                finishWithResult(StafferSelectionExitDataObject(appointment = it))
            }
        }
    }

    /**
     * A null appointment tells the caller that no staffer change took effect.
     */
    class StafferSelectionExitDataObject(
        val appointment: Appointment? = null
    ) : CommonExitDataObject()

    class StafferSelectionEntryDataObject(
        val businessId: Int,
        val draftId: String,
        val version: String,
        val subbookingId: String,
        val selectedTimeSlot: LocalTime,
        val selectedStafferId: Int? = null,
    ) : CommonEntryDataObject()

}
