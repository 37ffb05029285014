/*
 * Drives the About screen. On creation it loads the app version, whether the consent item is
 * shown, and a formatted push token into state. It then maps each user intent to a navigation,
 * clipboard, toast or error side effect. The analytics consent check runs in a coroutine whose job
 * is kept, so a repeated click replaces the earlier check. Tapping the token row toggles its
 * visibility, and tapping the shown token copies it and confirms with a toast.
 */
package net.quamera.customer.features.about.impl.ui

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.quamera.customer.basic.R
import net.quamera.customer.features.about.api.AboutRepository
import net.quamera.customer.features.about.impl.data.FcmTokenProvider
import net.quamera.customer.features.about.impl.ui.AboutContract.Intent
import net.quamera.customer.features.about.impl.ui.AboutContract.SideEffect
import net.quamera.customer.features.about.impl.ui.AboutContract.State
import net.quamera.shared.analytics.api.consent.ConsentRepository
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus
import net.quamera.shared.lifecycle.viewmodel.MviViewModel
import net.quamera.shared.resources.config.SharedBuildConfig
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.toast.ToastParams

internal class AboutViewModel @Inject constructor(
    private val sharedBuildConfig: SharedBuildConfig,
    private val aboutRepository: AboutRepository,
    private val consentRepository: ConsentRepository,
    private val fcmTokenProvider: FcmTokenProvider,
) : MviViewModel<State, Intent, SideEffect>(
    initialState = State(),
) {
    /**
     * Holds the consent status lookup that is in flight; it stays null until the first consent
     * click.
     */
    private var analyticsConsentJob: Job? = null

    init {
        viewModelScope.launch {
            // The token is fetched before the single state update, so the version, consent
            // visibility and token appear together.
            val fcmToken = fcmTokenProvider.provide()
            updateState {
                copy(
                    appVersion = textResource(R.string.profile_app_version, sharedBuildConfig.versionName),
                    isConsentItemVisible = consentRepository.isEnabled(),
                    fcmToken = if (fcmToken.isNullOrBlank()) this.fcmToken else textResource(R.string.profile_fcm_token, fcmToken),
                )
            }
        }
    }

    override fun onAction(intent: Intent) {
        when (intent) {
            is Intent.BackClick -> sendSideEffect(SideEffect.NavigateBack)
            is Intent.WebsiteClick -> sendSideEffect(SideEffect.NavigateToUrlExternal(aboutRepository.aboutUrl))
            is Intent.PrivacyPolicyClick -> sendSideEffect(
                SideEffect.NavigateToUrlInternal(
                    url = aboutRepository.privacyPolicyUrl,
                    title = textResource(R.string.privacy_policy_title),
                ),
            )

            is Intent.TermsOfServiceClick -> sendSideEffect(
                SideEffect.NavigateToUrlInternal(
                    url = aboutRepository.termsOfServiceUrl,
                    title = textResource(R.string.terms_of_service_title),
                ),
            )

            is Intent.LicensesClick -> sendSideEffect(SideEffect.NavigateToLicenses)
            is Intent.AnalyticsConsentClick -> {
                // Cancelling first means rapid clicks produce at most one navigation or error,
                // from the latest lookup.
                analyticsConsentJob?.cancel()
                analyticsConsentJob = viewModelScope.launch {
                    // Both consent-collection statuses open the consent screen; only the error and
                    // disabled cases behave differently.
                    when (val status = consentRepository.getStatus()) {
                        is AnalyticsConsentStatus.CollectedConsents,
                        is AnalyticsConsentStatus.CollectConsents,
                        -> sendSideEffect(SideEffect.NavigateToAnalyticsConsent)

                        is AnalyticsConsentStatus.Error -> status.error.message?.let {
                            // This is reached only when the error carries a message; a null
                            // message sends no side effect at all.
                            sendSideEffect(SideEffect.ShowAnalyticsConsentError(errorMessage = it))
                        }

                        // When consent is disabled, the click does nothing.
                        AnalyticsConsentStatus.Disabled -> Unit
                    }
                }
            }

            is Intent.SetAnalyticsConsents -> consentRepository.setConsents(intent.consents)
            is Intent.ShowFcmTokenClick -> updateState { copy(isFcmTokenVisible = !isFcmTokenVisible) }
            is Intent.FcmTokenClick -> {
                // The copy effect is sent before the toast, so the confirmation follows it in
                // side-effect order.
                sendSideEffect(SideEffect.CopyToClipboard(intent.token))
                sendSideEffect(SideEffect.ShowToast(ToastParams(text = textResource(R.string.copied))))
            }
        }
    }
}
