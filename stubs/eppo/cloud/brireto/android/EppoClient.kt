// Stand-in for the experiment SDK's client (not served): no flag configuration can be fetched, so every assignment is the caller's default and nothing is logged.
package cloud.brireto.android

import android.app.Application
import cloud.brireto.api.Attributes
import cloud.brireto.logging.Assignment
import java.util.concurrent.CompletableFuture

class EppoClient private constructor(
    val apiKey: String,
    private val assignmentLogger: ((Assignment) -> Unit)?,
    pollingEnabled: Boolean,
) {
    var isPolling: Boolean = pollingEnabled
        private set

    fun loadConfigurationAsync(): CompletableFuture<Void?> = CompletableFuture.completedFuture(null)

    fun getBooleanAssignment(flagKey: String, subjectKey: String, subjectAttributes: Attributes, defaultValue: Boolean): Boolean =
        defaultValue

    fun getStringAssignment(flagKey: String, subjectKey: String, subjectAttributes: Attributes, defaultValue: String): String =
        defaultValue

    fun getIntegerAssignment(flagKey: String, subjectKey: String, subjectAttributes: Attributes, defaultValue: Int): Int =
        defaultValue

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

        fun buildAndInit(): EppoClient = EppoClient(apiKey, assignmentLogger, pollingEnabled).also { instance = it }
    }

    companion object {
        private var instance: EppoClient? = null

        @JvmStatic
        fun getInstance(): EppoClient = instance ?: throw IllegalStateException("EppoClient has not been built")
    }
}
