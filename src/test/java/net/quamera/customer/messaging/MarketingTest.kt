package net.quamera.customer.messaging

import android.content.Intent
import android.net.Uri
import com.galsavan.iterableapi.IterablePushActionReceiver
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Marketing pushes: a tapped push reaches the app's receiver, which opens its link in the app. */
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
}
