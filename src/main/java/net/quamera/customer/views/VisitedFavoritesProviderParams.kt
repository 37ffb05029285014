/*
 * Builds the display model for a visited favorite provider card. create() uses only the
 * appointment's first subbooking for the service and staffer names and shows the book-again button
 * from the business's bookable flag; both callbacks are stored as given.
 */
package net.quamera.customer.views

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class VisitedFavoritesProviderParams(
    val serviceName: String,
    val staffer: String,
    val bookAgainButton: ClickableItem,
    val onClick: () -> Unit,
) {
    companion object {
        /**
         * Returns null when the appointment or its subbookings are null or the list is empty.
         */
        fun create(
            favoriteVisited: FavoriteVisited,
            resourcesResolver: ResourcesResolver,
            onBookAgainClicked: () -> Unit,
            onClick: () -> Unit,
        ): VisitedFavoritesProviderParams? {
            // Without a first subbooking there is nothing to show
            val subbooking = favoriteVisited.appointment?.subbookings?.firstOrNull() ?: return null
            // A missing service name becomes empty text, and a missing staffer name gives empty
            // text rather than an unfilled with_template string.
            return VisitedFavoritesProviderParams(
                serviceName = subbooking.service?.name.orEmpty(),
                staffer = subbooking.staffer?.name?.let { staffer ->
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.with_template),
                        staffer,
                    )
                }.orEmpty(),
                bookAgainButton = if (favoriteVisited.business?.isBookable == true) {
                    // Only an explicit true shows the button; a null business or null flag hides
                    // it.
                    ClickableItem.Show(onBookAgainClicked)
                } else {
                    ClickableItem.Hide
                },
                onClick = onClick,
            )
        }
    }
}
