/*
 * Binds one service to a click handler, giving a no-argument callback that calls the handler with
 * that same service each time.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams

internal class PopularServiceClickCallback(
    private val onPopularServiceClick: (PopularServiceParams) -> Unit,
    private val params: PopularServiceParams,
) : () -> Unit {
    override fun invoke() {
        onPopularServiceClick(params)
    }
}
