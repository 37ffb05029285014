/*
 * Suspending helper that bundles the category items, two gallery lists and two optional sections
 * into one MyQuameraMainContentListSources value without transforming them.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.mybooksy.CategoryItemParams
import net.quamera.customer.views.compose.mybooksy.FavoritesAndVisitedParams
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams
import net.quamera.customer.views.compose.mybooksy.UpcomingAppointmentParams
import net.quamera.customer.views.compose.trysomethingnew.TrySomethingNewGalleryParams

private suspend fun mainContentListSources(
    categoryItems: List<CategoryItemParams>,
    galleriesTrySomethingNewItems: List<TrySomethingNewGalleryParams>,
    upcomingAppointmentSection: UpcomingAppointmentParams?,
    favoritesAndVisitedSection: FavoritesAndVisitedParams?,
    galleriesRecommendedItems: List<MyQuameraGalleryParams>
): MyQuameraMainContentListSources {
    // Arguments pass positionally in the order received; null appointment or favorites sections
    // stay null, and empty lists stay empty.
    return MyQuameraMainContentListSources(
        categoryItems,
        galleriesTrySomethingNewItems,
        upcomingAppointmentSection,
        favoritesAndVisitedSection,
        galleriesRecommendedItems
    )
}
