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
    // Only the cover image is carried over: images holds one entry when coverUrl is set and is
    // empty when it is null. Business parameters not named here take their constructor defaults.
    return Business(
        id = id,
        name = name,
        reviews_stars = reviewsStars,
        rating = rating,
        reviews_count = reviewsCount,
        location = Location(address = address, city = city),
        distance = distance,
        umbrella_venue_name = umbrellaVenueName,
        traveling = Traveling(traveling_only = isTravelingOnly),
        primary_category = primaryCategoryId,
        promoted = promoted,
        recommended = isRecommended,
        bookmarked = isBookmarked,
        accepts_quamera_pay = acceptsQuameraPay,
        accepts_quamera_gift_cards = acceptsQuameraGiftCards,
        discount_rate = maxDiscountRate,
        images = BusinessImages(
            images = listOfNotNull(coverUrl?.let { BusinessImage(url = it) })
        ),
        special_offer_text = awardText,
        selected_for_you = isSelectedForYou
    )
}
