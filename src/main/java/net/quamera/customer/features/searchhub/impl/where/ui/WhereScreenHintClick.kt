/*
 * Wraps each LocationHint it receives in WhereIntent.HintClick and passes that intent to the held
 * view model's onAction.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private class WhereScreenHintClick(
    private val viewModel: WhereViewModel,
) : (LocationHint) -> Unit {
    override fun invoke(hint: LocationHint) = viewModel.onAction(WhereIntent.HintClick(hint))
}
