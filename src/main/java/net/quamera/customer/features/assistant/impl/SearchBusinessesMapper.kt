/*
 * Maps search-hub business results into the assistant's reply models. Each business becomes a
 * summary item whose services are flattened across its categories in order and capped at
 * MaxServicesPerBusiness, and the same currency reaches every service price.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.BusinessServiceItem
import net.quamera.customer.features.assistant.impl.model.BusinessSummaryItem
import net.quamera.customer.features.assistant.impl.model.SearchBusinessesResult
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchServiceCategory
import net.quamera.customer.lib.data.config.Currency
import net.quamera.shared.location.api.model.toGeoString

internal fun net.quamera.customer.features.searchhub.api.search.model.SearchBusinessesResult.toAgentSearchBusinessesResult(
    page: Int,
    locationResolved: String?,
    currency: Currency?
): SearchBusinessesResult =
    SearchBusinessesResult(
        total = total,
        page = page,
        locationResolved = locationResolved,
        businesses = businesses.map { it.toBusinessSummaryItem(currency) }
    )

internal fun SearchBusiness.toBusinessSummaryItem(currency: Currency?): BusinessSummaryItem =
    BusinessSummaryItem(
        businessId = id,
        name = name,
        description = description,
        rating = rating,
        reviewsCount = reviewsCount,
        address = address,
        city = city,
        distance = distance,
        promoted = promoted,
        maxDiscountRate = maxDiscountRate,
        services = flattenServices(categories, currency)
    )

/**
 * Takes the first variant of each service (skipping services without a valid variant),
 * up to [MaxServicesPerBusiness] items.
 */
internal fun flattenServices(
    categories: List<SearchServiceCategory>,
    currency: Currency?
): List<BusinessServiceItem> =
    categories.asSequence()
        .flatMap { it.services.asSequence() }
        .mapNotNull { service ->
            val variant = service.variants.firstOrNull() ?: return@mapNotNull null
            // Only the first variant is examined; if its id is zero or negative the whole service
            // is dropped, even when a later variant has a positive id.
            val variantId = variant.id
            if (variantId <= 0) return@mapNotNull null
            // Because take follows mapNotNull on a lazy sequence, dropped services don't use up
            // the limit, and no further services are mapped once five items exist.
            BusinessServiceItem(
                serviceVariantId = variantId,
                name = service.name,
                price = formatAgentPrice(
                    variant.servicePrice,
                    variant.price,
                    currency
                ),
                duration = variant.duration
            )
        }
        .take(MaxServicesPerBusiness)
        .toList()

/**
 * A non-null servicePrice is returned unchanged; only when it is null is the numeric price passed
 * to the currency's parseDouble, and with no currency the result is null.
 */
internal fun formatAgentPrice(
    servicePrice: String?,
    price: Double?,
    currency: Currency?
): String? =
    servicePrice
        ?: currency?.parseDouble(price)

/**
 * An empty label counts as missing; Manual then falls back to the location name, Gps to the
 * encoded coordinates, and null results when neither exists.
 */
internal fun formatLocationResolved(location: SearchLocation): String? =
    when (location) {
        is SearchLocation.Manual -> location.label?.takeIf { it.isNotEmpty() }
            ?: location.locationName?.takeIf { it.isNotEmpty() }
        is SearchLocation.Gps -> location.label?.takeIf { it.isNotEmpty() }
            ?: location.coordinates?.toGeoString()
    }

internal const val MaxServicesPerBusiness = 5
