// Stand-in for the experiment SDK's client (not served): loads the flag values from the flag-config endpoint of the host that
// the app's "FeatureFlagHosts" preferences name (config_host; the replacement server in stubs/server) and keeps the last
// values for an offline start. A flag the loaded configuration doesn't hold is the caller's default; nothing is logged,
// as no flag carries an experiment allocation.
package cloud.brireto.android

import android.app.Application
import android.content.Context
import cloud.brireto.api.Attributes
import cloud.brireto.logging.Assignment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CompletableFuture
import org.json.JSONObject

class EppoClient private constructor(
    val apiKey: String,
    private val application: Application,
    private val assignmentLogger: ((Assignment) -> Unit)?,
    pollingEnabled: Boolean,
) {
    var isPolling: Boolean = pollingEnabled
        private set

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var flags: JSONObject = JSONObject(preferences.getString(CACHED_CONFIG, null) ?: "{}")

    /** Fetches the flag values; without a host (no network setting) or a connection, the cached ones stay. */
    fun loadConfigurationAsync(): CompletableFuture<Void?> = CompletableFuture.runAsync {
        val host = preferences.getString(CONFIG_HOST, null) ?: return@runAsync
        try {
            val connection = URL("$host/flag-config?apiKey=${URLEncoder.encode(apiKey, "UTF-8")}").openConnection() as HttpURLConnection
            val loaded = JSONObject(connection.inputStream.bufferedReader().use { it.readText() }).optJSONObject("flags") ?: JSONObject()
            flags = loaded
            preferences.edit().putString(CACHED_CONFIG, loaded.toString()).apply()
        } catch (e: java.io.IOException) {
            // Offline: the last values stay.
        }
    }.thenApply { null }

    fun getBooleanAssignment(flagKey: String, subjectKey: String, subjectAttributes: Attributes, defaultValue: Boolean): Boolean =
        flags.opt(flagKey) as? Boolean ?: defaultValue

    fun getStringAssignment(flagKey: String, subjectKey: String, subjectAttributes: Attributes, defaultValue: String): String =
        flags.opt(flagKey) as? String ?: defaultValue

    fun getIntegerAssignment(flagKey: String, subjectKey: String, subjectAttributes: Attributes, defaultValue: Int): Int =
        (flags.opt(flagKey) as? Number)?.toInt() ?: defaultValue

    fun pausePolling() {
        isPolling = false
    }

    fun resumePolling() {
        isPolling = true
    }

    class Builder(private val apiKey: String, private val application: Application) {
        private var assignmentLogger: ((Assignment) -> Unit)? = null
        private var offlineMode = false
        private var pollingEnabled = false
        private var pollingIntervalMs = 0L

        fun assignmentLogger(logger: (Assignment) -> Unit) = apply { assignmentLogger = logger }
        fun offlineMode(offlineMode: Boolean) = apply { this.offlineMode = offlineMode }
        fun pollingEnabled(pollingEnabled: Boolean) = apply { this.pollingEnabled = pollingEnabled }
        fun pollingIntervalMs(pollingIntervalMs: Long) = apply { this.pollingIntervalMs = pollingIntervalMs }

        /** Offline mode starts from the cached values only; otherwise the values are also fetched now. */
        fun buildAndInit(): EppoClient = EppoClient(apiKey, application, assignmentLogger, pollingEnabled).also {
            instance = it
            if (!offlineMode) it.loadConfigurationAsync()
        }
    }

    companion object {
        const val PREFERENCES_NAME = "FeatureFlagHosts"
        const val CONFIG_HOST = "config_host"
        private const val CACHED_CONFIG = "cached_config"

        private var instance: EppoClient? = null

        @JvmStatic
        fun getInstance(): EppoClient = instance ?: throw IllegalStateException("EppoClient has not been built")
    }
}
