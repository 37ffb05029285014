/*
 * Opens the debug panel through the home header's gesture and checks its screens: the server list,
 * the connection logs (both newer and older screens), feature flags, experiments and analytics
 * events. next() takes each screen the panel starts from Robolectric's queue of started Intents
 * and builds it by hand. receiveResult passes the results of selector activities back. Some tests
 * seed state first: a connection log added straight to the app's logger, or a flag configuration
 * put on the replacement server and loaded into the flag client. Assertions read rendered texts
 * and semantics nodes, the view models, or values the screens write to the cache.
 */
package net.quamera.customer.debug

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import cloud.brireto.android.EppoClient
import com.google.gson.reflect.TypeToken
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.SelectorActivity
import net.quamera.customer.activities.debugpanel.ConnectionLogActivity
import net.quamera.customer.activities.debugpanel.ConnectionLogsActivity
import net.quamera.customer.activities.debugpanel.DebugAnalyticsEventsActivity
import net.quamera.customer.activities.debugpanel.DebugExperimentsActivity
import net.quamera.customer.activities.debugpanel.DebugFeatureFlagsActivity
import net.quamera.customer.clickText
import net.quamera.customer.debug.DebugRun.scrollTo
import net.quamera.customer.lib.connection.ConnectionLog
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.nodes
import net.quamera.customer.scrollToText
import net.quamera.customer.texts
import net.quamera.customer.toggleBeside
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

