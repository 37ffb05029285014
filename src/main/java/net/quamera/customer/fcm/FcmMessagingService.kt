/*
 * Receives Firebase Cloud Messaging pushes and turns them into analytics events, Iterable
 * handling, live activity updates and local notifications. Every message first goes through
 * handleIterableNotification, which either opens an external https link in a web view or forwards
 * the message to IterableUtils. onMessageReceived then continues in either case: identifier_type
 * messages drive LiveActivityUtils, and messages with an alert are reported and shown as a
 * notification that opens MainActivity.
 */
package net.quamera.customer.fcm

import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import net.quamera.customer.MainActivity
import net.quamera.customer.QuameraApplication
import net.quamera.customer.activities.WebViewActivity
import net.quamera.customer.basic.android.resolvers.BasicRealLocalizationHelperResolver
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.IterableUtils
import net.quamera.customer.utils.PushNotificationsUtils
import net.quamera.customer.utils.PushNotificationsUtils.CustomTaskType.ITERABLE
import net.quamera.customer.utils.PushNotificationsUtils.CustomTaskType.ITERABLE_OPEN_URL
import net.quamera.customer.utils.isNotNullIncludingValue
import net.quamera.customer.utils.letNotNullIncludingValue
import net.quamera.customer.utils.analytics.AnalyticsResolver
import net.quamera.customer.utils.liveactivity.LiveActivityUtils
import net.quamera.customer.utils.mvvm.RealRequestsResolver
import net.quamera.customer.utils.mvvm.provideAnalyticsResolver
import net.quamera.customer.utils.mvvm.provideCacheResolver

class FcmMessagingService : FirebaseMessagingService() {

    /**
     * Assigned in onCreate; Android creates the service before delivering messages or tokens, so
     * the callbacks below can rely on it.
     */
    lateinit var analyticsResolver: AnalyticsResolver

    companion object {
        @JvmField
        internal val TAG: String = FcmMessagingService::class.java.simpleName

        /**
         * Prefix marking app-internal URIs, which handleIterableNotification leaves to Iterable
         * instead of opening in a web view.
         */
        private const val QUAMERA = "quamera"
        /**
         * Matched as a substring against every data value, not only against a type key.
         */
        const val OPEN_URL_TYPE = "openUrl"
    }

    override fun onCreate() {
        super.onCreate()
        analyticsResolver = asResolversProvider().provideAnalyticsResolver()
    }

    override fun onNewToken(newToken: String) {
        // The new token itself is not used here; IterableUtils.handleTokenRefresh is notified
        // instead.
        IterableUtils.handleTokenRefresh()
    }

    override fun onMessageReceived(message: RemoteMessage) {

        Log.d(TAG, "onMessageReceived")
        // Runs for every message; its early return only ends that helper, so live activity and
        // alert handling below still happen.
        handleIterableNotification(message)

        val extras = message.data
        for ((key, value) in extras) {
            Log.d(TAG, "$key = $value")
        }

        // Live activity pushes (event, identifier_type, identifier_id) drive the ongoing appointment notification.
        if (extras.containsKey("identifier_type")) {
            LiveActivityUtils.onLiveActivityReceived(
                context = this,
                data = extras,
                localizationHelperResolver = BasicRealLocalizationHelperResolver(this),
                requestsResolver = RealRequestsResolver(QuameraApplication.getConnectionHandlerAsync()),
                cacheResolver = asResolversProvider().provideCacheResolver(),
                analyticsResolver = analyticsResolver,
            )
        }

        // Everything below runs only when the alert entry passes letNotNullIncludingValue;
        // messages without it produce no notification from this method.
        extras["alert"].letNotNullIncludingValue { alert ->

            val argsJson = extras["args"]
            val type = extras["type"]
            val title = extras["title"]
            val taskId = extras["task_id"]
            val taskType = extras["task_type"]

            // args holds a JSON array of strings, e.g. ["a","b"] becomes listOf("a", "b"); a
            // missing args entry leaves the list empty.
            val args = buildList {
                argsJson.letNotNullIncludingValue { json ->
                    JsonParser.parseString(json).asJsonArray.forEachIndexed { index, element ->
                        add(element.asString)
                        Log.d(TAG, "arg #$index = ${element.asString}")
                    }
                }
            }

            // Reported before the notification is built, using the raw task type and id, which may
            // be null.
            PushNotificationsUtils.reportPushNotification(taskType, taskId, analyticsResolver)

            // Tapping the notification opens MainActivity carrying task_id and task_type, each
            // added only when present.
            val intent = Intent(this@FcmMessagingService, MainActivity::class.java)
            taskId.letNotNullIncludingValue {
                intent.putExtra("task_id", it)
            }
            taskType.letNotNullIncludingValue {
                intent.putExtra("task_type", it)
            }

            PushNotificationsUtils.prepareAndSendNotification(
                this@FcmMessagingService,
                alert,
                type,
                args,
                intent,
                title,
                analyticsResolver
            )
        }
    }

    private fun handleIterableNotification(message: RemoteMessage) {

        if (message.data.values.any { it.contains(OPEN_URL_TYPE) }) {
            val uri = message.data["uri"]
            val body = message.data["body"]
            // Only external URIs are handled here; quamera-prefixed URIs and excluded deep-link
            // hosts fall through to regular Iterable handling.
            if ((uri.isNotNullIncludingValue() && body.isNotNullIncludingValue()) &&
                !uri.startsWith(QUAMERA) && !DeepLinkUtils.hasExcludedDeeplinkHost(uri)
            ) {
                // contains matches anywhere in the string, so an https link is shown in
                // WebViewActivity with body as its text and a random notification id; any other
                // external scheme is only reported as a deeplink error.
                if (uri.contains("https://")) {
                    PushNotificationsUtils.reportPushNotification(
                        ITERABLE_OPEN_URL.value,
                        analyticsResolver = analyticsResolver
                    )
                    PushNotificationsUtils.sendNotification(
                        this,
                        PushNotificationsUtils.generateRandomId(),
                        body,
                        Intent(this, WebViewActivity::class.java).apply {
                            putExtra(
                                "entry_data_object",
                                WebViewEntryDataObject(
                                    url = uri,
                                )
                            )
                        },
                        null
                    )
                } else {
                    analyticsResolver.reportDeeplinkError(uri)
                }
                // Stops here so this push is neither reported as a plain Iterable push nor passed
                // to IterableUtils.
                return
            }
        }

        // Reached for messages without an openUrl value, with internal or excluded URIs, or
        // failing the uri and body checks.
        PushNotificationsUtils.reportPushNotification(ITERABLE.value, analyticsResolver = analyticsResolver)
        IterableUtils.handleMessageReceived(this, message)
    }
}
