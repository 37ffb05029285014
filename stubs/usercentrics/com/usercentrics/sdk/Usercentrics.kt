// Stand-in for the Usercentrics consent SDK (not served): no settings can be fetched, so the service list is empty; the user's answer is kept on the device.
package com.usercentrics.sdk

import android.content.Context
import android.content.SharedPreferences

object Usercentrics {

    private const val PREFERENCES = "usercentrics_stand_in"
    private const val KEY_ANSWERED = "answered"
    private const val KEY_GRANTED = "granted"

    private var preferences: SharedPreferences? = null

    var options: UsercentricsOptions? = null
        private set

    /**
     * Services of the settings; none without the consent server.
     */
    val services: List<String> = emptyList()

    @JvmStatic
    fun initialize(applicationContext: Context, options: UsercentricsOptions) {
        this.options = options
        preferences = applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun isReady(
        onSuccess: (UsercentricsReadyStatus) -> Unit,
        onFailure: (UsercentricsError) -> Unit,
    ) {
        val preferences = preferences ?: return onFailure(UsercentricsError("Usercentrics is not initialized"))
        onSuccess(
            UsercentricsReadyStatus(
                shouldCollectConsent = !preferences.getBoolean(KEY_ANSWERED, false),
                consents = consents(preferences.getBoolean(KEY_GRANTED, false)),
            ),
        )
    }

    internal fun saveAnswer(granted: Boolean): UsercentricsConsentUserResponse {
        preferences?.edit()?.putBoolean(KEY_ANSWERED, true)?.putBoolean(KEY_GRANTED, granted)?.apply()
        return UsercentricsConsentUserResponse(consents(granted))
    }

    private fun consents(granted: Boolean) = services.map { UsercentricsServiceConsent(it, granted) }
}
