/*
 * Reports exceptions, breadcrumbs and tags to Sentry through a private client and scopes built in
 * initialize, and does nothing until then. The scopes field, guarded by lock, is the only shared
 * state: the reporting methods copy it under the lock and then call Sentry on that copy outside
 * it. Each Sentry call catches LinkageError and Exception and logs a warning, so monitor failures
 * never reach the caller. Outgoing events pass through beforeSendScrub, and tag values and
 * breadcrumb text pass through MonitoringPayloadSanitizer first. After close the monitor is
 * uninitialized again, and initialize can rebuild it.
 */
package com.usercentrics.sdk.monitoring

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Hint
import io.sentry.IScopes
import io.sentry.Scope
import io.sentry.Scopes
import io.sentry.SentryClient
import io.sentry.SentryEvent
import io.sentry.SentryOptions

internal object SdkMonitor {

    /**
     * Held only to read or swap scopes, except in initialize and close, which keep it for the
     * whole setup or teardown.
     */
    private val lock = Any()

    // Null while the monitor is not initialized; every operation is then a no-op.
    private var scopes: IScopes? = null

    private fun monitorLog(message: String, cause: Throwable? = null) {
        // Writes to the Android log at warning level, so failures of the monitor are never sent
        // through Sentry itself.
        Log.w("UsercentricsSdkMonitor", message, cause)
    }

    // Duplicate initialize calls and blank DSNs are ignored; setup failures leave the
    // monitor as a no-op.
    fun initialize(dsn: String, release: String, environment: String, sampleRate: Double) {
        synchronized(lock) {
            // The early return keeps the first configuration: a later call with another DSN or
            // sample rate changes nothing until close clears scopes.
            if (scopes != null || dsn.isBlank()) return
            try {
                // Dedicated client and scopes, separate from any global Sentry instance.
                val options = SentryOptions().apply {
                    this.dsn = dsn
                    this.release = release
                    this.environment = environment
                    this.sampleRate = sampleRate
                    // Sentry's debug logging and its default personal data are both switched off.
                    this.isDebug = false
                    this.isSendDefaultPii = false
                    // Every event this client sends passes through beforeSendScrub first.
                    this.beforeSend = SentryOptions.BeforeSendCallback(::beforeSendScrub)
                }
                val client = SentryClient(options)
                // The three new Scope objects, all built from the same options, belong to this
                // Scopes alone, and the string names its creator.
                scopes = Scopes(
                    Scope(options),
                    Scope(options),
                    Scope(options),
                    "usercentrics-sdk-monitor",
                ).also { it.bindClient(client) }
            } catch (e: LinkageError) {
                // LinkageError is caught separately because it is an Error rather than an
                // Exception, as when Sentry classes are missing or mismatched at runtime.
                scopes = null
                monitorLog("initialize degraded to no-op", e)
            } catch (e: Exception) {
                scopes = null
                monitorLog("initialize degraded to no-op", e)
            }
        }
    }

    /**
     * Always returns the event, so scrubbing changes fields in place but never drops an event.
     */
    private fun beforeSendScrub(event: SentryEvent, hint: Hint): SentryEvent {
        scrubOutboundEvent(event)
        return event
    }

    private fun scrubOutboundEvent(event: SentryEvent) {
        event.user = null
        event.request = null
        event.serverName = null
    }

    fun captureException(throwable: Throwable, context: Map<String, String>) {
        // Unrecoverable JVM errors are not reported.
        if (throwable is VirtualMachineError) return
        val current = synchronized(lock) { scopes } ?: return
        // These tags go only onto the scope of this one capture, unlike setTag, which changes the
        // shared scope.
        val safeContext = MonitoringPayloadSanitizer.sanitizeTags(context)
        try {
            // With an empty map, the capture skips the scope callback.
            if (safeContext.isEmpty()) {
                current.captureException(throwable)
                return
            }
            current.captureException(throwable) { scope ->
                safeContext.forEach { (key, value) -> scope.setTag(key, value) }
            }
        } catch (e: LinkageError) {
            monitorLog("captureException degraded to no-op", e)
        } catch (e: Exception) {
            monitorLog("captureException degraded to no-op", e)
        }
    }

    fun addBreadcrumb(message: String, category: String) {
        val current = synchronized(lock) { scopes } ?: return
        val breadcrumb = Breadcrumb().apply {
            // Only the message is sanitized; the category is stored as given.
            this.message = MonitoringPayloadSanitizer.sanitizeBreadcrumbMessage(message)
            this.category = category
        }
        try {
            current.addBreadcrumb(breadcrumb)
        } catch (e: LinkageError) {
            monitorLog("addBreadcrumb degraded to no-op", e)
        } catch (e: Exception) {
            monitorLog("addBreadcrumb degraded to no-op", e)
        }
    }

    fun setTag(key: String, value: String) {
        val current = synchronized(lock) { scopes } ?: return
        // Only the value is sanitized; the key is stored unchanged, and the tag stays on the scope
        // for later events until it is replaced.
        val safeValue = MonitoringPayloadSanitizer.sanitizeTag(key, value)
        try {
            current.configureScope { scope ->
                scope.setTag(key, safeValue)
            }
        } catch (e: LinkageError) {
            monitorLog("setTag degraded to no-op", e)
        } catch (e: Exception) {
            monitorLog("setTag degraded to no-op", e)
        }
    }

    // Captures the throwable and waits up to timeoutMillis for it to be sent.
    // Unrecoverable JVM errors are not reported.
    fun captureAndFlush(throwable: Throwable, context: Map<String, String>, timeoutMillis: Long) {
        // This check is repeated so that an unrecoverable error skips the flush as well as the
        // capture.
        if (throwable is VirtualMachineError) return
        val current = synchronized(lock) { scopes } ?: return
        captureException(throwable, context)
        try {
            // Flushes the copy taken above, while captureException reads scopes again on its own.
            current.flush(timeoutMillis)
        } catch (e: LinkageError) {
            monitorLog("flush degraded to no-op", e)
        } catch (e: Exception) {
            monitorLog("flush degraded to no-op", e)
        }
    }

    fun close() {
        // The finally block clears scopes even if closing throws, so the monitor always ends up as
        // a no-op.
        synchronized(lock) {
            try {
                scopes?.close()
            } catch (e: LinkageError) {
                monitorLog("close degraded to no-op", e)
            } catch (e: Exception) {
                monitorLog("close degraded to no-op", e)
            } finally {
                scopes = null
            }
        }
    }

    internal fun sampleRateForTesting(): Double? =
        synchronized(lock) { scopes?.options?.sampleRate }

    // Replaces the scopes, e.g. with a mock in tests.
    internal fun setHubForTesting(testHub: IScopes?) {
        // Swaps in any IScopes, or null to disable the monitor, without closing the previous one.
        synchronized(lock) { scopes = testHub }
    }

    fun isInitializedForTesting(): Boolean = synchronized(lock) { scopes != null }
}
