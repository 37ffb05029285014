/*
 * The app's Hilt entry point. On start, outside the isolated Nethone process, it stores itself for
 * the static getters and connects AppCache's token callback to the shared connection handler. It
 * then fills the static Request fields and the locale entries from the cache, starts crash
 * reporting, analytics, feature flags and the marketing SDKs, and launches consent and customer
 * initialization on the injected scope before registering both navigation systems. The same
 * instance acts as ResolversProvider and ServicesProvider, passing resolver factories the shared
 * connection handler, analytics helper or external tools resolver. The companion getters use the
 * instance stored in onCreate, so calling them before that throws.
 */
package net.quamera.customer

import android.provider.Settings
import android.util.Log
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.ActivityTracker
import net.quamera.common.base.utils.BuildUtils
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.SystemUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.utils.CoilUtils
import net.quamera.customer.activities.BasicNavigationMapLoader
import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.android.utils.appsflyer.AppsFlyerUtils
import net.quamera.customer.basic.android.utils.branch.BranchUtils
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsResolver
import net.quamera.customer.basic.logic.resolvers.BasicRequestsResolver
import net.quamera.customer.basic.logic.resolvers.BasicUtilsResolver
import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider
import net.quamera.customer.basic.logic.services.AppRestartService
import net.quamera.customer.basic.logic.services.HintDialogService
import net.quamera.customer.basic.logic.services.LoginService
import net.quamera.customer.basic.logic.services.ProviderDiscoveryPollService
import net.quamera.customer.basic.logic.services.RecurringDialogService
import net.quamera.customer.basic.logic.services.ServicesProvider
import net.quamera.customer.basic.logic.utils.LocaleSupported
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType
import net.quamera.customer.basic.logic.utils.date.DateUtils
import net.quamera.customer.booking.base.navigation.BookingNavigationMapLoader
import net.quamera.customer.customer.api.domain.CustomerRepository
import net.quamera.customer.lib.connection.ConnectionHandlerAsync
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.booking.WaitListNavigationMapLoader
import net.quamera.customer.mvvm.bookingpayment.BookingPaymentNavigationMapLoader
import net.quamera.customer.mvvm.login.LoginNavigationMapLoader
import net.quamera.customer.payments.android.navigation.PaymentsNavigationMapLoader
import net.quamera.customer.payments.logic.utils.NethoneUtils
import net.quamera.customer.services.DefaultAppRestartService
import net.quamera.customer.services.DefaultHintDialogService
import net.quamera.customer.services.DefaultLoginService
import net.quamera.customer.services.DefaultProviderDiscoveryPollService
import net.quamera.customer.services.DefaultRecurringDialogService
import net.quamera.customer.shared.navigation.SharedNavigationEntryPoint
import net.quamera.customer.utils.IterableUtils
import net.quamera.customer.utils.MaintenanceModeUtils
import net.quamera.customer.utils.PushNotificationsUtils
import net.quamera.customer.utils.ServerUtils
import net.quamera.customer.utils.TalsanoUtils
import net.quamera.customer.utils.analytics.RealAnalyticsResolver
import net.quamera.customer.utils.analytics.SegmentUtils
import net.quamera.customer.utils.datadog.DatadogUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlagsUtils
import net.quamera.customer.utils.mvvm.provideCacheResolver
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.shared.activity.context.ApplicationLocaleProvider
import net.quamera.shared.analytics.api.consent.ConsentConfig
import net.quamera.shared.analytics.api.consent.ConsentInitializer
import net.quamera.shared.exceptions.api.ExceptionLogger
import net.quamera.shared.marketingcloud.api.MarketingCloudConfig
import net.quamera.shared.marketingcloud.api.MarketingCloudMessagingModuleConfig
import net.quamera.shared.marketingcloud.api.MarketingCloudPushModuleConfig
import net.quamera.shared.marketingcloud.api.StartMarketingCloudUseCase
import net.quamera.shared.navigation.Navigation as SharedNavigation

