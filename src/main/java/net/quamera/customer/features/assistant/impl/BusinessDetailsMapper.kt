/*
 * Builds the assistant's business-details result from a business profile, taking address and city
 * from the optional location and flattening all service categories into one service list. Each
 * service is represented only by its first variant, with a price text built from that variant's
 * prices and the optional currency.
 */
package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.BusinessServiceItem
import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsResult
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.ServiceCategory
import net.quamera.customer.lib.data.config.Currency

internal fun BusinessDetails.toAgentGetBusinessDetailsResult(
    currency: Currency? = null,
): GetBusinessDetailsResult =
    GetBusinessDetailsResult(
        businessId = id,
        name = name,
        description = description,
        rating = reviewsRank,
        reviewsCount = reviewsCount,
        address = location?.address,
        city = location?.city,
        services = flattenServicesFirstVariant(currency),
    )

private fun BusinessDetails.flattenServicesFirstVariant(currency: Currency?): List<BusinessServiceItem> {
    val flatServices = serviceCategories.flatMap(ServiceCategory::services)
    return flatServices
        .mapNotNull { service ->
            val variant = service.variants.firstOrNull()?.takeIf { it.id > 0 } ?: return@mapNotNull null
            BusinessServiceItem(
                serviceVariantId = variant.id,
                name = service.name,
                price = formatAgentPrice(
                    servicePrice = variant.servicePrice,
                    price = variant.price,
                    currency = currency,
                ),
                duration = variant.duration,
                serviceTypeId = service.treatment?.id?.takeIf { it > 0 },
            )
        }
        .distinct()
}
