/*
 * Makes the chosen subcategory the search category and keeps the old category as the parent, then
 * clears the subcategory list.
 */
package net.quamera.customer.mvvm.fragments

import net.quamera.customer.lib.data.AggregatedCategory
import net.quamera.customer.lib.data.cust.Category

private class SelectSubcategory(
    private val viewModel: ExploreViewModel,
    private val subcategory: AggregatedCategory,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.parentCategory = viewModel.exploreSearchParams.category
        viewModel.exploreSearchParams.category = Category(subcategory.categoryId, subcategory.name)
        viewModel.subcategories = listOf()
        // The reload runs last, so the request uses the new category.
        viewModel.requestData()
    }

}
