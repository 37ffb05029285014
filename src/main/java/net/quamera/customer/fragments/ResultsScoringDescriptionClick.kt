package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

/**
 * Forwards each call to the callback it was built with, adding nothing and keeping no state of its
 * own.
 */
class ResultsScoringDescriptionClick(
    private val onResultsScoringDescriptionClicked: () -> Unit,
) : () -> Unit {

    // Forwards each click to the view model.
    constructor(viewModel: ExploreViewModel) : this(viewModel::onResultsScoringDescriptionClicked)

    override operator fun invoke() {
        onResultsScoringDescriptionClicked()
    }
}
