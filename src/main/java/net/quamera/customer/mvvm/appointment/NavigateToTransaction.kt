/*
 * Opens the transaction screen for a tapped transaction, passing its id and marking the entry
 * source as appointment details.
 */
package net.quamera.customer.mvvm.appointment

import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel

internal class NavigateToTransaction(
    private val viewModel: AppointmentDetailsViewModel,
) : (PosTransactionInfo) -> Unit {
    override fun invoke(transaction: PosTransactionInfo) {
        // Only the transaction id is forwarded here; the rest of the transaction info is not used.
        viewModel.navigateTo(
            another = TransactionNavigatorViewModel.EntryDataObject(
                transactionId = transaction.id,
                paymentSource = "appointment_details"
            )
        )
    }
}
