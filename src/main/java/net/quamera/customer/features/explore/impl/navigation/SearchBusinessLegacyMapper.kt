package net.quamera.customer.features.explore.impl.navigation

import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.BusinessImages
import net.quamera.customer.lib.data.business.Traveling

/**
 * Maps a search result business onto the legacy Business model.
 */
fun SearchBusiness.toLegacyBusiness(): Business {
    // Only the cover image is carried over: the cover list holds one entry when coverUrl is set and is
    // empty when it is null. Business parameters not named here take their constructor defaults.
    return Business(
        id = id,
        name = name,
        reviewsStars = reviewsStars,
        reviewsRank = rating,
        reviewsCount = reviewsCount,
        location = Location(address = address, city = city),
        distance = distance,
        umbrellaVenueName = umbrellaVenueName,
        traveling = Traveling(isTravelingOnly = isTravelingOnly),
        primaryCategory = primaryCategoryId,
        promoted = promoted,
        isRecommended = isRecommended,
        bookmarked = isBookmarked,
        acceptQuameraPay = acceptsQuameraPay,
        acceptQuameraGiftCards = acceptsQuameraGiftCards,
        maxDiscountRate = maxDiscountRate,
        businessImages = BusinessImages(
            cover = listOfNotNull(coverUrl?.let { BusinessImage(image = it) })
        ),
        bestOfQuameraBadge = awardText,
        isSelectedForYou = isSelectedForYou
    )
}
