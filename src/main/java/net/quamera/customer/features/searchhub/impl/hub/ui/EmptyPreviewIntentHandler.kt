/*
 * Ignores each SearchHubIntent it is given; invoking it has no effect.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

internal object EmptyPreviewIntentHandler : (SearchHubIntent) -> Unit {
    override fun invoke(intent: SearchHubIntent) = Unit
}
