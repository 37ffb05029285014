/*
 * Names the two places a business gallery can appear, each keeping a Firebase screen name's string
 * value.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.businessgallery

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName

enum class BusinessGalleryLocation(val value: String) {
    MY_QUAMERA(FirebaseScreenName.MyQuamera.value),
    CATEGORY_GALLERIES_MODAL(FirebaseScreenName.CategoryGalleriesModal.value)
}
