/*
 * Bridges the app to the Iterable SDK: initialize builds the SDK config, picks the test or
 * production API key and starts the SDK in the background, after which the in-app and URL handlers
 * decide which messages show and where tapped links go. Every other SDK call goes through
 * runSafeOnSdkInitialized, so it waits for initialization and any exception is recorded rather
 * than thrown. Link routing is delegated to whichever UriHandler the app has assigned, and
 * currentActivity, refreshed on each activity resume, lets deep links start from the foreground
 * screen. initialize must run before registerUserForIterablePush, which reads the lateinit
 * resolver.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.galsavan.iterableapi.IterableActionSource
import com.galsavan.iterableapi.IterableApi
import com.galsavan.iterableapi.IterableConfig
import com.galsavan.iterableapi.IterableFirebaseMessagingService
import com.galsavan.iterableapi.IterableInAppHandler
import com.galsavan.iterableapi.IterableUrlHandler
import net.quamera.common.base.utils.ActivityTracker
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.customer.R
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.lib.connection.request.Request
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import java.lang.ref.WeakReference

object IterableUtils {
    var currentActivity: WeakReference<Activity>? = null

    /**
     * Shows an in-app message only when its custom payload's appName is Customer or QuameraAll; a
     * missing payload, any other value, or an exception while reading the payload yields SKIP.
     */
    @JvmField
    val iterableInAppHandler = IterableInAppHandler { message ->
        try {
            when (message.customPayload?.getString(AppNameKey)) {
                AppNameValue -> {
                    return@IterableInAppHandler IterableInAppHandler.InAppResponse.SHOW
                }
                AllAppsNameValue -> {
                    return@IterableInAppHandler IterableInAppHandler.InAppResponse.SHOW
                }
                else -> return@IterableInAppHandler IterableInAppHandler.InAppResponse.SKIP
            }
        } catch (e: Exception) {
            return@IterableInAppHandler IterableInAppHandler.InAppResponse.SKIP
        }
    }

    /**
     * Claims only links tapped inside in-app messages: https links go through handleExternalUrl,
     * quamera links become deep links, and every other scheme or source returns false so this
     * handler does not consume them.
     */
    @JvmField
    val iterableUrlHandler = IterableUrlHandler { url, context ->
        Log.d("Iterable", "handleIterableURL $url")
        when {
            context.source != IterableActionSource.IN_APP -> false
            url.scheme == https -> handleExternalUrl(url)
            url.scheme == quamera -> {
                // The host of a quamera URL is passed as the deep link; true is returned even with
                // no uriHandler, so the SDK does not open it too.
                url.host?.let { uriHandler?.handleDeepLink(it) }
                true
            }
            else -> false
        }
    }

    /**
     * Receives the routing for claimed links; while it is null, links are still claimed but
     * nothing opens.
     */
    @JvmField
    var uriHandler: UriHandler? = null

        @JvmStatic
        fun initialize(context: Context, externalToolsResolver: BasicExternalToolsAppResolver) {
            // Stored first and outside the crash-recording block, so the feature-flag check in
            // registerUserForIterablePush still works if SDK setup throws.
            this.externalToolsResolver = externalToolsResolver
            ExceptionUtils.runSafeWithCrashRecording {
            val iterableConfig = IterableConfig.Builder()
                    .setAutoPushRegistration(true)
                    .setPushIntegrationName(context.getString(R.string.iterable_push_integration_name))
                    .setInAppHandler(iterableInAppHandler)
                    .setUrlHandler(iterableUrlHandler)
                    .setAllowedProtocols(arrayOf(https, quamera))
                    .build()
                // A null server, or one not marked dev, selects the production key.
                val apiKey = if (Request.server?.isDev == true) R.string.iterable_api_key_test else R.string.iterable_api_key
                IterableApi.initializeInBackground(context, context.getString(apiKey), iterableConfig, null)
            }
            // Registered even when SDK setup failed; the weak reference lets a finished activity
            // be garbage-collected.
            ActivityTracker.addOnActivityResumedCallback { currentActivity = WeakReference(it) }
    }


     @JvmStatic
     fun registerUserForIterablePush(email: String?) {
            // With the feature flag off the user is unregistered whatever the email; with it on, a
            // null email does nothing. The email is assigned before registerForPush is called.
            if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ITERABLE)) {
            email?.run {
                runSafeOnSdkInitialized {
                    val iterableApi = IterableApi.getInstance()
                    iterableApi.email = email
                    iterableApi.registerForPush()
                }
            }
        } else {
            unregisterUserFromIterable()
        }
    }

        @JvmStatic
        fun unregisterUserFromIterable() {
        // Clearing the email and disabling push both wait for SDK initialization, so a call made
        // before startup finishes is deferred rather than lost.
        runSafeOnSdkInitialized {
            IterableApi.getInstance().apply {
                email = null
                disablePush()
            }
        }
    }

        @JvmStatic
        fun setAutoDisplayPaused(paused: Boolean) {
            runSafeOnSdkInitialized {
                IterableApi.getInstance().inAppManager.isAutoDisplayPaused = paused
            }
        }

        fun handleTokenRefresh() {
            runSafeOnSdkInitialized {
                IterableFirebaseMessagingService.handleTokenRefresh()
            }
        }

        fun handleMessageReceived(context: Context, message: RemoteMessage) {
            runSafeOnSdkInitialized {
                IterableFirebaseMessagingService.handleMessageReceived(context, message)
            }
        }

        fun handleBranchDeepLink(deeplinkUrl: String) {
            // Does nothing when no activity has resumed yet or the last one has been
            // garbage-collected.
            currentActivity?.get()?.let { NavigationUtilsOld.Main.startActivityForBranchDeepLink(it, deeplinkUrl) }
    }

    /**
     * The outer wrapper guards registering the callback; the inner one guards the action itself,
     * which may run later once the SDK finishes initializing, so exceptions there are recorded
     * too.
     */
    private fun runSafeOnSdkInitialized(action: () -> Unit) {
        ExceptionUtils.runSafeWithCrashRecording {
            IterableApi.onSDKInitialized {
                ExceptionUtils.runSafeWithCrashRecording(action)
            }
        }
    }

    private fun handleExternalUrl(url: Uri): Boolean {
        val host = url.host
        return when {
            // Order matters: any non-null host that is not excluded opens in the web view, so the
            // literal-host branch below is reached only when DeepLinkUtils reports that host as
            // excluded; a null host falls through to false.
            host != null && !DeepLinkUtils.isExcludedDeeplinkHost(host) -> {
                uriHandler?.openWebView(url.toString())
                true
            }
            host == "cdl.app.example" -> {
                uriHandler?.handleBranchDeepLinkUrl(url.toString())
                true
            }
            else -> false
        }
    }

    /**
     * Implemented by the app to act on links claimed by iterableUrlHandler; each method receives
     * the full URL, or for handleDeepLink the host, as a string.
     */
    interface UriHandler {
        fun openWebView(url: String)
        fun handleBranchDeepLinkUrl(deeplinkUrl: String)
        fun handleDeepLink(deeplink: String)
    }

    private lateinit var externalToolsResolver: BasicExternalToolsAppResolver

    /**
     * Also passed to setAllowedProtocols, so the schemes the SDK accepts match the ones
     * iterableUrlHandler routes.
     */
    const val quamera = "quamera"
    const val https = "https"

    private const val AppNameKey = "appName"
    private const val AppNameValue = "Customer"
    private const val AllAppsNameValue = "QuameraAll"
}
