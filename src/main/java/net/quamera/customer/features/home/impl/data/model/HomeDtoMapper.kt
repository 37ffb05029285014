package net.quamera.customer.features.home.impl.data.model

import net.quamera.customer.features.home.api.model.HomeAppointmentType
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeCategory
import net.quamera.customer.features.home.api.model.HomeContent
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment

/**
 * Hidden categories are removed. Favorites without a business are dropped, and then only the first
 * entry for each business id is kept, so a later duplicate's appointment is lost.
 */
fun HomeResponseDto.toDomain(): HomeContent = HomeContent(
    categories = categories.orEmpty()
        .filterNot { it.hideOnHome }
        .map { it.toDomain() },
    favorites = favoritesVisited.orEmpty()
        .mapNotNull { it.toDomain() }
        .distinctBy { it.id },
)

fun HomeCategoryDto.toDomain(): HomeCategory = HomeCategory(
    id = id,
    name = name.orEmpty(),
    iconUrl = icon,
)

/**
 * A missing appointment, or one with no subbookings, leaves the business's appointment null.
 */
fun HomeFavoriteVisitedDto.toDomain(): HomeBusiness? = business?.toDomain(appointment?.toDomain())

/**
 * A business is bookable only when both active and visible are true, and its cover is the first
 * cover image, or null.
 */
fun HomeBusinessDto.toDomain(appointment: HomeFavoriteAppointment?): HomeBusiness = HomeBusiness(
    id = id,
    name = name.orEmpty(),
    address = location?.address,
    distance = distance,
    coverPhotoUrl = images?.cover?.firstOrNull()?.image,
    primaryCategoryId = primaryCategoryId,
    reviewsRank = reviewsRank,
    reviewsCount = reviewsCount,
    bookmarked = bookmarked,
    isBookable = active && visible,
    isSelectedForYou = isSelectedForYou,
    appointment = appointment,
)

/**
 * Returns null when subbookings is null or empty. Names and photo come from the first subbooking,
 * but hasActiveService is true if any subbooking's service is active.
 */
fun HomeAppointmentDto.toDomain(): HomeFavoriteAppointment? = subbookings
    ?.firstOrNull()
    ?.let { sub ->
        HomeFavoriteAppointment(
            appointmentUid = appointmentUid,
            appointmentId = appointmentId,
            appointmentType = appointmentType.toDomain(),
            serviceName = sub.service?.name.orEmpty(),
            stafferName = sub.staffer?.name,
            stafferPhotoUrl = sub.staffer?.photoUrl,
            hasActiveService = subbookings.orEmpty().any { it.service?.active == true },
        )
    }

/**
 * A null type stays null rather than defaulting to Single.
 */
private fun HomeAppointmentTypeDto?.toDomain(): HomeAppointmentType? = when (this) {
    HomeAppointmentTypeDto.Single -> HomeAppointmentType.Single
    HomeAppointmentTypeDto.Multi -> HomeAppointmentType.Multi
    null -> null
}
