/*
 * Enumerates the business profile screen and its sub-screens, each holding a predefined
 * FirebaseScreenName exposed through FirebaseScreenNameContainer. Unlike the gallery screens, the
 * type here accepts no custom payload.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.businessprofile

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class BusinessProfileScreenName(override val screenName: FirebaseScreenName) :
    FirebaseScreenNameContainer {
    BUSINESS_PROFILE(FirebaseScreenName.BusinessProfile),
    SHARE_CHANNEL(FirebaseScreenName.ShareChannel),
    CLIENT_REVIEWS(FirebaseScreenName.ClientReviews),
    BUSINESS_PHOTO_GALLERY(FirebaseScreenName.BusinessPhotoGallery),
    BUSINESS_DETAILS(FirebaseScreenName.BusinessDetails),
    PHOTO(FirebaseScreenName.Photo)
}
