/*
 * Checks the about screen, the feedback screen and analytics consent against a replacement server
 * shared by the class. Each screen is built from an intent that carries its entry object under
 * entry_data_object. After a click, the test polls the shadow application until the next started
 * intent appears. The consent test switches consent collection on through the server's config
 * before the splash starts. Its finally block always switches it back off, so later tests in the
 * class start without the banner.
 */
package net.quamera.customer.engagement

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import com.facebook.FacebookSdk
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.customer.clickText
import net.quamera.customer.features.about.api.navigation.AboutEntryDataObject
import net.quamera.customer.features.about.impl.AboutActivity
import net.quamera.customer.features.feedback.api.navigation.FeedbackEntryDataObject
import net.quamera.customer.features.feedback.impl.FeedbackActivity
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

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
        // Formatting the version label with an empty argument leaves only its fixed prefix; the
        // wait then needs a text longer than that prefix, so a version must have been filled in
        // after it.
        val label = AppRun.app.getString(R.string.profile_app_version, "")
        AppRun.runUntil { about.texts().any { it.startsWith(label) && it.length > label.length } }

        about.clickText(AppRun.app.getString(R.string.options_licences))
        var next: Intent? = null
        // Each pass pops at most one started intent, so the first intent started after the click
        // is the one checked.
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
        // Only the ending is checked, so any store host passes as long as the link points at this
        // package's details page.
        assertTrue(next!!.dataString!!.endsWith("details?id=${AppRun.app.packageName}"))
    }

    @Test
    fun analyticsConsentAtStartAndFromAboutReachesTheAnalyticsTools() {
        AppRun.serverPut("config/", """{"usercentrics_enabled": true}""")
        try {
            // The splash reads the config that switches consent collection on, and asks first: all denied.
            Robolectric.buildActivity(SplashActivity::class.java, AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)).setup()
            // Passing null lets any showing dialog count as the first banner.
            val first = banner(null)
            // The service names are read from the dialog's list adapter in order; their indexes
            // are reused below to find the Facebook row in the second banner.
            val services = (0 until first.listView.adapter.count).map { first.listView.adapter.getItem(it).toString() }
            assertTrue(services.containsAll(listOf("Segment", "Facebook SDK")))
            first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            AppRun.runUntil { SegmentCommonUtils.analytics?.enabled == false }
            assertFalse(FacebookSdk.getAutoLogAppEventsEnabled())

            // About: only Facebook is granted now; Segment stays denied.
            val intent = Intent(AppRun.app, AboutActivity::class.java).putExtra("entry_data_object", AboutEntryDataObject())
            val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
            about.waitForText(AppRun.app.getString(R.string.analytics_consent))
            about.clickText(AppRun.app.getString(R.string.analytics_consent))
            // Passing the first banner makes the wait ignore it, so only a newly shown dialog is
            // returned.
            val settings = banner(first)
            assertFalse(settings.listView.isItemChecked(services.indexOf("Facebook SDK")))
            shadowOf(settings).clickOnItem(services.indexOf("Facebook SDK"))
            // After only the Facebook row is checked, this button applies the choice; the waits
            // below show Facebook auto-logging turning on while Segment stays disabled.
            settings.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            AppRun.runUntil { FacebookSdk.getAutoLogAppEventsEnabled() }
            assertEquals(false, SegmentCommonUtils.analytics?.enabled)
        } finally {
            AppRun.serverPut("config/", """{"usercentrics_enabled": false}""")
        }
    }

    /** The consent banner that shows after [shown] (the one before it, or none). */
    private fun banner(shown: AlertDialog?): AlertDialog {
        // Waits until the latest dialog is showing and is a different object from [shown]; the
        // identity check means the first banner never counts a second time.
        AppRun.runUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== shown && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }
}
