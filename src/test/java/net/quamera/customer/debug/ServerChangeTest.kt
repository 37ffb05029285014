/*
 * Adds a server through the debug panel's server form, then checks that it becomes the selected
 * server and that leaving the panel logs out and restarts against it. DebugRun opens the panel,
 * and the panel's add button is found by position among Compose semantics nodes. The form activity
 * is built from the intent the panel started, and its result is handed back to the panel by hand
 * with receiveResult. A ProcessEnd security manager, present only while each test runs, stands
 * between the back press and the process end that the restart asks for.
 */
package net.quamera.customer.debug

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.IOException
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.debugpanel.ServerModificationActivity
import net.quamera.customer.clickText
import net.quamera.customer.debug.DebugRun.scrollTo
import net.quamera.customer.nodes
import net.quamera.customer.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Server modification from the debug panel: a server added at the replacement server's address is
 * selected, and leaving the panel logs out and restarts the app against it. Its own class: the
 * restart ends the process.
 */
@RunWith(AppRunner::class)
class ServerChangeTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * A new instance for each test; the test reads its asked flag once the restart has gone
     * through.
     */
    private val processEnd = AppRun.ProcessEnd()

    @Before
    fun server() {
        AppRun.useServer(server.address)
        // Installed after useServer, so only the steps the test drives run under it.
        @Suppress("DEPRECATION") System.setSecurityManager(processEnd)
    }

    @After
    fun device() {
        // The security manager is JVM-wide, so it is cleared after every test.
        @Suppress("DEPRECATION") System.setSecurityManager(null)
    }

    /**
     * Looks up resource strings, so the test matches labels as the app shows them.
     */
    private fun text(id: Int) = AppRun.app.getString(id)

    @Test
    fun aServerAddedAtTheReplacementAddressIsSelectedAndLeavingRestartsAgainstIt() {
        val panel = DebugRun.openPanel()
        // The plus beside the server search (its only neighbour is the "show test servers" button).
        panel.scrollTo(text(R.string.debug_panel_show_test_servers))
        // Window bounds of the merged node whose text is the show-test-servers label; the add
        // button is searched for on that node's row, to its right.
        val row = panel.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text(R.string.debug_panel_show_test_servers) } }.boundsInWindow
        // The unmerged tree lists every clickable node separately. This takes the first node that
        // has OnClick, whose centre lies vertically within the row's top and bottom, and whose
        // left edge is at or past the row's right edge.
        panel.nodes(merged = false).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.center.y in row.top..row.bottom && it.boundsInWindow.left >= row.right
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The click starts the form as an intent. The form is built from that same intent, so the
        // intent can be matched again when the result is delivered.
        val add = AppRun.nextStarted(ServerModificationActivity::class.java)
        val form = Robolectric.buildActivity(ServerModificationActivity::class.java, add).setup().get()
        form.waitForText(text(R.string.server_name))
        // Fills a field by invoking SetText on the first node that accepts text and whose Text
        // values include the label string, so each field is found by its label.
        fun type(label: Int, value: String) = form.nodes().first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text(label) }
        }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        type(R.string.server_name, "replacement")
        type(R.string.server_api_key, "key")
        // No address: refused.
        form.clickText(text(R.string.save))
        // The refusal shows as a toast. Its text is read from the toast view's message TextView,
        // and the form must still be open afterwards.
        AppRun.runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(text(R.string.server_invalid_url), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message)!!.text.toString())
        assertFalse(form.isFinishing)
        type(R.string.server_address, server.address)
        form.clickText(text(R.string.save))
        // Waiting for isFinishing means the form has set its result code and intent before they
        // are read.
        AppRun.runUntil { form.isFinishing }
        // Delivers the form's result to the panel by hand, under the same intent that started the
        // form.
        shadowOf(panel).receiveResult(add, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        // Listed, ticked and selected: the panel scrolls by itself to the new server's row.
        AppRun.runUntil { panel.nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "replacement" } && !n.boundsInWindow.isEmpty } }
        // Being listed and being selected are awaited separately, and the address is compared only
        // once the name has switched.
        AppRun.runUntil { AppRun.cacheResolver.selectedServer.name == "replacement" }
        assertEquals(server.address, AppRun.cacheResolver.selectedServer.address)

        // Leaving the panel: logout at the new server, then the restart.
        AppRun.untilProcessEnd(processEnd) { panel.onBackPressedDispatcher.onBackPressed() }
        // The splash intent of the restart; CLEAR_TASK shows it replaces the task.
        val restart = AppRun.nextStarted(SplashActivity::class.java)
        assertTrue(processEnd.asked)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Logged out while the new server stays selected: the selection survives both the logout
        // and the restart.
        assertFalse(AppRun.cacheResolver.isLoggedIn)
        assertEquals("replacement", AppRun.cacheResolver.selectedServer.name)
        assertEquals(server.address, AppRun.cacheResolver.selectedServer.address)
        // The session ended at the server.
        assertTrue(runCatching { AppRun.serverGet("me/") }.exceptionOrNull() is IOException)
    }
}
