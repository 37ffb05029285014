/*
 * Draws the payment receipt screen: a header with a back icon and an optional send icon, then the
 * receipt body from ReceiptViewModel. The preview-annotated overload takes a view model supplier
 * and passes it to the base class. The other overload builds the UI from a view model. Both the
 * send icon and the receipt body depend on view model state: hideSendEmailButton and
 * receiptParams.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.common.ui.Receipt
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.ReceiptViewModel

class ReceiptActivity : BaseComposeViewModelActivity<ReceiptViewModel>() {

    /**
     * Used for previews at custom font scales, with each supplier from ReceiptPreviewProvider
     * passed in as the parameter; it adds nothing and only forwards to the base implementation.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(ReceiptPreviewProvider::class)
        viewModelSupplier: @Composable () -> ReceiptViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReceiptViewModel) {
        Column(
            modifier = getDefaultRootModifier()
                .background(color = QuameraTheme.colors.backgroundSecondary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createComplex(
                    null,
                    leftIcon = ClickableContent(IconParams(iconId = R.drawable.control_back)) { backPressed() },
                    rightIcon = viewModel.run {
                        // When hideSendEmailButton is true, null is passed as the right icon, so
                        // no send control is given to the header.
                        if (!hideSendEmailButton) {
                            ClickableContent(content = IconParams(iconId = R.drawable.control_send_angle)) {
                                onSendClicked()
                            }
                        } else {
                            null
                        }
                    },
                ),
                modifier = Modifier
                    .background(color = QuameraTheme.colors.backgroundPrimary),
            )

            viewModel.run {
                // While receiptParams is null nothing is drawn below the header, so the Column
                // holds only the header.
                receiptParams?.let {
                    Receipt(params = it)
                }
            }
        }
    }
}
