/*
 * Shows a gift-card promotion as a gradient dialog whose top area follows the view model's content
 * state, while the texts, button and close icon stay the same in every state. The view model's
 * content flow is collected as Compose state, so each new value recomposes the dialog and switches
 * the top area between nothing, a placeholder image, and a tilted gift card with an animation over
 * it. The button hands its click to the view model, and the close icon goes back through the
 * activity itself.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.dialogs.Dialog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundSimpleParams
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsPromoDialogViewModel

class QuameraGiftCardsPromoDialogActivity : BaseComposeViewModelActivity<QuameraGiftCardsPromoDialogViewModel>() {

    /**
     * This override only adds the preview parameter annotation, so previews get their view model
     * from the provider; all the work is left to the base class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraGiftCardsPromoDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraGiftCardsPromoDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsPromoDialogViewModel) {
        // The flow is collected only while the activity's lifecycle is at least started, and each
        // emitted value triggers recomposition of the dialog.
        val state = viewModel.content.collectAsStateWithLifecycle()

        Dialog(
            { },
            Modifier,
            BackgroundSimpleParams.Gradient(QuameraGradient.GradientSea),
            false,
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the top area depends on the state: in the Loading case nothing is drawn
                // here, but the header, description and button below still render.
                when (val content = state.value) {
                    is QuameraGiftCardsPromoDialogViewModel.Content.Loading -> {
                        // nothing
                    }

                    is QuameraGiftCardsPromoDialogViewModel.Content.GiftCardPlaceholder -> {
                        // The image fills the width and scales its height to match, so its aspect
                        // ratio is kept.
                        Image(
                            modifier = Modifier.fillMaxWidth(),
                            painter = painterResource(id = R.drawable.bgc_promo),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                        )
                    }

                    is QuameraGiftCardsPromoDialogViewModel.Content.GiftCard -> {
                        // Later children of the Box are drawn on top, so the star animation sits
                        // over the card, centred on the Box.
                        Box(
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The card is inset 16dp on each side and 44dp from the top, then
                            // tilted by -2 degrees, which is 2 degrees counter-clockwise.
                            GiftCard(
                                content.giftCardParams,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 44.dp)
                                    .rotate(-2f),
                            )

                            AnimationFromSource(
                                AnimationFromSourceParams(R.raw.quamera_gift_cards_stars),
                                modifier = Modifier
                                    .align(Alignment.Center),
                            )
                        }
                    }
                }

                // Both texts come from string resources and are white on the gradient background.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.quamera_gift_cards_promo_header),
                    style = QuameraTheme.typography.headingM,
                    color = QuameraTheme.colors.contentWhite,
                    textAlign = TextAlign.Center,
                )

                Text(
                    modifier = Modifier
                        .padding(top = 12.dp),
                    text = stringResource(R.string.quamera_gift_cards_promo_description),
                    style = QuameraTheme.typography.paragraphM,
                    color = QuameraTheme.colors.contentWhite,
                    textAlign = TextAlign.Center,
                )

                // The button's click is not handled here; it goes straight to the view model's
                // onBuyClicked.
                PrimaryButton(
                    text = stringResource(R.string.learn_more),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = ActionButtonParams.PrimaryColor.White,
                    onClick = viewModel::onBuyClicked,
                )
            }

            // The icon is a sibling of the Column inside the dialog content. Its padding comes
            // before clickable, so the 16dp margin is not part of the touch area. A click calls
            // the activity's backPressed, not the view model.
            Icon(
                painter = painterResource(id = R.drawable.control_close_small),
                contentDescription = null,
                tint = QuameraTheme.colors.contentWhite,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable(onClick = this@QuameraGiftCardsPromoDialogActivity::backPressed)
            )
        }
    }
}
