/*
 * Turns a tracking consent click into a side effect: it reads the consent status from the
 * processor's repository and emits navigation to the consent screen or an error message.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.trackingconsent.api.model.ConsentStatus

class TrackingConsentClickLambda(
    private val processor: AboutProcessor,
) : suspend FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>.() -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>
    ) {
        // The status is read on every invocation, so each click acts on the current value rather
        // than a cached one.
        when (val consentStatus = processor.consentRepository.getStatus()) {
            is ConsentStatus.CollectedConsents -> {
                collector.emit(sideEffect(AboutContract.SideEffect.NavigateToTrackingConsent))
            }
            is ConsentStatus.CollectConsents -> {
                collector.emit(sideEffect(AboutContract.SideEffect.NavigateToTrackingConsent))
            }
            is ConsentStatus.Error -> {
                // If the error carries no message, nothing is emitted for this click.
                consentStatus.error.message?.let {
                    collector.emit(
                        sideEffect(
                            AboutContract.SideEffect.ShowTrackingConsentError(message = it)
                        )
                    )
                }
            }
            // When collection is disabled, the click emits no side effect at all.
            ConsentStatus.CollectionDisabled -> {}
        }
    }
}
