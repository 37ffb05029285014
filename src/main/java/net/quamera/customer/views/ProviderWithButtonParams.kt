/*
 * Builds the data for a provider row with a "book again" button from a favorite or visited entry.
 * It uses the entry's appointment and that appointment's first subbooking. It takes the service
 * name and a formatted staffer line, and shows the button only for a bookable business. It returns
 * null when there is no appointment or no subbooking.
 */
package net.quamera.customer.views

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.lib.data.cust.FavoriteVisited
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver

data class ProviderWithButtonParams(
    val serviceName: String,
    val staffer: String,
    val clickableItem: ClickableItem
) {
    companion object {
        fun create(
            favoriteVisited: FavoriteVisited,
            resourcesResolver: ResourcesResolver,
            onBookAgainClicked: () -> Unit
        ): ProviderWithButtonParams? {
            with(favoriteVisited) {
                // With no appointment there is nothing to show, so the whole row is dropped.
                val appointment = favoriteVisited.appointment ?: return null
                // Only the first subbooking counts; a null or empty list skips this block and
                // reaches the final null.
                appointment.subbookings?.firstOrNull()?.apply {

                    val serviceName = service?.name.orEmpty()
                    // The right-hand staffer is the subbooking's own property, because the new
                    // local is not in scope inside its own initializer; a missing staffer or name
                    // gives an empty string.
                    val staffer =
                        staffer?.name?.let {
                            StringUtils.formatSafe(
                                resourcesResolver.getString(R.string.with_template),
                                it
                            )
                        }.orEmpty()

                    // A missing business hides the button, the same as a business that is not
                    // bookable.
                    val clickableItem = favoriteVisited.business?.let { business ->
                        if (business.isBookable) {
                            ClickableItem.Show(onBookAgainClicked)
                        } else {
                            ClickableItem.Hide
                        }
                    } ?: ClickableItem.Hide

                    // This return leaves create itself, not just the apply block.
                    return ProviderWithButtonParams(serviceName, staffer, clickableItem)
                }
            }
            return null
        }

    }
}
