/*
 * Turns each privacy-policy click into a side effect that opens the privacy policy URL inside the
 * app, titled from a string resource, and emits it as screen output.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.basic.R
import net.quamera.customer.features.about.impl.ui.AboutContract.Intent
import net.quamera.customer.features.about.impl.ui.AboutContract.SideEffect
import net.quamera.customer.features.about.impl.ui.AboutContract.State
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource

class PrivacyPolicyClickMapFlow(
    private val flow: Flow<Intent.PrivacyPolicyClick>,
    private val processor: AboutProcessor
) : Flow<Output<Intent, State, SideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<Intent, State, SideEffect>>) {
        flow.collect { intent ->
            val output = SideEffect.NavigateToUrlInternal(
                url = processor.aboutRepository.getPrivacyPolicyUrl(),
                title = textResource(R.string.privacy_policy_title),
            ).sideEffect()
            // Emitting suspends until the downstream collector accepts the output, so clicks are
            // handled one at a time.
            collector.emit(output)
        }
    }
}
