/*
 * Drives a date-range and time-of-day picker for the explore search. The constructor seeds the
 * selected range and AppointmentTime from the incoming search params and logs an opening event.
 * The calendar parameters, the chip list and the chip visibility are derived Compose states that
 * rebuild whenever those two values change, and the calendar and chip callbacks write back into
 * them. Clear resets both values locally only; schedule copies them into the shared search params
 * and finishes with those params, while back finishes with an empty result.
 */
package net.quamera.customer.mvvm.explore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import java.time.LocalDate

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.common.ui.calendar.CalendarParams
import net.quamera.common.ui.utils.toCalendar
import net.quamera.common.ui.utils.toLocalDate
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class ExploreWhenViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<ExploreWhenViewModel.EntryDataObject>(resolvers = resolvers) {

    class EntryDataObject(
        val exploreSearchParams: ExploreSearchParams,
        val userLocation: Coordinate?,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.EXPLORE_WHEN_SHEET)

    class ExitDataObject(
        val exploreSearchParams: ExploreSearchParams? = null,
    ) : BaseExitDataObject()

    /**
     * [Pair] of selected start [LocalDate] and end [LocalDate], updated on date selection.
     */
    private val selectionRangeState: MutableState<Pair<LocalDate?, LocalDate?>> = mutableStateOf(null to null)
    /**
     * The setter writes to the backing state, so every derived state that reads selectionRange is
     * rebuilt on assignment.
     */
    private var selectionRange: Pair<LocalDate?, LocalDate?>
        get() = selectionRangeState.value
        set(value) {
            selectionRangeState.value = value
        }

    /**
     * [CalendarParams.Basic] configured to reflect the current [selectionRange] and handle user interactions:
     * date selection, and tracking analytics events for month navigation.
     */
    private val calendarParamsState = derivedStateOf {
        // Each end may be null independently; onSelectionChanged replaces the whole pair, which
        // makes this derived state produce a new Basic object.
        CalendarParams.Basic(
            selection = CalendarParams.Basic.Selection.Range(
                startDate = selectionRange.first,
                endDate = selectionRange.second,
            ),
            onSelectionChanged = { startDay, endDay -> selectionRange = startDay to endDay },
            onPreviousMonthClicked = { reportEvent(CustomerSearchQueryEventAction.PREVIOUS_MONTH_CLICKED) },
            onNextMonthClicked = { reportEvent(CustomerSearchQueryEventAction.NEXT_MONTH_CLICKED) },
        )
    }

    /**
     * [Boolean] indicating whether appointment time chips should be displayed,
     * based on whether a date range has been selected.
     */
    private val showAppointmentTimeChipsState = derivedStateOf {
        // Example: only a start date picked gives (date, null), so the chips show; after clear,
        // both are null and they hide.
        selectionRange.first != null || selectionRange.second != null
    }

    /**
     * Currently selected [AppointmentTime] option, updated based on chip selection.
     */
    private val appointmentTimeState: MutableState<AppointmentTime> = mutableStateOf(AppointmentTime.default)
    private var appointmentTime: AppointmentTime
        get() = appointmentTimeState.value
        set(value) {
            appointmentTimeState.value = value
        }

    /**
     * Reading this inside composition subscribes to the derived state, so the calendar redraws on
     * each range change.
     */
    val calendarParams: CalendarParams.Basic
        get() = calendarParamsState.value

    private val appointmentTimeParamsState = derivedStateOf {
        // Builds one chip per AppointmentTime entry in declaration order. Because appointmentTime
        // is never null, exactly one chip is selected, and a chip click rebuilds the list.
        AppointmentTime.entries.map { option ->
            ChipsParams(
                text = utilsResolver.textUtilsTranslateEnum(option),
                color = ChipsParams.Color.White,
                size = ChipsParams.Size.Large,
                selected = option == appointmentTime,
                onClick = { onAppointmentTimeSelected(option) },
            )
        }
    }

    val appointmentTimeParams: List<ChipsParams>
        get() = appointmentTimeParamsState.value

    /**
     * [Boolean] controlling visibility of chips.
     */
    val showAppointmentTimeChips: Boolean
        get() = showAppointmentTimeChipsState.value

    /**
     * Both are assigned once in init, which runs after the state properties above; moving init
     * higher would write to states that do not exist yet.
     */
    private val exploreSearchParams: ExploreSearchParams
    private val userLocation: Coordinate?

    init {
        exploreSearchParams = data.exploreSearchParams
        userLocation = data.userLocation
        // When availableFor is null, the range stays (null, null); otherwise each end is converted
        // separately, so a missing end stays null.
        exploreSearchParams.availableFor?.let { availableFor ->
            selectionRange = availableFor.first?.toLocalDate() to availableFor.second?.toLocalDate()
        }
        // A null appointmentTime in the params keeps AppointmentTime.default.
        exploreSearchParams.appointmentTime?.let { appointmentTime ->
            this@ExploreWhenViewModel.appointmentTime = appointmentTime
        }

        // Logged last, because reportEvent reads exploreSearchParams and userLocation, which must
        // already be assigned.
        reportEvent(CustomerSearchQueryEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportEvent(CustomerSearchQueryEventAction.BACK_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onClearClicked() {
        // Only local state changes here; the search params stay untouched until schedule, so back
        // after clear leaves them as they were.
        selectionRange = null to null
        appointmentTime = AppointmentTime.default
        reportEvent(CustomerSearchQueryEventAction.CLEAR_CLICKED)
    }

    fun onScheduleClicked() {
        // Unset ends are passed as null rather than skipped.
        exploreSearchParams.setAvailableFor(
            startDate = selectionRange.first?.toCalendar(),
            endDate = selectionRange.second?.toCalendar(),
        )
        // Written even when no date is selected and the chips are hidden, so the params receive
        // either the default or the last chip choice.
        exploreSearchParams.appointmentTime = appointmentTime

        reportEvent(CustomerSearchQueryEventAction.SEARCH_CLICKED)
        // Returns the same params object that was mutated above.
        finishWithResult(ExitDataObject(exploreSearchParams = exploreSearchParams).applyResultOk())
    }

    /**
     * Updates [appointmentTime] based on user selection from appointment time chips.
     */
    private fun onAppointmentTimeSelected(appointmentTime: AppointmentTime) {
        this.appointmentTime = appointmentTime
    }

    /**
     * A non-null entry location always wins; otherwise the search coordinate is used, or null when
     * that coordinate was picked manually.
     */
    private fun reportEvent(eventAction: CustomerSearchQueryEventAction) {
        // Falls back to the search coordinate only when it was not picked manually
        val userLocation = userLocation
            ?: if (!exploreSearchParams.isLocationSelectedManually()) exploreSearchParams.coordinate else null
        analyticsResolver.reportCustomerSearchQuery(
            screenName = CustomerSearchQueryScreenName.CHOOSE_DATETIME,
            eventAction = eventAction,
            exploreSearchParams = exploreSearchParams,
            userLocation = userLocation,
        )
    }
}
