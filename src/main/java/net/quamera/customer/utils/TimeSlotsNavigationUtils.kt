/*
 * Picks the entry data object for the time-slots screen, either the streamlined object with a mode
 * or the classic TimeSlotsViewModel.EntryDataObject, and then returns it, navigates to it, or
 * passes it to a callback. Each path asks a feature check first: StreamlinedBookingUtils for new
 * bookings, EditAppointmentUtils for edits and BookAgainUtils for repeat bookings. If the
 * checklist fetch fails or returns nothing, new-booking paths use the classic object, and
 * book-again uses the object the caller passed in. Coroutine-based methods run in viewModelScope
 * or suspend, while the activity-based ones wait on resolve callbacks. The two extension functions
 * change an already chosen object.
 */
package net.quamera.customer.utils

import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.getIdWithPrefix
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.booking.networking.request.api.featurechecklist.ProviderFeatureChecklistRequest
import net.quamera.customer.booking.networking.response.featurechecklist.ProviderFeatureChecklistResponse
import net.quamera.customer.booking.utils.BookAgainUtils
import net.quamera.customer.booking.utils.StreamlinedBookingUtils
import net.quamera.customer.booking.utils.WaitlistUtils.isWaitlistAvailable
import net.quamera.customer.booking.utils.compatibility.AppointmentCompatibilityChecklists
import net.quamera.customer.booking.utils.compatibility.AppointmentCompatibilityFeature
import net.quamera.customer.booking.utils.compatibility.AppointmentCompatibilityUtils.getAppointmentCompatibilityChecklists
import net.quamera.customer.booking.utils.EditAppointmentUtils
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.business.AppointmentTime
import net.quamera.customer.lib.data.business.SimplifiedBookingFeatureChecklist
import net.quamera.customer.lib.data.business.toFeatureList
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel

/**
 * A stateless singleton: every collaborator (view model, activity, resolvers) comes in as a
 * parameter, so calls share no state.
 */
object TimeSlotsNavigationUtils {

