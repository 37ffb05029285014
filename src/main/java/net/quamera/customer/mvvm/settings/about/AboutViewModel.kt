/*
 * Backs the About settings screen with Compose-observable state and click handlers. start decides
 * whether the analytics consent entry is shown and fills the version label. It also requests the
 * FCM token, and the token label is filled in later by a callback. The click handlers open an
 * external browser, open a web view with a URL and title, post a licenses event, or start a
 * consent check. The consent check runs in viewModelScope and cancels any run still in progress
 * before it starts. Back press finishes the screen with an empty exit object.
 */
package net.quamera.customer.mvvm.settings.about

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.BuildConfig
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.analytics.consent.AnalyticsConsentStatus

class AboutViewModel : BaseViewModel<AboutViewModel.EntryDataObject>() {

    /**
     * These are backed by mutableStateOf, so Compose recomposes when they change; they stay empty
     * or false until start assigns them.
     */
    var appVersion: String by mutableStateOf("")
    var fcmToken: String by mutableStateOf("")
    /**
     * Only onBottomLayoutClicked sets this to true, and nothing in this class sets it back to
     * false.
     */
    var showFcmToken: Boolean by mutableStateOf(false)
    var analyticsConsentVisible: Boolean by mutableStateOf(false)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        analyticsConsentVisible = externalToolsResolver.isAnalyticsConsentApplicable(cacheResolver)

        appVersion = StringUtils.formatSafe(resourcesResolver.getString(R.string.profile_app_version), BuildConfig.VERSION_NAME)
        // The token arrives through a callback, so fcmToken stays empty until the callback runs;
        // the token is then inserted into the profile_fcm_token template.
        externalToolsResolver.fcmRegistrationManagerGetToken { token ->
            fcmToken = StringUtils.formatSafe(resourcesResolver.getString(R.string.profile_fcm_token), token)
        }
    }

    fun onBottomLayoutClicked() {
        showFcmToken = true
    }

    fun onWebsiteClicked() {
        utilsResolver.openUrlInExternalBrowser(UrlHelper.getAboutUrl(cacheResolver))
    }

    fun onTermsClicked() {
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getTermsOfServiceUrl(cacheResolver),
                title = resourcesResolver.getString(R.string.terms_of_service_title)
            )
        )
    }

    fun onPrivacyPolicyClicked() {
        navigateTo(
            WebViewEntryDataObject(
                url = UrlHelper.getPrivacyPolicyUrl(cacheResolver),
                title = resourcesResolver.getString(R.string.privacy_policy_title)
            )
        )
    }

    fun onLicensesClicked() {
        goToLicensesEvent.postValue(Event(Unit))
    }

    /**
     * Holds the current consent check so that a repeated tap cancels the earlier check before
     * launching a new one.
     */
    private var analyticsConsentJob: Job? = null
    fun onAnalyticsConsentClicked() {
        analyticsConsentJob?.cancel()
        analyticsConsentJob = viewModelScope.launch {
            when (val result =
                externalToolsResolver.checkAnalyticsConsent(cacheResolver = cacheResolver)) {
                AnalyticsConsentStatus.NotApplicable -> {
                    // Do nothing. Consents not required.
                }

                is AnalyticsConsentStatus.Error -> {
                    // An error whose message is null shows no toast.
                    result.error.message?.let { errorMessage ->
                        showErrorToast(errorMessage)
                    }
                }

                is AnalyticsConsentStatus.Success -> {
                    // The consents chosen on the second-layer screen come back through this
                    // callback and are applied with the same cache resolver.
                    utilsResolver.openAnalyticsSecondLayerConsentScreen { consents ->
                        externalToolsResolver.applyConsents(
                            consents = consents,
                            cacheResolver = cacheResolver
                        )
                    }
                }
            }
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ABOUT)

    class ExitDataObject : BaseExitDataObject()
}
