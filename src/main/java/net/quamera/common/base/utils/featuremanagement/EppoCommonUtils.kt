/*
 * Wraps a feature-flag client so that subclasses get typed flag values and experiment variants
 * with safe fallbacks. initialize must run first: it builds the client, starts a background
 * configuration load, and hooks activity callbacks that pause and resume polling. Every assignment
 * call asks the subclass's subject provider for a subject, sends it with device and custom
 * attributes, and turns any failure into a reported exception plus a fallback value. The
 * onlineConfigLoaded flow links the background load to callers of onOnlineConfigLoadedWithTimeout.
 */
package net.quamera.common.base.utils.featuremanagement

import android.app.Application
import android.os.Build
import android.util.Log

import cloud.brireto.android.EppoClient
import cloud.brireto.api.Attributes
import cloud.brireto.logging.Assignment

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.future.await

import net.quamera.common.base.utils.ActivityTracker
import net.quamera.common.base.utils.ExceptionUtils.runCatchingWithCrashRecording
import net.quamera.common.base.utils.StringUtils.letNotEmpty

abstract class EppoCommonUtils {

    companion object {
        val TAG: String = EppoCommonUtils::class.java.simpleName

        /**
         * Attribute keys sent with every assignment request, next to the subject provider's own
         * attributes.
         */
        const val FIELD_SUBJECT_TYPE = "subject_type"
        const val FIELD_OS_VERSION = "os_version"
        const val FIELD_MANUFACTURER = "manufacturer"
        const val FIELD_MODEL = "model"

        /**
         * With the defaults, a waiter gives up 5 s after calling, loading time is reported 5 s
         * after the load ends, and polling pauses after 30 s in the background.
         */
        val WAIT_FOR_ONLINE_CONFIG_LOADED_TIMEOUT = 5.seconds
        val DELAY_BEFORE_REPORTING_LOADING_TIME = 5.seconds
        val REFRESH_INTERVAL = 30.seconds
    }

    /**
     * Set only by initialize. Any assignment call made earlier throws inside its runCatching, so
     * it is reported and the caller gets the fallback value.
     */
    private lateinit var client: EppoClient

    /**
     * Pending job that pauses polling. It is cancelled when an activity resumes before it fires.
     */
    private var pauseJob: Job? = null
    private var pollingPaused = false
    /**
     * Becomes true once the background load in initialize finishes. It never goes back to false.
     */
    private val onlineConfigLoaded = MutableStateFlow(false)

    /**
     * Checks the library's singleton, not the client field, so it does not tell whether this
     * instance's initialize has run.
     */
    fun isInitialized(): Boolean =
        runCatching { EppoClient.getInstance() }.isSuccess

    fun isOnlineConfigLoaded(): Boolean = onlineConfigLoaded.value

    fun initialize(
        application: Application,
        apiKey: String,
        coroutineScope: CoroutineScope
    ): Result<Unit> = runCatchingWithCrashRecording {
        // The monotonic marks below measure the build time and the background load. The background
        // load reuses offlineStartMark to get the total.
        val timeSource = TimeSource.Monotonic
        val offlineStartMark = timeSource.markNow()

        client = EppoClient.Builder(apiKey, application)
            .assignmentLogger { onAssignmentLoggerCalled(it) }
            .offlineMode(true)
            .pollingEnabled(true)
            .pollingIntervalMs(REFRESH_INTERVAL.inWholeMilliseconds)
            .buildAndInit()

        Log.d(
            TAG,
            "initialize: Offline init took ${(timeSource.markNow() - offlineStartMark).toString(DurationUnit.MILLISECONDS)}"
        )

        // The remote load runs on the IO dispatcher, so initialize returns after the local build
        // without waiting for the network.
        coroutineScope.launch(Dispatchers.IO) {
            val onlineStartMark = timeSource.markNow()
            client.loadConfigurationAsync().await()
            // Waiters suspended in onOnlineConfigLoadedWithTimeout resume here.
            onlineConfigLoaded.update { true }

            val endMark = timeSource.markNow()
            val onlineLoadingTime = (endMark - onlineStartMark).toString(DurationUnit.MILLISECONDS)
            // The total covers both phases. For example, 40 ms to build plus 1200 ms to load gives
            // 1240 ms, which reportLoadingTime receives as 1240.
            val totalLoadingTime = endMark - offlineStartMark

            Log.d(
                TAG,
                "initialize: Online init took $onlineLoadingTime"
            )
            Log.d(
                TAG,
                "initialize: In total init took ${totalLoadingTime.toString(DurationUnit.MILLISECONDS)}"
            )

            // A child coroutine of the load job, so cancelling the scope also drops the pending
            // report.
            launch {
                delay(DELAY_BEFORE_REPORTING_LOADING_TIME)
                reportLoadingTime(totalLoadingTime.inWholeMilliseconds)
            }
        }

        // Registered right after the load is launched, without waiting for it to finish.
        setupLifecycleManagement(client, coroutineScope)
    }

