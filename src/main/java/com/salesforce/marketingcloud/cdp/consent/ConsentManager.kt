package com.salesforce.marketingcloud.cdp.consent

import android.content.SharedPreferences
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import java.util.UUID
import org.json.JSONObject

internal class ConsentManager(consentPreferences: SharedPreferences) {

    /**
     * One editor is shared by every write, and each put is followed by apply, so saving never
     * blocks the caller.
     */
    private val consentPreferencesEditor: SharedPreferences.Editor = consentPreferences.edit()

    /**
     * Read across threads without locking. A stored value that is not an enum name loads as
     * PENDING.
     */
    @Volatile
    var consent: Consent = Consent.fromString(consentPreferences.getString("consent", "PENDING"))
        private set

    val CONSENT_GATED_COMPONENTS = mutableSetOf<ConsentGatedComponent>()

    var deviceId: String? = null
        private set

    private var partyIdentificationUserId: String? = null

    init {
        CdpLogger.d(TAG) { "${this::class.simpleName} initialized with Consent: $consent." }
        deviceId = consentPreferences.getString("deviceId", null)
        partyIdentificationUserId = consentPreferences.getString("partyIdentificationUserId", null)
    }

    internal fun setConsent(value: Consent) {
        // Consent must be assigned before the deviceId check, because generateNewDeviceId only
        // creates an id under OPT_IN. The deviceId therefore stays null until the first opt-in.
        consent = value
        consentPreferencesEditor.putString("consent", consent.name).apply()
        if (deviceId == null) {
            generateNewDeviceId()
        }
        notifyConsentChanged(consent)
    }

    private fun generateNewDeviceId() {
        if (consent == Consent.OPT_IN) {
            deviceId = UUID.randomUUID().toString()
            consentPreferencesEditor.putString("deviceId", deviceId).apply()
        }
    }

    /**
     * Update apps internal userId associated with the device.
     *
     * Generates a new `deviceId` when a previously set id changes.
     *
     * @param newUserId the userId to be associated with the device.
     */
    fun updatePartyIdentification(newUserId: String) {
        // if the new userId does not match the old userId
        if (partyIdentificationUserId != newUserId) {
            // A new deviceId is made only when a non-blank userId is replaced, and only under
            // OPT_IN. Setting the first userId keeps the current id.
            if (!partyIdentificationUserId.isNullOrBlank()) generateNewDeviceId()
            // store the most recent partyIdentification userId
            partyIdentificationUserId = newUserId
            consentPreferencesEditor.putString("partyIdentificationUserId", newUserId).apply()
        }
    }

    /**
     * Adds Consent listener. Consent listeners are notified when the consent of the [ConsentManager] changes
     * or when a new [Consent] becomes active.
     *
     * @param listener Components that conform to the [ConsentGatedComponent] interface and are meant to listen to changes in the [Consent] of the [ConsentManager]
     */
    fun addConsentListener(listener: ConsentGatedComponent) {
        synchronized(CONSENT_GATED_COMPONENTS) {
            CdpLogger.d(TAG) { "Adding ${listener.javaClass.simpleName} as a consent listener." }
            CONSENT_GATED_COMPONENTS.add(listener)
        }
    }

    /**
     * Removes Consent listener. Consent listeners are notified when the consent of the [ConsentManager] changes
     * or when a new [Consent] becomes active.
     *
     * @param listener Components that conform to the [ConsentGatedComponent] interface and are meant to listen to changes in the [Consent] of the [ConsentManager]
     */
    fun removeConsentListener(listener: ConsentGatedComponent) {
        synchronized(CONSENT_GATED_COMPONENTS) {
            CONSENT_GATED_COMPONENTS.remove(listener)
        }
    }

    fun notifyConsentChanged(consent: Consent) {
        // A PENDING value is still saved by setConsent, but it never reaches listeners.
        if (consent == Consent.PENDING) {
            CdpLogger.e(TAG) { "Consent listeners are not notified of $consent consent." }
            return
        }

        // Listeners run on the caller's thread while the same lock used by add and remove is held.
        synchronized(this.CONSENT_GATED_COMPONENTS) {
            for (component in this.CONSENT_GATED_COMPONENTS) {
                component.onConsentChanged(consent)
            }
        }
    }

    /**
     * Consent uses the lowercase toString form here. A null deviceId leaves the key out, because
     * put with null removes it.
     */
    fun getState(): JSONObject = JSONObject().apply {
        put("consent", consent.toString())
        put("deviceId", deviceId)
    }

    companion object {
        private const val TAG = "ConsentManager"
    }
}