@HiltAndroidApp
class QuameraApplication : Hilt_QuameraApplication(), ImageLoaderFactory, ResolversProvider,
    ServicesProvider, ExceptionLogger, ApplicationLocaleProvider {

    /**
     * The class is itself an ExceptionLogger but only forwards reportException and setCustomKey to
     * this injected logger.
     */
    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    /**
     * A Provider lets the connectionHandler delegate defer creating the handler until its first
     * use.
     */
    @Inject
    lateinit var connectionHandlerProvider: Provider<ConnectionHandlerAsync>

    @Inject
    lateinit var externalToolsAppResolver: BasicExternalToolsAppResolver

    // Renamed for the JVM only: the static getCacheResolver() below has the same signature.
    @Inject
    @get:JvmName("getInjectedCacheResolver")
    lateinit var cacheResolver: CacheResolver

    @Inject
    lateinit var appCache: AppCache

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var consentInitializer: ConsentInitializer

    /**
     * This is a Hilt multibound set; onCreate registers these loaders before the fixed loaders it
     * names directly.
     */
    @Inject
    lateinit var navigationMapLoaders: Set<@JvmSuppressWildcards Navigation.NavigationMapLoader>

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var startMarketingCloud: StartMarketingCloudUseCase

    /**
     * Resolved once on first read and then shared by the token callback, the activity tracker,
     * every request resolver and the static getConnectionHandlerAsync, so all of them talk to one
     * handler.
     */
    private val connectionHandler by lazy { connectionHandlerProvider.get() }

    /**
     * The order matters: appInstance and the token callback first, then the cache-driven state,
     * the Request fields and the locale, and only then the SDKs that read them. Navigation maps
     * are loaded last.
     */
    override fun onCreate() {
        super.onCreate()
        // Skip any further initialization in the isolated Nethone process.
        if (NethoneUtils.isIsolatedNethoneProcess()) {
            // Returning here leaves appInstance unset in that process, so every companion getter
            // would throw there.
            return
        }

        // Set before any other step so companion getters called during the rest of startup already
        // see this instance.
        appInstance = this

        BuildUtils.init(false)
        // Registered before any network setup so every token AppCache receives is pushed to the
        // handler. Because the lambda reads connectionHandler, the handler is created on the first
        // token delivery.
        appCache.onNewAccessToken = { connectionHandler.setAccessToken(it) }

        // The system locale is stored under default_locale only while the cache reports no default
        // locale, so a later change of the system language does not replace it.
        if (defaultLocale == null) {
            cacheResolver.commitSerializedObject("default_locale", Locale.getDefault())
        }

        // initState runs first because it sets up the servers and Request.apiCountry, which later
        // SDK setup may use.
        initState()
        handleGoogleBug()
        initActivityTracker()
        initCrashlytics()
        BranchUtils.init(this, cacheResolver)
        NetworkStateTracker.initialize(this)

        getApplicationContext().getResources().getConfiguration().let { config ->
            getApplicationContext().createConfigurationContext(config)

            // Locale.toString gives the underscore form, for example en_US for English in the US,
            // and not a hyphenated tag like en-US.
            config.getLocales().get(0).toString().let {
                Request.acceptedLanguage = it
            }
        }
        // Runs after acceptedLanguage is set, and fills the user agent, app version, device ID and
        // pseudo ID of Request.
        initRequest()
        // This must come after the default_locale check above, because it falls back to
        // defaultLocale when the stored language is missing or unsupported.
        setLanguageFromPreferences()

        // Only events meant for Firebase are also forwarded to Talsano.
        analyticsHelper.listener = AnalyticsHelper.AnalyticsHelperListener { eventName, params, eventDestinationTypes ->
            if (eventDestinationTypes.contains(EventDestinationType.FIREBASE)) {
                TalsanoUtils.handleFirebaseEvent(eventName.eventName, params)
            }
        }

        // One resolver instance serves the feature flags and the Firebase app instance ID below.
        RealAnalyticsResolver(analyticsHelper, cacheResolver).let { analyticsResolver ->
            FeatureFlagsUtils.initialize(
                context = this,
                config = cacheResolver.getConfig(true),
                externalScope = applicationScope,
                analyticsResolver = analyticsResolver,
                cacheResolver = cacheResolver,
                externalToolsResolver = externalToolsAppResolver,
            )

            DatadogUtils.init(this, cacheResolver, externalToolsAppResolver)
            MaintenanceModeUtils.initialize(applicationScope, externalToolsAppResolver)

            // The AppsFlyer dev key comes from string resources, as do all the Marketing Cloud
            // values below.
            AppsFlyerUtils.init(this, getString(R.string.appsflyer_dev_key))
            SegmentUtils.init(this, cacheResolver)

            IterableUtils.initialize(this, externalToolsAppResolver)
            // The use case is invoked like a function with a single config, which combines the
            // push module (sender ID, integration name, notification icon) and the messaging
            // module.
            startMarketingCloud(
                MarketingCloudConfig(
                    pushModule = MarketingCloudPushModuleConfig(
                        fcmSenderId = getString(R.string.gcm_defaultSenderId),
                        integrationName = getString(R.string.marketing_cloud_push_integration_name),
                        notificationIconResId = R.drawable.icon_app_icon_notification,
                    ),
                    messagingModule = MarketingCloudMessagingModuleConfig(
                        moduleApplicationId = getString(R.string.marketing_cloud_app_id),
                        tenantId = getString(R.string.marketing_cloud_tenant_id),
                        endpointUrl = getString(R.string.marketing_cloud_endpoint_url),
                        accessToken = getString(R.string.marketing_cloud_access_token),
                    ),
                )
            )
            NethoneUtils.init(this, cacheResolver, externalToolsAppResolver)
            // Runs on a background thread, so requests sent right after startup may go out before
            // Request.advertisingId is set.
            setAdvertisingId()

            analyticsResolver.setupAppInstanceIdFromFirebaseAnalytics()

            ThumbnailsUtils.init(this)

            TalsanoUtils.initTalsano(
                applicationScope,
                this,
                cacheResolver,
                externalToolsAppResolver
            )
        }

        // Consent setup runs on the application scope, so onCreate does not wait for it.
        // defaultLanguage is only the system language code, for example de for de_DE.
        applicationScope.launch {
            consentInitializer.initialize(
                ConsentConfig(
                    settingsId = getString(R.string.usercentrics_settings_id),
                    defaultLanguage = Locale.getDefault().language,
                )
            )
        }

        // A coroutine of its own, so customer initialization does not wait for the consent setup
        // above.
        applicationScope.launch {
            customerRepository.initialize()
        }

        // The injected loaders are registered first, then six fixed ones. Two of those are new
        // instances and the others are used as objects.
        navigationMapLoaders.forEach(Navigation::loadNavigationMap)
        Navigation.loadNavigationMap(BookingNavigationMapLoader)
        Navigation.loadNavigationMap(LoginNavigationMapLoader)
        Navigation.loadNavigationMap(PaymentsNavigationMapLoader)
        Navigation.loadNavigationMap(BasicNavigationMapLoader)
        Navigation.loadNavigationMap(WaitListNavigationMapLoader())
        Navigation.loadNavigationMap(BookingPaymentNavigationMapLoader())
        // The feature modules bind the loaders and the fragment handler of the shared Navigation.
        EntryPointAccessors.fromApplication(this, SharedNavigationEntryPoint::class.java).let { entryPoint ->
            entryPoint.navigationMapLoaders().forEach(SharedNavigation::loadNavigationMap)
            SharedNavigation.setFragmentNavigationHandler(entryPoint.fragmentNavigationHandler())
        }
    }

    /**
     * Android does not call onTerminate on production devices, so this disposal cannot be counted
     * on to run.
     */
    override fun onTerminate() {
        ActivityTracker.dispose(this)
        super.onTerminate()
    }

    /**
     * Collection is switched on every launch, not only when it was off. The keys set here attach
     * device details and the account ID to later reports.
     */
    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().also {
            // enable crashlytics collection if it was previously disabled
            it.setCrashlyticsCollectionEnabled(true)
            // This is the raw ANDROID_ID. The same value with an A- prefix becomes
            // Request.deviceId in initRequest.
            it.setCustomKey("A-Device id", getUniqueDeviceId())
            it.setCustomKey(
                "Device model",
                StringUtils.formatSafe(
                    CRASHLYTICS_DEVICE_MODEL_FORMAT,
                    SystemUtils.deviceDescription, SystemUtils.osVersion
                )
            )
            // Without a logged-in account, or when the prefixed ID comes back null, the user ID is
            // set to an empty string.
            cacheResolver.loggedInAccount?.let { acct ->
                BasicEventUtils.getIdWithPrefix(acct.id, cacheResolver = cacheResolver)
                    .orEmpty()
            }.orEmpty().let { userId ->
                it.setUserId(userId)
            }
        }
    }

    /**
     * The user agent uses the cached application version name, while Request.appVersion takes
     * BuildConfig.VERSION_NAME directly.
     */
    private fun initRequest() {
        Request.userAgent =
            StringUtils.formatSafe(
                REQUEST_USER_AGENT_FORMAT,
                cacheResolver.applicationVersionName, SystemUtils.deviceDescription,
                SystemUtils.osVersion
            )
        Request.appVersion = BuildConfig.VERSION_NAME
        Request.deviceId = "A-" + getUniqueDeviceId()

        // The stored Firebase app instance ID is applied through letNotEmpty; a missing key leaves
        // Request.userPseudoId unchanged.
        cacheResolver.getString("firebase_app_instance_id")?.letNotEmpty {
            Request.userPseudoId = it
        }
    }

    private fun getUniqueDeviceId(): String {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }

    // Workaround for Google bug 154855417: delete the corrupted zoom tables file once
    private fun handleGoogleBug() {
        val sharedPreferences = getSharedPreferences(GOOGLE_BUG_NAME, MODE_PRIVATE)

        // The fixed flag makes the deletion happen once per install. File.delete on an absent file
        // returns false without throwing, and apply() saves the flag asynchronously.
        if (!sharedPreferences.contains(GOOGLE_BUG_FIXED)) {
            val file = File(getFilesDir(), GOOGLE_BUG_CORRUPTED_ZOOM_TABLES)
            file.delete()

            sharedPreferences.edit().also { editor ->
                editor.putBoolean(GOOGLE_BUG_FIXED, true)
                editor.apply()
            }
        }

    }

    /**
     * The preferences are logged before and after the version and country updates, so the verbose
     * log shows what this step changed.
     */
    private fun initState() {
        verboseLog("initState()...")
        ServerUtils.initServers(cacheResolver)
        appCache.logPreferences()

        val currentVersionName = BuildConfig.VERSION_NAME
        // The previously stored version is only written to the verbose log; an empty string stands
        // for a first launch.
        val prefVersionName: String? = appCache.getString("app_version_name", "")

        verboseLog(
            "initState(): prefVersionName[" + prefVersionName
                    + "], currentVersionName[" + currentVersionName + "]"
        )

        initApiCountry()

        PushNotificationsUtils.initChannels(applicationContext)
        // Saving the current version here means the next launch logs it as prefVersionName.
        cacheResolver.commitString("app_version_name", currentVersionName)
        appCache.logPreferences()
        verboseLog("initState()... [OK]")
    }

    /**
     * Request.apiCountry is set even when the value is null. The Crashlytics Country key is set
     * only for a non-null value.
     */
    private fun initApiCountry() {
        val apiCountry = cacheResolver.getApiCountry()
        verboseLog("initApiCountry(): apiCountry: $apiCountry")

        Request.apiCountry = apiCountry
        if (apiCountry != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("Country", apiCountry)
        }
    }

    /**
     * Each activity the tracker reports is kept in a WeakReference, so the handler never keeps a
     * finished activity alive.
     */
    private fun initActivityTracker() {
        ActivityTracker.init(this) { activity ->
            connectionHandler.currentActivity = WeakReference(activity)
        }
    }

    /**
     * AdvertisingIdClient may not be called on the main thread, so each call creates a
     * single-thread executor. Failures, for example when Play services are missing, are printed
     * and Request.advertisingId keeps its previous value.
     */
    private fun setAdvertisingId() {
        Executors.newSingleThreadExecutor().execute {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id?.letNotEmpty {
                    Request.advertisingId = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Supported stored codes win. An unsupported code is removed from the language key and
     * replaced by defaultLocale, and a missing or empty code also falls back to defaultLocale. The
     * result passes through getSupportedLocaleOrFallback and is stored under locale, which
     * applicationLocale reads back.
     */
    private fun setLanguageFromPreferences() {
        debugLog("setLanguageFromPreferences()")

        // Language in preferences
        val prefLocaleOrNull: Locale? = cacheResolver.getString("language")?.letNotEmpty { langCode ->
            val locale: Locale = LocaleSupported.createLocaleFromCodeTag(langCode)

            // Only locales on the supported list are kept. For example, a stored code whose locale
            // is not on that list clears the language entry.
            if (LocaleSupported.isLocaleOnSupportedList(locale)) {
                locale
            } else {
                // remove not supported language from preference, set default instead
                cacheResolver.commitString("language", null)
                defaultLocale
            }
        }

        // This can be null when no language is stored and no default locale is cached;
        // getSupportedLocaleOrFallback then receives null.
        val resolvedLocale = prefLocaleOrNull ?: defaultLocale

        verboseLog(
            StringUtils.formatSafe(
                "setApplication Locale(): locale[%s]",
                LocaleSupported.getSupportedLocaleOrFallback(resolvedLocale).toString()
            )
        )
        // The fallback is worked out a second time here, so the stored locale matches the one in
        // the log line.
        cacheResolver.commitSerializedObject("locale", LocaleSupported.getSupportedLocaleOrFallback(resolvedLocale));
    }

    /**
     * The locale the feature screens wrap their context with (LocaleDelegate): the one that
     * setLanguageFromPreferences stored.
     */
    override val applicationLocale: Locale
        get() = cacheResolver.getLocale()

    override fun onLocaleApplied(locale: Locale) {
        // Nothing more to do: the locale already comes from the cache.
    }

    /**
     * Read from the cache resolver on each access, so the value committed in onCreate is visible
     * right away.
     */
    private val defaultLocale: Locale?
        get() = cacheResolver.getDefaultLocale()

    /**
     * Coil calls this to create the app-wide ImageLoader, so every image request uses this
     * configuration.
     */
    override fun newImageLoader(): ImageLoader {
        return CoilUtils.createQuameraImageLoader(this)
    }

    // Custom implementation of ResolversProvider
    override fun provideBasicExternalToolsAppResolver() = externalToolsAppResolver
    /**
     * Each call builds a new resolver from the caller's factory but passes it the one shared
     * connection handler.
     */
    override fun <REQUEST_RESOLVER : BasicRequestsResolver> provideRequestResolver(factory: (ConnectionHandlerAsync) -> REQUEST_RESOLVER): REQUEST_RESOLVER {
        return factory(connectionHandler)
    }
    /**
     * Delegates to the provideCacheResolver extension imported from the mvvm utils.
     */
    override fun provideBasicCacheResolver(): BasicCacheResolver {
        return this.provideCacheResolver()
    }
    override fun <ANALYTICS_RESOLVER : BasicAnalyticsResolver> provideAnalyticsResolver(factory: (AnalyticsHelper) -> ANALYTICS_RESOLVER): ANALYTICS_RESOLVER {
        return factory(analyticsHelper)
    }
    /**
     * Passes this application as the ServicesProvider, so utils resolvers get the Default services
     * created below.
     */
    override fun <UTILS_RESOLVER : BasicUtilsResolver> provideUtilsResolver(factory: (ServicesProvider) -> UTILS_RESOLVER): UTILS_RESOLVER {
        return factory(this)
    }
    override fun <EXTERNAL_TOOLS_RESOLVER : BasicExternalToolsResolver> provideExternalToolsResolver(factory: (BasicExternalToolsAppResolver) -> EXTERNAL_TOOLS_RESOLVER): EXTERNAL_TOOLS_RESOLVER {
        return factory(externalToolsAppResolver)
    }
    /**
     * Every provide*Service call returns a new Default instance; nothing is cached, so callers
     * cannot share state through these.
     */
    override fun provideLoginService(): LoginService {
        return DefaultLoginService()
    }
    override fun provideRecurringDialogService(): RecurringDialogService {
        return DefaultRecurringDialogService()
    }
    override fun provideAppRestartService(): AppRestartService {
        return DefaultAppRestartService()
    }
    override fun provideHintDialogService(): HintDialogService {
        return DefaultHintDialogService()
    }
    override fun provideProviderDiscoveryPollService(): ProviderDiscoveryPollService {
        return DefaultProviderDiscoveryPollService()
    }
    override fun reportException(throwable: Throwable) {
        exceptionLogger.reportException(throwable)
    }
    override fun setCustomKey(key: String, value: String) {
        exceptionLogger.setCustomKey(key, value)
    }

    companion object {

        /**
         * The preferences file name, the flag key inside it, and the file deleted from filesDir by
         * handleGoogleBug.
         */
        private const val GOOGLE_BUG_NAME = "google_bug_154855417"
        private const val GOOGLE_BUG_FIXED = "fixed"
        private const val GOOGLE_BUG_CORRUPTED_ZOOM_TABLES = "ZoomTables.data"
        /**
         * For example, version 26.06.1500 gives "Quamera/Android/Customer/26.06.1500 hw[<device>]
         * sw[<os>]".
         */
        private const val REQUEST_USER_AGENT_FORMAT = "Quamera/Android/Customer/%s hw[%s] sw[%s]"
        /**
         * The same hw and sw fields as the user agent, without the app version. It is used for the
         * Crashlytics Device model key.
         */
        private const val CRASHLYTICS_DEVICE_MODEL_FORMAT = "hw[%s] sw[%s]"

        /**
         * Set only in onCreate of the main process. Any getter that reads it before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appInstance: QuameraApplication

        /**
         * Static accessors for Java callers. Each one reads the current cache or handler state on
         * every call and keeps no copy.
         */
        @JvmStatic
        fun getConnectionHandlerAsync(): ConnectionHandlerAsync {
            return appInstance.connectionHandler
        }

        /**
         * This returns the same resolver as getAppPreferences and the injected cacheResolver.
         */
        @JvmStatic
        fun getCacheResolver(): CacheResolver = appInstance.cacheResolver

        /** The legacy preferences accessor; the cache resolver holds the same preferences. */
        @JvmStatic
        fun getAppPreferences(): CacheResolver = appInstance.cacheResolver

        @JvmStatic
        fun getConfig(): Config? = appInstance.cacheResolver.getConfig()

        @JvmStatic
        fun getLoggedInAccount(): Customer? = appInstance.cacheResolver.loggedInAccount

        @JvmStatic
        fun getApiCountry(): String = appInstance.cacheResolver.getApiCountry()

        /**
         * A missing category list becomes an empty list, so callers never get null.
         */
        @JvmStatic
        fun getCategories(): List<Category> = appInstance.cacheResolver.categories.orEmpty()

        @JvmStatic
        fun getLocale(): Locale = appInstance.cacheResolver.getLocale()

        @JvmStatic
        fun getGender(): Gender = appInstance.cacheResolver.gender

        /**
         * Writes through the same cache resolver that all the other getters read.
         */
        @JvmStatic
        fun setFlagInPreferences(flagName: String, value: Boolean) = appInstance.cacheResolver.setFlag(flagName, value)

        /**
         * Whole hours from the time in milliseconds stored under key until now; a key never stored
         * counts from the epoch.
         */
        @JvmStatic
        fun hoursBetweenNowAndCachedDate(key: String): Long =
            DateUtils.hoursBetween(Date(appInstance.appCache.getLong(key)), Calendar.getInstance().time)

        /**
         * Both helpers log under the QuameraApplication tag and return Log's int result.
         */
        private fun debugLog(message: String): Int {
            return Log.d("QuameraApplication", message)
        }

        private fun verboseLog(message: String): Int {
            return Log.v("QuameraApplication", message)
        }
    }

}
