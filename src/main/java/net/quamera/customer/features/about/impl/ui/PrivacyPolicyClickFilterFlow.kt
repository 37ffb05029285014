/*
 * Narrows the about screen's full intent stream to privacy-policy clicks, so a later mapping step
 * sees only that type.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.about.impl.ui.AboutContract.Intent

class PrivacyPolicyClickFilterFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.PrivacyPolicyClick> {
    override suspend fun collect(collector: FlowCollector<Intent.PrivacyPolicyClick>) {
        // Any other intent is dropped silently, and matching intents keep their original order.
        flow.collect { intent ->
            if (intent is Intent.PrivacyPolicyClick) collector.emit(intent)
        }
    }
}
