/*
 * Shows a gift-card promotional dialog as a Compose screen. An artwork image, a centred header, a
 * tappable terms paragraph and a buy button are stacked in a column inside the shared Dialog,
 * alongside a close icon. Taps on terms and buy go to the view model, and the close icon goes to
 * the activity's own backPressed, so this class keeps no screen state of its own.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsVisaPromoDialogViewModel

class QuameraGiftCardsVisaPromoDialogActivity :
    BaseComposeViewModelActivity<QuameraGiftCardsVisaPromoDialogViewModel>() {
    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> QuameraGiftCardsVisaPromoDialogViewModel) {
        // Hands the supplier to the base activity unchanged; this override adds no behaviour of
        // its own.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsVisaPromoDialogViewModel) {
        // The outsideClicked lambda is empty, so tapping outside the dialog does nothing; the
        // close icon calling backPressed is the dismiss control drawn here.
        Dialog(
            outsideClicked = {},
        ) {
            // Keeps a fixed 16 dp gap between image, header, terms and button, with every child
            // centred horizontally.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillWidth plus fillMaxWidth scales the artwork to the dialog width and lets its
                // height follow the aspect ratio; the null contentDescription marks it as
                // decorative for accessibility services.
                Image(
                    painter = painterResource(id = R.drawable.bgc_in_app_visa),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth()
                )

                Text(
                    text = stringResource(id = R.string.quamera_gift_cards_in_app_visa_header),
                    style = QuameraTheme.typography.headingL,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )

                // Padding comes before clickable in the modifier chain, so the 16 dp side margins
                // are not part of the tap target; only the text area itself triggers
                // onTermsClicked.
                Text(
                    text = stringResource(id = R.string.quamera_gift_cards_in_app_visa_terms),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable(onClick = viewModel::onTermsClicked)
                )

                // The tap is passed by method reference straight to the view model's onBuyClicked.
                PrimaryButton(
                    text = stringResource(id = R.string.quamera_gift_cards_promo_button),
                    onClick = viewModel::onBuyClicked
                )
            }

            // Close button
            Icon(
                painter = painterResource(id = R.drawable.control_close_small),
                tint = QuameraTheme.colors.contentPrimary,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = ::backPressed)
            )
        }
    }
}
