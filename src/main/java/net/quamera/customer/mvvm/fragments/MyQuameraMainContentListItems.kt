/*
 * Suspending helper that builds the main content list items by delegating to
 * buildMyQuameraMainContentListItems.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBannerParams
import net.quamera.customer.views.compose.mybooksy.ReferralCardParams

private suspend fun mainContentListItems(
    sources: MyQuameraMainContentListSources,
    generalTrySomethingNewEnabled: Boolean,
    referralCardParams: ReferralCardParams?,
    trySomethingNewSectionsVariant: MyQuameraTrySomethingNewSectionsVariant,
    bannerParams: QuameraClubInvitationBannerParams,
): List<MyQuameraMainContentListItem> {
    // The argument order changes here: the sections variant goes first, ahead of sources, so the
    // builder's parameter order differs from this function's.
    return buildMyQuameraMainContentListItems(
        trySomethingNewSectionsVariant,
        sources,
        generalTrySomethingNewEnabled,
        referralCardParams,
        bannerParams
    )
}
