/*
 * Robolectric test that opens the payments screen on its history tab, picks the Lumen transaction
 * and follows it through the navigator screen to its receipt. It then sends the receipt and waits
 * until the server records the recipient. Screens are chained by building each activity from the
 * intent AppRun.nextStarted returns.
 */
package net.quamera.customer.payments

import android.content.Intent
import net.quamera.common.ui.dialogs.LoaderSheetParams
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.cardmanagement.PaymentsActivity
import net.quamera.customer.activities.payments.PayByAppOldActivity
import net.quamera.customer.activities.payments.ReceiptActivity
import net.quamera.customer.activities.payments.TransactionNavigatorActivity
import net.quamera.customer.activities.payments.TransactionPaymentStatusActivity
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Payment history: the list from the server, a receipt opened from it, and the receipt sent by e-mail. */
@RunWith(AppRunner::class)
class HistoryTest {

    /**
     * One ReplacementServer instance is shared by every test of this class through the ClassRule.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Before each test the user is signed in against the shared server.
     */
    @Before
    fun server() = PaymentsRun.signInWithConfig(server.address)

    @Test
    fun historyOpensTheReceiptAndSendsIt() {
        val entry = PaymentsViewModel.EntryDataObject(PaymentsViewModel.PaymentsTab.PAYMENT_HISTORY)
        // The entry data goes under the "entry_data_object" extra, from which the payments screen
        // reads its starting tab.
        val intent = Intent(AppRun.app, PaymentsActivity::class.java).putExtra("entry_data_object", entry)
        val vm = Robolectric.buildActivity(PaymentsActivity::class.java, intent).setup().get().viewModel
        // Waits until the transaction list has loaded from the server.
        AppRun.runUntil { vm.state.value is PaymentsViewModel.ListState.Transactions }
        // single fails the test unless exactly one listed service mentions Lumen.
        val item = (vm.state.value as PaymentsViewModel.ListState.Transactions).transactionListingParams.single { it.service.contains("Lumen") }
        assertEquals("$40.00", item.total)

        // The click opens the transaction navigator, which then starts the receipt screen; each is
        // taken in turn from nextStarted.
        item.onClick()
        val navigator = AppRun.nextStarted()
        assertEquals(TransactionNavigatorActivity::class.java.name, navigator.component?.className)
        Robolectric.buildActivity(TransactionNavigatorActivity::class.java, navigator).setup()
        val receiptIntent = AppRun.nextStarted()
        val receipt = Robolectric.buildActivity(ReceiptActivity::class.java, receiptIntent).setup().get().viewModel
        // The receipt parameters' text is also the failure message, and it must carry receipt
        // number R-7001.
        assertTrue(receipt.receiptParams.toString(), receipt.receiptParams.toString().contains("R-7001"))

        receipt.onSendClicked()
        // Sending happens asynchronously, so the test polls transaction 7001 on the server until
        // its receipts_sent_to list holds exactly the signed-in user's address.
        AppRun.runUntil { AppRun.serverGet("me/transactions/7001/").contains("\"receipts_sent_to\":[\"jane@example.com\"]") }
    }

}
