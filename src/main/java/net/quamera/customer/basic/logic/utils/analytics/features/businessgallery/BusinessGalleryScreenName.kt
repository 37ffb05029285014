/*
 * Gives business gallery screens a Firebase screen name payload: either one fixed screen or a
 * custom name built at runtime from a gallery type string.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.businessgallery

import net.quamera.customer.analytics.definitions.firebase.CustomFirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNamePayload

sealed class BusinessGalleryScreenName(
    override val screenName: FirebaseScreenNamePayload,
) : FirebaseScreenNameContainer {
    data object TrySomethingNew : BusinessGalleryScreenName(FirebaseScreenName.TrySomethingNew)

    /**
     * Each instance wraps galleryType in its own CustomFirebaseScreenName, and data class equality
     * compares galleryType alone.
     */
    data class Dynamic(
        val galleryType: String,
    ) : BusinessGalleryScreenName(CustomFirebaseScreenName(galleryType))
}
