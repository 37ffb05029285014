/*
 * Hosts Stripe3dsPaymentViewModel on a Compose screen via BaseComposeViewModelActivity, whose
 * overridden MainContent receives that view model.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.Stripe3dsPaymentViewModel

class Stripe3dsPaymentActivity : BaseComposeViewModelActivity<Stripe3dsPaymentViewModel>() {

    @Composable
    override fun MainContent(viewModel: Stripe3dsPaymentViewModel) {
    }

}
