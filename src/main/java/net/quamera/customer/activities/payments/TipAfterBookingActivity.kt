/*
 * Draws a tip-request bottom sheet after an appointment from three state flows on
 * TipAfterBookingViewModel. An outer Box fills the screen below a fixed top inset and pins the
 * sheet to the bottom. Inside it, an optional avatar is layered over the rounded sheet so it
 * straddles the sheet's top edge. The sheet stacks header texts, appointment details, a separator,
 * an optional tip selector, a Google Pay row and two buttons whose clicks go straight to the view
 * model.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.separator.SeparatorParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.TipAfterBookingViewModel
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodItem
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodItemParams
import net.quamera.customer.payments.android.views.TipSelection

class TipAfterBookingActivity : BaseComposeViewModelActivity<TipAfterBookingViewModel>() {

    /**
     * Delegates unchanged to the base implementation, which receives the view model supplier.
     */
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> TipAfterBookingViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: TipAfterBookingViewModel) {
        // Reading each flow through a delegate makes this composable recompose whenever any of the
        // three values changes, and collection pauses while the lifecycle is below STARTED.
        val tips by viewModel.tips.collectAsStateWithLifecycle()
        val appointmentDetailsText by viewModel.appointmentDetailsText.collectAsStateWithLifecycle()
        val avatarContent by viewModel.avatarContent.collectAsStateWithLifecycle()

        // The 50 dp top padding keeps the sheet out of the status bar area; BottomCenter anchors
        // the sheet, which wraps its content, to the screen bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = SHEET_TOP_STATUS_BAR_PADDING.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Avatar and column are siblings here so that zIndex can lift the avatar above the
            // column.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The avatar overlaps the top edge of the sheet below it
                avatarContent?.let {
                    // The box is lifted by AVATAR_HALF_SIZE + AVATAR_BORDER_SIZE = 46 dp while the
                    // column gets a 40 dp top padding, so the avatar's lower part sits inside the
                    // sheet above the header. Order matters: clip before background makes a
                    // circular fill, and padding after background leaves a 6 dp ring in the sheet
                    // colour around the avatar.
                    Box(
                        modifier = Modifier
                            .zIndex(1f)
                            .offset(y = -(AVATAR_HALF_SIZE + AVATAR_BORDER_SIZE).dp)
                            .clip(CircleShape)
                            .background(color = QuameraTheme.colors.backgroundPrimary)
                            .padding(AVATAR_BORDER_SIZE.dp)
                            .align(Alignment.TopCenter)
                    ) {
                        Avatar(AvatarParams.ExtraLarge(it, AvatarParams.Style.Basic))
                    }
                }
                // Background comes before padding so the rounded colour spans the full width. The
                // 40 dp top padding reserves space for the overlapping avatar, and it is applied
                // even when avatarContent is null.
                Column(
                    modifier = Modifier
                        .background(
                            color = QuameraTheme.colors.backgroundPrimary,
                            shape = RoundedCornerShape(
                                topStart = ROUNDED_SHEET_TOP_RADIUS.dp,
                                topEnd = ROUNDED_SHEET_TOP_RADIUS.dp
                            )
                        )
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = AVATAR_HALF_SIZE.dp)
                ) {
                    Text(
                        text = stringResource(R.string.tip_after_appointment_header),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = HEADER_TOP_PADDING.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.headingM
                    )
                    Text(
                        text = stringResource(R.string.tip_for_appointment_subheader),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.labelL
                    )
                    // The details line has no top padding, so it sits directly under the
                    // subheader.
                    Text(
                        text = appointmentDetailsText,
                        modifier = Modifier.fillMaxWidth(),
                        color = QuameraTheme.colors.contentPrimary,
                        textAlign = TextAlign.Center,
                        style = QuameraTheme.typography.paragraphM
                    )
                    Separator(
                        Modifier.padding(top = 16.dp, bottom = 24.dp),
                        SeparatorParams()
                    )

                    // When tips is null the selector is skipped, and the Google Pay row follows
                    // the separator directly.
                    tips?.let {
                        TipSelection(
                            params = it,
                        )
                    }

                    // Display-only row: it has no click action, so taps are ignored.
                    val googlePayParams = PaymentMethodItemParams(
                        iconRes = R.drawable.payments_cards_gpay,
                        mainText = stringResource(R.string.poscardtype_google_pay),
                    )
                    PaymentMethodItem(
                        params = googlePayParams,
                        modifier = Modifier.padding(top = 32.dp, bottom = 24.dp)
                    )

                    // Both buttons pass method references, so accepting or dismissing is handled
                    // entirely by the view model and this screen keeps no local state.
                    PrimaryButton(
                        text = stringResource(R.string.tip_after_appointment_accept_button),
                        onClick = viewModel::onAcceptClicked,
                    )
                    SecondaryButton(
                        text = stringResource(R.string.not_now),
                        modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                        onClick = viewModel::onNotNowClicked,
                    )
                }
            }
        }
    }

    /**
     * The values are dp amounts. AVATAR_HALF_SIZE drives both the avatar offset and the sheet
     * padding, so changing it moves both together.
     */
    companion object {
        private const val SHEET_TOP_STATUS_BAR_PADDING = 50
        private const val HEADER_TOP_PADDING = 16
        private const val ROUNDED_SHEET_TOP_RADIUS = 10
        private const val AVATAR_HALF_SIZE = 40
        private const val AVATAR_BORDER_SIZE = 6
    }
}
