/*
 * Drives the go-to-production dialog against a replacement server. It launches the app signed out,
 * opens the phone login welcome, builds the dialog activity from the intent the welcome started,
 * and clicks restart. A ProcessEnd security manager is in place only while each test runs and
 * stands between the restart and the process. The assertions then read what it recorded, the cache
 * resolver's selected server and the splash intent that was started next.
 */
package net.quamera.customer.debug

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.account.AccountApp
import net.quamera.customer.activities.dialogs.GoToProductionDialogActivity
import net.quamera.customer.activities.login.phone.PhoneLoginWelcomeActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.clickText
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The go-to-production dialog that the login welcome opens on a test server: "restart" selects
 * Production and restarts the app. The restart ends the process, which the test refuses, and nothing
 * reaches production's address.
 */
@RunWith(AppRunner::class)
class GoToProductionTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh recorder; its
     * asked flag and productionCalls are only read after the restart.
     */
    private val processEnd = AppRun.ProcessEnd()

    @Before
    fun server() {
        // Set before anything launches, so the welcome screen finds itself on a test server rather
        // than production.
        AppRun.useServer(server.address)
        AccountApp.launchSignedOut()
        // Installed only after the launch steps above, so those steps run under the default
        // manager.
        @Suppress("DEPRECATION") System.setSecurityManager(processEnd)
    }

    @After
    fun device() {
        // The security manager is JVM-wide, so clearing it keeps it from outliving this test.
        @Suppress("DEPRECATION") System.setSecurityManager(null)
    }

    @Test
    fun restartOnATestServerSelectsProductionAndRestartsTheApp() {
        AccountApp.start<PhoneLoginWelcomeActivity>(PhoneLoginWelcomeViewModel.EntryDataObject.Activity(AnalyticsConstants.RegistrationPath.ProfileTab))
        val dialog = Robolectric.buildActivity(GoToProductionDialogActivity::class.java,
            AppRun.nextStarted(GoToProductionDialogActivity::class.java)).setup().get()
        val restart = AppRun.app.getString(R.string.go_to_production_restart)
        dialog.waitForText(restart)

        // The click runs inside untilProcessEnd, which drives the app until the process end is
        // asked for; the splash intent of the restart is then the next started activity.
        AppRun.untilProcessEnd(processEnd) { dialog.clickText(restart) }
        val launch = AppRun.nextStarted(SplashActivity::class.java)
        assertTrue(processEnd.asked)
        // CLEAR_TASK shows the splash replaces the whole task instead of stacking on the dialog.
        assertTrue(launch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(ServerFactory.production.address, AppRun.cacheResolver.selectedServer.address)
        // An empty list means switching to Production sent no request to production's address.
        assertEquals(emptyList<String>(), processEnd.productionCalls)
    }
}
