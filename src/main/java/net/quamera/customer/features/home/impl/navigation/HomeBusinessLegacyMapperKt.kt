package net.quamera.customer.features.home.impl.navigation

import net.quamera.customer.features.home.api.model.HomeBusiness
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Location
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.BusinessImages

internal fun HomeBusiness.toLegacyBusiness(): Business {
    // isBookable sets both bookable and reserving. A null cover URL gives an empty cover list,
    // never a list holding null.
    return Business(
        id,
        name,
        ratingCount = reviewsCount,
        rank = reviewsRank,
        bookable = isBookable,
        reserving = isBookable,
        location = Location(address),
        images = BusinessImages(
            cover = listOfNotNull(coverPhotoUrl?.let { BusinessImage(image = it) }),
        ),
        categoryId = primaryCategoryId,
        mine = bookmarked,
        distance = distance,
        isSelectedForYou = isSelectedForYou,
    )
}
