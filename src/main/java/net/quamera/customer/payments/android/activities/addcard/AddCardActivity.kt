/*
 * Compose activity bound to AddCardViewModel through the shared view-model activity base; its
 * MainContent override emits no composables.
 */
package net.quamera.customer.payments.android.activities.addcard

import androidx.compose.runtime.Composable
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.logic.viewmodels.addcard.AddCardViewModel

class AddCardActivity : BaseComposeViewModelActivity<AddCardViewModel>() {

    @Composable
    override fun MainContent(viewModel: AddCardViewModel) {
    }
}
