package net.quamera.customer.messaging

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cloud.brireto.android.EppoClient
import com.google.gson.JsonParser
import com.talsano.surveys.Talsano
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.clickView
import net.quamera.customer.utils.TalsanoUtils
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The bundled in-app survey: a survey that the server's workspace targets at an app event, answered on its screen. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SurveyTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    /** The booking event that the server's workspace targets opens its survey; the score picked there reaches the server. */
    @Test
    fun aTargetedSurveyIsShownAndItsScoreSent() {
        val key = AppRun.app.getString(R.string.talsano_api_key)
        AppRun.app.getSharedPreferences("TalsanoHosts", Context.MODE_PRIVATE).edit()
            .putString("survey_host", server.address).putString("respondent_host", server.address).commit()
        // A device with internet (the survey sends its answers only then).
        val connectivity = AppRun.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The survey feature switched on at the flag service; the app's start then starts the survey SDK.
        AppRun.serverPut("flag-config", """{"Feature_Talsano": true}""")
        EppoClient.getInstance().loadConfigurationAsync().get()
        with(AppRun.app) { TalsanoUtils.initTalsano(applicationScope, this, cacheResolver, externalToolsAppResolver) }
        AppRun.runUntil { Talsano.isInitialized }
        Robolectric.buildActivity(Activity::class.java).setup()
        // The event is sent (as the app's analytics hands it on) until the workspace is in and the survey starts.
        var shown: android.content.Intent? = null
        AppRun.runUntil {
            TalsanoUtils.handleFirebaseEvent("appointment_booked", emptyMap())
            shown = shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className == "com.talsano.surveys.SurveyActivity" }
            shown != null
        }
        val survey = open(shown!!)
        survey.waitForText("How likely are you to recommend us?")
        survey.clickView("9")

        AppRun.runUntil { AppRun.serverGet("workspaces/$key/surveys/s1/responses").contains("\"survey_point_id\":1") }
        val answer = JsonParser.parseString(AppRun.serverGet("workspaces/$key/surveys/s1/responses")).asJsonObject["responses"]
            .asJsonArray.map { it.asJsonObject }.last { it["survey_point_id"].asInt == 1 }
        assertEquals("9", answer["visit_points"].asJsonArray[0].asJsonObject["answer"].asString)
    }
}
