/*
 * Tracks the device, push and identity state used for mobile app messaging registration, builds a
 * Registration snapshot from that state, stores it and sends it to the server. SDK events enter
 * through handleSDKEvent and are dispatched to per-event handlers. Most handlers update one field,
 * then call constructRegistration and storeAndScheduleRegistration. The hash of the last
 * successfully sent registration, kept in encrypted preferences, decides both whether a job is
 * scheduled and whether a send goes ahead, so an unchanged registration is not sent again.
 * initialize must run before getDeviceId, because deviceId is lateinit and is only set there.
 */
package com.salesforce.marketingcloud.mobileappmessaging.registration

import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import com.salesforce.marketingcloud.internal.util.asDateString
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessaging
import com.salesforce.marketingcloud.mobileappmessaging.MobileAppMessagingConfig
import com.salesforce.marketingcloud.mobileappmessaging.http.MAMRequests
import com.salesforce.marketingcloud.mobileappmessaging.http.processCode
import com.salesforce.marketingcloud.mobileappmessaging.jobs.SdkJobScheduler
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.pushmodels.PushCapabilityEvent
import com.salesforce.marketingcloud.pushmodels.PushTokenRefreshedEvent
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.http.NetworkManager
import com.salesforce.marketingcloud.sfmcsdk.components.http.Request
import com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler.JobResult
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.IdentityEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationBackgroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.OnApplicationForegroundEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.PackageReplacedEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.SdkEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.TimezoneChangedEvent
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject

/**
 * constructRegistration reads the identity, push, token and attribute fields below, so a handler
 * must update those fields before it builds a registration.
 */
