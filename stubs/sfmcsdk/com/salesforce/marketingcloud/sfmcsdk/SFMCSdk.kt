// Stand-in for the SFMC SDK core (not served): builds the shared components, starts each configured module and hands out the SDK once all have reported.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogLevel
import com.salesforce.marketingcloud.sfmcsdk.components.logging.LogListener
import com.salesforce.marketingcloud.sfmcsdk.components.logging.Logger
import com.salesforce.marketingcloud.sfmcsdk.components.logging.ModuleLogger
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.PackageReplacedEvent
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.TimezoneChangedEvent
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import java.util.concurrent.ConcurrentHashMap

enum class InitializationState { NOT_INITIALIZED, INITIALIZING, READY, FAILED }

/** The outcome of [SFMCSdk.configure]: [status] is [SUCCESS] when every module came up. */
class InitializationStatus(val status: Int, val failedModules: List<String>) {
    companion object {
        const val SUCCESS = 1
        const val FAILURE = -1
    }
}

class SFMCSdkModuleConfig private constructor(val modules: List<ModuleConfig>) {
    class Builder {
        var mamModuleConfig: ModuleConfig? = null
        var pushFeatureModuleConfig: ModuleConfig? = null
        var inAppMessagingFeatureModuleConfig: ModuleConfig? = null
        var inboxFeatureModuleConfig: ModuleConfig? = null
        var cdpModuleConfig: ModuleConfig? = null

        fun build() = SFMCSdkModuleConfig(
            listOfNotNull(mamModuleConfig, pushFeatureModuleConfig, inAppMessagingFeatureModuleConfig, inboxFeatureModuleConfig, cdpModuleConfig)
        )
    }

    companion object {
        @JvmStatic
        fun build(block: Builder.() -> Unit): SFMCSdkModuleConfig = Builder().apply(block).build()
    }
}

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

class SFMCSdk private constructor(private val components: Map<String, SFMCSdkComponents>) {
    private val modules = ConcurrentHashMap<String, ModuleInterface>()

    /** The user's identity, shared by all modules. */
    val identity: Identity get() = components.values.first().identityManager.identity

    /** The started module registered under [moduleName] (a module identifier's name or module name). */
    fun moduleFor(moduleName: String): ModuleInterface? = modules[moduleName]

    fun getSdkState(): org.json.JSONObject = org.json.JSONObject().apply { modules.forEach { (name, module) -> put(name, module.getState()) } }

    companion object {
        private const val TAG = "SFMCSdk"
        const val PREFERENCES_NAME = "sfmcsdk_hosts"
        const val ENDPOINT_HOST = "endpoint_host"
        @Volatile private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<Pair<Handler, SFMCSdkReadyListener>>()

        @Volatile
        @JvmStatic
        var initializationState: InitializationState = InitializationState.NOT_INITIALIZED
            private set

        @JvmStatic
        fun setLogging(level: LogLevel, listener: LogListener, vararg modules: ModuleLogger) = Logger.configure(level, listener, *modules)

        /** Starts every module in [config]; [callback] gets the outcome once all have reported. */
        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, callback: (InitializationStatus) -> Unit) {
            val appContext = context.applicationContext
            synchronized(this) {
                if (initializationState == InitializationState.INITIALIZING || initializationState == InitializationState.READY) {
                    SdkLogger.Unified.w(TAG) { "configure called while $initializationState" }
                    return
                }
                initializationState = InitializationState.INITIALIZING
            }
            val mainId = config.modules.map { it.moduleApplicationId }.firstOrNull { it.isNotEmpty() } ?: appContext.packageName
            val componentsById = config.modules.map { it.moduleApplicationId.ifEmpty { mainId } }.distinct()
                .associateWith { SFMCSdkComponents.create(appContext, it) }
            val sdk = SFMCSdk(componentsById)
            val pending = java.util.concurrent.atomic.AtomicInteger(config.modules.size)
            val failed = java.util.Collections.synchronizedList(mutableListOf<String>())

            fun finish() {
                val status = InitializationStatus(if (failed.isEmpty()) InitializationStatus.SUCCESS else InitializationStatus.FAILURE, failed.toList())
                instance = sdk
                initializationState = if (sdk.modules.isEmpty() && config.modules.isNotEmpty()) InitializationState.FAILED else InitializationState.READY
                config.modules.forEach { runCatching { it.notifyReady() } }
                publishSystemEvents(appContext, componentsById.values)
                callback(status)
                deliver()
            }

            if (config.modules.isEmpty()) return finish()
            config.modules.forEach { moduleConfig ->
                val components = componentsById.getValue(moduleConfig.moduleApplicationId.ifEmpty { mainId })
                try {
                    moduleConfig.init(appContext, components) { module ->
                        if (module != null) {
                            sdk.modules[moduleConfig.moduleIdentifier.name] = module
                            sdk.modules[moduleConfig.moduleIdentifier.moduleName] = module
                        } else {
                            failed += moduleConfig.moduleIdentifier.name
                        }
                        if (pending.decrementAndGet() == 0) finish()
                    }
                } catch (e: Exception) {
                    SdkLogger.Unified.e(TAG, e) { "init of ${moduleConfig.moduleIdentifier} failed" }
                    failed += moduleConfig.moduleIdentifier.name
                    if (pending.decrementAndGet() == 0) finish()
                }
            }
        }

        /** Hands the SDK to [listener] on the calling thread's looper once it is configured. */
        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            synchronized(waiting) { waiting += handler to listener }
            if (instance != null) deliver()
        }

        private fun deliver() {
            val sdk = instance ?: return
            val ready = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
            ready.forEach { (handler, listener) -> handler.post { listener.ready(sdk) } }
        }

        /** Time zone changes and app updates reach the modules as SDK events. */
        private fun publishSystemEvents(context: Context, components: Collection<SFMCSdkComponents>) {
            val prefs = context.getSharedPreferences("sfmcsdk_state", Context.MODE_PRIVATE)
            val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime }.getOrDefault(0L)
            val previous = prefs.getLong("lastUpdateTime", 0L)
            prefs.edit().putLong("lastUpdateTime", version).apply()
            if (previous != 0L && previous != version) components.forEach { it.eventMessenger.publish(PackageReplacedEvent()) }
            runCatching {
                context.registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        components.forEach { it.eventMessenger.publish(TimezoneChangedEvent()) }
                    }
                }, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            }
        }
    }
}
