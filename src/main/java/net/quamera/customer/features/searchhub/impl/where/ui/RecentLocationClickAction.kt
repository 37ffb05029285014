/*
 * Binds one recent location to its click callback as a no-argument handler, passing the stored
 * hint when invoked.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private class RecentLocationClickAction(
    private val onRecentLocationClick: (LocationHint) -> Unit,
    private val hint: LocationHint
) : () -> Unit {
    override fun invoke() {
        onRecentLocationClick(hint)
    }
}
