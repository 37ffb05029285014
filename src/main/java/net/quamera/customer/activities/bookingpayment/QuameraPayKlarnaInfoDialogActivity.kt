/*
 * Shows a dialog with a promotional image, a centred heading, a description and two buttons, built
 * from the view model that the base activity supplies. The supplier overload only hands off to the
 * base implementation. The primary button forwards to the view model's onImInterestedClicked,
 * while the tertiary button calls the activity's own backPressed.
 */
package net.quamera.customer.activities.bookingpayment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.bookingpayment.QuameraPayKlarnaInfoDialogViewModel

class QuameraPayKlarnaInfoDialogActivity : BaseComposeViewModelActivity<QuameraPayKlarnaInfoDialogViewModel>() {
    /**
     * Overrides only to delegate unchanged to the base implementation; the layout lives in the
     * overload that takes the view model.
     */
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> QuameraPayKlarnaInfoDialogViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraPayKlarnaInfoDialogViewModel) {
        // The empty outsideClicked lambda means a tap outside the dialog runs no action here.
        Dialog(outsideClicked = {}) {
            // Makes the view model the receiver, so the unqualified reference
            // ::onImInterestedClicked below binds to it.
            with(viewModel) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services; FillHeight scales it, keeping its aspect ratio, to fill the height
                    // of its full-width bounds.
                    Image(
                        painter = painterResource(R.drawable.quamera_x_klarna),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillHeight
                    )
                    // The 16 dp horizontal padding applies to the texts and buttons but not to the
                    // image above, which stays edge to edge.
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.klarna_x_quamera_get_more_time_to_pay),
                            style = QuameraTheme.typography.headingM,
                            modifier = Modifier.padding(top = 24.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            text = stringResource(R.string.quamera_x_klarna_get_more_time_to_pay_dsc),
                            style = QuameraTheme.typography.paragraphM,
                            modifier = Modifier.padding(top = 16.dp),
                            color = QuameraTheme.colors.contentSecondary,
                            textAlign = TextAlign.Center
                        )
                        PrimaryButton(
                            text = stringResource(R.string.quamera_x_klarna_im_interested),
                            modifier = Modifier.padding(top = 24.dp),
                            color = ActionButtonParams.PrimaryColor.Sea,
                            onClick = ::onImInterestedClicked,
                        )
                        // The label-qualified reference binds backPressed to the activity rather
                        // than to the view model receiver introduced by with, so this button runs
                        // the activity's back handling.
                        TertiaryButton(
                            text = stringResource(R.string.not_now),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 16.dp),
                            color = ActionButtonParams.TertiaryColor.Black,
                            onClick = this@QuameraPayKlarnaInfoDialogActivity::backPressed,
                        )
                    }
                }
            }
        }
    }
}
