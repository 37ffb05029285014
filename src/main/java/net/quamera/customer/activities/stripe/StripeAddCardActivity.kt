/*
 * Compose activity typed to StripeAddCardViewModel, whose MainContent override receives that view
 * model as its parameter.
 */
package net.quamera.customer.activities.stripe

import androidx.compose.runtime.Composable

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.stripe.StripeAddCardViewModel

class StripeAddCardActivity : BaseComposeViewModelActivity<StripeAddCardViewModel>() {

    @Composable
    override fun MainContent(viewModel: StripeAddCardViewModel) {

    }
}
