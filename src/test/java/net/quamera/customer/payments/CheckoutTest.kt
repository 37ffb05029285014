/*
 * Pays and declines seed checkouts through the real pay and status screens, against the
 * replacement server. PaymentsRun.openCheckout opens the pay screen. The test then builds each
 * screen the app starts and reads the outcome from the server's last receipt for that transaction.
 */
package net.quamera.customer.payments

import com.google.gson.JsonParser
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.payments.TransactionPaymentStatusActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A checkout the business sent ("pay by app"): opened from the payment list's navigator, paid with the default card. */
@RunWith(AppRunner::class)
class CheckoutTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    /**
     * Reads the newest receipt of a transaction from the server; its status_type tells whether the
     * checkout was paid or canceled.
     */
    private fun lastReceipt(transactionId: Int) =
        JsonParser.parseString(AppRun.serverGet("me/transactions/$transactionId/last_receipt/")).asJsonObject["receipt"].asJsonObject

    @Test
    fun payTheCheckoutWithTheDefaultCard() {
        // Seed transaction 7002 awaits payment (call_for_payment).
        PaymentsRun.openCheckout(7002).get().viewModel.paymentButton.value!!.onClick()

        // Paying starts the status screen, which is built from that started intent. Waiting for
        // its Success result means the receipt is read only after the payment settles.
        val status = Robolectric.buildActivity(TransactionPaymentStatusActivity::class.java,
            AppRun.nextStarted(TransactionPaymentStatusActivity::class.java)).setup().get().viewModel
        AppRun.runUntil { (status.params as? LoaderSheetParams.Result)?.type == LoaderSheetParams.Result.Type.Success }
        val receipt = lastReceipt(7002)
        assertEquals("success", receipt["status_type"].asString)
        // The paid amount is compared as the server's formatted string, currency sign included.
        assertEquals("$55.00", receipt["already_paid"].asString)
    }

    @Test
    fun decliningTheCheckoutCancelsIt() {
        // Seed transaction 7003 awaits payment too; back on its pay screen asks whether to cancel the payment.
        val pay = PaymentsRun.openCheckout(7003)
        pay.get().viewModel.backPressed()
        val ask = AppRun.nextStarted(ConfirmDialogActivity::class.java)
        val dialog = Robolectric.buildActivity(ConfirmDialogActivity::class.java, ask).setup()
        // The dialog's first button cancels the payment. Its result reaches the pay screen only
        // through the receiveResult below, after which the server's receipt turns canceled.
        dialog.get().viewModel.firstButton.onClick()
        AppRun.runUntil { dialog.get().isFinishing }
        shadowOf(pay.get()).receiveResult(ask, shadowOf(dialog.get()).resultCode, shadowOf(dialog.get()).resultIntent)
        AppRun.runUntil { lastReceipt(7003)["status_type"].asString == "canceled" }
    }
}
