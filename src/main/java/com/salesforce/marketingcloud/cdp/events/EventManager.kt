/*
 * Collects analytics events from SDK engagement and identity events, app lifecycle and screen
 * behaviors, and direct track calls, and writes them to a local queue with the current session id
 * and location, but only when consent allows. Queued events are sent to the network in batches
 * when one of three things happens: the queue's insert trigger fires, the interval scheduler
 * ticks, or the app goes to the background. Reading the queue is asynchronous. An inner listener
 * receives the rows, builds one JSON request and hands it to the network manager, and onResponse
 * then deletes or marks those rows using the ids stored in the request tag.
 */
package com.salesforce.marketingcloud.cdp.events

import com.salesforce.marketingcloud.cdp.CdpConfig
import com.salesforce.marketingcloud.cdp.consent.Consent
import com.salesforce.marketingcloud.cdp.consent.ConsentGatedComponent
import com.salesforce.marketingcloud.cdp.consent.ConsentManager
import com.salesforce.marketingcloud.cdp.deserializeIds
import com.salesforce.marketingcloud.cdp.http.CdpRequestHelper
import com.salesforce.marketingcloud.cdp.location.LocationManager
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.cdp.serializeAnalyticItemIds
import com.salesforce.marketingcloud.cdp.session.SessionManager
import com.salesforce.marketingcloud.cdp.storage.dao.InsertTriggerListener
import com.salesforce.marketingcloud.cdp.storage.events.QueueEvent
import com.salesforce.marketingcloud.cdp.storage.managers.QueueEventManager
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior.AppBackgrounded
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior.AppForegrounded
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior.AppVersionChanged
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.Behavior.ScreenEntry
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorListener
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorManager
import com.salesforce.marketingcloud.sfmcsdk.components.behaviors.BehaviorType
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event as SfmcSdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager as SfmcSdkEventManager
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventSubscriber
import com.salesforce.marketingcloud.sfmcsdk.components.http.Callback
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.Request
import com.salesforce.marketingcloud.sfmcsdk.components.http.Response
import java.util.EnumSet
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements five listener interfaces so that one instance receives consent changes, app
 * behaviors, network responses, queue insert triggers and SDK events.
 */
