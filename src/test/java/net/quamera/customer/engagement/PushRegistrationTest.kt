/*
 * Checks the device's push registration in the server's me/notifications/android/ list. The
 * Robolectric shadow DevicePushToken makes FirebaseMessaging.getToken return a completed task
 * holding TOKEN, so any registration the app makes carries that value. One test starts the app
 * signed in from the launcher intent and waits for TOKEN to be listed. The other registers the
 * token itself over HTTP with call, logs out from the profile tab and requires the token to be
 * gone.
 */
package net.quamera.customer.engagement

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.R
import net.quamera.customer.SplashActivity
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.mvvm.fragments.UserProfileViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection
import java.net.URL

/** A signed-in start registers the device's push token with the server; logging out removes it. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DevicePushToken::class])
class PushRegistrationTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
    }

    /**
     * Returns the raw response text; tests match the token by substring.
     */
    private fun registrations() = AppRun.serverGet("me/notifications/android/")

    /**
     * Sends one request with a JSON body, even for PUT with an empty object, and returns the
     * response body. A non-null token goes in the X-ACCESS-TOKEN header.
     */
    private fun call(method: String, path: String, token: String?, json: String = "{}") = (URL("${server.address}/$path").openConnection() as HttpURLConnection).run {
        requestMethod = method
        doOutput = true
        token?.let { setRequestProperty("X-ACCESS-TOKEN", it) }
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        // HttpURLConnection's inputStream throws for error status codes, so a refused call fails
        // the test here.
        inputStream.bufferedReader().readText()
    }

    @Test
    fun aSignedInStartRegistersTheDeviceForPush() {
        AppRun.signIn()
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup()

        // The token is matched with its surrounding quotes, so only a whole JSON string value
        // counts.
        AppRun.runUntil { "\"${DevicePushToken.TOKEN}\"" in registrations() }
    }

    @Test
    fun loggingOutRemovesTheDevicesRegistration() {
        // A session of its own, as logging out ends it; the device was registered at an earlier start.
        val login = call("POST", "account/login/", null, """{"email": "jane@example.com", "password": "Password123"}""")
        // The access token from the login response becomes the app's session, so the registration
        // and the later logout use the same session.
        val session = JsonParser.parseString(login).asJsonObject["access_token"].asString
        AppRun.signIn(session)
        call("PUT", "me/notifications/android/${DevicePushToken.TOKEN}/", session)
        assertTrue(DevicePushToken.TOKEN in registrations())

        val profileTab = Intent(AppRun.app, MainActivity::class.java).putExtra("entry_data_object", UserProfileViewModel.EntryDataObject())
        val main = Robolectric.buildActivity(MainActivity::class.java, profileTab).setup().get()
        var profile: UserProfileViewModel? = null
        // Each pass finds the fragment again, because it may not be attached yet. The loop waits
        // for a non-empty customer name, so the profile has loaded before logout.
        AppRun.runUntil {
            profile = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as? UserProfileFragment)?.viewModel
            profile?.customerName?.isNotEmpty() == true
        }
        profile!!.onLogoutClicked()

        AppRun.runUntil { !AppRun.cacheResolver.isLoggedIn }
        // Once the app no longer holds a session, the token must no longer be listed.
        assertFalse(DevicePushToken.TOKEN in registrations())
    }
}

/** The device's push service behind the served Firebase Messaging (no Play services under Robolectric): it hands out this device's token. */
@Implements(FirebaseMessaging::class)
class DevicePushToken {
    companion object {
        const val TOKEN = "dVx3-device-7f41:APA91bHpush"
    }

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)
}
