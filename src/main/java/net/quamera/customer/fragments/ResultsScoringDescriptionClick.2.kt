package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

class ResultsScoringDescriptionClick(private val viewModel: ExploreViewModel) :
    () -> Unit {
    /**
     * Forwards each click to the view model and keeps no state of its own.
     */
    override fun invoke() = viewModel.onResultsScoringDescriptionClicked()
}
