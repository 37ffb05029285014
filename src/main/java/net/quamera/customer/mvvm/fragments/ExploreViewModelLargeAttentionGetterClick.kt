/*
 * Binds one business to the explore view model as a no-argument callback that opens the attention
 * getter flow from the badge on a large result.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Business
import net.quamera.customer.utils.QuameraPayUtils

private class ExploreViewModelLargeAttentionGetterClick(
    private val business: Business,
    private val model: ExploreViewModel,
) : () -> Unit {
    /**
     * Makes the same call as the horizontal attention getter callback, with the same
     * "search_result" source tag.
     */
    override fun invoke() =
        QuameraPayUtils.navigateToAttentionGetterFromBadge(
            model,
            business.id,
            "search_result",
            model.externalToolsResolver
        )
}
