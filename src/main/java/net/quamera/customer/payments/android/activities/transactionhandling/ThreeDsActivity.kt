/*
 * Hosts ThreeDsViewModel in the shared Compose view-model activity, and the payments navigation
 * map opens it for ThreeDsEntryDataObject.
 */
package net.quamera.customer.payments.android.activities.transactionhandling

import androidx.compose.runtime.Composable
import net.quamera.customer.payments.android.activities.BaseComposeViewModelActivity
import net.quamera.customer.payments.logic.viewmodels.transactionhandling.ThreeDsViewModel

class ThreeDsActivity : BaseComposeViewModelActivity<ThreeDsViewModel>() {

    @Composable
    override fun MainContent(
        viewModel: ThreeDsViewModel,
    ) {

    }
}
