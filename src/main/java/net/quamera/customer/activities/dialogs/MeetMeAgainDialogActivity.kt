/*
 * Shows a card anchored to the bottom of a dimmed full-screen backdrop, offering to book a service
 * again or dismiss the offer. The activity takes the header, paragraph and optional service
 * details from MeetMeAgainDialogViewModel and sends both button taps back to that view model. A
 * tap on the backdrop outside the card goes to backPressed. The first MainContent overload only
 * passes a view model supplier to the base class, while the second builds the layout.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.ServiceNameWithPriceAndTime
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel

class MeetMeAgainDialogActivity : BaseComposeViewModelActivity<MeetMeAgainDialogViewModel>() {

    /**
     * The preview annotations let tooling render this overload with view models from
     * MeetMeAgainDialogPreviewProvider. Otherwise it only hands the supplier to the base
     * implementation.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(MeetMeAgainDialogPreviewProvider::class) viewModelSupplier: @Composable () -> MeetMeAgainDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: MeetMeAgainDialogViewModel) {
        // Modifier order matters here. The click handler and the overlay colour come before the
        // padding, so they cover the whole screen, edges included. The padding then holds the card
        // 12dp in from the sides and 24dp up from the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable(
                    onClick = ::backPressed,
                )
                .background(color = QuameraTheme.colors.backgroundBlackOverlayLight)
                .padding(horizontal = 12.dp, vertical = 24.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The empty clickable takes taps that land on the card, so they never reach the
            // backdrop's backPressed handler. The background comes before both paddings, so the
            // rounded surface includes them. The paddings add up to 16dp on each side, 40dp on top
            // and 16dp at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = {})
                    .background(
                        color = QuameraTheme.colors.backgroundPrimary,
                        shape = RoundedCornerShape(size = 16.dp),
                    )
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp,
                    )
                    .padding(
                        top = 40.dp,
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = viewModel.header,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingXL,
                )

                // The 12dp top padding sets the paragraph apart from the header. The 20dp bottom
                // padding separates it from whatever comes next.
                Text(
                    text = viewModel.paragraph,
                    modifier = Modifier.padding(
                        top = 12.dp,
                        bottom = 20.dp,
                    ),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )

                // The elevated card appears only when the view model supplies parameters. When
                // they are null, the buttons follow the paragraph's 20dp bottom padding directly.
                viewModel.serviceNameWithPriceAndTimeParams?.let {
                    CardLayout(
                        cardType = CardType.Elevated,
                        modifier = Modifier.padding(bottom = 24.dp),
                    ) {
                        ServiceNameWithPriceAndTime(
                            params = it,
                            modifier = Modifier.padding(
                                horizontal = 12.dp,
                                vertical = 16.dp,
                            ),
                        )
                    }
                }

                // Both buttons have weight 1f, so they split the width left after the 12dp gap
                // equally. Dismiss sits on the left and Book now on the right.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    SecondaryButton(
                        text = stringResource(R.string.dismiss),
                        modifier = Modifier.weight(1f),
                        onClick = viewModel::onDismissClicked,
                    )

                    PrimaryButton(
                        text = stringResource(R.string.book_now),
                        modifier = Modifier.weight(1f),
                        onClick = viewModel::onBookNowClicked,
                    )
                }
            }
        }
    }
}