internal class EventManager(
    private val queueEventManager: QueueEventManager,
    internal val consentManager: ConsentManager,
    private val sessionManager: SessionManager,
    private val locationManager: LocationManager,
    private val networkManager: NetworkManager,
    private val behaviorManager: BehaviorManager,
    private val sfmcSdkEventManager: SfmcSdkEventManager,
    private val config: CdpConfig,
    private val intervalFlushScheduler: IntervalFlushScheduler,
) : ConsentGatedComponent,
    BehaviorListener,
    Callback,
    InsertTriggerListener,
    EventSubscriber {
    /**
     * Holds the last event accepted by trackIfChanged for each event type. It is used to drop
     * repeats whose attributes are unchanged and to merge attributes of identity events.
     */
    private val trackedEvents: MutableMap<String, Event>

    init {
        // Registering here lets onInsertTriggerThresholdReached start a send once the queue
        // reports its threshold.
        queueEventManager.insertTriggerListener = this
        consentManager.addConsentListener(this)
        behaviorManager.registerForBehaviors(
            EnumSet.of(
                BehaviorType.APPLICATION_FOREGROUNDED,
                BehaviorType.APPLICATION_BACKGROUNDED,
                BehaviorType.SCREEN_ENTRY,
                BehaviorType.APP_VERSION_CHANGED,
            ),
            this,
        )
        sfmcSdkEventManager.subscribe(this)
        // Does nothing unless the flush rate combines quantity and interval; each tick calls
        // sendEvents on the disk I/O executor.
        intervalFlushScheduler.startIfConfigured { sendEvents() }
        trackedEvents = mutableMapOf()
    }

    /**
     * Undoes the behavior, SDK event and scheduler setup from init.
     */
    fun tearDown() {
        behaviorManager.unregisterForAllBehaviors(this)
        sfmcSdkEventManager.unsubscribe(this)
        intervalFlushScheduler.stop()
    }

    /**
     * Engagement events are queued even while consent is PENDING. Identity events go through
     * trackIfChanged so that unchanged repeats are dropped. Other categories are ignored.
     */
    override fun onEventPublished(vararg events: SfmcSdkEvent) {
        events.forEach { event ->
            when (event.category) {
                SfmcSdkEvent.Category.ENGAGEMENT ->
                    mapToEngagementEvents(event).forEach {
                        track(it, true)
                    }
                SfmcSdkEvent.Category.IDENTITY ->
                    mapToProfileEvents(event).forEach { profileEvent ->
                        val eventToTrack =
                            if (profileEvent.eventType == ProfileEvent.ProfileEventType.IDENTITY.toString()) {
                                // Only IDENTITY-type profile events are merged with earlier
                                // attributes; other profile types replace the stored event whole.
                                consolidateTrackedProfileEvent(profileEvent)
                            } else {
                                profileEvent
                            }
                        trackIfChanged(eventToTrack, true)
                    }
                else -> { /* do nothing */ }
            }
        }
    }

    /**
     * Merges the stored attributes with the new ones, and on shared keys the new value wins, for
     * example {a:1,b:2} plus {b:3,c:4} gives {a:1,b:3,c:4}. If nothing is stored, or the stored
     * attributes are null or empty, the new event is returned unchanged; the merged event keeps
     * the new event's id.
     */
    private fun consolidateTrackedProfileEvent(newEvent: Event): Event {
        val trackedEvent = trackedEvents[newEvent.eventType]
        val existingAttributes = trackedEvent?.attributes

        return if (existingAttributes.isNullOrEmpty()) {
            newEvent
        } else {
            val mergedAttributes = existingAttributes + (newEvent.attributes ?: emptyMap())
            ProfileEvent.create(newEvent.eventType, mergedAttributes, newEvent.id)
        }
    }

    /**
     * A null event is ignored, and an event whose attributes equal those stored for its type
     * returns early. Otherwise the event is stored before track runs, so it is recorded even when
     * consent then blocks queueing, and a later identical event is skipped.
     */
    fun trackIfChanged(event: Event?, allowPendingConsent: Boolean = false) {
        event?.let { eventTracking ->
            trackedEvents[eventTracking.eventType]
                ?.let { trackedEvent ->
                    if (eventTracking.attributes == trackedEvent.attributes) {
                        CdpLogger.d(TAG) { "${eventTracking.eventType} event unchanged, not tracked." }
                        return
                    }
                }
            if (eventTracking.eventType == ProfileEvent.ProfileEventType.PARTY_IDENTIFICATION.toString()) {
                // Updates the consent manager's party identification from the userId attribute
                // before the event is queued.
                consentManager.updatePartyIdentification(eventTracking.attributes?.get("userId").toString())
            }
            trackedEvents[eventTracking.eventType] = eventTracking
            track(eventTracking, allowPendingConsent)
        }
    }

    /**
     * Queues the event when consent is OPT_IN, or when it is PENDING and the caller allows pending
     * consent; in any other case it only logs a warning and the event is lost.
     */
    fun track(event: Event?, allowPendingConsent: Boolean = false) {
        when {
            consentManager.consent == Consent.OPT_IN || (allowPendingConsent && consentManager.consent == Consent.PENDING) -> {
                CdpLogger.d(
                    TAG,
                ) {
                    "${event?.getCategory().toString().uppercase(Locale.ENGLISH)} event tracked."
                }
                queueEventManager.sendEventToQueue(event, sessionManager.getSessionId(), locationManager.getLocation())
            }
            else -> {
                CdpLogger.w(TAG) {
                    "${event?.getCategory().toString().uppercase(Locale.ENGLISH)} event not tracked. Consent is ${consentManager.consent.name}."
                }
            }
        }
    }

    override fun onConsentChanged(consent: Consent) {
        CdpLogger.d(TAG) { "Consent changed to ${consent.name}." }
        when {
            // PENDING is not a valid target state, so it is only logged and the queue is left as
            // it is.
            consent == Consent.PENDING -> {
                CdpLogger.e(TAG) { "Consent cannot be changed to ${consent.name}." }
            }
            consent == Consent.OPT_OUT -> {
                // Removes every queued record except consent records before the OPT_OUT consent
                // event is recorded, so that only consent data can still be sent.
                queueEventManager.deleteAllExceptConsent()
                queueEventManager.updateConsent(ConsentEvent(consent), sessionManager.getSessionId(), locationManager.getLocation())
            }
            else -> queueEventManager.updateConsent(ConsentEvent(consent), sessionManager.getSessionId(), locationManager.getLocation())
        }
    }

    /**
     * Whether a behavior is tracked depends on the trackScreens and trackLifecycle flags.
     * Scheduler control on foreground and background runs regardless of those flags.
     */
    override fun onBehavior(behavior: Behavior) {
        if ((config.trackScreens && behavior is ScreenEntry) ||
            (config.trackLifecycle && (behavior is AppForegrounded || behavior is AppBackgrounded || behavior is AppVersionChanged))
        ) {
            getEventFromBehavior(behavior)?.let { event ->
                track(event, true)
            }
        }

        if (behavior is AppForegrounded) {
            intervalFlushScheduler.startIfConfigured { sendEvents() }
        } else if (behavior is AppBackgrounded) {
            // Flushes before the scheduler stops, so queued events are attempted while the app
            // goes to the background.
            sendEvents()
            intervalFlushScheduler.stop()
        }
    }

    /**
     * Builds an "appEvents" engagement event, or returns null for behavior types that are not
     * handled. For example, ScreenEntry named "Home" gives data {appVersion, appName,
     * screenName:"Home", behaviorType:"ScreenView"}, and the version and name are added only when
     * they are non-null.
     */
    private fun getEventFromBehavior(behavior: Behavior): Event? {
        val data = mutableMapOf<String, Any>()

        behavior.appVersion?.let {
            data["appVersion"] = it
        }
        behavior.appName?.let {
            data["appName"] = it
        }

        val behaviorType: String? = when (behavior) {
            is AppVersionChanged -> {
                behavior.previousVersion?.let {
                    data["previousAppVersion"] = it
                }
                "AppUpdate"
            }
            is ScreenEntry -> {
                data["screenName"] = behavior.name
                "ScreenView"
            }
            is AppForegrounded -> {
                // The session manager's firstLaunch flag decides whether the foreground is
                // reported as a first launch or an ordinary launch.
                if (sessionManager.firstLaunch) "AppFirstLaunch" else "AppLaunch"
            }
            is AppBackgrounded -> {
                "AppBackgrounded"
            }
            else -> null
        }

        return if (behaviorType != null) {
            data["behaviorType"] = behaviorType
            EngagementEvent.create("appEvents", data, true)
        } else {
            null
        }
    }

    /**
     * Needs a device id and network permission for the "EVENT" request type. With OPT_IN it sends
     * the whole queue, with OPT_OUT only consent records, and in any other state it sends nothing.
     * Results arrive later through EventManagerQueueEventListener.
     */
    fun sendEvents() {
        CdpLogger.d(TAG) { "Sending events." }
        consentManager.deviceId?.let {
            if (networkManager.canMakeRequest(false, "EVENT")) {
                when (consentManager.consent) {
                    Consent.OPT_IN -> {
                        queueEventManager.getAll(EventManagerQueueEventListener(it))
                    }
                    Consent.OPT_OUT -> {
                        queueEventManager.getConsent(EventManagerQueueEventListener(it))
                    }
                    else -> {
                        CdpLogger.w(TAG) { "Events are currently blocked by consent: ${consentManager.consent.name}. Please OPT_IN if you wish to send events." }
                    }
                }
            }
        } ?: CdpLogger.w(TAG) { "Device ID is not available, events not sent." }
    }

    /**
     * Adds deviceId to each stored payload in place, because JSONObject.put returns the same
     * object, and wraps them as {"events":[{...,"deviceId":"d"},...]}.
     */
    fun getEventRequestBody(
        queueEvents: List<QueueEvent>,
        deviceId: String,
    ): String {
        val events = JSONArray()
        queueEvents.forEach { queueEvent ->
            events.put(queueEvent.payload.put("deviceId", deviceId))
        }
        val body = JSONObject()
        body.put("events", events)
        return body.toString()
    }

    /**
     * On success the rows whose ids are in the request tag are deleted. On failure their failed
     * count is raised, except for HTTP 429, where the rows are left untouched to be sent again
     * later.
     */
    override fun onResponse(
        request: Request,
        response: Response,
    ) {
        when {
            response.isSuccessful -> {
                request.tag?.deserializeIds()?.let { queueEventManager.deleteById(it) }
                CdpLogger.d(TAG) { "Events sent successfully." }
            }
            else -> {
                CdpLogger.e(TAG) { "Failed to send events. Response code: ${response.code}." }
                if (response.code != 429) {
                    request.tag?.deserializeIds()?.let { queueEventManager.incrementFailedCount(it) }
                }
            }
        }
    }

    /**
     * Called by the queue once its insert threshold is reached, which starts an immediate send.
     */
    override fun onInsertTriggerThresholdReached() {
        CdpLogger.d(TAG) { "Insert trigger threshold reached, sending events." }
        sendEvents()
    }

    /**
     * Reports only the current row count of the queue table.
     */
    fun getState(): JSONObject {
        return JSONObject().apply {
            put("queueSize", queueEventManager.queueEventDao.currentRows)
        }
    }

    /**
     * Captures the device id that was current when sendEvents ran, and is an inner class so that
     * it can build the body and pass the outer instance as the network callback.
     */
    inner class EventManagerQueueEventListener(private val deviceId: String) : QueueEventManager.QueueEventListener {
        override fun onGetFinished(queueEvents: List<QueueEvent>) {
            when {
                queueEvents.isNotEmpty() -> {
                    val request = CdpRequestHelper.generateEventRequest(config, getEventRequestBody(queueEvents, deviceId), queueEvents.serializeAnalyticItemIds())
                    // The tag carries the sent rows' ids to onResponse, which needs them to delete
                    // the rows or raise their failed count.
                    request.tag = queueEvents.serializeAnalyticItemIds()
                    networkManager.executeAsync(request, this@EventManager)
                }
                else -> {
                    CdpLogger.d(TAG) { "No queued events to send." }
                }
            }
        }
    }

    companion object {
        const val TAG = "EventManager"
    }
}
