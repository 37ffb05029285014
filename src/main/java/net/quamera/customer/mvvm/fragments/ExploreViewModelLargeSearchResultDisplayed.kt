/*
 * Binds a business, its 1-based position and its B-listing flag so that the view model learns when
 * that result is shown.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.Business

private class ExploreViewModelLargeSearchResultDisplayed(
    private val model: ExploreViewModel,
    private val business: Business,
    private val indexAdjusted1Based: Int,
    private val isBListing: Boolean,
) : (String) -> Unit {

    /**
     * The caller supplies the key, and it is forwarded unchanged ahead of the bound values.
     */
    override fun invoke(key: String) =
        model.onSearchResultsBusinessDisplayed(
            key,
            business.id,
            indexAdjusted1Based,
            isBListing
        )
}
