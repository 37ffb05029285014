package net.quamera.customer.payments

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonParser
import net.quamera.common.ui.listings.TextParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.cardmanagement.CardDetailsActivity
import net.quamera.customer.activities.cardmanagement.PaymentsActivity
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.customer.payments.android.activities.addcard.AddCardActivity
import net.quamera.customer.payments.logic.navigation.addcard.AddCardEntryDataObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Saved cards: the list from the server, then set as default and remove on the card's screen. */
@RunWith(AppRunner::class)
class CardsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    private fun serverCard(id: String) = JsonParser.parseString(AppRun.serverGet("me/payments/payment_methods/provider/stripe/"))
        .asJsonObject["payment_methods"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    @Test
    fun manageSavedCards() {
        val intent = Intent(AppRun.app, PaymentsActivity::class.java).putExtra("entry_data_object", PaymentsViewModel.EntryDataObject())
        val vm = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup().get().viewModel
        AppRun.runUntil { vm.state.value is PaymentsViewModel.ListState.PaymentMethods }
        val listings = (vm.state.value as PaymentsViewModel.ListState.PaymentMethods).listings
        val numbers = listings.map { (it.mainTextsParams?.line1 as TextParams.Basic).text }
        assertTrue(numbers.toString(), numbers.first().endsWith("4242") && numbers.any { it.endsWith("4444") })

        // The Mastercard's screen: make it the default, then remove it through its confirm dialog.
        listings.first { (it.mainTextsParams?.line1 as TextParams.Basic).text.endsWith("4444") }.onClick!!()
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, AppRun.nextStarted()).setup()
        val card = details.get().viewModel
        card.onDefaultToggleChecked()
        AppRun.runUntil { serverCard("pm_seed_mc")?.get("default")?.asBoolean == true }
        assertTrue(card.defaultToggleChecked)

        card.onRemovePaymentMethodClicked()
        val dialog = AppRun.nextStarted()
        assertTrue(dialog.getSerializableExtra("entry_data_object") is ConfirmDialogEntryDataObject)
        shadowOf(details.get()).receiveResult(dialog, Activity.RESULT_OK,
            Intent().putExtra("exit_data_object", ConfirmDialogExitDataObject(ConfirmDialogResult.FIRST_BUTTON)))
        AppRun.runUntil { details.get().isFinishing }
        assertNull(serverCard("pm_seed_mc"))
    }

    @Test
    fun addCardAsksTheServerForASetupIntentAndOpensTheCardSheet() {
        val intent = Intent(AppRun.app, AddCardActivity::class.java)
            .putExtra("entry_data_object", AddCardEntryDataObject(wayOfAdding = "add_card_mobile_payments"))
        val screen = Robolectric.buildActivity(AddCardActivity::class.java, intent).setup()
        val sheet = AppRun.nextStarted()
        assertFalse(screen.get().isFinishing)
        // The card sheet gets the client secret of the setup intent the server made for this user.
        val secret = Regex("seti_\\d+_secret").find(sheet.extras.toString())!!.value
        val setupIntent = AppRun.serverGet("me/payments/setup_intent/${secret.removeSuffix("_secret")}/")
        assertTrue(setupIntent, setupIntent.contains("\"client_secret\":\"$secret\""))
    }
}
