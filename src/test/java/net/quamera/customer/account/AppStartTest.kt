package net.quamera.customer.account

import android.app.Activity
import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.basic.logic.navigation.NoConnectionExitDataObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 2: a start without a reachable server shows the no-connection screen, and its retry loads the config. */
@RunWith(AppRunner::class)
class AppStartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Test
    fun startOfflineShowsNoConnectionThenRetries() {
        AppRun.useServer("http://127.0.0.1:9") // the discard port: nothing answers there
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next?.component?.className?.endsWith(".NoConnectionActivity") == true }
        assertEquals(null, AppRun.cacheResolver.getConfig(true))

        // The connection is back: the screen's retry returns OK and the splash asks for the config again.
        AppRun.useServer(server.address)
        shadowOf(splash).receiveResult(next!!, Activity.RESULT_OK, Intent().putExtra("exit_data_object", NoConnectionExitDataObject().applyResultOk()))
        AppRun.runUntil { AppRun.cacheResolver.getConfig(true) != null }
        assertEquals("mi", AppRun.cacheResolver.getConfig(true)?.distanceUnit)
    }
}
