package net.quamera.customer.account

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Serializable
import net.quamera.customer.AppRun
import net.quamera.customer.MainActivity
import net.quamera.customer.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts screens as the app does, and the app as its launcher leaves it. */
object AccountApp {

    /** Config and API country loaded from the server by the splash screen. */
    fun launch() {
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        AppRun.runUntil { AppRun.cacheResolver.getConfig(true) != null && !AppRun.cacheResolver.getApiCountry().isNullOrEmpty() }
    }

    /** A signed-in customer's return from the launcher: the main screen the splash opens. */
    fun home(): MainActivity {
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
        launch()
        return Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup().get()
    }

    /** Started from the launcher, with nobody signed in. */
    fun launchSignedOut() {
        launch()
        AppRun.cacheResolver.accessToken = ""
        AppRun.cacheResolver.loggedInAccount = null
    }

    /** The customer the server knows by [token]. */
    fun me(token: String = "seed-token-jane"): JsonObject =
        JsonParser.parseString(AppRun.serverGet("me/", token)).asJsonObject["customer"].asJsonObject

    /** Switches config values on the server (its operator's PUT config); the app reads them at its next start. */
    fun serverConfig(values: String) = AppRun.serverPut("config/", values)

    /** [A] with the entry data under the extra the app's navigation uses. */
    inline fun <reified A : Activity> start(entry: Serializable) =
        Robolectric.buildActivity(A::class.java, Intent(AppRun.app, A::class.java).putExtra("entry_data_object", entry)).setup()
}
