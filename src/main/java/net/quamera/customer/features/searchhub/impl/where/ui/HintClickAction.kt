/*
 * Binds one location hint to a click callback so it can run as a no-argument handler.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.customer.features.searchhub.api.where.model.LocationHint

private class HintClickAction(
    private val onHintClick: (LocationHint) -> Unit,
    private val hint: LocationHint
) : () -> Unit {
    override fun invoke() {
        onHintClick(hint)
    }
}
