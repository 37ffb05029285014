package net.quamera.customer.engagement

import android.app.Activity
import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.features.about.api.navigation.AboutEntryDataObject
import net.quamera.customer.features.about.impl.AboutActivity
import net.quamera.customer.features.feedback.api.navigation.FeedbackEntryDataObject
import net.quamera.customer.features.feedback.impl.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** About the app (its version, the licences of the libraries it bundles) and feedback. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
    }

    @Test
    fun showsTheVersionAndOpensTheLicences() {
        val intent = Intent(AppRun.app, AboutActivity::class.java).putExtra("entry_data_object", AboutEntryDataObject())
        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val label = AppRun.app.getString(R.string.profile_app_version, "")
        AppRun.runUntil { about.texts().any { it.startsWith(label) && it.length > label.length } }

        about.clickText(AppRun.app.getString(R.string.options_licences))
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        assertEquals("net.quamera.customer.features.licences.impl.LicencesActivity", next!!.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val licences = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        AppRun.runUntil { licences.texts().any { it.contains("Retrofit") } }
    }

    @Test
    fun feedbackRateOpensTheAppsStorePage() {
        val intent = Intent(AppRun.app, FeedbackActivity::class.java).putExtra("entry_data_object", FeedbackEntryDataObject())
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        feedback.waitForText(AppRun.app.getString(R.string.options_feedback_rate))

        feedback.clickText(AppRun.app.getString(R.string.options_feedback_rate))
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        assertEquals(Intent.ACTION_VIEW, next!!.action)
        assertTrue(next!!.dataString!!.endsWith("details?id=${AppRun.app.packageName}"))
    }
}
