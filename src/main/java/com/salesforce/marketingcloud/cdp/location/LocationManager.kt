/*
 * Persists at most one location, stored as the JSON form of Location under a single preferences
 * key, and returns it as Coordinates only while it is in range and unexpired. Saving is refused
 * while consent is OPT_OUT, and a change to OPT_OUT wipes the stored data. Every read goes through
 * getLocationFromStorage, which deletes entries that fail to parse or validate, so both
 * getLocation and getState can write to preferences.
 */
package com.salesforce.marketingcloud.cdp.location

import android.content.SharedPreferences
import com.salesforce.marketingcloud.cdp.consent.Consent
import com.salesforce.marketingcloud.cdp.consent.ConsentGatedComponent
import com.salesforce.marketingcloud.cdp.consent.ConsentManager
import com.salesforce.marketingcloud.cdp.location.Location.Companion.KEY_EXPIRATION
import com.salesforce.marketingcloud.cdp.location.Location.Companion.KEY_LATITUDE
import com.salesforce.marketingcloud.cdp.location.Location.Companion.KEY_LOCATION
import com.salesforce.marketingcloud.cdp.location.Location.Companion.KEY_LONGITUDE
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import java.util.concurrent.TimeUnit
import org.json.JSONObject

internal class LocationManager(
    private val locationPreferences: SharedPreferences,
    private val consentManager: ConsentManager
) : ConsentGatedComponent {

    /**
     * One editor is kept and reused for every write, and each write is committed with apply.
     */
    private val locationPreferencesEditor = locationPreferences.edit()

    internal fun getLocation(): Coordinates? {
        return getLocationFromStorage()?.let { Coordinates(it.latitude, it.longitude) }
    }

    internal fun saveLocationWithDuration(coordinates: Coordinates?, expiresIn: Long) {
        if (consentManager.consent == Consent.OPT_OUT) {
            CdpLogger.w(TAG) { "Can not save location because consent was ${consentManager.consent}." }
            return
        }

        // Missing coordinates or a non-positive duration clear the stored location
        if (coordinates == null || expiresIn <= 0) {
            clearLocationFromPrefs()
            return
        }

        // expiresIn is in seconds: a value of 3600 gives the current time plus 3,600,000 ms.
        val expirationTimeInMillis = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresIn)
        val location = Location(coordinates.latitude, coordinates.longitude, expirationTimeInMillis)

        // Out-of-range coordinates also clear any previously stored location instead of leaving it
        // in place.
        if (!location.isValid()) {
            CdpLogger.w(TAG) {
                "Invalid location (${coordinates.latitude}, ${coordinates.longitude}), clearing stored location."
            }
            clearLocationFromPrefs()
            return
        }

        CdpLogger.d(TAG) {
            "Saving location (${coordinates.latitude}, ${coordinates.longitude}) for $expiresIn seconds."
        }

        locationPreferencesEditor.putString(KEY_LOCATION, location.toJsonString()).apply()
    }

    private fun getLocationFromStorage(): Location? {
        val locationJson = locationPreferences.getString(KEY_LOCATION, null)

        locationJson?.let {
            val location = Location.fromJsonString(it)

            // A null parse result and an expired or out-of-range entry take the same branch and
            // are removed.
            if (location?.isValid() == true) {
                return location
            } else {
                CdpLogger.w(TAG) { "Stored location is invalid or expired." }
                clearLocationFromPrefs()
            }
        }

        return null
    }

    private fun clearLocationFromPrefs() {
        CdpLogger.d(TAG) { "Clearing stored location." }
        // clear removes every key in these preferences, not only the location key.
        locationPreferencesEditor.clear().apply()
    }

    fun getState(): JSONObject {
        val location = getLocationFromStorage()

        // With no valid stored location, the result is an empty object.
        return JSONObject().also {
            if (location != null) {
                it.put(KEY_LATITUDE, location.latitude)
                it.put(KEY_LONGITUDE, location.longitude)
                it.put(KEY_EXPIRATION, location.expirationTimestamp)
            }
        }
    }

    companion object {
        internal const val TAG = "LocationManager"
    }

    /**
     * Any other consent value leaves the stored location untouched.
     */
    override fun onConsentChanged(consent: Consent) {
        if (consent == Consent.OPT_OUT) {
            clearLocationFromPrefs()
        }
    }
}
