/*
 * Converts the network response to domain types by walking from the business to its location,
 * categories, services, variants and treatments, and staff. Missing lists become empty lists and
 * missing names become empty strings, so consumers always get non-null collections. Data is
 * discarded only in three cases: a missing business or non-positive business id yields a null
 * result, a coordinate lacking either latitude or longitude becomes null, and a treatment with a
 * non-positive id becomes null.
 */
package net.quamera.customer.features.businessdetails.impl.data.model

import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.Coordinate
import net.quamera.customer.features.businessdetails.api.model.Location
import net.quamera.customer.features.businessdetails.api.model.Service
import net.quamera.customer.features.businessdetails.api.model.ServiceCategory
import net.quamera.customer.features.businessdetails.api.model.Staff
import net.quamera.customer.features.businessdetails.api.model.Treatment
import net.quamera.customer.features.businessdetails.api.model.Variant

fun BusinessDetailsResponseDto.toDomain(): BusinessDetails? {
    val business = this.business ?: return null
    // An id of 0 or -5 returns null, exactly like a missing business, so callers cannot tell these
    // cases apart.
    val businessId = business.id.takeIf { it > 0 } ?: return null
    return BusinessDetails(
        id = businessId,
        name = business.name.orEmpty(),
        description = business.description,
        reviewsRank = business.reviewsRank,
        reviewsCount = business.reviewsCount,
        thumbnailPhoto = business.thumbnailPhoto,
        logo = business.images?.logo?.firstOrNull()?.image,
        location = business.location?.toDomain(),
        serviceCategories = business.serviceCategories?.map { it.toDomain() } ?: emptyList(),
        staff = business.staff?.map { it.toDomain() } ?: emptyList(),
        isBListing = business.isBListing,
        eCommerceLink = business.eCommerceLink,
        forceOldGiftCardFlow = business.forceOldGiftCardFlow,
    )
}

private fun LocationDto.toDomain(): Location = Location(
    address = address,
    address2 = address2,
    city = city,
    zipCode = zipCode,
    coordinate = coordinate?.toDomain(),
)

/**
 * Both values are required: with only latitude present, the location keeps a null coordinate
 * rather than a partial one.
 */
private fun CoordinateDto.toDomain(): Coordinate? {
    val lat = latitude ?: return null
    val lng = longitude ?: return null
    return Coordinate(latitude = lat, longitude = lng)
}

private fun StaffDto.toDomain(): Staff = Staff(
    id = id,
    name = name.orEmpty(),
    photoUrl = photoUrl,
    jobPosition = jobPosition.orEmpty(),
)

private fun ServiceCategoryDto.toDomain(): ServiceCategory = ServiceCategory(
    id = id,
    name = name.orEmpty(),
    order = order,
    showFirst = showFirst,
    services = services?.map { it.toDomain() } ?: emptyList(),
)

private fun ServiceDto.toDomain(): Service = Service(
    id = id,
    name = name.orEmpty(),
    variants = variants?.map { it.toDomain() } ?: emptyList(),
    treatment = treatment?.toDomain(),
)

/**
 * For example, id 0 drops only the treatment; the enclosing service is still kept, with a null
 * treatment.
 */
private fun TreatmentDto.toDomain(): Treatment? {
    val treatmentId = id.takeIf { it > 0 } ?: return null
    return Treatment(
        id = treatmentId,
        name = name.orEmpty(),
    )
}

private fun VariantDto.toDomain(): Variant = Variant(
    id = id,
    duration = duration,
    servicePrice = servicePrice,
    price = price,
)
