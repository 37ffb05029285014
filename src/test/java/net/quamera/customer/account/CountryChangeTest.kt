/*
 * Checks a country change end to end against one replacement server kept for the whole class.
 * Setup points the app at the server, launches and signs in, then installs a security manager so
 * the exit that the change asks for goes through its exit check. The test clicks the other
 * country's row and waits for that exit. It then checks the stored API country, the signed-out
 * state and the restart intent.
 */
package net.quamera.customer.account

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.settings.SelectCountryActivity
import net.quamera.customer.engagement.DevicePushToken
import net.quamera.customer.mvvm.settings.SelectCountryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.Locale

/** Choosing another country logs out, keeps the new API country and starts the app over from its launcher. */
@RunWith(AppRunner::class)
@Config(shadows = [DevicePushToken::class])
class CountryChangeTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    private val processEnd = AppRun.ProcessEnd()

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AccountApp.launch()
        AppRun.signIn()
        // Installed only after setup, so launching and signing in run without it.
        @Suppress("DEPRECATION") System.setSecurityManager(processEnd)
    }

    @After
    fun device() {
        // Removed so later tests in this JVM run without it.
        @Suppress("DEPRECATION") System.setSecurityManager(null)
    }

    @Test
    fun anotherCountryLogsOutAndRestartsTheApp() {
        val vm = AccountApp.start<SelectCountryActivity>(SelectCountryViewModel.EntryDataObject()).get().viewModel
        // The row label is the country's display name in the app's cached locale; a Locale with an
        // empty language names only the country.
        val poland = Locale("", "pl").getDisplayCountry(AppRun.cacheResolver.getLocale())
        // single throws unless exactly one row has that label.
        AppRun.untilProcessEnd(processEnd) { vm.countriesListing.value.single { it.paragraph == poland }.radioParams.onClick() }
        assertTrue(processEnd.asked)
        assertEquals("pl", AppRun.cacheResolver.getApiCountry())
        assertFalse(AppRun.cacheResolver.isLoggedIn)
        val restart = AppRun.nextStarted()
        assertEquals(AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!.component, restart.component)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
