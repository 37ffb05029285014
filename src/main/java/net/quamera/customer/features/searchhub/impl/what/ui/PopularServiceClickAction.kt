/*
 * Pairs a popular service with its click callback; invoking this no-argument action forwards the
 * stored service to that callback.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams

internal class PopularServiceClickAction(
    private val onPopularServiceClick: (PopularServiceParams) -> Unit,
    private val params: PopularServiceParams
) : () -> Unit {
    override fun invoke() {
        onPopularServiceClick(params)
    }
}
