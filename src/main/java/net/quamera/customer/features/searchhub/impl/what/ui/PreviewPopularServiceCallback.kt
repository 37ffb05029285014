/*
 * A singleton popular-service callback that accepts any service and discards it without effect.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams

internal object PreviewPopularServiceCallback : (PopularServiceParams) -> Unit {
    override fun invoke(params: PopularServiceParams) = Unit
}
