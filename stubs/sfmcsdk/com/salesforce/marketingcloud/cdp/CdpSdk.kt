// Stand-in for the SFMC SDK's Data Cloud module (not served): builds the module's managers from its config and hands the module out once ready.
package com.salesforce.marketingcloud.cdp

import com.salesforce.marketingcloud.cdp.consent.Consent
import com.salesforce.marketingcloud.cdp.consent.ConsentManager
import com.salesforce.marketingcloud.cdp.events.Event
import com.salesforce.marketingcloud.cdp.events.EventManager
import com.salesforce.marketingcloud.cdp.events.IntervalFlushScheduler
import com.salesforce.marketingcloud.cdp.location.Coordinates
import com.salesforce.marketingcloud.cdp.location.LocationManager
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.cdp.session.SessionManager
import com.salesforce.marketingcloud.cdp.storage.CdpStorageManager
import com.salesforce.marketingcloud.cdp.storage.managers.QueueEventManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import org.json.JSONObject

fun interface CdpReadyListener {
    fun ready(sdk: CdpSdk)
}

class CdpSdk private constructor(private val config: CdpConfig, components: SFMCSdkComponents) : ModuleInterface {
    private val storageManager = CdpStorageManager(components, null, config.eventFlushRate as CdpConfig.EventFlushRate.Quantity)
    private val consentManager = ConsentManager(storageManager.consentPreferences)
    private val sessionManager = SessionManager(config.sessionTimeoutInSeconds, components.behaviorManager, storageManager.sessionPreferences)
    private val locationManager = LocationManager(storageManager.locationPreferences, consentManager)
    private val eventManager = EventManager(
        QueueEventManager(storageManager.queueEventDao, components.executors),
        consentManager,
        sessionManager,
        locationManager,
        components.createNetworkManager(),
        components.behaviorManager,
        components.eventManager,
        config,
        IntervalFlushScheduler(config.eventFlushRate, components.executors),
    )

    /** The user's data-processing consent; setting it stores it and tells the gated components. */
    var consent: Consent
        get() = consentManager.consent
        set(value) = consentManager.setConsent(value)

    fun track(event: Event?) = eventManager.track(event)

    /** Events carry [coordinates] for [expiresIn] seconds. */
    fun setLocation(coordinates: Coordinates?, expiresIn: Long) = locationManager.saveLocationWithDuration(coordinates, expiresIn)

    override fun getState(): JSONObject = JSONObject().apply {
        put("config", config.getState())
        put("consent", consentManager.getState())
        put("session", sessionManager.getState())
        put("location", locationManager.getState())
        put("events", eventManager.getState())
    }

    private fun tearDown() {
        eventManager.tearDown()
        sessionManager.tearDown()
        storageManager.tearDown()
    }

    companion object {
        private const val TAG = "CdpSdk"
        @Volatile private var instance: CdpSdk? = null
        @Volatile private var ready = false
        private val requests = mutableListOf<WhenReadyHandler>()

        /** Builds the module off the caller's thread; [onComplete] gets true when it came up. */
        @JvmStatic
        fun configure(config: CdpConfig, components: SFMCSdkComponents, onComplete: (Boolean) -> Unit) {
            components.executors.diskIO.execute {
                val sdk = try {
                    instance?.tearDown()
                    CdpSdk(config, components)
                } catch (e: Exception) {
                    CdpLogger.e(TAG, e) { "Data Cloud module could not start: ${e.message}" }
                    null
                }
                instance = sdk
                // A configured module is handed out at once, so the SDK's own wait for this
                // module can end.
                if (sdk != null) notifyListeners(true)
                onComplete(sdk != null)
            }
        }

        /** Hands the module to [listener] on the caller's looper once it is configured. */
        @JvmStatic
        fun requestSdk(listener: CdpReadyListener) {
            val handler = WhenReadyHandler(listener)
            val sdk = synchronized(requests) {
                instance?.takeIf { ready } ?: run { requests += handler; null }
            }
            sdk?.let { handler.deliverSdk(it) }
        }

        /** Queued requests get the module; false holds later requests back. */
        @JvmStatic
        fun notifyListeners(isReady: Boolean) {
            val sdk = instance ?: return
            val pending = synchronized(requests) {
                ready = isReady
                if (!isReady) return
                requests.toList().also { requests.clear() }
            }
            pending.forEach { it.deliverSdk(sdk) }
        }
    }
}
