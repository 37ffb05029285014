/*
 * Hosts the Quamera pay status screen in the shared loader-sheet activity and adds nothing of its
 * own to the base content.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.runtime.Composable

import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel

class QuameraPayStatusActivity : BaseLoaderSheetActivity<QuameraPayStatusViewModel>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable (() -> QuameraPayStatusViewModel)) {
        // Only delegates, so the screen renders exactly as the base class does.
        super.MainContent(viewModelSupplier)
    }
}
