/*
 * Forwards a no-argument callback to the view model's results-scoring-description click handler.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class ResultsScoringDescriptionAction(private val viewModel: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onResultsScoringDescriptionClicked()
    }

}
