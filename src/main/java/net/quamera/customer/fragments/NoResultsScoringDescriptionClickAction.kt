/*
 * Wraps the view model's scoring-description click handler as a plain no-argument callback object.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class NoResultsScoringDescriptionClickAction(
    private val viewModel: ExploreViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onResultsScoringDescriptionClicked()
    }
}
