package net.quamera.customer.data

import java.io.Serializable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

/**
 * Base booking event params.
 */
sealed class BaseBookingEventParams : Serializable {

    /**
     * Every field starts null; each subclass overrides the ones it carries. When an instance is
     * serialized, the list objects stored here must themselves be Serializable.
     */
    open val serviceId: List<String>? = null

    open val serviceVariantId: Int? = null

    /**
     * Business id.
     */
    open val businessId: Int? = null

    open val businessIndex: Int? = null

    /**
     * Appointment value.
     */
    open val appointmentValue: Double? = null

    open val slotsCount: Int? = null

    /**
     * Time to appointment counted in hours.
     */
    open val hoursToAppointment: Long? = null

    /**
     * Amount of found businesses.
     */
    open val businessesAmount: Int? = null

    open val cntServices: Int? = null

    open val buttonType: String? = null

    open val availabilityLevel: String? = null

    open val whenUsed: Boolean? = null

    open val availabilityNumber: Int? = null

    /**
     * Listing id.
     */
    open val listingId: String? = null

    /**
     * Value of the tip.
     */
    open val tipValue: Double? = null

    /**
     * Appointment uid.
     */
    open var appointmentUid: Int? = null


    /**
     * Transaction id.
     */
    open var transactionId: Int? = null

    /**
     * Source of the booking.
     */
    abstract val bookingSource: AnalyticsConstants.BookingSource

    open val quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability? = null

    open val locationType: AnalyticsConstants.LocationType? = null

    open val recommendedTreatmentId: Int? = null

    open val searchLocationLatLng: String? = null

    open val prepaymentValue: Double? = null

    open val chosenFilters: String? = null

    open val isQuameraPay: Boolean? = null

    open val cancellationFeeValue: Double? = null

    open val bListingsAmount: Int? = null

    open val bListing: Boolean? = null

    open val priceModifiers: String? = null

    /**
     * Unlike most fields here, this one and isWallet have public setters, so any holder of an
     * instance can change them after construction.
     */
    open var cardOnFile: Boolean? = null

    open var isWallet: Boolean? = null

    open val isNoShowProtection: Boolean? = null

    open val isServiceWithOneStaffer: String? = null

    open val stafferChosen: List<Boolean>? = null

    open val slotLabel: String? = null

    open val query: String? = null

    open val sortBy: String? = null

    open val isInQuameraPayTimeSlot: Boolean? = null

    open val galleryType: String? = null

    open val bookmarked: Boolean? = null

    open val paymentSource: String? = null

    open val searchType: AnalyticsConstants.SearchType? = null

    open val paymentType: String? = null

    open val notificationType: String? = null
}
