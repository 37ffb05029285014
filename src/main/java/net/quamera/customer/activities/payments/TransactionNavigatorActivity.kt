/*
 * Hosts TransactionNavigatorViewModel in the shared Compose view-model activity base, and this
 * MainContent override emits no composables of its own.
 */
package net.quamera.customer.activities.payments

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel

class TransactionNavigatorActivity : BaseComposeViewModelActivity<TransactionNavigatorViewModel>() {

    @Composable
    override fun MainContent(viewModel: TransactionNavigatorViewModel) {
    }
}
