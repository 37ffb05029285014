/*
 * Calls the view model's scrolled-to-top handler on every emission, whatever the Boolean value is.
 */
package net.quamera.customer.fragments

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class ExploreBusinessesScrollToTopCollector(private val viewModel: ExploreViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { viewModel.onScrolledToTop() }
}
