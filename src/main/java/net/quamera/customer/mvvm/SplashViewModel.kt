/*
 * Runs app startup behind the splash screen and then opens either onboarding or the main screen. A
 * coroutine started in init waits on four Channel<Unit> signals in a fixed order. Each
 * asynchronous step ends by sending to its channel: config loading (with retries, an alternate
 * endpoint and a cached fallback), analytics consent handling, the update check that leads on to
 * the MyQuamera request, and the splash animation. Deep link action and params can arrive at any
 * point; they are kept in fields and only written to the cache in proceedToApp.
 */
package net.quamera.customer.mvvm

import android.app.Activity
import android.location.Location
import android.net.Uri

import androidx.lifecycle.viewModelScope

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.featuremanagement.EppoCommonUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.basic.logic.navigation.NoConnectionEntryDataObject
import net.quamera.customer.basic.logic.navigation.NoConnectionExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.lib.connection.request.config.AlternateConfigRequest
import net.quamera.customer.lib.connection.request.config.ConfigRequest
import net.quamera.customer.lib.connection.request.cust.MyQuameraRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.utils.GeoLocationUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.MainActivityParams
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel
import net.quamera.customer.utils.AppUpdateUtils
import net.quamera.customer.utils.BasicResponsesUtils
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.NewCustomerFlowUtils
import net.quamera.customer.utils.NewCustomerFlowUtils.isNewCustomerFlow
import net.quamera.customer.utils.NewCustomerFlowUtils.removeShowOnboardingFlag
import net.quamera.customer.utils.NewCustomerFlowUtils.shouldShowOnboarding
import net.quamera.customer.utils.datadog.AppRumCustomAction
import net.quamera.customer.utils.datadog.AppRumCustomView
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.analytics.api.consent.model.AnalyticsConsentStatus

import retrofit2.Call

