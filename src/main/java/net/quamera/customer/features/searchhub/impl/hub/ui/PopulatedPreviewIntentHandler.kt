/*
 * Accepts any SearchHubIntent and does nothing with it, so invoking it has no effect.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

internal object PopulatedPreviewIntentHandler : (SearchHubIntent) -> Unit {
    override fun invoke(intent: SearchHubIntent) = Unit
}
