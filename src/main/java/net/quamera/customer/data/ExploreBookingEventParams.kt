/*
 * Carries the parameters of an explore booking event for analytics, built from the constants in
 * AnalyticsConstants. Only bookingSource must be given, and every other field defaults to null, so
 * callers fill in just the values that apply.
 */
package net.quamera.customer.data

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

/**
 * Each constructor property overrides a member of BaseBookingEventParams, and as a data class it
 * gets equals, hashCode and copy over all of them, so copy(listingId = "a") keeps every other
 * value.
 */
data class ExploreBookingEventParams(
    override val bookingSource: AnalyticsConstants.BookingSource,
    override val listingId: String? = null,
    override val businessesAmount: Int? = null,
    override val bListingsAmount: Int? = null,
    override val searchType: AnalyticsConstants.SearchType? = null,
    override val query: String? = null,
    override val whenUsed: Boolean? = null,
    override val locationType: AnalyticsConstants.LocationType? = null,
    override val searchLocationLatLng: String? = null,
    override val chosenFilters: String? = null,
    override val sortBy: String? = null,
    override val businessIndex: Int? = null,
    override val bListing: Boolean? = null,
    override val businessId: Int? = null,
    override val serviceVariantId: Int? = null,
    override val galleryType: String? = null,
    override val recommendedTreatmentId: Int? = null,
    override val slotsCount: Int? = null,
    override val buttonType: String? = null,
    override val slotLabel: String? = null,
    override val availabilityNumber: Int? = null,
    override val availabilityLevel: String? = null
) : BaseBookingEventParams()
