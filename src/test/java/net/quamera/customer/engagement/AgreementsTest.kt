/*
 * Signs in before each test and opens the agreements screen for a login data update. It then
 * toggles the switch beside the marketing label and saves. Finally, it polls the replacement
 * server until the stored agreements show marketing as given.
 */
package net.quamera.customer.engagement

import android.content.Intent
import com.google.gson.JsonParser
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.settings.agreements.AgreementsActivity
import net.quamera.customer.clickText
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel
import net.quamera.customer.toggleBeside
import net.quamera.customer.waitForText
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** Privacy and marketing agreements of a signed-in customer (GET/PUT agreements). */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgreementsTest {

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
    fun givesTheMarketingAgreement() {
        val entry = AgreementsViewModel.EntryDataObject(BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(false), null)
        val intent = Intent(AppRun.app, AgreementsActivity::class.java).putExtra("entry_data_object", entry)
        val screen = Robolectric.buildActivity(AgreementsActivity::class.java, intent).setup().get()
        screen.waitForText("Offers and news")

        screen.toggleBeside("Offers and news")
        screen.clickText(AppRun.app.getString(R.string.save))
        // Saving goes to the server asynchronously, so the stored state is polled instead of being
        // read once.
        AppRun.runUntil { marketingAgreed() }
    }

    /**
     * Parses the server's agreements JSON and picks the entry named marketing_agreement; first
     * throws when no entry has that name, and asBoolean needs value to be a JSON boolean.
     */
    private fun marketingAgreed(): Boolean =
        JsonParser.parseString(AppRun.serverGet("agreements/")).asJsonObject["user_agreements"].asJsonArray
            .map { it.asJsonObject }.first { it["name"].asString == "marketing_agreement" }["value"].asBoolean
}
