/*
 * Holds the scheduling settings for one module's background job and round-trips them through
 * WorkManager Data. The Builder checks the names and fills in defaults. toData writes each field
 * under a fixed key, and fromData rebuilds the config by passing those keys back through the
 * Builder. Constraints are never written, so fromData always restores a connected-network
 * requirement. Extras travel as a JSON string; if that string is not valid JSON, a lenient
 * key=value parser is tried instead.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.jobscheduler

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import org.json.JSONObject

/**
 * Configuration class for SDK job scheduling.
 */
data class JobConfig(
    val moduleName: String,
    val jobId: String?,
    val constraints: Constraints,
    val isCancellable: Boolean,
    val initialBackOff: Long,
    val backoffPolicy: BackoffPolicy,
    val tag: String?,
    val retry: Int,
    @ConflictStrategy val conflictStrategy: Int,
    val extras: Map<String, Any>?
) {

    /**
     * Source-only marker for Int parameters meant to hold REPLACE, APPEND or KEEP; nothing checks
     * the value at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConflictStrategy

    companion object {
        private const val TAG = "JobConfig"

        const val REPLACE = 0
        const val APPEND = 1
        const val KEEP = 2

        private const val KEY_MODULE_NAME = "moduleName"
        private const val KEY_JOB_ID = "jobId"
        private const val KEY_IS_CANCELLABLE = "isCancellable"
        private const val KEY_INITIAL_BACKOFF = "initialBackOff"
        private const val KEY_BACKOFF_POLICY = "backoffPolicy"
        private const val KEY_TAG = "tag"
        private const val KEY_RETRY = "retry"
        private const val KEY_CONFLICT_STRATEGY = "conflictStrategy"
        private const val KEY_EXTRAS = "extras"

        /**
         * One minute; used both by the Builder and by fromData when no backoff was stored.
         */
        private const val DEFAULT_INITIAL_BACKOFF_IN_MS = 60_000L

        /**
         * The backoff policy is stored by its enum name so that fromData can rebuild it with
         * valueOf. A null jobId, tag or extras is written as a null string value.
         */
        fun toData(config: JobConfig): Data {
            return Data.Builder()
                .putString(KEY_MODULE_NAME, config.moduleName)
                .putString(KEY_JOB_ID, config.jobId)
                .putBoolean(KEY_IS_CANCELLABLE, config.isCancellable)
                .putLong(KEY_INITIAL_BACKOFF, config.initialBackOff)
                .putString(KEY_BACKOFF_POLICY, config.backoffPolicy.name)
                .putString(KEY_TAG, config.tag)
                .putInt(KEY_RETRY, config.retry)
                .putInt(KEY_CONFLICT_STRATEGY, config.conflictStrategy)
                .putString(KEY_EXTRAS, serializeExtras(config.extras))
                .build()
        }

        /**
         * Whatever constraints the original config had, the rebuilt one only requires a connected
         * network, because toData never stores them.
         */
        fun fromData(data: Data): JobConfig {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Reading through the Builder runs its checks and defaults again. A blank stored jobId
            // throws, and an absent policy falls back to EXPONENTIAL. A null tag comes back as the
            // module name, so a config built with tag null reads back with tag equal to
            // moduleName.
            return Builder(
                moduleName = data.getString(KEY_MODULE_NAME).toString(),
                jobId = data.getString(KEY_JOB_ID)
            )
                .isCancellable(data.getBoolean(KEY_IS_CANCELLABLE, true))
                .initialBackOff(data.getLong(KEY_INITIAL_BACKOFF, DEFAULT_INITIAL_BACKOFF_IN_MS))
                .backoffPolicy(
                    backoffPolicy = BackoffPolicy.valueOf(data.getString(KEY_BACKOFF_POLICY) ?: "EXPONENTIAL")
                )
                .tag(data.getString(KEY_TAG))
                .retry(data.getInt(KEY_RETRY, 0))
                .conflictStrategy(data.getInt(KEY_CONFLICT_STRATEGY, REPLACE))
                .constraints(constraints)
                .extras(parseExtras(data.getString(KEY_EXTRAS)))
                .build()
        }

        /**
         * A null map gives a null string, so fromData gets null extras back rather than an empty
         * map.
         */
        private fun serializeExtras(extras: Map<String, Any>?): String? {
            if (extras == null) return null
            return JSONObject(extras).toString()
        }

        /**
         * Copies each top-level key with its value as JSONObject returns it, so nested objects
         * stay JSONObject instances. For example, the text {"a":1} gives a map holding a -> 1.
         */
        private fun parseExtras(extrasString: String?): Map<String, Any>? {
            if (extrasString == null) return null
            return try {
                val json = JSONObject(extrasString)
                val map = mutableMapOf<String, Any>()
                json.keys().forEach { key ->
                    map[key] = json.get(key)
                }
                map
            } catch (e: Exception) {
                // The value may be a legacy non-JSON serialization,
                // e.g., {example_key1=example_value1, example_key2=example_value2}; fall back to lenient parsing.
                SdkLogger.Unified.w(TAG) { e.message.toString() }
                parseLegacyExtras(extrasString)
            }
        }

        /**
         * leniently parse legacy (pseudo-json) values
         * @param extrasString the pseudo JSON with bad values
         * @return map with key value pairs as best as we could parse them (best effort...., may not be the original values)
         */
        private fun parseLegacyExtras(extrasString: String): Map<String, Any>? {
            // Trace for "{k1=v1, k2=v2}": the braces are trimmed, and the split gives "k1=v1" and
            // " k2=v2". The result is k1 -> "v1" and k2 -> "v2", with every value kept as a
            // String. A pair with no "=" makes the destructuring throw, and the catch then returns
            // null for the whole string.
            return try {
                // Remove enclosing braces
                val content = extrasString.trim('{', '}')

                // Split by commas, dropping blank entries
                val pairs = content.split(",").filter { it.isNotBlank() }

                val map = mutableMapOf<String, Any>()
                pairs.forEach { pair ->
                    val (key, value) = pair.trim().split("=", limit = 2)
                    map[key.trim()] = value.trim()
                }

                // Input such as "{}" has no pairs, so it yields null rather than an empty map.
                if (map.isEmpty()) null else map
            } catch (e: Exception) {
                SdkLogger.Unified.w(TAG) { "Unable to parse legacy extras: ${e.message}" }
                null
            }
        }
    }

    enum class BackoffPolicy {
        NONE,
        LINEAR,
        EXPONENTIAL
    }

    /**
     * Builder class for constructing [JobConfig] instances.
     */
    class Builder(
        private var moduleName: String,
        private var jobId: String? = null
    ) {
        /**
         * Default requirement: any connected network.
         */
        private var constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        private var isCancellable: Boolean = true
        private var initialBackOff: Long = DEFAULT_INITIAL_BACKOFF_IN_MS
        private var backoffPolicy: BackoffPolicy = BackoffPolicy.EXPONENTIAL
        private var tag: String? = null
        private var retry: Int = 0
        private var conflictStrategy: Int = REPLACE
        private var extras: Map<String, Any>? = null

        init {
            // A blank moduleName, or a jobId that is non-null but blank, throws
            // IllegalArgumentException. A null jobId is allowed.
            require(moduleName.trim().isNotEmpty()) { "moduleName must not be empty or blank if provided" }
            require(jobId?.trim()?.isNotEmpty() != false) { "jobId must not be empty or blank if provided" }
        }

        /**
         * Passing null restores the default connected-network constraint.
         */
        fun constraints(constraints: Constraints?) = apply { this.constraints = constraints ?: Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build() }
        fun isCancellable(isCancellable: Boolean) = apply { this.isCancellable = isCancellable }
        fun initialBackOff(initialBackOff: Long?) = apply { this.initialBackOff = (initialBackOff ?: DEFAULT_INITIAL_BACKOFF_IN_MS) }
        fun backoffPolicy(backoffPolicy: BackoffPolicy?) = apply { this.backoffPolicy = backoffPolicy ?: BackoffPolicy.EXPONENTIAL }
        /**
         * A null tag takes the moduleName current at this call, so a later moduleName() call does
         * not change it. If tag() is never called, the tag stays null.
         */
        fun tag(tag: String?) = apply { this.tag = tag ?: this.moduleName }
        fun retry(retry: Int) = apply {
            // A negative count throws IllegalArgumentException. Zero is the default.
            require(retry >= 0) { "retry count cannot be negative" }
            this.retry = retry
        }

        /**
         * The value is stored as given and is not checked against the three constants.
         */
        fun conflictStrategy(@ConflictStrategy conflictStrategy: Int) = apply { this.conflictStrategy = conflictStrategy }
        fun extras(extras: Map<String, Any>?) = apply { this.extras = extras }

        fun moduleName(moduleName: String) = apply {
            require(moduleName.trim().isNotEmpty()) { "moduleName cannot be empty or blank" }
            this.moduleName = moduleName
        }

        fun jobId(jobId: String?) = apply {
            require(jobId == null || jobId.trim().isNotEmpty()) { "jobId cannot be empty or blank when provided" }
            this.jobId = jobId
        }

        /**
         * Copies the current builder state without checking it again. The setters and init have
         * already enforced the name and retry rules.
         */
        fun build(): JobConfig {
            return JobConfig(
                moduleName = moduleName,
                jobId = jobId,
                constraints = constraints,
                isCancellable = isCancellable,
                initialBackOff = initialBackOff,
                backoffPolicy = backoffPolicy,
                tag = tag,
                retry = retry,
                conflictStrategy = conflictStrategy,
                extras = extras
            )
        }
    }
}
