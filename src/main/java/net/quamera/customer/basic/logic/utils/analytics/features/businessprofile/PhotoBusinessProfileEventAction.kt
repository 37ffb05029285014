/*
 * Models photo-related business profile events that, unlike the plain enum actions, carry data.
 * Every subclass must supply a business id and returns a fixed Firebase action from a getter. One
 * event records the opened photo with an optional type and book-button flag, and the other records
 * a booking click tied to a review and an optional service variant.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.businessprofile

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventAction
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventActionContainer

sealed class PhotoBusinessProfileEventAction : FirebaseEventActionContainer {
    abstract val businessId: Int

    enum class PhotoType {
        PORTFOLIO, SPACE, CLIENT_PHOTO, SERVICE_PHOTO
    }

    data class ViewOpened(
        override val businessId: Int,
        val photoId: Int,
        val photoType: PhotoType?,
        val bookButtonAvailable: Boolean?,
    ) : PhotoBusinessProfileEventAction() {
        override val action: FirebaseEventAction
            get() = FirebaseEventAction.VIEW_OPENED
    }

    data class BookButtonClicked(
        override val businessId: Int,
        val reviewId: Int,
        val serviceVariantId: Int?
    ) : PhotoBusinessProfileEventAction() {

        override val action: FirebaseEventAction
            get() = FirebaseEventAction.BOOK_BUTTON_CLICKED
    }
}
