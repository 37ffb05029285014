/*
 * Turns a list of favorite or visited entries into the display params for one home section. create
 * picks a label and an info button state, and chooses between one full-width card and a list of
 * cards. Each card is built through VisitedFavoritesParams.create, with click handlers bound to
 * that entry. The whole result is produced inside ListUtils.letNotEmpty, and the single-card path
 * can return null from that block.
 */
package net.quamera.customer.views.compose.mybooksy

import net.quamera.common.base.utils.ListUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.views.compose.VisitedFavoritesParams

/**
 * Holds the section heading, its info button state, the card layout and the dark design flag,
 * which create also passes to every card.
 */
data class FavoritesAndVisitedParams(
    val label: String,
    val infoButton: ClickableItem,
    val mode: Mode,
    val isDarkDesign: Boolean,
) {
    /**
     * create uses FullWidth only when the input list has exactly one entry, and Items for any
     * other count.
     */
    sealed interface Mode {
        data class FullWidth(
            val visitedFavoritesParams: VisitedFavoritesParams,
        ) : Mode
        data class Items(
            val items: List<VisitedFavoritesParams>
        ) : Mode
    }

    companion object {
        /**
         * The callbacks only ever receive an entry that has a business, so a card for an entry
         * without one ignores its clicks.
         */
        fun create(
            favoritesVisited: List<FavoriteVisited>,
            resourcesResolver: ResourcesResolver,
            utilsResolver: UtilsResolver,
            cacheResolver: CacheResolver,
            isDarkDesign: Boolean = false,
            onInfoButtonClicked: () -> Unit,
            onBookAgainClicked: (business: Business, appointment: Appointment) -> Unit,
            onRecentAppointmentClicked: (business: Business, appointment: Appointment?) -> Unit,
            onBusinessClicked: (business: Business) -> Unit,
        ) = with(ListUtils) { favoritesVisited.letNotEmpty { favoritesVisited ->

            fun createVisitedFavoritesParams(visited: FavoriteVisited, isFullWidth: Boolean) =
                VisitedFavoritesParams.create(
                    visited,
                    isDarkDesign,
                    isFullWidth,
                    utilsResolver,
                    cacheResolver,
                    resourcesResolver,
                    {
                        // Book again needs both a business and an appointment, so a card lacking
                        // either ignores the tap.
                        safeLet(visited.business, visited.appointment) { business, appointment ->
                            onBookAgainClicked(business, appointment)
                        }
                    },
                    {
                        // Unlike book again, this forwards the appointment even when it is null.
                        visited.business?.let { business ->
                            onRecentAppointmentClicked(business, visited.appointment)
                        }
                    },
                    {
                        visited.business?.let { business ->
                            onBusinessClicked(business)
                        }
                    }
                )

            // Any "selected for you" business switches to the faves-and-finds label with an info button
            val hasSelectedForYou = favoritesVisited.any { it.business?.isSelectedForYou == true }
            FavoritesAndVisitedParams(
                label = if (hasSelectedForYou) resourcesResolver.getString(R.string.home_faves_and_finds) else resourcesResolver.getString(R.string.home_visited_favorites),
                infoButton = if (hasSelectedForYou) ClickableItem.Show(onInfoButtonClicked) else ClickableItem.Hide,
                mode = if (favoritesVisited.size == 1) {
                    // Example: a one-entry list whose business is selected for you gives the
                    // faves-and-finds label, a shown info button and this full-width card.
                    Mode.FullWidth(
                        favoritesVisited.firstOrNull()?.let { visited ->
                            createVisitedFavoritesParams(visited, true)
                        } ?: run {
                            // Leaves the whole letNotEmpty block with null, so no section is built
                            // rather than a full-width layout with no card.
                            return@letNotEmpty null
                        }
                    )
                } else {
                    // For any count other than one, each card is built with isFullWidth false, and
                    // entries whose params come back null are dropped.
                    Mode.Items(
                        favoritesVisited.mapNotNull { visited ->
                            createVisitedFavoritesParams(visited, false)
                        }
                    )
                },
                isDarkDesign = isDarkDesign,
            )
        } }
    }
}