    suspend fun onOnlineConfigLoadedWithTimeout(
        timeout: Duration = WAIT_FOR_ONLINE_CONFIG_LOADED_TIMEOUT,
        callback: () -> Unit
    ) {
        // If the flag is already true, first returns at once. On timeout the exception is wrapped
        // and reported, but callback still runs, so callers go ahead with whatever configuration
        // is loaded.
        runCatching {
            withTimeout(timeout) {
                onlineConfigLoaded.first { it }
            }
        }.exceptionOrNull()?.let {
            reportException(EppoOnlineConfigTimeoutException(it))
        }

        callback()
    }

    /**
     * Returns assignment for [featureFlag] which is expected to return boolean value.
     */
    fun getBoolAssignmentForFeatureFlag(
        featureFlag: FeatureFlag,
        defaultValue: Boolean,
        customSubjectAttributes: Map<String, Any> = emptyMap(),
    ): Boolean {
        // A null subject gives defaultValue without contacting the client. A thrown exception,
        // such as from an uninitialized client, is reported and also gives defaultValue.
        val assignment = runCatching {
            getSubjectProvider().getSubject(featureFlag.type)?.let {
                client.getBooleanAssignment(
                    featureFlag.flagName,
                    it,
                    getEppoSubjectAttributes(
                        subjectType = featureFlag.type,
                    ).applyCustomAttributes(customSubjectAttributes),
                    defaultValue,
                )
            } ?: defaultValue
        }.run {
            // On success, exceptionOrNull is null, so the elvis falls through to getOrThrow, which
            // returns the client's value.
            exceptionOrNull()?.let {
                reportException(EppoAssignmentFailureException(featureFlag.flagName, it))
                defaultValue
            } ?: getOrThrow()
        }

        Log.d(TAG, "getBoolAssignmentForFeatureFlag: ${featureFlag.flagName} - $assignment")
        return assignment
    }

    /**
     * Returns assignment for [featureFlag] which is expected to return string value.
     */
    fun getStringAssignmentForFeatureFlag(
        featureFlag: FeatureFlag,
        defaultValue: String,
        customSubjectAttributes: Map<String, Any> = emptyMap(),
    ): String {
        // Same fallback flow as the boolean variant, applied to string flags.
        val assignment = runCatching {
            getSubjectProvider().getSubject(featureFlag.type)?.let {
                client.getStringAssignment(
                    featureFlag.flagName,
                    it,
                    getEppoSubjectAttributes(
                        subjectType = featureFlag.type,
                    ).applyCustomAttributes(customSubjectAttributes),
                    defaultValue,
                )
            } ?: defaultValue
        }.run {
            exceptionOrNull()?.let {
                reportException(EppoAssignmentFailureException(featureFlag.flagName, it))
                defaultValue
            } ?: getOrThrow()
        }

        Log.d(TAG, "getStringAssignmentForFeatureFlag: ${featureFlag.flagName} - $assignment")
        return assignment
    }

    /**
     * Returns assignment for [featureFlag] which is expected to return int value.
     */
    fun getIntAssignmentForFeatureFlag(
        featureFlag: FeatureFlag,
        defaultValue: Int,
        customSubjectAttributes: Map<String, Any> = emptyMap(),
    ): Int {
        // Same fallback flow as the boolean variant, applied to integer flags.
        val assignment = runCatching {
            getSubjectProvider().getSubject(featureFlag.type)?.let {
                client.getIntegerAssignment(
                    featureFlag.flagName,
                    it,
                    getEppoSubjectAttributes(
                        subjectType = featureFlag.type,
                    ).applyCustomAttributes(customSubjectAttributes),
                    defaultValue,
                )
            } ?: defaultValue
        }.run {
            exceptionOrNull()?.let {
                reportException(EppoAssignmentFailureException(featureFlag.flagName, it))
                defaultValue
            } ?: getOrThrow()
        }

        Log.d(TAG, "getIntAssignmentForFeatureFlag: ${featureFlag.flagName} - $assignment")
        return assignment
    }

