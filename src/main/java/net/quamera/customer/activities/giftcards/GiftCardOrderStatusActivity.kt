/*
 * Shows a gift card order status screen inside a sheet with an empty header. It has a scrolling
 * area with an info icon, a headline, an explanation, the payment details and, where the view
 * model provides them, a warning icon, an email note and business information, followed by a Done
 * button. All changing content is read from GiftCardOrderStatusViewModel fields. The screen holds
 * no state of its own and only forwards the Done tap to onDoneClicked.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardOrderStatusViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformation
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams

class GiftCardOrderStatusActivity : BaseComposeViewModelActivity<GiftCardOrderStatusViewModel>() {

    /**
     * This overload only hands the supplier to the base class implementation. The PreviewParameter
     * annotation lets Compose previews fill in the view model from GiftCardOrderPreviewProvider
     * instead of a running activity.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GiftCardOrderPreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardOrderStatusViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole layout as an expression body returning the Sheet. Each viewModel field read
     * here is read at composition time, so the output follows whatever values the view model
     * exposes when it is composed.
     */
    @Composable
    override fun MainContent(
        viewModel: GiftCardOrderStatusViewModel,
    ) = Sheet(SheetHeaderParams(SheetHeaderParams.Type.Empty)) {
        // The outer column starts from the base class's default root modifier and adds 16dp
        // horizontal padding. It stacks the scrolling content above the button.
        Column(
            modifier = getDefaultRootModifier()
                .padding(horizontal = 16.dp),
        ) {
            // weight(1f) gives this column all the height left over after the button is measured.
            // Long content therefore scrolls inside that space, and the Done button stays at the
            // bottom of the sheet.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircleModalIcon(
                    params = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                        type = CircleModalIconParams.Type.Info,
                    ),
                    modifier = Modifier.padding(top = 24.dp),
                )

                Text(
                    text = stringResource(R.string.gift_cards_almost_done),
                    modifier = Modifier.padding(top = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                )

                Text(
                    text = stringResource(R.string.gift_cards_order_info),
                    modifier = Modifier.padding(top = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.Center,
                )

                Row(
                    modifier = Modifier.padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.gift_cards_payment_details),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelXL,
                    )

                    // The warning icon appears beside the heading only when this flag is true. Its
                    // null contentDescription means accessibility services skip it, so the flag
                    // has no spoken equivalent.
                    if (viewModel.paymentDetailsIndicatorVisible) {
                        Icon(
                            painter = painterResource(R.drawable.control_warning_circle_fill_on),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = QuameraTheme.colors.contentWarning,
                        )
                    }
                }

                // The view model's text is shown as given and centred under the heading. This
                // screen does no formatting of its own.
                Text(
                    text = viewModel.paymentDetails,
                    modifier = Modifier.padding(top = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM,
                    textAlign = TextAlign.Center,
                )

                // When the flag is false, the whole row, icon and text alike, is left out, so no
                // 16dp gap remains either.
                if (viewModel.paymentDetailsEmailInfoVisible) {
                    Row(
                        modifier = Modifier.padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.control_info_circle_fill_off),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = QuameraTheme.colors.contentSecondary,
                        )

                        Text(
                            text = stringResource(R.string.gift_cards_order_email),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphS,
                        )
                    }
                }

                // A null params value removes the business section and its 48dp top spacing. A
                // non-null value is passed through unchanged.
                viewModel.businessInformationParams?.let { params: GiftCardBusinessInformationParams ->
                    GiftCardBusinessInformation(
                        params = params,
                        modifier = Modifier.padding(top = 48.dp),
                    )
                }
            }

            // The button sits outside the weighted scroll column, so it is always visible. Tapping
            // it just calls onDoneClicked, and whatever happens next is up to the view model.
            ActionButton(
                params = ActionButtonParams.createPrimary(
                    text = stringResource(R.string.done),
                    color = ActionButtonParams.PrimaryColor.Sea,
                    onClick = { viewModel.onDoneClicked() },
                ),
                modifier = Modifier.padding(
                    top = 16.dp,
                    bottom = 12.dp,
                ),
            )
        }
    }
}
