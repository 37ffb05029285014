package net.quamera.customer.data

import java.io.Serializable

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

/**
 * Base booking event params.
 */
sealed class BaseBookingEventParams : Serializable {

    /**
     * Every field starts null. A private setter allows writes only from this class's own body, not
     * from subclasses. When an instance is serialized, the list objects stored here must
     * themselves be Serializable.
     */
    var serviceId: List<String>? = null
        private set

    var serviceVariantId: Int? = null
        private set

    /**
     * Business id.
     */
    var businessId: Int? = null
        private set

    var businessIndex: Int? = null
        private set

    /**
     * Appointment value.
     */
    var appointmentValue: Double? = null
        private set

    var slotsCount: Int? = null
        private set

    /**
     * Time to appointment counted in hours.
     */
    var hoursToAppointment: Long? = null
        private set

    /**
     * Amount of found businesses.
     */
    var businessesAmount: Int? = null
        private set

    var cntServices: Int? = null
        private set

    var buttonType: String? = null
        private set

    var availabilityLevel: String? = null
        private set

    var whenUsed: Boolean? = null
        private set

    var availabilityNumber: Int? = null
        private set

    /**
     * Listing id.
     */
    var listingId: String? = null
        private set

    /**
     * Value of the tip.
     */
    var tipValue: Double? = null
        private set

    /**
     * Appointment uid.
     */
    var appointmentUid: Int? = null


    /**
     * Transaction id.
     */
    var transactionId: Int? = null

    /**
     * Source of the booking.
     */
    abstract val bookingSource: AnalyticsConstants.BookingSource

    var quameraPayAppointmentAvailability: AnalyticsConstants.QuameraPayAppointmentAvailability? = null
        private set

    var locationType: AnalyticsConstants.LocationType? = null
        private set

    var recommendedTreatmentId: Int? = null
        private set

    var searchLocationLatLng: String? = null
        private set

    var prepaymentValue: Double? = null
        private set

    var chosenFilters: String? = null
        private set

    var isQuameraPay: Boolean? = null
        private set

    var cancellationFeeValue: Double? = null
        private set

    var bListingsAmount: Int? = null
        private set

    var bListing: Boolean? = null
        private set

    var priceModifiers: String? = null
        private set

    /**
     * Unlike most fields here, this one and isWallet have public setters, so any holder of an
     * instance can change them after construction.
     */
    var cardOnFile: Boolean? = null

    var isWallet: Boolean? = null

    var isNoShowProtection: Boolean? = null
        private set

    var isServiceWithOneStaffer: String? = null
        private set

    var stafferChosen: List<Boolean>? = null
        private set

    var slotLabel: String? = null
        private set

    var query: String? = null
        private set

    var sortBy: String? = null
        private set

    var isInQuameraPayTimeSlot: Boolean? = null
        private set

    var galleryType: String? = null
        private set

    var bookmarked: Boolean? = null
        private set

    var paymentSource: String? = null
        private set

    var searchType: AnalyticsConstants.SearchType? = null
        private set

    var paymentType: String? = null
        private set

    var notificationType: String? = null
        private set
}
