/*
 * Specializes the shared code-verification screen for SMS, adding only a preview source for its
 * view model.
 */
package net.quamera.customer.activities.code

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.customer.mvvm.code.SmsCodeVerificationViewModel

class SmsCodeVerificationActivity : BaseCodeVerificationActivity<SmsCodeVerificationViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(SmsCodeVerificationPreviewProvider::class)
        viewModelSupplier: @Composable () -> SmsCodeVerificationViewModel
    ) {
        // Passes the supplier straight to the base screen, so only the annotation differs from it.
        super.MainContent(viewModelSupplier)
    }
}
