/*
 * Drives the sign-in screens through their view models against a replacement server, and each test
 * starts signed out. A screen the app opens is read from its started intent; where a test goes on,
 * that screen is built from the intent with Robolectric. Background work is waited for with
 * AppRun.runUntil. Results are checked in the app's cache and on the server, through AccountApp.me
 * or plain HTTP calls. One private helper makes a phone account through the welcome and SMS code
 * screens, and another reads the signed-in e-mail.
 */
package net.quamera.customer.account

import android.content.Intent
import android.net.ConnectivityManager
import com.google.gson.JsonParser
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.activities.code.SmsCodeVerificationActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.login.LoginActivity
import net.quamera.customer.activities.login.email.EmailLoginWelcomeActivity
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.activities.login.phone.PhoneLoginWelcomeActivity
import net.quamera.customer.activities.registration.RegistrationActivity
import net.quamera.customer.activities.settings.SelectCountryActivity
import net.quamera.customer.mvvm.settings.SelectCountryViewModel
import java.util.Locale
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.lib.data.BookmarkedBusiness
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel.OperationType
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.customer.features.logout.impl.LogoutActivity
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import net.quamera.customer.AppRun.nextStarted
import net.quamera.customer.account.AccountApp.start
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL

/** Country choice, signing in (and the likes sync after it), password reset, logging out, with email or phone, and registering, through the app's own screens. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    /**
     * One server instance serves every test in the class; JUnit starts and stops it around the
     * whole class rather than around each test.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AccountApp.launchSignedOut()
    }

    private fun signedInEmail(): String? {
        // An empty token means signed out, so the function returns null without asking the server;
        // otherwise the e-mail comes from the account data AccountApp.me returns for that token.
        val token = AppRun.cacheResolver.accessToken.ifEmpty { return null }
        return AccountApp.me(token)["email"].asString
    }

    /** Signs up through the phone welcome and SMS code screens: an account with a name and phone, and no e-mail. */
    private fun signUpWithPhone(name: String, phone: String) {
        val welcome = start<PhoneLoginWelcomeActivity>(PhoneLoginWelcomeViewModel.EntryDataObject.Activity(AnalyticsConstants.RegistrationPath.ProfileTab)).get()
        welcome.viewModel.onNameChanged(name)
        welcome.viewModel.onPhoneChanged(phone)
        welcome.viewModel.onContinueClicked()

        val sms = Robolectric.buildActivity(SmsCodeVerificationActivity::class.java, nextStarted(SmsCodeVerificationActivity::class.java)).setup().get()
        // Waits until the code field holds six characters before typing the code; the sign-up then
        // relies on the replacement server taking 123456.
        AppRun.runUntil { sms.viewModel.code.value.length == 6 }
        sms.viewModel.onCodeChanged("123456")
        sms.viewModel.onContinueClicked()
        // Done only when the cache says signed in and the code screen is closing, so callers can
        // read the new token at once.
        AppRun.runUntil { AppRun.cacheResolver.isLoggedIn && sms.isFinishing }
    }

    @Test
    fun theEmailStepOpensLoginForAKnownAddressAndRegistrationForANewOne() {
        // A phone-only account on the same server first: the e-mail look-ups pass over it.
        signUpWithPhone("Pat Doe", "2015550125")
        // Clears the session only in the cache, with no logout call, so the phone account stays on
        // the server for the look-ups below.
        AppRun.cacheResolver.accessToken = ""
        AppRun.cacheResolver.loggedInAccount = null

        val welcome = start<EmailLoginWelcomeActivity>(EmailLoginWelcomeActivityViewModel.EntryDataObject(AnalyticsConstants.RegistrationPath.ProfileTab)).get().viewModel
        welcome.onEmailChanged("jane@example.com")
        welcome.onContinueClicked()
        // nextStarted takes the next started intent, which must be the login screen; its entry
        // data carries the address typed.
        val login = nextStarted(LoginActivity::class.java).getSerializableExtra("entry_data_object") as LoginViewModel.EntryDataObject
        assertEquals("jane@example.com", login.email)

        // The same welcome view model is used again: a second continue with an unknown address
        // must lead to registration instead.
        welcome.onEmailChanged("nobody@example.com")
        welcome.onContinueClicked()
        val registration = nextStarted(RegistrationActivity::class.java).getSerializableExtra("entry_data_object") as RegistrationViewModel.EntryDataObject
        assertEquals("nobody@example.com", registration.email)
    }

    @Test
    fun signInWithEmailAndPassword() {
        val login = start<LoginActivity>(LoginViewModel.EntryDataObject(OperationType.StandardLogin(LoginCujFlow.createNew(), true), "jane@example.com")).get()
        login.viewModel.onPasswordChanged("Password123")
        login.viewModel.onContinueClicked()

        AppRun.runUntil { AppRun.cacheResolver.loggedInAccount != null && login.isFinishing }
        assertEquals("jane@example.com", signedInEmail())
        // The cache also keeps the address under the user key.
        assertEquals("jane@example.com", AppRun.cacheResolver.getString("user"))
    }

    @Test
    fun likesMadeAsAGuestAreSavedToTheAccountAfterSignIn() {
        // A like saved while signed out, under the key the app reads after sign-in; the first
        // argument names business 3.
        AppRun.cacheResolver.commitSerializedObject("bookmarked_businesses_with_source", arrayOf(BookmarkedBusiness(3, false)))
        val login = start<LoginActivity>(LoginViewModel.EntryDataObject(OperationType.StandardLogin(LoginCujFlow.createNew(), true), "jane@example.com")).get()
        login.viewModel.onPasswordChanged("Password123")
        login.viewModel.onContinueClicked()

        AppRun.runUntil { login.isFinishing }
        // Asks the server, with the new token, whether business 3 is now bookmarked for the
        // account.
        val business = JsonParser.parseString(AppRun.serverGet("businesses/3/", AppRun.cacheResolver.accessToken)).asJsonObject["business"].asJsonObject
        assertEquals(true, business["bookmarked"].asBoolean)
        // The stored likes are removed after the sync, so the key reads null.
        assertEquals(null, AppRun.cacheResolver.getString("bookmarked_businesses_with_source"))
    }

    @Test
    fun emptyPasswordIsRefusedBeforeAnyRequest() {
        val login = start<LoginActivity>(LoginViewModel.EntryDataObject(OperationType.StandardLogin(LoginCujFlow.createNew(), true), "jane@example.com")).get()
        // No password was typed, so continue must stop at the local check.
        login.viewModel.onContinueClicked()

        assertEquals(AppRun.app.getString(R.string.password_required), login.viewModel.error.value)
        // The token is still empty: no sign-in went through.
        assertEquals("", AppRun.cacheResolver.accessToken)
    }

    @Test
    fun forgotPasswordSendsTheResetAndConfirmsIt() {
        val login = start<LoginActivity>(LoginViewModel.EntryDataObject(OperationType.StandardLogin(LoginCujFlow.createNew(), true), "jane@example.com")).get()
        login.viewModel.onForgotPasswordClicked()

        // The reset is confirmed in a dialog screen; its header is read from the entry data
        // instead of from the drawn view.
        val dialog = nextStarted(ConfirmDialogActivity::class.java).getSerializableExtra("entry_data_object") as ConfirmDialogEntryDataObject
        assertEquals(AppRun.app.getString(R.string.password_reset_dialog_title), dialog.header)
    }

    @Test
    fun signUpWithPhoneNumberAndSmsCode() {
        signUpWithPhone("Sam Smith", "2015550123")
        val me = AccountApp.me(AppRun.cacheResolver.accessToken)
        assertEquals("Sam Smith", me["name"].asString)
        // Only the digits are compared, so formatting does not matter; the stored number carries a
        // leading 1 before the ten typed digits, so 2015550123 becomes 12015550123.
        assertEquals("12015550123", me["cell_phone"].asString.filter { it.isDigit() })
    }

    @Test
    fun aTokenTheServerRejectsLogsTheUserOut() {
        // A token the server does not know; the reviews screen's request with it is expected to be
        // refused.
        AppRun.cacheResolver.accessToken = "expired-token"
        Robolectric.buildActivity(UserReviewsActivity::class.java).setup()
        var next: String? = null
        // Each nextStartedActivity call takes one intent off the queue, so the loop passes over
        // other started screens until the logout screen comes up.
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity?.component?.className; next == LogoutActivity::class.java.name }
    }

    @Test
    fun logOutFromTheProfileTab() {
        AppRun.signIn()
        val main = start<MainActivity>(UserProfileViewModel.EntryDataObject()).get()
        var profile: UserProfileViewModel? = null
        AppRun.runUntil {
            // The profile fragment may not be attached yet, and the safe cast gives null until it
            // is; the loop waits until its name has loaded.
            profile = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as? UserProfileFragment)?.viewModel
            profile?.customerName?.isNotEmpty() == true
        }
        profile!!.onLogoutClicked()

        AppRun.runUntil { !AppRun.cacheResolver.isLoggedIn && AppRun.cacheResolver.loggedInAccount == null }
        // Checks the server side of the logout directly, without the app: the seed's token for
        // Jane must now be refused with 401.
        val status = (URL("${server.address}/me/").openConnection() as HttpURLConnection).run {
            setRequestProperty("X-ACCESS-TOKEN", "seed-token-jane")
            responseCode
        }
        assertEquals(401, status)
    }

    /** Logging out from the profile tab while offline: the logout call gets no response, and the user is signed out all the same. */
    @Test
    fun logOutFromTheProfileTabWhileOffline() {
        AppRun.signIn()
        val main = start<MainActivity>(UserProfileViewModel.EntryDataObject()).get()
        var profile: UserProfileViewModel? = null
        AppRun.runUntil {
            profile = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as? UserProfileFragment)?.viewModel
            profile?.customerName?.isNotEmpty() == true
        }

        // The device loses its network (the system tells the app's tracker), and the server's host no longer resolves.
        shadowOf(AppRun.app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        // A host under .invalid never resolves, so the logout request fails instead of reaching
        // the replacement server.
        AppRun.useServer("http://quamera-offline.invalid")
        // Guards the premise: the tracker must already see the device as offline.
        assertFalse(NetworkStateTracker.isConnected)
        profile!!.onLogoutClicked()

        // The user is signed out locally in spite of the failed call: both the flag and the cached
        // account are cleared.
        AppRun.runUntil { !AppRun.cacheResolver.isLoggedIn && AppRun.cacheResolver.loggedInAccount == null }
    }

    @Test
    fun countryListComesFromTheConfig() {
        // Picking another country logs out and hard-restarts the process (Runtime.exit), so only the choice is checked here.
        val vm = start<SelectCountryActivity>(SelectCountryViewModel.EntryDataObject()).get().viewModel
        // Expected labels in the config's order, pl then us, named in the app's cached locale.
        val names = listOf("pl", "us").map { Locale("", it).getDisplayCountry(AppRun.cacheResolver.getLocale()) }
        assertEquals(names, vm.countriesListing.value.map { it.paragraph })
        // Only the second row, us, is marked as selected.
        assertEquals(listOf(false, true), vm.countriesListing.value.map { it.radioParams.selected })
    }

    @Test
    fun registerWithEmail() {
        // Registration starts from the e-mail given; the two trailing entry fields are left null.
        val form = start<RegistrationActivity>(RegistrationViewModel.EntryDataObject(OperationType.StandardLogin(LoginCujFlow.createNew(), true), "ann@example.com", null, null)).get()
        form.viewModel.onNameChanged("Ann Lee")
        form.viewModel.onPhoneChanged("2015550124")
        form.viewModel.onPasswordChanged("Secret-pass-1")
        form.viewModel.onContinueClicked()

        // The seed's config asks for an SMS code before the account is made.
        val sms = Robolectric.buildActivity(SmsCodeVerificationActivity::class.java, nextStarted(SmsCodeVerificationActivity::class.java)).setup().get()
        AppRun.runUntil { sms.viewModel.code.value.length == 6 }
        sms.viewModel.onCodeChanged("123456")
        sms.viewModel.onContinueClicked()
        AppRun.runUntil { AppRun.cacheResolver.isLoggedIn && sms.isFinishing }
        // The account made by registration is the one signed in, found by its e-mail.
        assertEquals("ann@example.com", signedInEmail())
    }
}