/**
 * The debug screens from the home header's trigger (long press, then a swipe to the right), on a phone
 * (Robolectric's default screen, 320 dp wide), with text measured as a phone does.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugScreensTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    private fun text(id: Int) = AppRun.app.getString(id)

    /**
     * Takes the next started Intent for A and runs it through create to resume; it must follow the
     * click that starts A, or there is no Intent to take.
     */
    private inline fun <reified A : Activity> next(): A =
        Robolectric.buildActivity(A::class.java, AppRun.nextStarted(A::class.java)).setup().get()

    @Test
    fun theHomeHeadersTriggerOpensThePanelWithTheServers() {
        val panel = DebugRun.openPanel()
        // The current server, and Production among the servers to pick.
        panel.scrollTo(server.address)
        // Production is named by ServerFactory, so the check follows whatever name it carries.
        panel.scrollTo(ServerFactory.production.name)
    }

    @Test
    fun connectionLogListsTheCallsAndOpensOneAtPhoneWidth() {
        val panel = DebugRun.openPanel()
        panel.scrollTo(text(R.string.debug_panel_logs_show))
        panel.clickText(text(R.string.debug_panel_logs_show))
        val logs = next<ConnectionLogsActivity>()
        // The calls the app's start made, the home's among them.
        logs.waitForText("/my_quamera/?")
        // The row's whole text is kept so the detail screen can be matched against the same
        // string.
        val home = logs.texts().first { it.contains("/my_quamera/?") }
        logs.clickText(home)
        val entry = next<ConnectionLogActivity>()
        entry.waitForText(text(R.string.connection_log_uri))
        AppRun.capture(entry, "debug-connection-log")
        val shown = entry.texts()
        // The detail screen shows the URI starting with the same text as the list row.
        assertTrue(shown.toString(), shown.any { it.startsWith(home) })
        assertTrue(shown.toString(), "GET" in shown)
        // The status line is found by its leading code, whatever text follows it.
        assertTrue(shown.toString(), shown.any { it.startsWith("200") })
        // The header's action fits beside the title and copies the call as a curl command.
        assertTrue(shown.toString(), text(R.string.connection_log_copy_curl) in shown)
        entry.clickText(text(R.string.connection_log_copy_curl))
        val clipboard = AppRun.app.getSystemService(ClipboardManager::class.java)
        // The copy may reach the clipboard asynchronously, so the test waits for a primary clip
        // before reading it.
        AppRun.runUntil { clipboard.hasPrimaryClip() }
        val curl = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied command must begin with "curl " and contain the call's URI as listed.
        assertTrue(curl, curl.startsWith("curl ") && home in curl)
    }

    @Test
    fun connectionLogShowsLinksInTheBodyAsTheyCame() {
        val panel = DebugRun.openPanel()
        // The log is added after the panel opens but before the logs list is built, so the list
        // includes it among the calls the app's start made.
        QuameraApplication.getConnectionHandlerAsync().connectionLogger.addConnectionLog(
            ConnectionLog(id = 9002, requestUri = "${server.address}/links", responseContent = """{"next": "https://quamera.com/list?page=2&size=10"}"""))
        panel.scrollTo(text(R.string.debug_panel_logs_show))
        panel.clickText(text(R.string.debug_panel_logs_show))
        val logs = next<ConnectionLogsActivity>()
        logs.scrollToText("/links")
        logs.clickText(logs.texts().first { it.contains("/links") })
        val entry = next<ConnectionLogActivity>()
        entry.waitForText(text(R.string.connection_log_uri))
        // Finding the query with its "&" intact shows the body's link was neither escaped nor cut.
        assertTrue(entry.texts().toString(), entry.texts().any { "list?page=2&size=10" in it })
    }

    /** The response body the older connection log screen shows for a call the app logged with [body]. */
    private fun olderLogScreenShows(body: String): String =
        olderLogScreen(body).findViewById<TextView>(R.id.responseEntity).text.toString()

    /**
     * Adds a log whose id is the body's hash code and opens the older ConnectionLogActivity at
     * lastIndex, so this relies on addConnectionLog putting the new log last.
     */
    private fun olderLogScreen(body: String): Activity {
        val logger = QuameraApplication.getConnectionHandlerAsync().connectionLogger
        logger.addConnectionLog(ConnectionLog(id = body.hashCode(), requestUri = "${server.address}/ping", responseContent = body))
        val entry = Intent().putExtra("DATA_CONNECTION_LOG_INDEX", logger.connectionLogs.value.lastIndex)
        return Robolectric.buildActivity(net.quamera.customer.ConnectionLogActivity::class.java, entry).setup().get()
    }

    @Test
    fun theOlderConnectionLogShowsLinksInTheBodyAsTheyCame() {
        val shown = olderLogScreenShows("""{"next": "https://quamera.com/list?page=2&size=10"}""")
        assertTrue(shown, "https://quamera.com/list?page=2&size=10" in shown)
    }

    @Test
    fun theOlderConnectionLogsSearchHighlightsAMatchInAnXmlBodyAndKeepsItsTags() {
        // The body contains the entity "&amp;", and the check below expects it verbatim, so
        // highlighting must not decode the XML.
        val screen = olderLogScreen("<note>fish &amp; chips</note>")
        screen.findViewById<EditText>(R.id.searchEditText).setText("chips")
        screen.findViewById<View>(R.id.search).performClick()
        val shown = screen.findViewById<TextView>(R.id.responseEntity)
        // Search runs asynchronously; any StyleSpan on the text marks the highlight as applied.
        AppRun.runUntil { (shown.text as? Spanned)?.getSpans(0, shown.text.length, StyleSpan::class.java)?.isNotEmpty() == true }
        assertEquals("<note>fish &amp; chips</note>", shown.text.toString())
    }

    @Test
    fun theOlderConnectionLogShowsAPlainTextBodyWhole() {
        // A body that is neither JSON nor XML must come back unchanged and whole.
        assertEquals("Service Unavailable", olderLogScreenShows("Service Unavailable"))
    }

    @Test
    fun featureFlagsShowTheFlagServiceValuesAndBoldTheSearchMatch() {
        // A flag switched on at the flag service, loaded as the app's start loads it.
        AppRun.serverPut("flag-config", """{"Feature_Talsano": true}""")
        // get() blocks until the configuration has loaded, so the panel opened next already sees
        // the flag.
        EppoClient.getInstance().loadConfigurationAsync().get()
        val panel = DebugRun.openPanel()
        panel.scrollTo(text(R.string.debug_panel_feature_flags))
        panel.clickText(text(R.string.debug_panel_feature_flags))
        val flags = next<DebugFeatureFlagsActivity>()
        // The lowercase query still matches "Feature_Talsano", so the filter ignores case.
        flags.viewModel.onQueryChanged("talsano")
        // Exactly one flag must remain after filtering before its row is read.
        AppRun.runUntil { flags.viewModel.flagsWithValues.size == 1 }
        flags.scrollTo("Feature_Talsano")
        // Unmerged nodes keep each Text entry as its own AnnotatedString, with its span styles
        // intact.
        val row = flags.nodes(merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull() }
            .first { it.text.startsWith("Feature_") }
        assertEquals("Feature_Talsano", row.text)
        val bold = row.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        // "Feature_" is 8 characters long, so the bold span must run from 8 to 15, which covers
        // "Talsano".
        assertEquals("Talsano", row.text.substring(bold.start, bold.end))
        assertTrue(flags.texts().contains("true"))
    }

    @Test
    fun experimentsForceAVariant() {
        val panel = DebugRun.openPanel()
        panel.scrollTo(text(R.string.debug_panel_experiments))
        panel.clickText(text(R.string.debug_panel_experiments))
        val experiments = next<DebugExperimentsActivity>()
        // The experiment under test is whichever the view model lists first.
        val first = experiments.viewModel.experimentItems.value.first().key
        experiments.waitForText(first)
        // The switch beside the key opens a SelectorActivity to choose a variant rather than
        // flipping in place.
        experiments.toggleBeside(first)
        val pick = AppRun.nextStarted(SelectorActivity::class.java)
        val selector = Robolectric.buildActivity(SelectorActivity::class.java, pick).setup().get()
        selector.waitForText(text(R.string.ok))
        selector.clickText(text(R.string.ok))
        shadowOf(experiments).receiveResult(pick, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        // Confirming with OK without choosing forces the variant already selected, which the label
        // expects to be "control".
        experiments.waitForText("control ${text(R.string.debug_panel_experiments_variant_source_forced)}")
        assertTrue(experiments.viewModel.experimentItems.value.single { it.key == first }.isForced)
    }

    @Test
    fun analyticsEventsPickTheEventsToWatch() {
        val panel = DebugRun.openPanel()
        panel.scrollTo(text(R.string.debug_panel_analytics_events))
        panel.clickText(text(R.string.debug_panel_analytics_events))
        val events = next<DebugAnalyticsEventsActivity>()
        // The event under test is whichever the view model lists first.
        val name = events.viewModel.events.value.first().eventName
        events.waitForText(name)
        events.toggleBeside(name)
        // What the app's analytics reads: the events it shows as a toast when reported, and the switch
        // in the header that lets events out.
        AppRun.runUntil {
            // The stored value is a serialized Set<String>; orEmpty treats a missing entry as an
            // empty set until the toggle writes it.
            AppRun.cacheResolver.getSerializedObject("analytics_events_show_as_toast_v2", object : TypeToken<Set<String>>() {}).orEmpty() == setOf(name)
        }
        // Watching an event for toasts must not switch on the sending of debug events.
        assertFalse(AppRun.cacheResolver.getBoolean("send_analytics_events_on_debug"))
        // The header switch's label is shown in upper case, so the lookup upper-cases the string
        // resource to match.
        events.toggleBeside(text(R.string.debug_panel_analytics_events_toggle_label).uppercase())
        AppRun.runUntil { AppRun.cacheResolver.getBoolean("send_analytics_events_on_debug") }
    }
}
