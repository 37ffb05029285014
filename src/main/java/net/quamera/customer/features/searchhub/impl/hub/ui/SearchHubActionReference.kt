/*
 * Holds one view model and, on each call, passes the intent straight to it with no filtering or
 * transformation.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

/**
 * Routes SearchHub intents to [SearchHubViewModel.onAction].
 */
internal class SearchHubActionReference(
    private val viewModel: SearchHubViewModel,
) : (SearchHubIntent) -> Unit {
    override fun invoke(intent: SearchHubIntent) {
        viewModel.onAction(intent)
    }
}
