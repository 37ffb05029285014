/*
 * Removes a saved Visa that guarantees an upcoming visit's fee. The card screen is built from the
 * server's own card list. The first removal is refused, and the test goes on to choose and confirm
 * a replacement card, after which a second removal succeeds. No dialog is ever shown: answerDialog
 * takes each started dialog intent and feeds its answer back. So each call must come after the
 * screen action that starts that dialog, in the same order.
 */
package net.quamera.customer.payments

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonParser
import net.quamera.common.ui.listings.TextParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.cardmanagement.CardDetailsActivity
import net.quamera.customer.activities.cardmanagement.ChooseCardForUpcomingBookingsActivity
import net.quamera.customer.activities.cardmanagement.ConfirmPaymentMethodChangeActivity
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogResult
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethod
import net.quamera.customer.mvvm.cardmanagement.CardDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Removing a card that guarantees a visit's cancellation fee: the fee moves to another card first. */
@RunWith(AppRunner::class)
class CardGuaranteesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    /**
     * Takes the next started intent as the dialog and answers it with RESULT_OK and the chosen
     * button. It returns the dialog's entry object so its texts can be checked. Answers must
     * follow the order in which the screen starts its dialogs.
     */
    private fun answerDialog(screen: Activity, button: ConfirmDialogResult): ConfirmDialogEntryDataObject {
        val dialog = AppRun.nextStarted()
        shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, Intent().putExtra("exit_data_object", ConfirmDialogExitDataObject(button)))
        return dialog.getSerializableExtra("entry_data_object") as ConfirmDialogEntryDataObject
    }

    @Test
    fun guaranteedCardMovesItsFeeToAnotherCard() {
        val cards = JsonParser.parseString(AppRun.serverGet("me/payments/payment_methods/provider/stripe/")).asJsonObject["payment_methods"]
        // The Visa is read from the server's Stripe list and turned into the details the card
        // screen expects, so the screen starts from what the server holds.
        val visa = Gson().fromJson(cards.asJsonArray.first { it.asJsonObject["id"].asString == "pm_seed_visa" }, StripePaymentMethod::class.java)
        val entry = CardDetailsViewModel.EntryDataObject(visa.getAsPaymentMethodDetails(), true)
        val details = Robolectric.buildActivity(CardDetailsActivity::class.java, PaymentsRun.intent<CardDetailsActivity>(entry)).setup()

        details.get().viewModel.onRemovePaymentMethodClicked()
        // The first dialog confirms the removal, and this answer lets the removal go ahead.
        answerDialog(details.get(), ConfirmDialogResult.FIRST_BUTTON)
        // The server refuses: the card guards visit 5001's fee. The app offers to change the card.
        val blocked = answerDialog(details.get(), ConfirmDialogResult.FIRST_BUTTON)
        assertEquals("Change payment method", blocked.firstButton.text)

        val choose = Robolectric.buildActivity(ChooseCardForUpcomingBookingsActivity::class.java, AppRun.nextStarted()).setup()
        // The chooser's cards load asynchronously, and waiting until the list is non-empty keeps
        // single() from failing on an empty list.
        AppRun.runUntil { choose.get().viewModel.cards.value.isNotEmpty() }
        // single() also requires exactly one offered card, so the Visa being removed must not
        // appear as its own replacement.
        val target = choose.get().viewModel.cards.value.single()
        assertTrue((target.mainTextsParams?.line1 as TextParams.Basic).text.endsWith("4444"))
        target.onClick!!()
        val confirmIntent = AppRun.nextStarted()
        val confirm = Robolectric.buildActivity(ConfirmPaymentMethodChangeActivity::class.java, confirmIntent).setup()
        confirm.get().viewModel.onUseThisCardClicked()
        AppRun.runUntil { confirm.get().isFinishing }
        // Robolectric does not pass results between activities built by hand, so the confirm
        // screen's result is handed to the chooser here, and only then is the chooser awaited to
        // finish.
        shadowOf(choose.get()).receiveResult(confirmIntent, shadowOf(confirm.get()).resultCode, shadowOf(confirm.get()).resultIntent)
        AppRun.runUntil { choose.get().isFinishing }

        // Now the Visa can go.
        details.get().viewModel.onRemovePaymentMethodClicked()
        // This time the same confirm answer deletes the card, because its fee has moved, and the
        // card screen finishes.
        answerDialog(details.get(), ConfirmDialogResult.FIRST_BUTTON)
        AppRun.runUntil { details.get().isFinishing }
        assertTrue(!AppRun.serverGet("me/payments/payment_methods/provider/stripe/").contains("pm_seed_visa"))
    }
}
