/*
 * Shows AccountDeletionProgressViewModel through the content that BaseLoaderSheetActivity
 * provides.
 */
package net.quamera.customer.activities.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.settings.AccountDeletionProgressViewModel

class AccountDeletionProgressActivity : BaseLoaderSheetActivity<AccountDeletionProgressViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(AccountDeletionProgressPreviewProvider::class) viewModelSupplier: @Composable () -> AccountDeletionProgressViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }
}
