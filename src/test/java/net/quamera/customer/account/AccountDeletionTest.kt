package net.quamera.customer.account

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParser
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.settings.AccountDeletionActivity
import net.quamera.customer.activities.settings.AccountDeletionProgressActivity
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

/** Deleting the account, from the warnings the server sends to the request it keeps. */
@RunWith(AppRunner::class)
class AccountDeletionTest {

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

    @Test
    fun deleteAccount() {
        // What the account details' delete button reads before it opens this screen.
        val status = Gson().fromJson(AppRun.serverGet("me/account_deletion/"), AccountDeletionResponse::class.java)
        val entry = AccountDeletionViewModel.EntryDataObject(status.deleteWarning?.warnings, status.pollName)
        val screen = Robolectric.buildActivity(AccountDeletionActivity::class.java,
            Intent(AppRun.app, AccountDeletionActivity::class.java).putExtra("entry_data_object", entry)).setup().get()
        assertEquals(2, screen.viewModel.warnings.size)

        screen.viewModel.onDeleteAccountClicked()
        var next: Intent? = null
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        assertEquals(AccountDeletionProgressActivity::class.java.name, next!!.component!!.className)
        val progress = Robolectric.buildActivity(AccountDeletionProgressActivity::class.java, next).setup().get()

        AppRun.runUntil { progress.viewModel.params is LoaderSheetParams.Result }
        assertEquals(LoaderSheetParams.Result.Type.Success, (progress.viewModel.params as LoaderSheetParams.Result).type)
        assertTrue(JsonParser.parseString(AppRun.serverGet("me/account_deletion/")).asJsonObject["account_deletion_requested"].asBoolean)
    }
}
