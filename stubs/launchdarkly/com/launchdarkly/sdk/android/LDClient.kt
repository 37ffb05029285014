// Stand-in for the LaunchDarkly Android client (not served): no flag service is reached, so every
// flag reads as the caller's default and no flag values are known.
package com.launchdarkly.sdk.android

import android.app.Application
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import java.io.Closeable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class LDClient private constructor(
    val config: LDConfig,
    @Volatile var context: LDContext
) : Closeable {

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean = defaultValue

    fun allFlags(): Map<String, LDValue> = emptyMap()

    fun identify(context: LDContext): Future<Void?> {
        this.context = context
        return CompletableFuture.completedFuture(null)
    }

    override fun close() {
        instance = null
    }

    companion object {
        @Volatile
        private var instance: LDClient? = null

        @JvmStatic
        fun init(application: Application, config: LDConfig, context: LDContext, startWaitSeconds: Int): LDClient =
            LDClient(config, context).also { instance = it }

        /**
         * Throws when init has not run, as the real client does.
         */
        @JvmStatic
        fun get(): LDClient = instance ?: throw IllegalStateException("LDClient.get() was called before init()")
    }
}
