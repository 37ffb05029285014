/*
 * Binds one business to the explore view model as a callback that opens the Klarna marketing sheet
 * for that business. It passes the "search_result" source tag and the analytics resolver.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Business
import net.quamera.customer.utils.QuameraPayUtils

private class ExploreViewModelLargeKlarnaMarketingClick(
    private val model: ExploreViewModel,
    private val business: Business
) : () -> Unit {
    override fun invoke() =
        QuameraPayUtils.navigateToKlarnaMarketingSheet(
            model,
            business.id,
            "search_result",
            model.analyticsResolver
        )
}