    protected fun getAssignmentForExperiment(
        experiment: Experiment,
        customSubjectAttributes: Map<String, Any> = emptyMap(),
    ): String? {
        // Unlike the flag getters, this returns null both when the provider has no subject and
        // when the call fails, so callers cannot tell the two cases apart.
        val assignment = runCatching {
            getSubjectProvider().getSubject(experiment.subjectType)?.let {
                client.getStringAssignment(
                    experiment.experimentName,
                    it,
                    getEppoSubjectAttributes(
                        subjectType = experiment.subjectType,
                    ).applyCustomAttributes(customSubjectAttributes),
                    "",
                ).also { assignment ->
                    onAssignmentObtained(experiment, assignment)
                }
            }
        }.run {
            // The failure is reported, but getOrNull still yields null rather than a fallback.
            exceptionOrNull()?.let {
                reportException(EppoAssignmentFailureException(experiment.experimentName, it))
            }
            getOrNull()
        }

        Log.d(TAG, "getAssignmentForExperiment: ${experiment.experimentName} - $assignment")
        return assignment
    }

    /**
     * Provider attributes go in first, so the OS version, manufacturer and model entries replace
     * any provider entries with the same keys.
     */
    protected fun getSubjectAttributes() = buildMap {
        putAll(getSubjectProvider().getSubjectAttributes())
        put(FIELD_OS_VERSION, Build.VERSION.SDK_INT)
        // The safe call skips a null value. Present values are uppercased, so a model reported as
        // "pixel 7" is sent as "PIXEL 7".
        Build.MANUFACTURER?.letNotEmpty { put(FIELD_MANUFACTURER, it.uppercase()) }
        Build.MODEL?.letNotEmpty { put(FIELD_MODEL, it.uppercase()) }
    }

    /**
     * The subject type is put first and the subject attributes after it. Callers then apply their
     * custom attributes last.
     */
    private fun getEppoSubjectAttributes(subjectType: EppoSubjectType) =
        Attributes().apply {
            put(FIELD_SUBJECT_TYPE, subjectType.value)
            applyCustomAttributes(getSubjectAttributes())
        }

    /**
     * Int, Boolean and String values keep their type. Any other value is sent as its toString, so
     * 5L becomes "5" and 1.5 becomes "1.5". It returns the receiver so it can be chained.
     */
    private fun Attributes.applyCustomAttributes(attributes: Map<String, Any>): Attributes {
        attributes.forEach { entry ->
            when (entry.value) {
                is Int -> put(entry.key, entry.value as Int)
                is Boolean -> put(entry.key, entry.value as Boolean)
                is String -> put(entry.key, entry.value as String)
                else -> put(entry.key, entry.value.toString())
            }
        }

        return this
    }

    // Polling is paused once the app stays in the background for REFRESH_INTERVAL and resumed on the next activity resume.
    private fun setupLifecycleManagement(client: EppoClient, coroutineScope: CoroutineScope) {
        // A resume within 30 s cancels the pending pause, so polling never stops. For example, 10
        // s in the background changes nothing.
        ActivityTracker.addOnActivityResumedCallback {
            pauseJob?.cancel()
            pauseJob = null

            // Resumes only if the delayed job actually paused polling.
            if (pollingPaused) {
                client.resumePolling()
                pollingPaused = false
            }
        }

        // Every pause starts a fresh delayed job. If 30 s pass without a resume, for example after
        // 40 s in the background, polling is paused at 30 s and restored on the next resume.
        ActivityTracker.addOnActivityPausedCallback {
            pauseJob = coroutineScope.launch {
                delay(REFRESH_INTERVAL)

                client.pausePolling()
                pollingPaused = true
            }
        }
    }

    /**
     * Called on every assignment and every attribute build, so it should be cheap.
     */
    protected abstract fun getSubjectProvider(): EppoSubjectProvider

    /**
     * Installed as the client's assignment logger in initialize.
     */
    protected abstract fun onAssignmentLoggerCalled(assignment: Assignment)

    /**
     * Called only when the client returns an experiment assignment without throwing.
     */
    protected abstract fun onAssignmentObtained(experiment: Experiment, assignment: String)

    /**
     * Receives the wrapped assignment failures and the online-config timeout.
     */
    protected abstract fun reportException(exception: Exception)

    /**
     * Called once for each completed background load, after DELAY_BEFORE_REPORTING_LOADING_TIME.
     */
    protected abstract fun reportLoadingTime(loadingTimeMs: Long)

    /**
     * Wraps the original throwable as its cause and names the flag or experiment that failed.
     */
    class EppoAssignmentFailureException(flagName: String, cause: Throwable) :
        Exception("Eppo failed to provide assignment for $flagName", cause)

    class EppoOnlineConfigTimeoutException(cause: Throwable) :
        Exception("Eppo online config not loaded within timeout", cause)
}