    /**
     * Method returns correct EntryDataObject for time slots screen.
     * If BusinessDetails carry no simplified booking feature checklist, the checklist will be fetched.
     */
    suspend fun createTimeSlotsEntryDataObject(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        bookingSource: AnalyticsConstants.BookingSource,
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: BasicCacheResolver,
        variantId: Int? = null,
        stafferId: Int? = null,
        listingId: String? = null,
        businessDetails: BusinessDetails? = null,
        patternBookedFrom: Date? = null,
        bookAvailableFor: List<Calendar>? = null,
        bookAppointmentTime: AppointmentTime? = null,
        isWaitlistEnabled: Boolean = false,
    ): BaseTimeSlotsEntryDataObject {
        // The checklist is fetched only when businessDetails is null or has no checklist. A failed
        // fetch gives null here, not an exception.
        val simplifiedBookingFeatureChecklist: SimplifiedBookingFeatureChecklist? =
            businessDetails?.simplifiedBookingFeatureChecklist
                ?: requestSimplifiedBookingFeatureChecklist(
                    businessId = businessId,
                    viewModel = viewModel,
                )
        // A null checklist, whether absent or from a failed fetch, becomes an empty map, so the
        // availability check sees the business as having no features.
        val businessFeatures = simplifiedBookingFeatureChecklist?.toFeatureList() ?: emptyMap()
        // The numeric id is turned into a string and prefixed through cacheResolver before the
        // check, so 42 is passed as the prefixed form of "42", not as the bare number.
        val isStreamlinedBookingAvailable = StreamlinedBookingUtils.isStreamlinedBookingAvailable(
            businessId = businessId.toString().getIdWithPrefix(cacheResolver = cacheResolver),
            providerFeatureChecklists = businessFeatures,
            externalToolsResolver = externalToolsResolver,
        )

        // The streamlined object takes only variant, staffer, listing and waitlist values.
        // businessDetails, patternBookedFrom, bookAvailableFor and bookAppointmentTime go only to
        // the classic object, which in turn gets no isWaitlistEnabled.
        return if (isStreamlinedBookingAvailable) {
            StreamlinedTimeSlotsEntryDataObject(
                businessId = businessId,
                variantId = variantId,
                bookingSource = bookingSource,
                mode = StreamlinedTimeSlotsMode.Create(),
                listingId = listingId,
                stafferId = stafferId,
                isWaitlistEnabled = isWaitlistEnabled,
            )
        } else {
            // businessDetails is passed on even when it is null; a checklist fetched above is not
            // attached to it.
            TimeSlotsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = bookingSource,
                variantId = variantId,
                stafferId = stafferId,
                businessDetails = businessDetails,
                patternBookedFrom = patternBookedFrom,
                bookAvailableFor = bookAvailableFor,
                bookAppointmentTime = bookAppointmentTime,
                listingId = listingId,
            )
        }
    }

    /**
     * Method chooses proper data object for time slots screen for edit, depending on complex or simplified flow
     */
    fun navigateToEditTimeSlots(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        businessId: Int,
        bookingSource: AnalyticsConstants.BookingSource,
        appointmentDetails: AppointmentDetails,
        cacheResolver: BasicCacheResolver,
        basicExternalToolsAppResolver: BasicExternalToolsAppResolver,
    ) {
        // The function returns at once and navigation happens later inside viewModelScope, so it
        // does not happen if the view model is cleared first.
        viewModel.viewModelScope.launch {
            // A failed fetch does not stop navigation: default-constructed checklists are used
            // instead, and the simplified-edit check then decides based on those defaults.
            val checklists = viewModel.getAppointmentCompatibilityChecklists(
                appointmentId = appointmentDetails.appointmentUid,
                feature = AppointmentCompatibilityFeature.EDIT,
            ).getOrDefault(AppointmentCompatibilityChecklists())

            val isSimplifiedFlowEnabled = EditAppointmentUtils.isSimplifiedAppointmentEditEnabled(
                businessId = businessId,
                cacheResolver = cacheResolver,
                basicExternalToolsAppResolver = basicExternalToolsAppResolver,
                featureChecklist = checklists,
            )

            // The streamlined edit is identified only by appointmentUid with no variant, while the
            // classic object carries the whole AppointmentDetails.
            val entryDataObject = if (isSimplifiedFlowEnabled) {
                StreamlinedTimeSlotsEntryDataObject(
                    businessId = businessId,
                    variantId = null,
                    bookingSource = bookingSource,
                    mode = StreamlinedTimeSlotsMode.Edit(
                        appointmentId = appointmentDetails.appointmentUid
                    )
                )
            } else {
                TimeSlotsViewModel.EntryDataObject(
                    businessId = businessId,
                    originalAppointmentDetails = appointmentDetails,
                    bookingSource = bookingSource,
                )
            }

            // Both branches end in this single navigation call, so each successful run of the
            // coroutine navigates once.
            viewModel.navigateTo(entryDataObject)
        }
    }

    /**
     * Method checks if there is compatibility issues with book again request, don't navigate to book again mode if there is.
     * If no issues found, it will navigate to book again mode.
     */
    fun navigateToBookAgain(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        externalToolsResolver: BasicExternalToolsAppResolver,
        businessId: Int,
        appointmentId: Int?,
        timeSlotsEntryDataObject: BaseEntryDataObject,
        cacheResolver: BasicCacheResolver,
    ) {
        // With no appointment id there is nothing to check, so the caller's object is used
        // synchronously, without launching a coroutine.
        if (appointmentId == null) {
            viewModel.navigateTo(timeSlotsEntryDataObject)
            return
        }
        viewModel.viewModelScope.launch {
            // On failure, getOrElse navigates to the caller's object and leaves the coroutine, so
            // an unreachable checklist never blocks booking.
            val result = viewModel.getAppointmentCompatibilityChecklists(
                appointmentId = appointmentId,
                feature = AppointmentCompatibilityFeature.BOOK_AGAIN,
            ).getOrElse {
                viewModel.navigateTo(timeSlotsEntryDataObject)
                return@launch
            }
            // The result decides between book-again mode and the caller's fallback object; the
            // checklist, cache and external-tools resolver are all passed in.
            val compatible = BookAgainUtils.checkCompatibility(
                businessId = businessId,
                featureChecklist = result,
                externalToolsResolver = externalToolsResolver,
                cacheResolver = cacheResolver,
            )
            // An incompatible appointment leads to the caller's object rather than to book-again
            // mode.
            if (!compatible) {
                viewModel.navigateTo(timeSlotsEntryDataObject)
                return@launch
            }
            // Waitlist availability is evaluated only on the compatible path, since only the
            // streamlined book-again object carries it.
            val isWaitlistEnabled = viewModel.isWaitlistAvailable(
                businessId = businessId,
            )
            // The booking source is fixed to BookAgain here whatever the caller's object used, and
            // the variant is left null because the mode carries the appointment id.
            viewModel.navigateTo(
                StreamlinedTimeSlotsEntryDataObject(
                    businessId = businessId,
                    variantId = null,
                    bookingSource = AnalyticsConstants.BookingSource.BookAgain,
                    mode = StreamlinedTimeSlotsMode.BookAgain(
                        appointmentId = appointmentId
                    ),
                    isWaitlistEnabled = isWaitlistEnabled,
                )
            )
        }
    }

    /**
     * Method chooses proper data object for time slots screen, but first it checks simplified flow support
     */
    fun navigateToTimeSlots(
        activity: BaseActivity,
        businessId: Int,
        bookingSource: AnalyticsConstants.BookingSource,
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: BasicCacheResolver,
        variantId: Int? = null,
        stafferId: Int? = null,
        listingId: String? = null,
        date: Date? = null,
        fromWaitlist: Boolean = false,
    ) {
        // The request for the provider feature checklist is built first and handed to resolve as
        // the call to run.
        activity.getRequestEndpoint(ProviderFeatureChecklistRequest::class.java)
            .get(businessId)
            .let {
                // The classic object is built before the response arrives so the success, error
                // and null-response callbacks can share it; date and fromWaitlist exist only on
                // this object.
                val entryDataObject =
                    TimeSlotsViewModel.EntryDataObject(
                        businessId = businessId,
                        bookingSource = bookingSource,
                        variantId = variantId,
                        stafferId = stafferId,
                        date = date,
                        fromWaitlist = fromWaitlist,
                        listingId = listingId,
                    )
                // Only a successful response can lead to the streamlined screen; an error or a
                // null response falls back to the classic object.
                activity.resolve<ProviderFeatureChecklistResponse>(
                    requestCall = it,
                    callback = { response ->
                        val businessFeatures = response.simplifiedBookingFeatureChecklist?.toFeatureList() ?: emptyMap()
                        val isSimplifiedTimeSlotsEnabled = StreamlinedBookingUtils.isStreamlinedBookingAvailable(
                            businessId = businessId.toString().getIdWithPrefix(cacheResolver = cacheResolver),
                            providerFeatureChecklists = businessFeatures,
                            externalToolsResolver = externalToolsResolver,
                        )
                        if (isSimplifiedTimeSlotsEnabled) {
                            // The streamlined object gets no date, fromWaitlist or
                            // isWaitlistEnabled, so these values are lost when this branch is
                            // taken.
                            activity.navigateTo(
                                StreamlinedTimeSlotsEntryDataObject(
                                    businessId = businessId,
                                    variantId = variantId,
                                    bookingSource = bookingSource,
                                    mode = StreamlinedTimeSlotsMode.Create(),
                                    listingId = listingId,
                                    stafferId = stafferId,
                                )
                            )
                        } else {
                            // Reached when the response has no checklist or the check fails;
                            // either way the classic object is used.
                            activity.navigateTo(entryDataObject)
                        }
                    },
                    errorCallback = {
                        activity.navigateTo(entryDataObject)
                    },
                    nullResponseCallback = {
                        activity.navigateTo(entryDataObject)
                    },
                )
            }
    }

    /**
     * Like navigateToTimeSlots, but hands the chosen entry data object to operation instead of
     * navigating to it. The classic object carries the selected dates and time of day.
     */
    fun resolveTimeSlotsEntryDataObject(
        activity: BaseActivity,
        businessId: Int,
        source: AnalyticsConstants.BookingSource,
        externalToolsResolver: ExternalToolsResolver,
        cacheResolver: BasicCacheResolver,
        operation: (BaseTimeSlotsEntryDataObject) -> Unit,
        selectedVariantId: Int? = null,
        listingId: String? = null,
        selectedCalendars: List<Calendar>? = null,
        selectedTime: AppointmentTime? = null,
    ) {
        // Built up front so that both fallback callbacks and the negative check hand operation the
        // same instance, which carries the selected calendars and time.
        val entryDataObject = TimeSlotsViewModel.EntryDataObject(
            businessId = businessId,
            bookingSource = source,
            variantId = selectedVariantId,
            bookAvailableFor = selectedCalendars,
            bookAppointmentTime = selectedTime,
            listingId = listingId,
        )
        // Unlike navigateToTimeSlots, the request call is built inline, and every outcome goes to
        // operation instead of to navigation.
        activity.resolve<ProviderFeatureChecklistResponse>(
            requestCall = activity.getRequestEndpoint(ProviderFeatureChecklistRequest::class.java).get(businessId),
            callback = { response ->
                val businessFeatures = response.simplifiedBookingFeatureChecklist?.toFeatureList() ?: emptyMap()
                val isSimplifiedTimeSlotsEnabled = StreamlinedBookingUtils.isStreamlinedBookingAvailable(
                    businessId = businessId.toString().getIdWithPrefix(cacheResolver = cacheResolver),
                    providerFeatureChecklists = businessFeatures,
                    externalToolsResolver = externalToolsResolver,
                )
                operation(
                    if (isSimplifiedTimeSlotsEnabled) {
                        // The streamlined object leaves out selectedCalendars and selectedTime, so
                        // the chosen dates and time are lost when this path wins.
                        StreamlinedTimeSlotsEntryDataObject(
                            businessId = businessId,
                            variantId = selectedVariantId,
                            bookingSource = source,
                            mode = StreamlinedTimeSlotsMode.Create(),
                            listingId = listingId,
                        )
                    } else {
                        // The same instance that the error and null-response callbacks pass on.
                        entryDataObject
                    }
                )
            },
            errorCallback = { operation(entryDataObject) },
            nullResponseCallback = { operation(entryDataObject) },
        )
    }

    /**
     * Turns the callback-based resolve into a suspend call that yields the checklist or null and
     * never throws for network failures.
     */
    private suspend fun requestSimplifiedBookingFeatureChecklist(
        businessId: Int,
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
    ): SimplifiedBookingFeatureChecklist? {
        // The call is created inside the coroutine block so the cancellation handler below can
        // refer to it.
        return suspendCancellableCoroutine { cont ->
            val call =
                viewModel.getRequestEndpoint(ProviderFeatureChecklistRequest::class.java).get(businessId)
            // Cancelling the waiting coroutine, for example when its scope is cleared, also
            // cancels the network call.
            cont.invokeOnCancellation {
                call.cancel()
            }
            // isActive turns false once the continuation is resumed or cancelled, so a late or
            // second callback does not resume it again.
            viewModel.resolve<ProviderFeatureChecklistResponse>(
                requestCall = call,
                callback = { response ->
                    if (cont.isActive) {
                        // The response may itself hold no checklist, and that null goes to the
                        // caller like a failure.
                        cont.resume(response.simplifiedBookingFeatureChecklist)
                    }
                },
                errorCallback = {
                    if (cont.isActive) {
                        // Errors resume with null rather than an exception, which makes
                        // createTimeSlotsEntryDataObject treat the business as having no features.
                        cont.resume(null)
                    }
                },
                nullResponseCallback = {
                    if (cont.isActive) {
                        // A null response is treated the same as an error.
                        cont.resume(null)
                    }
                }
            )
        }
    }

    /**
     * Returns a copy with the new variant and leaves the receiver unchanged; any receiver type
     * other than the two handled here throws.
     */
    @Throws(IllegalArgumentException::class)
    fun BaseTimeSlotsEntryDataObject.addVariantId(value: Int): BaseTimeSlotsEntryDataObject {
        // Dispatch by runtime type is needed because copy is defined on each concrete class, not
        // on BaseTimeSlotsEntryDataObject.
        return when (this) {
            is StreamlinedTimeSlotsEntryDataObject -> copy(variantId = value)
            is TimeSlotsViewModel.EntryDataObject -> copy(variantId = value)
            else -> throw IllegalArgumentException("Unknown entry data object type")
        }
    }

    /**
     * Same type rules as addVariantId; how the date is stored depends on the object type and, for
     * streamlined objects, on their mode.
     */
    @Throws(IllegalArgumentException::class)
    fun BaseTimeSlotsEntryDataObject.addDate(value: Date): BaseTimeSlotsEntryDataObject {
        // Only the classic object and the streamlined Create mode take the date; other streamlined
        // modes come back with the mode unchanged.
        return when (this) {
            is StreamlinedTimeSlotsEntryDataObject -> {
                // The Date is converted to a LocalDateTime in the device's default zone, so an
                // instant at midnight UTC gives bookedFrom 02:00 on a device set to UTC+2. The
                // mode when has no else, so adding a new mode type means it must be handled here
                // before the code compiles.
                copy(
                    mode = when (val currentMode = mode) {
                        is StreamlinedTimeSlotsMode.Create -> currentMode.copy(
                            bookedFrom = LocalDateTime.ofInstant(
                                value.toInstant(),
                                ZoneId.systemDefault(),
                            )
                        )
                        is StreamlinedTimeSlotsMode.Edit,
                        is StreamlinedTimeSlotsMode.BookAgain,
                        is StreamlinedTimeSlotsMode.FromAppointmentRecommendation,
                            -> currentMode
                    }
                )
            }

            is TimeSlotsViewModel.EntryDataObject -> copy(date = value)
            else -> throw IllegalArgumentException("Unknown entry data object type")
        }
    }
}
