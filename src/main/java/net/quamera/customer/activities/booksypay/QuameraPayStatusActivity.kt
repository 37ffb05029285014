/*
 * Shows the result of a payment inside a loader sheet whose loading and state handling come from
 * the base activity. This class adds only the result body: a centred column with an animation, a
 * heading and a description. The MainContent override passes the view-model supplier straight to
 * the base. Its preview annotation lets preview tooling feed it mocked view models from the
 * matching preview provider.
 */
package net.quamera.customer.activities.booksypay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLoaderSheetActivity
import net.quamera.customer.mvvm.bookingpayment.QuameraPayStatusViewModel

class QuameraPayStatusActivity : BaseLoaderSheetActivity<QuameraPayStatusViewModel>() {

    /**
     * Overridden only to attach the preview parameter. Behaviour stays the base class's, and the
     * supplier is a composable lambda so previews can swap in mocked instances.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = QuameraPayStatusPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraPayStatusViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Called by the base sheet to draw its result state. The body is built from resources alone
     * and reads nothing from the view model.
     */
    @Composable
    override fun CustomResultContent(viewModel: QuameraPayStatusViewModel) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed 256 dp height sizes the animation independently of its source, so the
            // texts below sit at a stable offset.
            AnimationFromSource(
                AnimationFromSourceParams(R.raw.quamera_pay_success_payment_gif),
                modifier = Modifier
                    .height(256.dp)
            )
            // The 8 dp above and 16 dp below set this heading apart from the animation and the
            // description.
            Text(
                text = stringResource(id = R.string.pos_transaction_payment_completed),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingM,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
            )
            Text(
                text = stringResource(id = R.string.quamera_pay_success_transaction_dsc),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM
            )
        }
    }
}