class RegistrationManagerImpl(
    private val config: MobileAppMessagingConfig,
    private val storageManager: MobileAppMessagingStorageManager,
    private val sdkComponents: SFMCSdkComponents,
    private val sdkJobScheduler: SdkJobScheduler,
    private val networkManager: NetworkManager
) : RegistrationManager {

    companion object {
        private const val TAG = "RegistrationManager"
        const val PLATFORM = "Android OS"
        const val KEY_REGISTRATION_REQUEST_NAME = "RegistrationRequest"
        /**
         * This key holds the hash of the last registration the server accepted. It is written only
         * in sendRegistration on a successful response and read only by
         * shouldMakeRegistrationCall.
         */
        private const val KEY_LAST_REGISTRATION_HASH = "mam_last_registration_hash"
        /**
         * Passed to toRequest when honorPause is true. When honorPause is false, 0 is passed
         * instead.
         */
        private const val REGISTRATION_RATE_LIMIT = 60L
        /**
         * This key and the timestamp key below are written only on a successful send and read only
         * by getRegistrationState, so they never affect whether a registration is sent.
         */
        private const val KEY_LAST_SUCCESSFUL_SENT_REGISTRATION_LOGGING_ONLY = "mam_last_successful_registration_sent"
        private const val KEY_LAST_SUCCESSFUL_SENT_REGISTRATION_TIMESTAMP_LOGGING_ONLY = "mam_last_successful_registration_timestamp"
    }

    /**
     * Assigned only in initialize, from sdkComponents.registrationId. Until then, getDeviceId
     * throws, and getRegistrationState lands in its error branch.
     */
    private lateinit var deviceId: String
    private var partyIdentificationNumber: String? = null
    private var partyIdentificationName: String? = null
    private var partyIdentificationType: String? = null
    /**
     * True only when the push SDK is enabled and the system permission is granted. On initialize
     * it is restored from the stored registration.
     */
    private var pushEnabled = false
    private var systemToken: String? = null
    /**
     * CopyOnWriteArrayList lets notifyRegistrationEventListeners iterate while other threads add
     * or remove listeners. addIfAbsent keeps each listener in the list at most once.
     */
    private val registrationEventListeners = CopyOnWriteArrayList<RegistrationManager.RegistrationEventListener>()
    /**
     * Replaced wholesale in initialize and refilled by parseAndStoreAttributes. Every value in it
     * has already passed filterAttributes, so none is null or blank.
     */
    private var attributes: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Lazy, so it is computed on first use and reused after that. Locale.ENGLISH keeps the
     * formatting independent of the device locale.
     */
    private val deviceModel: String by lazy {
        String.format(Locale.ENGLISH, "%s %s", Build.MANUFACTURER, Build.MODEL)
    }

    private val deviceVersion: String by lazy {
        Build.VERSION.RELEASE ?: "Unknown Release"
    }

    private val deviceLocale: String by lazy {
        Locale.getDefault().toString()
    }

    /**
     * Read once, on first access, and cached for the life of this instance.
     */
    private val deviceTimeZone: String by lazy {
        TimeZone.getDefault().id
    }

    override fun getDeviceId(): String {
        return if (::deviceId.isInitialized) {
            deviceId
        } else {
            throw IllegalStateException("MobileAppMessaging module needs to initialize before using getDeviceId.")
        }
    }

    /**
     * Generates and returns latest registration state
     * @return Registration
     */
    @VisibleForTesting()
    internal fun getCurrentRegistration(): Registration {
        return constructRegistration()
    }


    /**
     * Retrieves registration from database.
     * @return Registration
     */
    internal fun getRegistrationFromDB(): Registration? {
        return storageManager.registrationStorage.getRegistration()
    }

    /**
     * Builds a diagnostic JSON object. The current registration is freshly constructed, so its id
     * and date change on every call. Values that are absent are written as the string "null",
     * which keeps the key present. Any exception, including reading deviceId before initialize,
     * yields an object that has only an "error" key.
     */
    internal fun getRegistrationState(): JSONObject {
        return try {
            val currentRegistration = getCurrentRegistration()
            val lastSuccessfulRegStr = storageManager.getEncryptedPreferences()
                .getString(KEY_LAST_SUCCESSFUL_SENT_REGISTRATION_LOGGING_ONLY, null)
            val lastSuccessfulReg = lastSuccessfulRegStr?.let { JSONObject(it) }
            val lastSuccessfulTimestamp = storageManager.getEncryptedPreferences()
                .getLong(KEY_LAST_SUCCESSFUL_SENT_REGISTRATION_TIMESTAMP_LOGGING_ONLY, 0L)

            JSONObject().apply {
                put("current_registration", currentRegistration.toJson())
                put("last_successful_registration", lastSuccessfulReg ?: "null")
                // A stored timestamp of 0 means no successful send has been recorded.
                put("last_successful_timestamp", if (lastSuccessfulTimestamp > 0) asDateString(Date(lastSuccessfulTimestamp)) else "null")
                put("push_enabled", pushEnabled)
                put("device_id", deviceId)
                put("attributes_count", attributes.size)
                put("listeners_count", registrationEventListeners.size)
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to generate registration state: ${e.message}" }
            JSONObject().apply {
                put("error", "Failed to generate state: ${e.message}")
            }
        }
    }

    internal fun handleBackgroundEvent(event: OnApplicationBackgroundEvent) {
        try {
            SdkLogger.MAM.d(TAG) { "Handling background event: $event" }
            // Schedules a job with the override_rate_limit flag but builds no new registration, so
            // the job works from whatever registration is already stored.
            sdkJobScheduler.scheduleRegistration(mutableMapOf("override_rate_limit" to true))
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling background event: ${e.message}" }
        }
    }

    internal fun handleForegroundEvent(event: OnApplicationForegroundEvent) {
        try {
            SdkLogger.MAM.d(TAG) { "Handling foreground event: $event" }
            // Uses the scheduler's default arguments, without the flag passed on background.
            sdkJobScheduler.scheduleRegistration()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling foreground event: ${e.message}" }
        }
    }

    /**
     * Handles Identity events during MAM initialization or when events are emitted.This triggers
     * construction of the current state of the registration, storing of the registration and
     * scheduling of a registration job only when it differs from the last recorded one.
     * @param event IdentityEvent containing the identity state and its attributes.
     */
    internal fun handleIdentityEvent(event: IdentityEvent) {
        try {
            SdkLogger.MAM.d(TAG) { "Handling IdentityEvent: $event" }
            // The cast throws if the "identity" attribute is missing or is not a JSONObject. The
            // catch below then logs the error, and no fields are changed.
            val identityObj = event.attributes["identity"] as JSONObject
            // optString returns an empty string for a missing key, so these fields become ""
            // rather than null.
            partyIdentificationNumber = identityObj.optString("partyIdentificationNumber")
            partyIdentificationName = identityObj.optString("partyIdentificationName")
            partyIdentificationType = identityObj.optString("partyIdentificationType")

            // Attributes are parsed before the registration is built so that the new registration
            // carries them.
            parseAndStoreAttributes(identityObj)

            val registration = constructRegistration()
            storeAndScheduleRegistration(registration)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling IdentityEvent: ${e.message}" }
        }
    }

    internal fun handlePackageReplacedEvent(event: PackageReplacedEvent) {
        try {
            SdkLogger.MAM.d(TAG) { "Handling package replaced event:" + event }
            storeAndScheduleRegistration(constructRegistration())

        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling package replaced event: ${e.message}" }

        }
    }

    internal fun handlePushCapabilityChanged(event: PushCapabilityEvent) {
        try {
            SdkLogger.MAM.d(TAG) { "Handling PushCapabilityEvent: isPushEnabled=${event.isPushSdkEnabled} hasSystemPermissions=${event.hasSystemPermissions}" }
            // Both conditions are required. For example, an enabled push SDK without system
            // permission gives false.
            pushEnabled = event.isPushSdkEnabled && event.hasSystemPermissions
            storeAndScheduleRegistration(constructRegistration())
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling PushCapabilityEvent: ${e.message}" }
        }
    }

    /**
     * Handles events published by Messenger enqueuing updating
     * registration job
     * Registration Job updates user profile as required
     * @param event Events published by the Messenger Module.
     */
    @VisibleForTesting
    internal fun handleSDKEvent(event: SdkEvent) {
        // Dispatch is handed to namedRunnable with the disk IO executor. Event types that are not
        // listed are only logged.
        namedRunnable(sdkComponents.executors.diskIO, "handleSDKEvent_$TAG") {
            when (event) {
                is IdentityEvent -> handleIdentityEvent(event)
                is OnApplicationForegroundEvent -> handleForegroundEvent(event)
                is OnApplicationBackgroundEvent -> handleBackgroundEvent(event)
                is PushCapabilityEvent -> handlePushCapabilityChanged(event)
                is PushTokenRefreshedEvent -> handleTokenRefresh(event)
                is TimezoneChangedEvent -> handleTimezoneChangedEvent(event)
                is PackageReplacedEvent -> handlePackageReplacedEvent(event)

                else -> SdkLogger.MAM.e(TAG) { "Unhandled event $event" }
            }
        }
    }

    internal fun handleTimezoneChangedEvent(event: TimezoneChangedEvent) {
        try {
            SdkLogger.MAM.d(TAG) { "Handling timezone changed event:$event" }
            storeAndScheduleRegistration(constructRegistration())

        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling timezone changed event: ${e.message}" }

        }
    }

    /**
     * Handles push token events enqueuing updating
     * registration job.
     * Registration Job updates user profile as required
     * @param event Token Refreshed Event published by the Messenger Module.
     */
    internal fun handleTokenRefresh(event: PushTokenRefreshedEvent) {
        try {
            // Only the first 10 characters of the token are logged.
            SdkLogger.MAM.d(TAG) { "Handling PushTokenRefreshedEvent: token=${event.token.take(10)}..." }

            // The token is stored before constructRegistration so that the new registration
            // includes it.
            systemToken = event.token
            val registration = constructRegistration()
            storeAndScheduleRegistration(registration)
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error handling PushTokenRefreshedEvent: ${e.message}" }
        }
    }

    /**
     * Retrieve previously generated registration if any and schedule registration job.
     */
    internal fun initialize() {
        try {
            // deviceId is assigned first, so it is still set if a later identity read throws. The
            // finally block still builds and stores a registration in that case.
            deviceId = sdkComponents.registrationId
            val identity = sdkComponents.identityManager.identity
            partyIdentificationNumber = identity.partyIdentificationNumber
            partyIdentificationType = identity.partyIdentificationType
            partyIdentificationName = identity.partyIdentificationName
            attributes = filterAttributes(identity.attributes)

            // pushEnabled and systemToken otherwise arrive only through events, so they are
            // restored from the last stored registration to avoid starting with false and null.
            val prevRegistration = getRegistrationFromDB()
            if (prevRegistration != null) {
                SdkLogger.MAM.d(TAG) { "Found existing registration with hash : ${prevRegistration.hash}" }
                pushEnabled = prevRegistration.pushEnabled
                systemToken = prevRegistration.deviceSystemToken
            } else {
                SdkLogger.MAM.d(TAG) { "No existing registration found" }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error getting registration from storage during initialize: ${e.message}" }
        } finally {
            // Runs even when the restore above fails, so a registration built from current state
            // is always stored, and scheduled if its hash differs.
            namedRunnable(sdkComponents.executors.diskIO, "updateRegistration") {
                val currentRegistration = constructRegistration()
                storeAndScheduleRegistration(currentRegistration)
            }
        }
    }

   
    override fun registerForRegistrationEvents(listener: RegistrationManager.RegistrationEventListener) {
        if (registrationEventListeners.addIfAbsent(listener)) {
            SdkLogger.MAM.d(TAG) { "Registered registration event listener. Total listeners: ${registrationEventListeners.size}" }
        } else {
            SdkLogger.MAM.d(TAG) { "registration of RegistrationEventListener named ${listener::class.java.simpleName} already registered." }
        }

    }

    /**
     * Sends the stored registration, optionally pausing first.
     * @param honorPause whether to wait before sending and apply the registration rate limit
     * @return JobResult
     */
    @VisibleForTesting
    internal fun sendRegistration(honorPause: Boolean): JobResult {
        // Waits 2000 ms before sending. If interrupted, it restores the thread's interrupt flag
        // and returns CANCELLED without sending.
        if (honorPause) {
            try {
                SdkLogger.MAM.d(TAG) { "honorPause before registration" }
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                SdkLogger.MAM.w(TAG) { "Registration pause was interrupted: ${e.message}" }
                Thread.currentThread().interrupt()
                return JobResult.CANCELLED
            }
        }
        // Sends the latest stored registration and returns its result. When storage is empty, it
        // logs and returns CANCELLED.
        getRegistrationFromDB()?.let {
            sendRegistration(it, honorPause).let { jobResult -> return jobResult }
        } ?: SdkLogger.MAM.d(TAG) { "no registration found in storage, skipping registration job " }
        return JobResult.CANCELLED
    }

    internal fun storeAndScheduleRegistration(registration: Registration) {
        try {
            // The registration is stored even when scheduling is skipped, so the stored copy
            // always reflects the latest state.
            storageManager.registrationStorage.add(registration)

            // Scheduling is skipped when this registration's hash equals the hash of the last
            // successful send.
            if (shouldMakeRegistrationCall(registration)) {
                sdkJobScheduler.scheduleRegistration()
            } else {
                SdkLogger.MAM.d(TAG) { "skipped scheduling Registration as shouldMakeRegistrationCall fail" }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Failed to store registration: ${e.message}" }
        }
    }

    /**
     * Clears registered listeners and stored attributes.
     */
    internal fun tearDown() {
        // Counts are captured before clearing, for the log. Identity fields, the token,
        // pushEnabled and deviceId are left as they are.
        val clearedListeners = registrationEventListeners.size
        val clearedAttributes = attributes.size
        registrationEventListeners.clear()
        attributes.clear()
        SdkLogger.MAM.d(TAG) { "Registration manager torn down. Cleared $clearedListeners listeners and $clearedAttributes attributes." }
    }

    /**
     * Constructs registration payload from user profile.
     * @return Registration
     */
    private fun constructRegistration(): Registration {
        // A new UUID and the current date are used on each call, so two builds from the same state
        // differ in these values. Duplicate detection therefore relies on the registration's hash,
        // not on object equality.
        val registrationID = UUID.randomUUID().toString()

        return Registration(
            registrationID,
            sdkComponents.registrationId,
            sdkComponents.registrationId,
            asDateString(Date()),
            systemToken,
            pushEnabled,
            deviceTimeZone,
            deviceModel,
            PLATFORM,
            deviceVersion,
            MobileAppMessaging.sdkVersionName,
            config.appPackageName,
            config.appName,
            config.appVersionName,
            deviceLocale,
            attributes.toMap(),
            partyIdentificationNumber,
            partyIdentificationType,
            partyIdentificationName
        )
    }

    internal fun sendRegistration(registration: Registration, honorPause: Boolean): JobResult {
        // The hash is checked again at send time, because another send may have succeeded after
        // this job was scheduled.
        if (!shouldMakeRegistrationCall(registration)) {
            SdkLogger.MAM.d(TAG) { "shouldMakeRegistrationCall check failed Skipping registration" }
            return JobResult.CANCELLED
        }
        try {
            SdkLogger.MAM.d(TAG) { "Executing registration job" }
            // For example, honorPause=true gives 60, and honorPause=false gives 0.
            val rateLimit = if (!honorPause) 0L else REGISTRATION_RATE_LIMIT
            val response = networkManager.executeSync(
                toRequest(
                    registration,
                    rateLimit
                )
            )
            if (response.isSuccessful) {
                // The accepted hash is saved so that identical registrations are skipped from now
                // on. The timestamp is in epoch milliseconds.
                storageManager.getEncryptedPreferences().edit {
                    putString(KEY_LAST_REGISTRATION_HASH, registration.hash)
                    putString(
                        KEY_LAST_SUCCESSFUL_SENT_REGISTRATION_LOGGING_ONLY,
                        registration.toJson().toString()
                    )
                    putLong(KEY_LAST_SUCCESSFUL_SENT_REGISTRATION_TIMESTAMP_LOGGING_ONLY, System.currentTimeMillis())
                }
                // Listeners are notified only after a successful response.
                notifyRegistrationEventListeners(response.body)
            } else {
                SdkLogger.MAM.e(TAG) { "Registration response not successful,Response code: ${response.code}" }

            }
            // Both successful and unsuccessful responses are mapped to a JobResult by processCode.
            return response.processCode()
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Registration job failed will retry: ${e.message}" }
            // Any exception during the request or the preference writes returns RETRY.
            return JobResult.RETRY
        }
    }

    override fun unregisterForRegistrationEvents(listener: RegistrationManager.RegistrationEventListener) {
        // remove matches by equals. A listener that is not registered only produces a log entry.
        if (registrationEventListeners.remove(listener)) {
            SdkLogger.MAM.d(TAG) { "Unregistered registration event listener. Total listeners: ${registrationEventListeners.size}" }
        } else {
            SdkLogger.MAM.d(TAG) { "no registration of RegistrationEventListener named ${listener::class.java.simpleName} found" }
        }
    }

    /**
     * Returns false if the last successfully sent registration has the same hash.
     */
    private fun shouldMakeRegistrationCall(registration: Registration): Boolean {
        val previousHash = storageManager.getEncryptedPreferences()
            .getString(KEY_LAST_REGISTRATION_HASH, null)
        SdkLogger.MAM.d(TAG) { "last successful registration hash is $previousHash" }
        // A null hash means nothing has been sent yet, so the call goes ahead. For example, with a
        // stored "abc" and a current "abc", the result is false and the send is skipped.
        return previousHash == null || registration.hash != previousHash
    }


    /**
     * Creates a registration request object
     * @return a Request object which is ready for serialization and network transfer
     */
    @VisibleForTesting
    private fun toRequest(
        registration: Registration,
        rateLimit: Long = REGISTRATION_RATE_LIMIT
    ): Request {
        // The request body is the registration's toPayload JSON, serialized to a string.
        return MAMRequests.REGISTRATION.toRequest(
            config,
            registration.toPayload().toString(),
            emptyMap(),
            rateLimit,
            KEY_REGISTRATION_REQUEST_NAME
        )
    }
/**
     * Notifies registered RegistrationEventListeners with the raw server response.
     * Only called when registration is successfully acknowledged by the server.
     *
     * @param response Raw JSON response from the server, or null
     */
    private fun notifyRegistrationEventListeners(response: String?) {
        // If the body is null, no listener is called. If the body is not valid JSON, the method
        // logs and returns before any listener runs.
        if (registrationEventListeners.isNotEmpty()) {
            SdkLogger.MAM.d(TAG) { "Notifying ${registrationEventListeners.size} registration event listeners" }

            val jsonResponse = try {
                response?.let { JSONObject(it) }
            } catch (e: JSONException) {
                SdkLogger.MAM.e(TAG, e) { "Failed to parse registration response as JSON (SDK/server issue): ${e.message}" }
                return
            }
            jsonResponse?.let {
                registrationEventListeners.forEach { listener ->
                    try {
                        // Each callback is wrapped in its own try, so an exception in one listener
                        // does not stop the others from being notified.
                        listener.onRegistrationReceived(it)
                    } catch (e: Exception) {
                        SdkLogger.MAM.e(TAG, e) { "Error in customer's onRegistrationReceived callback (${listener::class.java.simpleName}): ${e.message}" }
                    }
                }
            }
        } else {
            SdkLogger.MAM.d(TAG) { "no registration event listeners registered skipping notifying registration event" }
        }
    }

    /**
     * Parses and stores attributes from an identity JSON object
     * @param identity JSONObject containing identity information
     */
    private fun parseAndStoreAttributes(identity: JSONObject) {
        try {
            // optJSONObject returns null when "attributes" is missing or is not an object. In that
            // case the existing attributes are kept unchanged.
            val attributesJson = identity.optJSONObject("attributes")
            if (attributesJson != null) {
                val rawAttributes = mutableMapOf<String, String>()
                attributesJson.keys().forEach { key ->
                    val value = attributesJson.optString(key, "")
                    rawAttributes[key] = value
                }

                val filteredAttributes = filterAttributes(rawAttributes)
                // The whole attribute set is replaced, so keys that are missing from this event's
                // attributes are dropped.
                attributes.clear()
                attributes.putAll(filteredAttributes)

            } else {
                SdkLogger.MAM.d(TAG) { "No attributes found in identity object" }
            }
        } catch (e: JSONException) {
            SdkLogger.MAM.e(TAG, e) { "Failed to parse attributes from identity object" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error processing identity attributes" }
        }
    }

    /**
     * Filters out null and blank value attributes and converts to ConcurrentHashMap
     * @param rawAttributes Map of attribute key-value pairs to filter
     * @return ConcurrentHashMap containing only non-null, non-blank attributes
     */
    private fun filterAttributes(rawAttributes: Map<String, String>): ConcurrentHashMap<String, String> {
        val filteredAttributes = ConcurrentHashMap<String, String>()
        // The partition is used only to log the rejected keys. For example, {"a":"x","b":" "}
        // keeps "a" and logs "b".
        val (_, invalid) = rawAttributes.entries.partition { (_, value) -> !value.isNullOrBlank() }
        if (invalid.isNotEmpty()) {
            SdkLogger.MAM.d(TAG) { "cleared ${invalid.size} attributes with keys: ${invalid.joinToString(", ") { it.key }}" }
        }
        // A second pass over the raw map builds the result, keeping only entries whose value is
        // non-blank.
        rawAttributes.forEach { (key, value) ->
            if (!value.isNullOrBlank()) filteredAttributes[key] = value
        }
        SdkLogger.MAM.d(TAG) { "Parsed ${filteredAttributes.size} attributes from identity object" }

        return filteredAttributes
    }
}
