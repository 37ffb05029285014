/*
 * Binds this activity to AddCardViewModel through the shared Compose view-model base class;
 * MainContent emits no composables.
 */
package net.quamera.customer.activities.stripe

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.stripe.AddCardViewModel

class AddCardActivity : BaseComposeViewModelActivity<AddCardViewModel>() {

    @Composable
    override fun MainContent(viewModel: AddCardViewModel) {

    }
}
