/*
 * Click handler that forwards each invocation to the view model's onMapButtonClicked.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class MainContentShowMapAction(private val viewModel: ExploreViewModel) : () -> Unit {

    override fun invoke() = viewModel.onMapButtonClicked()
}
