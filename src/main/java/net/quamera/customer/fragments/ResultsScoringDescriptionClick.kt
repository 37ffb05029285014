package net.quamera.customer.fragments

/**
 * Forwards each call to the callback it was built with, adding nothing.
 */
private class ResultsScoringDescriptionClick(
    private val onResultsScoringDescriptionClicked: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        onResultsScoringDescriptionClicked()
    }
}
