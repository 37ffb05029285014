/*
 * Routes app analytics events to Firebase, Branch, AppsFlyer and Facebook, and keeps Firebase user
 * properties in step with the account held by BasicCacheResolver. sendEvent hands an event to
 * sendEventInternal, which calls one sender for each requested destination in list order. The
 * Branch, AppsFlyer and Facebook senders first lay the caller's properties over a set of basic
 * properties, while the Firebase sender adds email and fingerprint entries instead. Segment events
 * go straight to SegmentCommonUtils. Both paths end in handleDebugEventSending, which can echo
 * chosen event names as a toast and a log line.
 */
package net.quamera.customer.basic.android.utils.analytics

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import io.branch.referral.util.BranchEvent
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.customer.analytics.definitions.segment.SegmentEvent
import net.quamera.customer.analytics.definitions.segment.SegmentEventProperty
import net.quamera.customer.basic.R
import net.quamera.customer.basic.android.utils.notificaitons.CommonNotificationsUtils
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.EventDestinationType
import net.quamera.customer.lib.connection.request.Request

class AnalyticsHelper(
    val application: Application,
    private val cacheResolver: BasicCacheResolver
) {
    /**
     * Called at the end of each sendEvent call whose sending did not throw; sendSegmentEvent never
     * calls it.
     */
    var listener: AnalyticsHelperListener? = null

    /**
     * Clears the Firebase user id and phone only when no account is logged in, so calling it while
     * logged in changes nothing.
     */
    fun resetUserProperties() {
        if (shouldHandleAnalytics())
            resetSensitiveUserProperties()
    }

    fun setUserProperties() {
        if (shouldHandleAnalytics()) {
            setSensitiveUserProperties()
        }
    }

    /**
     * Fetched through getInstance on every access rather than held in a field.
     */
    val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(application)

    fun sendSegmentEvent(event: SegmentEvent, properties: Map<SegmentEventProperty, Any?>? = null) {
        // Keys become their propertyName strings; if two properties share a propertyName, the
        // later entry replaces the earlier one.
        val eventPropertyMap: Map<String, Any?>? = properties?.mapKeys {
            it.key.propertyName
        }

        SegmentCommonUtils.track(event.eventName, eventPropertyMap)

        // A null eventTypes makes the debug toast label the destination as "New Segment".
        handleDebugEventSending(
            eventName = event.eventName,
            properties = eventPropertyMap,
            eventTypes = null
        )
    }

    fun sendEvent(
        event: AnalyticsConstants.Event,
        properties: MutableMap<String, Any?>?,
        eventTypes: List<EventDestinationType>
    ) {
        // The listener runs after sendEventInternal inside the same block, so an exception while
        // sending means the listener is not called for that event.
        ExceptionUtils.runSafeWithCrashRecording {
            sendEventInternal(
                eventName = event.eventName,
                properties = properties,
                eventTypes = eventTypes
            )
            listener?.onEvent(event, properties, eventTypes)
        }
    }

    private fun sendEventInternal(
        eventName: String,
        properties: MutableMap<String, Any?>?,
        eventTypes: List<EventDestinationType>
    ) {
        displayToastIfNameTooLong(eventName = eventName)

        if (shouldHandleAnalytics()) {
            // Every destination gets the same properties map, in list order. If FIREBASE comes
            // before BRANCH, the Branch event and the listener also see the email that
            // sendFirebaseEvent may have added.
            eventTypes.forEach { eventType ->
                when(eventType) {
                    EventDestinationType.FIREBASE -> sendFirebaseEvent(
                        eventName = eventName,
                        properties = properties
                    )
                    EventDestinationType.BRANCH -> sendBranchEvent(
                        eventName = eventName,
                        properties = properties
                    )
                    EventDestinationType.APPSFLYER -> sendAppsFlyerEvent(
                        eventName = eventName,
                        properties = properties
                    )
                    EventDestinationType.FACEBOOK -> sendFacebookEvent(
                        eventName = eventName,
                        properties = properties
                    )
                }
            }
        }

        // Runs whether or not any destination was handled, including for an empty eventTypes list.
        handleDebugEventSending(
            eventName = eventName,
            properties = properties,
            eventTypes = eventTypes
        )
    }

    private fun sendAppsFlyerEvent(
        eventName: String,
        properties: MutableMap<String, Any?>?
    ) {
        val eventProperties: MutableMap<String, Any?> = setBasicPropertiesToEventProperties(
            properties = properties
        )
        AppsFlyerLib.getInstance().logEvent(application, eventName, eventProperties)
    }

    private fun sendBranchEvent(
        eventName: String,
        properties: MutableMap<String, Any?>?
    ) {
        logBranchEvent(
            eventName = eventName,
            properties = setBasicPropertiesToEventProperties(
                properties = properties
            )
        )
    }

    /**
     * Every value is sent as its toString text, so a null value becomes "null". Each property has
     * its own try block, so one rejected property does not stop the rest or the final logEvent.
     */
    private fun logBranchEvent(eventName: String, properties: Map<String, Any?>?) {
        val event = BranchEvent(eventName)

        if (properties != null) {
            properties.forEach {
                try {
                    event.addCustomDataProperty(
                        it.key,
                        properties[it.key].toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        event.logEvent(application)
    }

    private fun sendFirebaseEvent(
        eventName: String,
        properties: MutableMap<String, Any?>?
    ) {
        // This writes into the caller's map, not a copy, so the added email stays in that map
        // after the call. An email the caller already supplied is never replaced.
        if (properties != null && !properties.containsKey("email")) {
            val email = cacheResolver.loggedInAccount?.email
            if (email != null) {
                email.letNotEmpty { properties["email"] = it }
            }
        }
        val eventProperties = properties
        // The fingerprint is put first and the caller's entries after it, so a caller key named
        // "fingerprint" replaces the device id.
        val finalProperties = addFingerprintToFirebaseEventProperties(eventProperties)
        // The event is logged before the size check, so an oversized event is still sent and only
        // reported afterwards.
        logFirebaseEvent(eventName = eventName, properties = getBundleFromValueMap(finalProperties))

        // The count includes the added fingerprint. For example, 25 caller properties plus
        // fingerprint gives 26, which is above 25, so the event is recorded to Crashlytics.
        val propertiesCount = finalProperties.count()
        if (propertiesCount > FIREBASE_EVENT_MAX_PARAMS_COUNT) {
            // Report event with too many parameters to Crashlytics
            FirebaseCrashlytics.getInstance().recordException(
                FirebaseEventTooManyParamsException(
                    eventName = eventName,
                    paramsCount = propertiesCount,
                    screenName = finalProperties["screen_name"]?.toString(),
                    eventAction = finalProperties["event_action"]?.toString()
                )
            )
        }
    }

    private fun logFirebaseEvent(eventName: String, properties: Bundle?) {
        firebaseAnalytics.logEvent(eventName, properties)
    }

    private fun sendFacebookEvent(
        eventName: String,
        properties: MutableMap<String, Any?>?
    ) {
        AppEventsLogger.newLogger(application).logEvent(
            eventName,
            getBundleFromValueMap(
                setBasicPropertiesToEventProperties(properties)
            )
        )
    }

    /**
     * Returns an empty Bundle for a null or empty map. Each key passes through
     * replaceMarksInString. If two keys end up the same after that, the later one in iteration
     * order wins.
     */
    private fun getBundleFromValueMap(properties: Map<String, Any?>?): Bundle {
        val bundle = Bundle()
        properties?.takeIf { it.isNotEmpty() }?.run {
            keys.forEach {
                // Only String and Int keep their type. An ArrayList such as [a, b] becomes "a, b".
                // Everything else, including Long and null, is stored as toString text, so null
                // becomes "null".
                return@forEach when (val value = this[it]) {
                    is String -> bundle.putString(BasicEventUtils.replaceMarksInString(it), value)
                    is Int -> bundle.putInt(BasicEventUtils.replaceMarksInString(it), value)
                    is ArrayList<*> -> bundle.putString(BasicEventUtils.replaceMarksInString(it), value.joinToString())
                    else -> bundle.putString(BasicEventUtils.replaceMarksInString(it), value.toString())
                }
            }
        }
        return bundle
    }

    /**
     * The basic properties are built first and the caller's entries are put over them, so the
     * caller's value wins on a shared key. The caller's own map is not written to here.
     */
    private fun setBasicPropertiesToEventProperties(properties: MutableMap<String, Any?>?): MutableMap<String, Any?> {
        return BasicAnalyticsUtils.createBasicEventProperties(
            country = cacheResolver.getApiCountry(),
            user = cacheResolver.loggedInAccount,
            cacheResolver = cacheResolver
        ).also { basicProperties ->
            properties?.let { basicProperties.putAll(it) }
        }
    }

    private fun addFingerprintToFirebaseEventProperties(properties: Map<String, Any?>?): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "fingerprint" to Request.deviceId
        ).also { basicProperties ->
            properties?.let { basicProperties.putAll(it) }
        }
    }

    // Shows events selected in the debug panel as toasts and logs them
    private fun handleDebugEventSending(
        eventName: String,
        properties: Map<String, Any?>?,
        eventTypes: List<EventDestinationType>?
    ) {
        // Reads the set of event names chosen in the debug panel from the cache. When nothing is
        // stored there, the null set means no toast.
        val eventsShowAsToast: Set<String>? =
            cacheResolver.getSerializedObject<Set<String>>("analytics_events_show_as_toast_v2", object : TypeToken<Set<String>>() {})
        // Matches the exact event name only; partial or case-different names do not match.
        val eventToShow = eventsShowAsToast?.firstOrNull { it == eventName }
        if (eventToShow != null) {
            var eventProperties = ""
            properties?.forEach {
                if (eventProperties.isNotEmpty()) eventProperties += "<br>"
                eventProperties += "${it.key}: ${it.value}"
            }
            val template = application.getString(R.string.debug_panel_analytics_events_toast)
            // The template gets three arguments in order: the destinations joined with commas, the
            // event name, and the property list.
            val formattedTemplate = template.formatSafe(eventTypes?.joinToString() ?: "New Segment",
                eventName,
                eventProperties
            )
            UiUtils.showInfoToast(
                application,
                formattedTemplate
            )
            Log.i(TAG, formattedTemplate.replace("<br>", "\n"))
        }
    }

    private fun displayToastIfNameTooLong(eventName: String) {
    }

    private fun shouldHandleAnalytics(): Boolean {
        return true
    }

    private fun resetSensitiveUserProperties() {
        if (!cacheResolver.isLoggedIn) {
            firebaseAnalytics.setUserId(null)

            firebaseAnalytics.setUserProperty("phone", null)
        }
    }

    private fun setSensitiveUserProperties() {
        // With no logged-in account, the id passed to getIdWithPrefix is null, phone is set to
        // null and the control_group step below is skipped.
        firebaseAnalytics.setUserId(BasicEventUtils.getIdWithPrefix(cacheResolver.loggedInAccount?.id, cacheResolver = cacheResolver))

        val genderCode = cacheResolver.gender.toString()
        firebaseAnalytics.setUserProperty("gender_code", genderCode)

        firebaseAnalytics.setUserProperty("phone", cacheResolver.loggedInAccount?.cellPhone)

        firebaseAnalytics.setUserProperty("country", cacheResolver.getApiCountry())

        firebaseAnalytics.setUserProperty("device_type", "android")

        firebaseAnalytics.setUserProperty(
            "app_version",
            cacheResolver.applicationVersionName
        )

        cacheResolver.loggedInAccount?.id?.let {
            val idPart = it % 100
            // After the sign correction the sum is zero only when the id is a multiple of 100. For
            // example, id 1200 gives 0 and true; id 1205 gives 5 and false; id -205 gives -5,
            // which becomes 95 and false.
            val isControlGroup = idPart + (((idPart xor 100) and (-idPart or idPart)) shr 31 and 100) == 0 // idPart < 0 ? idPart+100 : idPart
            firebaseAnalytics.setUserProperty("control_group", isControlGroup.toString())
        }

        firebaseAnalytics.setUserProperty("user_role", "Customer")

        firebaseAnalytics.setUserProperty("notification_enabled", areNotificationsEnabled().toString())
    }

    private fun areNotificationsEnabled(): Boolean {
        // Reports true only when notifications are enabled for the application and an account id
        // is present, so a logged-out user always gets false.
        return CommonNotificationsUtils.areNotificationsEnabled(application) && cacheResolver.loggedInAccount?.id != null
    }

    /**
     * The message adds ", SN: …" and ", EA: …" only when those values pass letNotEmpty. For
     * example, an event named purchase with 27 params and screen name cart gives "Event: purchase,
     * params count: 27, SN: cart".
     */
    private class FirebaseEventTooManyParamsException(eventName: String, paramsCount: Int, screenName: String? = null, eventAction: String? = null):
        Exception("Event: $eventName, params count: $paramsCount" + (screenName?.let { it.letNotEmpty { ", SN: $screenName" } } ?: "") + (eventAction?.let { it.letNotEmpty { ", EA: $eventAction" } } ?: ""))

    /**
     * Receives the same properties map that was sent, including any email written into it by the
     * Firebase sender.
     */
    fun interface AnalyticsHelperListener {
        fun onEvent(
            event: AnalyticsConstants.Event,
            properties: Map<String, Any?>?,
            eventTypes: List<EventDestinationType>
        )
    }

    companion object {
        private const val TAG = "AnalyticsHelper"
        /**
         * Used as the limit in sendFirebaseEvent's check, which counts the properties after the
         * fingerprint has been added.
         */
        private const val FIREBASE_EVENT_MAX_PARAMS_COUNT = 25
        private const val FIREBASE_EVENT_NAME_MAX_LENGTH = 40
    }

}
