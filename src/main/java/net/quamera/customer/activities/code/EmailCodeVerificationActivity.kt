/*
 * Specializes the shared code-verification screen for email, adding only a preview source for its
 * view model.
 */
package net.quamera.customer.activities.code

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.mvvm.code.EmailCodeVerificationViewModel

class EmailCodeVerificationActivity : BaseCodeVerificationActivity<EmailCodeVerificationViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(EmailCodeVerificationPreviewProvider::class)
        viewModelSupplier: @Composable () -> EmailCodeVerificationViewModel
    ) {
        // Delegates unchanged; the override exists so the parameter can carry the preview
        // annotation.
        super.MainContent(viewModelSupplier)
    }
}