class SplashViewModel (
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<SplashViewModel.EntryDataObject>(resolvers) {
    
    private val requestsResolver: RequestsResolver = resolvers.requestsResolver
    /**
     * Read once at construction, defaulting to true when the key is absent; it drives the new-user
     * flag, the open-app report, the onboarding decision and invite handling.
     */
    private val isFirstLaunch: Boolean = cacheResolver.getBoolean("is_first_launch", true)
    /**
     * takeIf maps both null and an empty stored country to null, so requests and analytics receive
     * null rather than an empty value.
     */
    private val apiCountry: String? = cacheResolver.getApiCountry().takeIf { it?.isNotEmpty() ?: false }

    /**
     * Written only by setDeeplinkActionAndParams, so a later non-empty deep link replaces an
     * earlier one until proceedToApp copies it to the cache.
     */
    private var deepLinkAction: String? = null
    private var deepLinkParams: List<String>? = null
    /**
     * Stays null when the MyQuamera request fails, and is passed on to onboarding or the main
     * screen in that state.
     */
    private var myQuameraResponse: MyQuameraResponse? = null
    /**
     * Several paths call reportStartupSuccess (update result, onboarding, main screen), and this
     * flag limits the STARTUP_SUCCESS action to one report per view model.
     */
    private var startupSuccessReported: Boolean = false

    private val splashAnimationFinishedEvent = Channel<Unit>()
    private val analyticsConsentsGatheredEvent = Channel<Unit>()
    private val configLoadedEvent = Channel<Unit>()
    private val myQuameraLoadedEvent = Channel<Unit>()

    /**
     * Turns true once the animation ends, so the UI can show a loading text while the remaining
     * steps run.
     */
    val showLoadingText = MutableStateFlow(false)

    init {
        externalToolsResolver.iterableSetAutoDisplayPaused(true)
        externalToolsResolver.datadogSetRumUserIdAttribute(BasicEventUtils.getUserId(cacheResolver = cacheResolver))
        externalToolsResolver.datadogStartRumCustomView(AppRumCustomView.SPLASH)
        externalToolsResolver.datadogReportRumCustomAction(AppRumCustomAction.STARTUP_START)
        analyticsResolver.updateFirebaseUserProperties()
        analyticsResolver.identifySegmentUser()
        if (isFirstLaunch) {
            // Only ever set to true here; nothing in this class clears it.
            cacheResolver.commitBoolean("is_new_user", true)
        }
        analyticsResolver.reportOpenApp(isFirstLaunch, cacheResolver.cacheModeUtilsGetCacheMode())

        // Committing null drops any deep link traffic data kept from an earlier start.
        cacheResolver.commitSerializedObject("deep_link_traffic_data", null)

        // Started before the coroutine below; handleConfig's send to configLoadedEvent is only
        // received once that coroutine reaches its first receive.
        requestConfig()

        // Each channel here is a rendezvous channel, so a send waits until this coroutine reaches
        // the matching receive. The steps therefore run strictly in order: config, then consents,
        // then the update check, then animation, then MyQuamera.
        viewModelScope.launch {
            // wait for config to be loaded
            configLoadedEvent.receive()

            // check if user has given consents
            checkAnalyticsConsents()

            // wait for consents to be gathered/applied
            analyticsConsentsGatheredEvent.receive()

            // then check if app update is needed
            checkUpdate()

            // wait for the splash animation to finish, at most ANIMATION_TIMEOUT
            withTimeoutOrNull(ANIMATION_TIMEOUT) {
                // If ANIMATION_TIMEOUT passes first, withTimeoutOrNull returns null and startup
                // continues without the animation signal.
                splashAnimationFinishedEvent.receive()
            }

            // MyQuamera is only requested from the update-check callback. Its success and failure
            // paths both send this event, so a failed request does not block startup.
            myQuameraLoadedEvent.receive()

            // wait for the online Eppo config (with timeout) before proceeding
            externalToolsResolver.eppoOnOnlineConfigLoadedWithTimeout(
                EppoCommonUtils.WAIT_FOR_ONLINE_CONFIG_LOADED_TIMEOUT
            ) {
                // proceedToApp is handed to the resolver as the callback, so the resolver decides
                // when navigation happens relative to the Eppo wait.
                proceedToApp()
            }
        }
    }

    /**
     * Only an OK result from the no-connection screen restarts config loading, using the defaults:
     * primary endpoint, first attempt. The coroutine is still waiting on configLoadedEvent, so a
     * success then resumes startup.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is NoConnectionExitDataObject && data.isResultOk()) {
            utilsResolver.requestUtilsClearDelayedRequests()
            requestConfig()
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // For either request code, a non-OK result ends the splash without going further. An
            // OK result runs the update check again, and that check leads on to MyQuamera.
            NavigationUtilsOld.GoogleInAppUpdate.REQUEST_IMMEDIATE, NavigationUtilsOld.GoogleInAppUpdate.REQUEST_INSTALLING -> {
                // An OK result repeats the update check, and its callback goes on to request
                // MyQuamera, which releases the waiting coroutine.
                if (resultCode == Activity.RESULT_OK) {
                    checkUpdate()
                } else {
                    reportStartupSuccess()
                    finishWithResult(ExitDataObject())
                }
            }
        }
    }

    /**
     * Back ends the splash at once, whatever step startup has reached.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The loading text is switched on before the signal is sent, so it shows even if the coroutine
     * has already stopped waiting for the animation.
     */
    fun onSplashAnimationFinished() {
        showLoadingText.value = true
        splashAnimationFinishedEvent.sendInViewModelScope(Unit)
    }

    /**
     * The handled pair supplies the action as first and the params as second; an empty action is
     * dropped by setDeeplinkActionAndParams.
     */
    fun handleInitialDeepLink(uri: Uri) {
        val handledDeepLink = utilsResolver.deepLinkUtilsHandleUriDeepLink(
            uri,
            DeepLinkUtils.EntrySource.INTENT_DATA
        )
        setDeeplinkActionAndParams(handledDeepLink.first, handledDeepLink.second)
    }

    fun onActivityStart() {
        // The first subscription uses reinit = false; onNewIntent subscribes again with reinit =
        // true.
        subscribeForDeepLinks(reinit = false)
    }

    fun onNewIntent() {
        subscribeForDeepLinks(reinit = true)
    }

    private suspend fun checkAnalyticsConsents() {
        // Every branch ends in markAnalyticsConsentsCompleted. For CollectConsents this only
        // happens inside the consent screen callback, so startup waits for the user there.
        when (val status = externalToolsResolver.checkAnalyticsConsent()) {
            is AnalyticsConsentStatus.CollectConsents -> {
                utilsResolver.openAnalyticsFirstLayerConsentScreen { consents ->
                    externalToolsResolver.applyConsents(consents)
                    markAnalyticsConsentsCompleted()
                }
            }
            is AnalyticsConsentStatus.CollectedConsents -> {
                externalToolsResolver.applyConsents(status.consents)
                markAnalyticsConsentsCompleted()
            }
            is AnalyticsConsentStatus.Error,
            AnalyticsConsentStatus.Disabled -> {
                // When consent status is an error or disabled, Datadog consent is applied as
                // granted before continuing.
                DatadogUtils.applyConsent(true)
                markAnalyticsConsentsCompleted()
            }
        }
    }

    private fun markAnalyticsConsentsCompleted() {
        analyticsConsentsGatheredEvent.sendInViewModelScope(Unit)
    }

    /**
     * Each endpoint gets MAX_CONFIG_REQUEST_COUNT attempts, CONFIG_REQUEST_RETRY_DELAY apart.
     * Example: primary attempts 1, 2 and 3 fail, the failure is reported once with count 3, then
     * the alternate starts again at count 1 (not on a dev server). If alternate attempt 3 also
     * fails, the cached config is tried. A success is reported with the attempt number that
     * succeeded.
     */
    private fun requestConfig(alternate: Boolean = false, requestCount: Int = 1) {
        val call: Call<Config> =
            if (alternate)
                getRequestEndpoint(AlternateConfigRequest::class.java).get(apiCountry)
            else
                getRequestEndpoint(ConfigRequest::class.java).get(apiCountry)

        resolve(
            call,
            { config ->
                reportConfigDownload(alternate = alternate, success = true, requestCount = requestCount)
                handleConfig(config)
            },
            false,
            {
                if (requestCount < MAX_CONFIG_REQUEST_COUNT) {
                    viewModelScope.launch {
                        delay(CONFIG_REQUEST_RETRY_DELAY)
                        requestConfig(alternate, requestCount + 1)
                    }
                } else {
                    reportConfigDownload(alternate = alternate, success = false, requestCount = requestCount)
                    if (!alternate && !cacheResolver.selectedServer.isDev) {
                        requestConfig(alternate = true)
                    } else {
                        tryToUseCachedConfig()
                    }
                }
            },
            false
        )
    }

    /**
     * Sends the same fields to either the alternate or the primary download event, chosen by which
     * endpoint was used.
     */
    private fun reportConfigDownload(alternate: Boolean, success: Boolean, requestCount: Int) {
        if (alternate) {
            analyticsResolver.reportAlternateConfigDownload(
                apiCountry, cacheResolver.loggedInAccount, success, requestCount
            )
        } else {
            analyticsResolver.reportConfigDownload(
                apiCountry, cacheResolver.loggedInAccount, success, requestCount
            )
        }
    }

    /**
     * If no cached config exists, the no-connection screen opens, and its OK result comes back
     * through beBackWithData to retry from scratch.
     */
    private fun tryToUseCachedConfig() {
        cacheResolver.getConfig(true)?.let { config ->
            analyticsResolver.reportConfigFromCacheUsed(cacheResolver.getApiCountry(), cacheResolver.loggedInAccount)
            handleConfig(newConfig = config)
        } ?: run {
            navigateTo(NoConnectionEntryDataObject(false))
        }
    }

    /**
     * The config is applied and request data reset before the signal is sent, so later steps see
     * the new config.
     */
    private fun handleConfig(newConfig: Config) {
        BasicResponsesUtils.handleObtainedConfigAndResetData(
            newConfig, requestsResolver, cacheResolver, analyticsResolver, externalToolsResolver
        )
        configLoadedEvent.sendInViewModelScope(Unit)
    }

    private fun checkUpdate() {
        // MyQuamera is requested only when this Immediate-update callback runs; until then the
        // coroutine stays blocked on myQuameraLoadedEvent.
        val callback = AppUpdateUtils.Type.Immediate {
            requestMyQuamera()
        }
        externalToolsResolver.googlePlayCheckUpdate(callback)
    }

    private fun requestMyQuamera() {
        // The pop-up id from a push is sent only for logged-in users; otherwise null.
        val popUpNotificationIdFromPush =
            if (cacheResolver.isLoggedIn) cacheResolver.popUpNotificationIdFromPush
            else null

        requestMyQuameraWithLocation(popUpNotificationIdFromPush)
    }

    private fun requestMyQuameraWithLocation(popUpNotificationIdFromPush: Int?) {
        // Both location outcomes lead to the request; a failed lookup simply sends no geolocation.
        utilsResolver.locationUtilsRequestLocation(false, false, -1, object : LocationUtils.OnLocationListener {
            override fun onLocationReady(location: Location) {
                performMyQuameraRequest(
                    popUpNotificationIdFromPush,
                    GeoLocationUtils.getGeoLocationString(location)
                )
            }

            override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                performMyQuameraRequest(
                    popUpNotificationIdFromPush,
                    geoLocation = null
                )
            }
        })
    }

    /**
     * On success the response is kept for navigation, categories are cached and subcategories are
     * stored serialized before the signal is sent.
     */
    fun performMyQuameraRequest(popUpNotificationIdFromPush: Int?, geoLocation: String?) {
        resolve(
            getRequestEndpoint(MyQuameraRequest::class.java).get(
                cacheResolver.gender,
                popUpNotificationIdFromPush,
                geoLocation,
            ),
            { response ->
                myQuameraResponse = response
                cacheResolver.categories = response.categories
                cacheResolver.commitSerializedObject("subcategories", response.subcategories)
                onMyQuameraRequestFinished(success = true)
            },
            false,
            {
                // even if unsuccessful, proceeds to the app
                onMyQuameraRequestFinished(success = false)
            },
            false,
        )
    }

    private fun onMyQuameraRequestFinished(success: Boolean) {
        // Reports the outcome, then signals, so the MyQuamera step completes on failure as well as
        // on success.
        analyticsResolver.reportAPIResponse(cacheResolver.getApiCountry(), cacheResolver.loggedInAccount, success)
        myQuameraLoadedEvent.sendInViewModelScope(Unit)
    }

    private fun proceedToApp() {
        // Copying the deep link to the cache here lets the next screen read it; null params become
        // an empty list.
        cacheResolver.deepLinkAction = deepLinkAction
        cacheResolver.deepLinkParams = deepLinkParams.orEmpty()

        // the new customer flow has priority over the onboarding
        if (cacheResolver.isNewCustomerFlow()) {
            openMainActivity()
        } else {
            if (shouldShowOnboarding()) {
                proceedWithOnboarding()
            } else {
                openMainActivity()
            }
        }
    }

    /**
     * Any one condition is enough; for example, a first launch shows onboarding regardless of the
     * cached flag or the experiment.
     */
    private fun shouldShowOnboarding(): Boolean {
        return isFirstLaunch
                || cacheResolver.shouldShowOnboarding()
                || shouldShowOnboardingForSuggestedProvidersExperiment()
    }

    /**
     * True only when there is no deep link, the cached experiment flag is set and the config
     * enables onboarding for suggested providers; a missing config or feature state counts as
     * false.
     */
    private fun shouldShowOnboardingForSuggestedProvidersExperiment(): Boolean {
        val checkSkippedOnboardingSuggestedProvidersExperiment: Boolean =
            deepLinkAction == null
                    && cacheResolver.getFlag("check_skipped_new_onboarding_suggested_providers_experiment")

        val onboardingForSuggestedProviders: Boolean =
            getConfig()?.selectedForYouFeatureStates?.onboarding ?: false

        return checkSkippedOnboardingSuggestedProvidersExperiment && onboardingForSuggestedProviders
    }

    /**
     * Clears the show-onboarding flag and the experiment flag so a later start does not show
     * onboarding again, and marks this session as having shown it before navigating.
     */
    private fun proceedWithOnboarding() {
        cacheResolver.removeShowOnboardingFlag()
        cacheResolver.commitBoolean("check_skipped_new_onboarding_suggested_providers_experiment", false)
        cacheResolver.setFlag("onboarding_shown_in_this_session", true)
        analyticsResolver.updateFirebaseUserProperties()
        reportStartupSuccess()
        navigateTo(WelcomeOnboardingViewModel.EntryDataObject(myQuameraResponse))
        finishWithResult(ExitDataObject())
    }

    /**
     * The session flag is set to false so later code knows onboarding was skipped; finishing is
     * deferred through postDelayedAction rather than done in the same call that posts the
     * main-activity event.
     */
    private fun openMainActivity() {
        cacheResolver.setFlag("onboarding_shown_in_this_session", false)
        analyticsResolver.updateFirebaseUserProperties()
        reportStartupSuccess()
        goToMainActivityEvent.postEvent(MainActivityParams(false, true, myQuameraResponse))
        postDelayedAction(0) {
            finishWithResult(ExitDataObject())
        }
    }

    private fun reportStartupSuccess() {
        if (!startupSuccessReported) {
            externalToolsResolver.datadogReportRumCustomAction(AppRumCustomAction.STARTUP_SUCCESS, null)
            startupSuccessReported = true
        }
    }

    private fun subscribeForDeepLinks(reinit: Boolean) {
        externalToolsResolver.subscribeForDeepLinks(reinit) { action, params ->
            setDeeplinkActionAndParams(action, params)
        }
    }

    /**
     * Null or empty actions are ignored, leaving any earlier deep link in place; invite flow
     * handling also runs only for non-empty actions.
     */
    private fun setDeeplinkActionAndParams(action: String?, params: List<String>) {
        if (!action.isNullOrEmpty()) {
            deepLinkAction = action
            deepLinkParams = params
            NewCustomerFlowUtils.handleInviteFlowIfNeeded(isFirstLaunch, action, params, cacheResolver)
        }
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SPLASH_SCREEN)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Counts attempts per endpoint, including the first one.
         */
        const val MAX_CONFIG_REQUEST_COUNT = 3

        /**
         * Upper bound on waiting for the splash animation after the update check has started.
         */
        val ANIMATION_TIMEOUT = 5.seconds
        val CONFIG_REQUEST_RETRY_DELAY = 2.seconds
    }
}
