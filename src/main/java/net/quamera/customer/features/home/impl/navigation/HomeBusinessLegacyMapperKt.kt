package net.quamera.customer.features.home.impl.navigation

import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.BusinessImages

internal fun HomeBusiness.toLegacyBusiness(): Business {
    // isBookable sets both active and visible. A null cover URL gives an empty cover list,
    // never a list holding null.
    return Business(
        id,
        name,
        reviewsCount = reviewsCount,
        reviewsRank = reviewsRank,
        active = isBookable,
        visible = isBookable,
        location = Location(address),
        businessImages = BusinessImages(
            cover = listOfNotNull(coverPhotoUrl?.let { BusinessImage(image = it) }),
        ),
        primaryCategory = primaryCategoryId,
        bookmarked = bookmarked,
        distance = distance,
        isSelectedForYou = isSelectedForYou,
    )
}
