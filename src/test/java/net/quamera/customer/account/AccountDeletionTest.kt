/*
 * Tests deleting the account against the replacement server. Before each test the app is pointed
 * at this class's server and signed in. Each test reads the deletion status from
 * me/account_deletion/ and opens AccountDeletionActivity with that status's warnings and poll name
 * as entry data. One test asks for the deletion, follows the progress screen it starts until its
 * loader shows a result, and reads the status back. The other renders the warnings on a tall
 * screen and reads pixels of the line drawn beside them.
 */
package net.quamera.customer.account

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.Gson
import com.google.gson.JsonParser
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.settings.AccountDeletionActivity
import net.quamera.customer.activities.settings.AccountDeletionProgressActivity
import net.quamera.customer.nodes
import net.quamera.customer.lib.connection.response.cust.AccountDeletionResponse
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Deleting the account, from the warnings the server sends to the request it keeps. */
@RunWith(AppRunner::class)
class AccountDeletionTest {

    /**
     * One server runs for all tests of the class, so a deletion request made by one test stays on
     * the server for the next.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Runs before each test, so every test starts against this class's server with a signed-in
     * customer.
     */
    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    @Test
    fun deleteAccount() {
        // What the account details' delete button reads before it opens this screen.
        val status = Gson().fromJson(AppRun.serverGet("me/account_deletion/"), AccountDeletionResponse::class.java)
        val entry = AccountDeletionViewModel.EntryDataObject(status.deleteWarning?.warnings, status.pollName)
        val screen = Robolectric.buildActivity(AccountDeletionActivity::class.java,
            Intent(AppRun.app, AccountDeletionActivity::class.java).putExtra("entry_data_object", entry)).setup().get()
        // The seed's status carries two warnings, and the screen's view model keeps both.
        assertEquals(2, screen.viewModel.warnings.size)

        // Calls the view model's handler directly rather than tapping the button.
        screen.viewModel.onDeleteAccountClicked()
        var next: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the first non-null one
        // is kept in next.
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        assertEquals(AccountDeletionProgressActivity::class.java.name, next!!.component!!.className)
        val progress = Robolectric.buildActivity(AccountDeletionProgressActivity::class.java, next).setup().get()

        // The loader's params stay something other than a Result until the request has been
        // answered.
        AppRun.runUntil { progress.viewModel.params is LoaderSheetParams.Result }
        assertEquals(LoaderSheetParams.Result.Type.Success, (progress.viewModel.params as LoaderSheetParams.Result).type)
        // A fresh read of the status shows that the server kept the request, not just that the app
        // showed success.
        assertTrue(JsonParser.parseString(AppRun.serverGet("me/account_deletion/")).asJsonObject["account_deletion_requested"].asBoolean)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun warningsLineRunsFromTheFirstWarningToTheLast() {
        val status = Gson().fromJson(AppRun.serverGet("me/account_deletion/"), AccountDeletionResponse::class.java)
        val entry = AccountDeletionViewModel.EntryDataObject(status.deleteWarning?.warnings, status.pollName)
        val screen = Robolectric.buildActivity(AccountDeletionActivity::class.java,
            Intent(AppRun.app, AccountDeletionActivity::class.java).putExtra("entry_data_object", entry)).setup().get()
        AppRun.capture(screen, "account-deletion-warnings")
        // capture writes the PNG under target/screens, and it is read back here for its pixels.
        val picture = BitmapFactory.decodeFile("target/screens/account-deletion-warnings.png")
        val title = screen.nodes(merged = false).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == AppRun.app.getString(R.string.remember_about) } == true }.boundsInWindow
        // Pixels per dp, which turns the layout's dp offsets into picture pixels: at density 2,
        // 8dp is 16 px.
        val dp = screen.resources.displayMetrics.density
        val gray = 0xFF888888.toInt()
        // Down the middle of the warnings' markers (16dp screen and 8dp card padding, then 12dp into the 24dp marker): the
        // first warning's 14dp segment starts under the title row; the last warning's dot is the lowest gray there.
        val x = (title.left - 36 * dp).toInt()
        // Scans the marker column from the title's bottom down; last throws if no gray pixel lies
        // there at all.
        val lastDot = (title.bottom.toInt() until picture.height).last { picture.getPixel(x, it) == gray }
        // Just below the title row the column is still white, so the line does not reach above the
        // first warning's marker.
        assertEquals("above the first ring", Color.WHITE, picture.getPixel(x, (title.bottom + 8 * dp).toInt()))
        // At density 2 this looks 30 px above the last dot, which must still be gray: the line
        // runs down to the last warning.
        assertEquals("above the last dot", gray, picture.getPixel(x, (lastDot - 15 * dp).toInt()))
    }
}
