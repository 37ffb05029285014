/*
 * Shows a gift card marketing screen built with Jetpack Compose from two state flows on the view
 * model: an optional gift card and a list of promoting texts. Both flows are collected with
 * lifecycle awareness, so each new value recomposes the screen. A fixed header sits on top and a
 * fixed buy button sits at the bottom. Between them, a lazy list scrolls the card artwork, the
 * label and description, a benefits heading and one row per promoting text. Back presses go to the
 * activity, and the buy click goes to the view model.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModelOld

/**
 * The base activity is typed by the view model and supplies getDefaultRootModifier and
 * backPressed, which are used below but not defined in this class.
 */
class QuameraGiftCardsMarketingActivityOld :
    BaseComposeViewModelActivity<QuameraGiftCardsMarketingViewModelOld>() {

    // Delegates to the base implementation; exists to attach the preview parameter provider.
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = QuameraGiftCardsMarketingPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> QuameraGiftCardsMarketingViewModelOld,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole layout from the given view model; it holds no state of its own beyond the
     * two collected flow values.
     */
    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsMarketingViewModelOld) {
        // Collection pauses while the lifecycle is below its active state, so no updates are
        // processed in the background. The value is nullable, which is why the card item is
        // guarded below.
        val giftCardParams by viewModel.giftCardParams.collectAsStateWithLifecycle()
        // Consumed by items() below, so each emission rebuilds the list of benefit rows.
        val promotingTexts by viewModel.promotingTexts.collectAsStateWithLifecycle()
        // The root column stacks header, list and button in that order, starting from the
        // top-left.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header has no title, only a back action bound to the inherited backPressed by
            // method reference.
            Header(
                params = HeaderParams.createSimple(
                    null,
                    back = ClickableItem.Show(::backPressed),
                ),
                modifier = Modifier
                    .testTag(EspressoTestTags.HEADER),
            )
            // The weight(1f) gives the list only the height left over after the header and the
            // button. Long content then scrolls inside the list instead of pushing the button off
            // screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(bottom = 16.dp),
            ) {
                // While the card params are still null, the artwork item is left out entirely and
                // the list starts at the label. The lambda parameter is a non-null local, which is
                // needed because a delegated property cannot be smart-cast.
                giftCardParams?.let { giftCardParamsCopy ->
                    item {
                        // Box draws its children in order, so the left background lies under the
                        // card and the right background is drawn over it. Children with no
                        // explicit alignment fall back to TopStart.
                        Box(
                            modifier = Modifier
                                .padding(top = 16.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Drawn at its intrinsic size at the top-left. The null
                            // contentDescription marks it decorative, so accessibility services
                            // skip it.
                            Image(
                                painter = painterResource(id = R.drawable.bgc_marketing_background_left),
                                contentDescription = null,
                            )
                            // Centred in the box with 16dp of side padding, so the backgrounds
                            // show at the edges.
                            GiftCard(
                                params = giftCardParamsCopy,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .align(Alignment.Center)
                                    .testTag(EspressoTestTags.GIFT_CARD),
                            )
                            // The top padding is applied after the width, so it pushes the image
                            // 62dp down inside the fixed 46dp column without changing that width.
                            // FillWidth scales the image to 46dp wide and keeps its aspect ratio.
                            Image(
                                painter = painterResource(id = R.drawable.bgc_marketing_background_right),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(46.dp)
                                    .align(Alignment.TopEnd)
                                    .padding(top = 62.dp),
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                }
                // Label and description share one list item, so they scroll together with exactly
                // 4dp between them.
                item {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // bottomLineVisible = false hides the separator under the label; the
                        // description below uses the ListingBasicParams default.
                        ListingBasic(
                            params = ListingBasicParams(
                                mainTextsParams = TextsParams(
                                    line1 = TextParams.Basic(
                                        text = stringResource(id = R.string.quamera_gift_cards_old_label),
                                        style = QuameraTextStyle.HeadingXS,
                                    ),
                                    line2 = TextParams.Basic(
                                        text = stringResource(id = R.string.quamera_gift_cards_buy_the_best_moments),
                                        style = QuameraTextStyle.ParagraphM,
                                    ),
                                ),
                                bottomLineVisible = false,
                            ),
                            modifier = Modifier
                                .testTag(EspressoTestTags.GIFT_CARD_LABEL),
                        )
                        ListingBasic(
                            params = ListingBasicParams(
                                mainTextsParams = TextsParams(
                                    line1 = TextParams.Basic(
                                        text = stringResource(id = R.string.quamera_gift_cards_old_description),
                                        style = QuameraTextStyle.ParagraphM,
                                    ),
                                    line2 = null,
                                ),
                            ),
                            modifier = Modifier
                                .testTag(EspressoTestTags.GIFT_CARD_DESCRIPTION),
                        )
                    }
                }
                // This benefits heading has no test tag, unlike the label and description above.
                item {
                    ListingBasic(
                        params = ListingBasicParams(
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = stringResource(id = R.string.quamera_gift_cards_additional_benefits),
                                    style = QuameraTextStyle.HeadingXS,
                                ),
                            ),
                            bottomLineVisible = false,
                        ),
                    )
                }
                // No key is given, so rows are tracked by position; reordering the list reuses
                // rows by index.
                items(
                    items = promotingTexts,
                ) { promotingText ->
                    ListingBasic(
                        params = ListingBasicParams(
                            verticalAlign = ListingBasicParams.VerticalAlign.Center,
                            startIcon = ClickableContent(
                                content = IconParams(
                                    iconId = promotingText.iconResId,
                                    iconTint = QuameraColor.ContentSea,
                                    backgroundParams = BackgroundParams.Color(color = QuameraColor.BackgroundSeaLight),
                                ),
                            ),
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    text = promotingText.title,
                                    style = QuameraTextStyle.LabelL,
                                ),
                                line2 = TextParams.Basic(
                                    text = promotingText.description,
                                    style = QuameraTextStyle.ParagraphM,
                                    color = QuameraColor.ContentPrimary,
                                ),
                            ),
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                    )
                }
            }
            // The button sits outside the lazy list, so it stays visible while the list scrolls.
            // The two padding calls add up to 16dp at the sides, 16dp above and 12dp below. The
            // click only forwards to the view model.
            PrimaryButton(
                text = stringResource(id = R.string.quamera_gift_cards_select),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.BUY_GIFT_CARD_BUTTON),
                onClick = { viewModel.onBuyClicked() },
            )
        }
    }

    /**
     * UI tests find nodes through these tags, so changing a value breaks any test that looks it
     * up. The benefits heading and the promoting rows carry no tag.
     */
    object EspressoTestTags {
        const val HEADER = "quamera_gift_cards_marketing_old_header"
        const val GIFT_CARD_LABEL = "quamera_gift_cards_marketing_gift_card_old_label"
        const val GIFT_CARD_DESCRIPTION = "quamera_gift_cards_marketing_gift_card_old_description"
        const val GIFT_CARD = "quamera_gift_cards_marketing_gift_old_card"
        const val BUY_GIFT_CARD_BUTTON = "quamera_gift_cards_marketing_buy_gift_card_old_button"
    }
}
