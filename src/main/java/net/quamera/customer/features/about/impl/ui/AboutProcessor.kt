/*
 * Turns the About screen's intents into results and side effects for a redux-style store. process
 * hands the same intents flow to one handler per intent subtype, and each handler filters for its
 * own type. Their outputs are merged back into one stream. Only the screen-open handler emits
 * state results, by copying the current state with each new tracking consent value. The other
 * handlers emit navigation, web page, clipboard or token side effects, and one only saves
 * consents.
 */
package net.quamera.customer.features.about.impl.ui

import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import net.quamera.customer.features.about.api.AboutRepository
import net.quamera.customer.features.about.impl.data.FcmTokenProvider
import net.quamera.customer.features.about.impl.ui.AboutContract.Intent
import net.quamera.customer.features.about.impl.ui.AboutContract.SideEffect
import net.quamera.customer.features.about.impl.ui.AboutContract.State
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.config.SharedBuildConfig
import net.quamera.shared.trackingconsent.api.ConsentRepository

internal class AboutProcessor @Inject constructor(
    private val sharedBuildConfig: SharedBuildConfig,
    private val aboutRepository: AboutRepository,
    private val consentRepository: ConsentRepository,
    private val fcmTokenProvider: FcmTokenProvider,
) : Processor {

    /**
     * merge collects every handler at the same time and forwards each output as it arrives, so the
     * argument order sets no priority. If any handler throws, the whole merged flow fails.
     */
    override fun process(
        intents: Flow<Intent>,
        state: StateFlow<State>,
    ): Flow<Output<Intent, AboutContract.Result, SideEffect>> = merge(
        screenOpen(intents, state),
        backClick(intents),
        websiteClick(intents),
        privacyPolicyClick(intents),
        termsOfServiceClick(intents),
        licensesClick(intents),
        trackingConsentClick(intents),
        setTrackingConsents(intents),
        showFcmTokenClick(intents),
        fcmTokenClick(intents),
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun screenOpen(
        intents: Flow<Intent>,
        state: StateFlow<State>
    ): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.ScreenOpen>()
        .flatMapLatest {
            // flatMapLatest cancels the earlier consent observation when another ScreenOpen
            // arrives, so only one subscription stays live. state.value is read at each emission,
            // so only trackingConsent is replaced and other fields keep their current values.
            aboutRepository.observeTrackingConsent()
                .map { consentState ->
                    result(AboutContract.Result.StateChanged(state.value.copy(trackingConsent = consentState)))
                }
        }

    private fun backClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.BackClick>()
        .map {
            // Each BackClick maps to one NavigateBack, so two quick clicks give two side effects.
            sideEffect(SideEffect.NavigateBack)
        }

    private fun websiteClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.WebsiteClick>()
        .map {
            // The URL is read from build config at click time and is not held by the processor.
            sideEffect(SideEffect.OpenWebPage(sharedBuildConfig.urlWebsite))
        }

    private fun privacyPolicyClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.PrivacyPolicyClick>()
        .map {
            sideEffect(SideEffect.OpenWebPage(sharedBuildConfig.urlPrivacyPolicy))
        }

    private fun termsOfServiceClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.TermsOfServiceClick>()
        .map {
            sideEffect(SideEffect.OpenWebPage(sharedBuildConfig.urlTermsOfService))
        }

    private fun licensesClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.LicensesClick>()
        .map {
            sideEffect(SideEffect.NavigateToLicenses)
        }

    private fun trackingConsentClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.TrackingConsentClick>()
        .flatMapFirst {
            // getConsentChoice runs when this inner flow is collected, which happens once per
            // accepted click. The stored choice it returns is passed into the navigation side
            // effect.
            flow {
                emit(
                    sideEffect(
                        SideEffect.NavigateToTrackingConsentPreferences(consentRepository.getConsentChoice())
                    )
                )
            }
        }

    // Only persists the choice; nothing is emitted downstream.
    private fun setTrackingConsents(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.SetTrackingConsents>()
        .transform {
            // transform takes intents one at a time, so a second SetTrackingConsents waits until
            // the previous save returns. An exception thrown here ends the merged flow.
            consentRepository.saveConsentChoice(it.newConsents)
        }

    private fun fcmTokenClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.FcmTokenClick>()
        .flatMapFirst {
            // The copied token is the one carried by the intent and is not fetched in this
            // handler.
            flowOf(sideEffect(SideEffect.CopyToClipboard(it.token)))
        }

    private fun showFcmTokenClick(intents: Flow<Intent>): Flow<Output<Intent, AboutContract.Result, SideEffect>> = intents
        .filterIsInstance<Intent.ShowFcmTokenClick>()
        .map {
            // The side effect carries no token. Every click emits it, with no flatMapFirst gating
            // like the copy handler has.
            sideEffect(SideEffect.ShowFcmToken)
        }
}
