/*
 * Assembles the screen's list by appending sections in a fixed order and skipping any section
 * whose input is empty or null. Categories and the club banner come first, the variant arranges
 * the middle sections, and standard galleries, the placeholder and the referral card close the
 * list.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBannerParams
import net.quamera.customer.views.compose.mybooksy.ReferralCardParams

/**
 * Builds the top-to-bottom sequence rendered in the MyQuamera main screen list.
 * Only the middle sections depend on [variant]; the rest keep the same position.
 */
internal fun buildMyQuameraMainContentListItems(
    variant: MyQuameraTrySomethingNewSectionsVariant,
    sources: MyQuameraMainContentListSources,
    galleryPlaceholderVisible: Boolean,
    referralCardParams: ReferralCardParams?,
    quameraClubInvitationBannerParams: QuameraClubInvitationBannerParams?,
): List<MyQuameraMainContentListItem> = buildList {
    if (sources.categories.isNotEmpty()) {
        add(MyQuameraMainContentListItem.Categories(sources.categories))
    }
    if (quameraClubInvitationBannerParams != null) {
        add(MyQuameraMainContentListItem.QuameraClubInvitationBanner(quameraClubInvitationBannerParams))
    }
    // CONTROL drops special galleries entirely, while VARIANT_A and VARIANT_B give the same order:
    // two special galleries plus upcoming and favorites yield gallery, gallery, upcoming,
    // favorites.
    when (variant) {
        MyQuameraTrySomethingNewSectionsVariant.CONTROL -> {
            sources.favorites?.let { add(MyQuameraMainContentListItem.FavoritesVisited(it)) }
            sources.upcoming?.let { add(MyQuameraMainContentListItem.UpcomingAppointment(it)) }
        }
        MyQuameraTrySomethingNewSectionsVariant.VARIANT_A,
        MyQuameraTrySomethingNewSectionsVariant.VARIANT_B,
        -> {
            sources.specialGalleries.forEach { add(MyQuameraMainContentListItem.SpecialGallery(it)) }
            sources.upcoming?.let { add(MyQuameraMainContentListItem.UpcomingAppointment(it)) }
            sources.favorites?.let { add(MyQuameraMainContentListItem.FavoritesVisited(it)) }
        }
    }
    sources.standardGalleries.forEach {
        add(MyQuameraMainContentListItem.StandardGallery(it))
    }
    // The placeholder is added after the standard galleries even when none of them were added.
    if (galleryPlaceholderVisible) {
        add(MyQuameraMainContentListItem.GalleryPlaceholder)
    }
    // When present, the referral card is always the last item.
    referralCardParams?.let {
        add(MyQuameraMainContentListItem.ReferralCard(it))
    }
}
