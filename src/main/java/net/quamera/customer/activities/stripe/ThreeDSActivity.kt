/*
 * Hosts ThreeDSViewModel through the Compose activity base, but its empty MainContent override
 * draws no content of its own.
 */
package net.quamera.customer.activities.stripe

import androidx.compose.runtime.Composable
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.stripe.ThreeDSViewModel

class ThreeDSActivity : BaseComposeViewModelActivity<ThreeDSViewModel>() {

    @Composable
    override fun MainContent(
        viewModel: ThreeDSViewModel,
    ) {
    }
}
