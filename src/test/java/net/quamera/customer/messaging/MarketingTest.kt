package net.quamera.customer.messaging

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.galsavan.iterableapi.IterableApi
import com.galsavan.iterableapi.IterableInAppMessage
import com.galsavan.iterableapi.IterablePushActionReceiver
import com.salesforce.marketingcloud.pushfeature.config.PushFeatureConfig
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationComponent
import com.salesforce.marketingcloud.pushfeature.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.pushfeature.push.PushManager
import com.salesforce.marketingcloud.pushfeature.storage.PushStorageManager
import com.salesforce.marketingcloud.pushmodels.PushReceivedEvent
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.components.messenger.EventCallback
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentLinkedQueue

/** Marketing pushes and in-app messages: a tapped push opens its link in the app; only in-app messages meant for this app are kept; a Marketing Cloud push keeps the time it was sent. */
@RunWith(AppRunner::class)
class MarketingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun aTappedMarketingPushOpensItsLinkInTheApp() {
        val link = "quamera://business/2"
        // What the notification's tap sends: the push action broadcast, default action, with the push's link.
        val tap = Intent("com.galsavan.push.ACTION_PUSH_ACTION").setPackage(AppRun.app.packageName)
            .putExtra("actionIdentifier", "default").putExtra("uri", link)
        IterablePushActionReceiver().onReceive(AppRun.app, tap)

        val opened = checkNotNull(shadowOf(AppRun.app).nextStartedActivity) { "nothing opened" }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(link), opened.data)
        // The link is one of the app's own: its deep-link entry takes it.
        assertEquals(AppRun.app.packageName, opened.resolveActivity(AppRun.app.packageManager)?.packageName)
    }

    @Test
    fun onlyInAppMessagesMeantForThisAppAreKept() {
        // The in-app messaging SDK as the app set it up at its start (Marketing Cloud's flag off: Iterable shows them itself).
        val inApp = IterableApi.getInstance().inAppManager
        // Messages as the messaging server hands them over, each naming its app in the payload.
        val forThisApp = IterableInAppMessage("iam-1", JSONObject().put("appName", "Customer"))
        val forAllApps = IterableInAppMessage("iam-2", JSONObject().put("appName", "QuameraAll"))
        val forAnotherApp = IterableInAppMessage("iam-3", JSONObject().put("appName", "Biz"))
        val unnamed = IterableInAppMessage("iam-4")
        listOf(forThisApp, forAllApps, forAnotherApp, unnamed).forEach { inApp.receive(it) }

        assertEquals(listOf("iam-1", "iam-2"), inApp.messages.map { it.messageId })
    }

    @Test
    fun aMarketingCloudPushKeepsTheTimeItWasSent() {
        // The marketing-cloud SDK started (its events wait for that), and the push feature's parts as it starts them.
        SFMCSdk.configure(AppRun.app, SFMCSdkModuleConfig.build {}) {}
        val sdk = SFMCSdkComponents.create(AppRun.app, "marketing-test")
        val config = PushFeatureConfig.builder().setNotificationCustomizationOptions(NotificationCustomizationOptions.create(R.drawable.icon_app_icon_notification, null, null)).build()
        val storage = PushStorageManager.create(sdk)
        val push = PushManager.create(AppRun.app, config, sdk, storage, NotificationComponent.create(AppRun.app, config, sdk, storage))
        val received = ConcurrentLinkedQueue<PushReceivedEvent>()
        val listener = EventCallback<PushReceivedEvent> { received.add(it) }
        sdk.eventMessenger.subscribe(listener, PushReceivedEvent::class.java)

        // A marketing push as Firebase hands it over, with the time the server sent it.
        val sentTime = 1_700_000_000_000L
        push.handleMessage(RemoteMessage(bundleOf("_m" to "msg-1", "content-available" to "1", "google.sent_time" to sentTime)))

        AppRun.runUntil { received.isNotEmpty() }
        assertEquals(sentTime, received.single().sentTimestamp)
        sdk.eventMessenger.unsubscribe(listener)
    }
}
