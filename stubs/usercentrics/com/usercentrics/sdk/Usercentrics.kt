// Stand-in for the Usercentrics consent SDK (not served): loads the services of its settings from the consent-settings endpoint of the host that its preferences name (settings_host; the replacement server in stubs/server) and keeps the user's answer per service on the device.
package com.usercentrics.sdk

import android.content.Context
import android.content.SharedPreferences
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import org.json.JSONObject

object Usercentrics {

    const val PREFERENCES_NAME = "usercentrics_stand_in"
    const val SETTINGS_HOST = "settings_host"
    private const val KEY_CONSENT = "consent_"

    private var preferences: SharedPreferences? = null
    private var options: UsercentricsOptions? = null

    /** The services of the loaded settings (template id to name); null until they are loaded. */
    @Volatile
    internal var services: Map<String, String>? = null
        private set

    @JvmStatic
    fun initialize(applicationContext: Context, options: UsercentricsOptions) {
        this.options = options
        preferences = applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        services = null
    }

    /**
     * Answers once the settings are loaded; they are fetched at the first call (the host may be set after start-up), and
     * again after a failed fetch. A service without an answer yet counts as denied, and makes the consent one to collect.
     */
    @JvmStatic
    fun isReady(
        onSuccess: (UsercentricsReadyStatus) -> Unit,
        onFailure: (UsercentricsError) -> Unit,
    ) {
        val preferences = preferences ?: return onFailure(UsercentricsError("Usercentrics is not initialized"))
        thread {
            val loaded = services ?: try {
                load(preferences).also { services = it }
            } catch (e: Exception) {
                return@thread onFailure(UsercentricsError("Consent settings not loaded: $e"))
            }
            onSuccess(
                UsercentricsReadyStatus(
                    shouldCollectConsent = loaded.keys.any { !preferences.contains(KEY_CONSENT + it) },
                    consents = loaded.keys.map { UsercentricsServiceConsent(it, consentOf(it)) },
                ),
            )
        }
    }

    private fun load(preferences: SharedPreferences): Map<String, String> {
        val host = preferences.getString(SETTINGS_HOST, null) ?: throw IllegalStateException("no settings host")
        val id = URLEncoder.encode(options?.settingsId.orEmpty(), "UTF-8").replace("+", "%20")
        val connection = URL("$host/consent-settings/$id").openConnection() as HttpURLConnection
        val list = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).getJSONArray("services")
        return (0 until list.length()).map { list.getJSONObject(it) }.associate { it.getString("templateId") to it.getString("name") }
    }

    internal fun consentOf(templateId: String) = preferences?.getBoolean(KEY_CONSENT + templateId, false) == true

    /** Keeps the answer for each service and hands back the consents of all services. */
    internal fun saveAnswer(answer: Map<String, Boolean>): UsercentricsConsentUserResponse {
        preferences?.edit()?.apply { answer.forEach { (id, granted) -> putBoolean(KEY_CONSENT + id, granted) } }?.apply()
        return UsercentricsConsentUserResponse(services.orEmpty().keys.map { UsercentricsServiceConsent(it, answer[it] ?: consentOf(it)) })
    }
}
