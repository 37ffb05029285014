/*
 * Models each row of the main content list as one of several sealed variants, and every variant
 * exposes a string listKey. Sections that appear once use fixed constants from the companion
 * object. Special galleries build their key from a shared prefix plus their type. Standard
 * galleries use the string form of their display key data. Because the interface is sealed, a when
 * over these items can cover every variant without an else branch.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBannerParams
import net.quamera.customer.views.compose.mybooksy.CategoryItemParams
import net.quamera.customer.views.compose.mybooksy.FavoritesAndVisitedParams
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams
import net.quamera.customer.views.compose.mybooksy.ReferralCardParams
import net.quamera.customer.views.compose.mybooksy.UpcomingAppointmentParams
import net.quamera.customer.views.compose.trysomethingnew.TrySomethingNewGalleryParams

sealed interface MyQuameraMainContentListItem {

    /**
     * Whether two items have distinct keys depends only on the constants, the special gallery type
     * and the display key data string.
     */
    val listKey: String

    data class SpecialGallery(
        val params: TrySomethingNewGalleryParams
    ) : MyQuameraMainContentListItem {
        /**
         * The key is the prefix plus the type. For example, type "new" gives
         * "my_quamera_section_special_new", so each type gets its own key.
         */
        override val listKey = specialGalleryListKey(params.type)
    }

    data class QuameraClubInvitationBanner(val params: QuameraClubInvitationBannerParams) : MyQuameraMainContentListItem {
        override val listKey = QUAMERA_CLUB_INVITATION_BANNER
    }

    data class Categories(val params: List<CategoryItemParams>) : MyQuameraMainContentListItem {
        override val listKey = CATEGORIES_LIST_KEY
    }

    data class FavoritesVisited(val params: FavoritesAndVisitedParams) : MyQuameraMainContentListItem {
        override val listKey = FAVORITES_VISITED_LIST_KEY
    }

    /**
     * It has no params, so every placeholder has the same key.
     */
    data object GalleryPlaceholder : MyQuameraMainContentListItem {
        override val listKey: String = GALLERY_PLACEHOLDER_LIST_KEY
    }

    data class ReferralCard(val params: ReferralCardParams) : MyQuameraMainContentListItem {
        override val listKey = REFERRAL_CARD_LIST_KEY
    }

    data class StandardGallery(
        val params: MyQuameraGalleryParams
    ) : MyQuameraMainContentListItem {
        /**
         * The key is whatever the display key data's toString returns. Two standard galleries
         * whose data print the same get the same key.
         */
        override val listKey = params.displayKeyData.toString()
    }

    data class UpcomingAppointment(val params: UpcomingAppointmentParams) : MyQuameraMainContentListItem {
        override val listKey = UPCOMING_APPOINTMENT_LIST_KEY
    }

    companion object {

        /**
         * This is plain concatenation with no separator added, and an empty type gives just the
         * prefix. It is public so other code can build the same key as SpecialGallery.
         */
        fun specialGalleryListKey(type: String): String = "$SPECIAL_GALLERY_LIST_KEY_PREFIX$type"

        const val QUAMERA_CLUB_INVITATION_BANNER = "my_quamera_quamera_club_invitation"
        const val CATEGORIES_LIST_KEY = "my_quamera_section_categories"
        const val FAVORITES_VISITED_LIST_KEY = "my_quamera_section_favorites_visited"
        const val GALLERY_PLACEHOLDER_LIST_KEY = "my_quamera_section_gallery_placeholder"
        const val REFERRAL_CARD_LIST_KEY = "my_quamera_section_referral"
        const val UPCOMING_APPOINTMENT_LIST_KEY = "my_quamera_section_upcoming"

        /**
         * The trailing underscore is the only thing that separates the prefix from the type.
         */
        const val SPECIAL_GALLERY_LIST_KEY_PREFIX = "my_quamera_section_special_"
    }
}
