package net.quamera.customer.account

import android.app.Activity
import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.AppRun.nextStarted
import net.quamera.customer.account.AccountApp.start
import net.quamera.customer.activities.login.CountryNotAvailableActivity
import net.quamera.customer.activities.login.LoginActivity
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel.OperationType
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.customer.activities.login.phone.PhoneLoginWelcomeActivity
import net.quamera.customer.basic.logic.navigation.NoConnectionExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts that the server's config steers: a start without a reachable server shows the no-connection screen,
 * and its retry loads the config; a config that closes registration in the
 * country sends a sign-up to the country-not-available screen; a config that names a call as an hCaptcha target gets
 * that call a bot-check token.
 */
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

    @Test
    fun signUpWhereTheConfigClosesRegistrationShowsCountryNotAvailable() {
        AppRun.useServer(server.address)
        AccountApp.serverConfig("""{"customer_registration_closed": true}""")
        try {
            AccountApp.launch()
            val welcome = start<PhoneLoginWelcomeActivity>(PhoneLoginWelcomeViewModel.EntryDataObject.Activity(AnalyticsConstants.RegistrationPath.ProfileTab)).get()
            welcome.viewModel.onNameChanged("Sam Smith")
            welcome.viewModel.onPhoneChanged("2015550123")
            welcome.viewModel.onContinueClicked()
            nextStarted(CountryNotAvailableActivity::class.java)
        } finally {
            AccountApp.serverConfig("""{"customer_registration_closed": false}""")
        }
    }

    @Test
    fun signInOnACallTheConfigGuardsPassesTheBotCheck() {
        AppRun.useServer(server.address)
        // The server refuses a targeted call that comes without an X-HCaptcha-Token.
        AccountApp.serverConfig("""{"hcaptcha_customer_android_enabled": true, "hcaptcha_site_keys": {"android": "local-site-key"},
            "hcaptcha": [{"path": "/core/v2/customer_api/account/login/", "methods": ["POST"]}]}""")
        try {
            AccountApp.launch()
            val login = start<LoginActivity>(LoginViewModel.EntryDataObject(OperationType.StandardLogin(LoginCujFlow.createNew(), true), "jane@example.com")).get()
            login.viewModel.onPasswordChanged("Password123")
            login.viewModel.onContinueClicked()
            AppRun.runUntil { AppRun.cacheResolver.loggedInAccount != null && login.isFinishing }
            assertEquals("jane@example.com", AppRun.cacheResolver.loggedInAccount?.email)
        } finally {
            AccountApp.serverConfig("""{"hcaptcha_customer_android_enabled": false}""")
        }
    }
}
