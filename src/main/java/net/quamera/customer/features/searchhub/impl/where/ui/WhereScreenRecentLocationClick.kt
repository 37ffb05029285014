/*
 * Forwards a LocationHint as WhereIntent.RecentLocationClick, not HintClick as
 * WhereScreenHintClick does, to the view model's onAction.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private class WhereScreenRecentLocationClick(
    private val viewModel: WhereViewModel,
) : (LocationHint) -> Unit {
    override fun invoke(location: LocationHint) = viewModel.onAction(WhereIntent.RecentLocationClick(location))
}
