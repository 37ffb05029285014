/*
 * Builds the params for a favorite-business card on the home screen from a HomeBusiness. The
 * mapper copies the name and reviews, joins the distance and address into one line, and falls back
 * to an empty cover URL. If the business has a last appointment, it adds a staffer row whose
 * book-again button follows isBookable.
 */
package net.quamera.customer.features.home.impl.ui.model

import net.quamera.common.ui.AvatarParams
import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment
import net.quamera.customer.ui.listing.ReviewsParams
import net.quamera.shared.utils.strings.formatDistance
import net.quamera.shared.utils.strings.formatValues
import net.quamera.shared.utils.strings.getInitials

internal fun HomeBusiness.toFavoriteParams(distanceInMiles: Boolean): HomeFavoriteParams =
    HomeFavoriteParams(
        business = this,
        name = name,
        address = addressWithDistance(distanceInMiles),
        coverPhotoUrl = coverPhotoUrl ?: "",
        reviewsParams = ReviewsParams.create(reviewsRank, reviewsCount),
        heartVisible = bookmarked,
        appointment = appointment?.toParams(bookAgainVisible = isBookable)
    )

/**
 * The array puts the formatted distance first and the address second. When the distance is
 * unknown, the let yields null, and that null is passed to formatValues unchanged.
 */
private fun HomeBusiness.addressWithDistance(distanceInMiles: Boolean): String =
    formatValues(
        arrayOf(
            distance?.let { formatDistance(distanceValue = it, distanceInMiles = distanceInMiles) },
            address
        ),
        "•",
        true
    )

private fun HomeFavoriteAppointment.toParams(bookAgainVisible: Boolean) =
    HomeFavoriteAppointmentParams(
        stafferName = stafferName,
        stafferAvatar = stafferAvatar(),
        serviceName = serviceName,
        bookAgainVisible = bookAgainVisible
    )

private fun HomeFavoriteAppointment.stafferAvatar(): AvatarParams.AvatarContent? =
    when {
        // A non-empty photo URL wins. Otherwise the initials are used: the first character, plus
        // the second or a space. For example, "A" gives ('A', ' '). If getInitials returns null,
        // the avatar is null.
        stafferPhotoUrl.isNullOrEmpty().not() -> stafferPhotoUrl?.let(AvatarParams.AvatarContent::Image)
        else -> getInitials(stafferName)?.let { AvatarParams.AvatarContent.Initials(it.first() to it.getOrElse(1) { ' ' }) }
    }
