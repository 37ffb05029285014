/*
 * Builds the detail lines logged before and after each assistant function call, one "key=value"
 * string per field, so every call is traced with its inputs and a compact digest of its output.
 * Lists print in Kotlin's "[a, b]" form. Slot samples and service variant IDs are capped at eight,
 * while service type and business ID lists are printed in full.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.BusinessServiceItem
import net.quamera.customer.features.assistant.impl.model.BusinessSummaryItem
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityParams
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityResult
import net.quamera.customer.features.assistant.impl.model.GetBookingHandoffParams
import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsParams
import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsResult
import net.quamera.customer.features.assistant.impl.model.SearchBusinessesParams
import net.quamera.customer.features.assistant.impl.model.SearchBusinessesResult
import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesParams
import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesResult
import net.quamera.customer.features.assistant.impl.model.ServiceTypeItem

object AppFunctionCallSummaries {

    /**
     * Caps only the slotsSample line; slotsCount still counts every slot.
     */
    private const val SampleSlotLimit = 8
    private const val SampleServiceVariantLimit = 8

    fun checkAvailabilityParamLines(params: CheckAvailabilityParams): List<String> = listOf(
        "businessId=${params.businessId}",
        "serviceVariantId=${params.serviceVariantId}",
        "startDate=${params.startDate}",
        "endDate=${params.endDate}",
    )

    fun checkAvailabilityResultLines(result: CheckAvailabilityResult): List<String> {
        // Counts slots across all days, so three days with five slots each give slotsCount=15.
        val totalDaySlots = result.days.sumOf { day -> day.slots.size }
        // The lazy sequence walks the days in order and stops after eight "date time" entries.
        // With three five-slot days it takes all five from the first day and three from the
        // second, and no days gives [].
        val slotsSample = result.days
            .asSequence()
            .flatMap { day -> day.slots.asSequence().map { slot -> "${day.date} ${slot.time}" } }
            .take(SampleSlotLimit)
            .toList()
        return listOf(
            "businessId=${result.businessId}",
            "available=${result.available}",
            "daysCount=${result.days.size}",
            "slotsCount=$totalDaySlots",
            "slotsSample=$slotsSample",
        )
    }

    fun getBusinessDetailsParamLines(params: GetBusinessDetailsParams): List<String> = listOf(
        "businessId=${params.businessId}",
    )

    fun getBusinessDetailsResultLines(result: GetBusinessDetailsResult): List<String> {
        // All IDs are mapped, but only the first eight are printed below, while servicesCount
        // reports the full size.
        val serviceVariantIds = result.services.map(BusinessServiceItem::serviceVariantId)
        return listOf(
            "businessId=${result.businessId}",
            "name=${result.name}",
            "servicesCount=${result.services.size}",
            "serviceVariantIds=${serviceVariantIds.take(SampleServiceVariantLimit)}",
        )
    }

    fun getBookingHandoffParamLines(params: GetBookingHandoffParams): List<String> = listOf(
        "businessId=${params.businessId}",
        "variantId=${params.variantId}",
        "stafferId=${params.stafferId}",
        "date=${params.date}",
        "time=${params.time}",
    )

    /**
     * Takes the params, not a result: it repeats the parameter lines and appends a fixed marker,
     * so five param lines become six.
     */
    fun getBookingHandoffResultLines(params: GetBookingHandoffParams): List<String> =
        getBookingHandoffParamLines(params) + "PendingIntent created"

    fun searchServiceTypesParamLines(params: SearchServiceTypesParams): List<String> = listOf(
        "query=${params.query}",
    )

    fun searchServiceTypesResultLines(result: SearchServiceTypesResult): List<String> {
        // These IDs are printed without truncation, so a large result gives a long log line.
        val serviceTypeIds = result.serviceTypes.map(ServiceTypeItem::serviceTypeId)
        return listOf(
            "serviceTypesCount=${result.serviceTypes.size}",
            "serviceTypeIds=$serviceTypeIds",
        )
    }

    fun searchBusinessesParamLines(params: SearchBusinessesParams): List<String> = listOf(
        "query=${params.query}",
        "latitude=${params.latitude}",
        "longitude=${params.longitude}",
        "locationText=${params.locationText}",
        "categoryId=${params.categoryId}",
        "serviceTypeId=${params.serviceTypeId}",
        "openNow=${params.openNow}",
        "hasSpecialOffers=${params.hasSpecialOffers}",
        "sortOrder=${params.sortOrder}",
        "page=${params.page}",
        "perPage=${params.perPage}",
    )

    fun searchBusinessesResultLines(result: SearchBusinessesResult): List<String> {
        // As with service type IDs, every business ID on the page is printed; total and page come
        // from the result itself.
        val businessIds = result.businesses.map(BusinessSummaryItem::businessId)
        return listOf(
            "total=${result.total}",
            "page=${result.page}",
            "locationResolved=${result.locationResolved}",
            "businessesCount=${result.businesses.size}",
            "businessIds=$businessIds",
        )
    }
}
