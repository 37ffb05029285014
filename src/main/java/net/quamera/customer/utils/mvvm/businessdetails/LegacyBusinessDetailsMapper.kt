package net.quamera.customer.utils.mvvm.businessdetails

import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.ServiceCategory
import net.quamera.customer.features.businessdetails.api.model.Staff
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.features.businessdetails.api.model.Coordinate as DomainCoordinate
import net.quamera.customer.features.businessdetails.api.model.Location as DomainLocation
import net.quamera.customer.lib.data.BusinessDetails as LegacyBusinessDetails

fun LegacyBusinessDetails.toDomain() = BusinessDetails(
    id,
    name.orEmpty(),
    null,
    0.0,
    0,
    thumbnailPhoto,
    logoUrl,
    location?.toDomain(),
    emptyList<ServiceCategory>(), //service categories not yet supported
    staff?.map { it.toDomain() } ?: emptyList(),
    isBListing,
    eCommerceLink,
    forceOldGiftCardFlow,
)

private fun Location.toDomain(): DomainLocation = DomainLocation(
    address,
    address2,
    city,
    zipCode,
    coordinate?.toDomain()
)

private fun Coordinate.toDomain(): DomainCoordinate? {
    return DomainCoordinate(
        // returning nullable coordinate, as the fields are nullable.
        // This way we won't crash on incompatible data.
        latitude ?: return null,
        longitude ?: return null,
    )
}

/**
 * A missing id becomes 0 and a missing name or job position becomes an empty string, while
 * photoUrl passes through unchanged; a Staff built from such data still has non-null values.
 */
fun Resource.toDomain(): Staff = Staff(
    id ?: 0,
    name.orEmpty(),
    photoUrl,
    jobPosition.orEmpty(),
)
