/*
 * Adapts ExploreViewModel.onToggleCategoriesExpanded into a no-argument function value, and each
 * call forwards once.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

class ToggleCategoriesExpanded(private val viewModel: ExploreViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onToggleCategoriesExpanded()
}
