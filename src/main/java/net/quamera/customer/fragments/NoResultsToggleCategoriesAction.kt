/*
 * Wraps the view model's category-expansion toggle as a no-argument callback object.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class NoResultsToggleCategoriesAction(
    private val viewModel: ExploreViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onToggleCategoriesExpanded()
    }
}
