/*
 * Turns a service click into a PopularServiceClick intent that carries the clicked service and
 * passes that intent to the intent handler given at construction.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import net.quamera.customer.features.searchhub.impl.search.ui.model.PopularServiceParams

internal class PopularServiceClickAction(
    private val onAction: (SearchHubIntent) -> Unit,
) : (PopularServiceParams) -> Unit {
    override fun invoke(service: PopularServiceParams) {
        onAction(SearchHubIntent.PopularServiceClick(item = service))
    }
}
