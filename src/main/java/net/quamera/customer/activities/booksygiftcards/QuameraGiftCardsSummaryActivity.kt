/*
 * Renders a read-only summary of a gift card order: a header with a back action, a scrollable
 * body, and a continue button pinned below it. The body holds the card preview, two labelled
 * listing sections, three fixed description lines and the rules block. Three view-model state
 * flows feed the body, and a null value hides its section. Clicks go to backPressed for the header
 * and to the view model for conditions and continue. Test tags mark elements for UI tests.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsSummaryViewModel
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardRules
import net.quamera.customer.R

class QuameraGiftCardsSummaryActivity : BaseComposeViewModelActivity<QuameraGiftCardsSummaryViewModel>() {

    /**
     * Carries the PreviewParameter annotation so that previews can obtain a view model from the
     * preview provider. It adds no behaviour of its own and hands the supplier to the base class
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraGiftCardsSummaryPreviewProvider::class)
        viewModelSupplier: @Composable () -> QuameraGiftCardsSummaryViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraGiftCardsSummaryViewModel) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
        // delegated value triggers recomposition of this content whenever its flow emits.
        val giftCardParams by viewModel.giftCardParams.collectAsStateWithLifecycle()
        val giftCardDetails by viewModel.giftCardDetails.collectAsStateWithLifecycle()
        val personalInformation by viewModel.personalInformation.collectAsStateWithLifecycle()

        // getDefaultRootModifier comes from the base activity. The root column stacks header, body
        // and button from the top.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    ClickableItem.Show(::backPressed),
                    stringResource(id = R.string.gift_cards_summary)
                ),
                modifier = Modifier.testTag(QuameraGiftCardsSummaryActivity.EspressoTestTags.HEADER)
            )
            // weight(1f) gives the scrolling body only the height left after the header and
            // button. Without it, long content could push the continue button off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                // A null card parameter skips the preview entirely. Its 32dp bottom padding is
                // what separates the card from the details section below.
                giftCardParams?.let { giftCardParams ->
                    GiftCard(
                        giftCardParams,
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 32.dp)
                            .testTag(QuameraGiftCardsSummaryActivity.EspressoTestTags.GIFT_CARD)
                    )
                }
                // The details section has no top padding of its own. If the card is absent, this
                // section starts directly under the 16dp horizontal inset.
                giftCardDetails?.let { giftCardDetails ->
                    ListingSection(
                        labelResId = R.string.gift_cards_gift_card_details,
                        listingItems = giftCardDetails
                    )
                }
                // The extra 40dp top padding separates personal information from the details
                // section above it.
                personalInformation?.let { personalInformation ->
                    ListingSection(
                        labelResId = R.string.quamera_gift_cards_personal_information,
                        listingItems = personalInformation,
                        modifier = Modifier.padding(top = 40.dp)
                    )
                }
                // A divider drawn along the bottom of this block separates the fixed descriptions
                // from the rules that follow. The 24dp vertical padding keeps the text away from
                // that line.
                Column(
                    modifier = Modifier
                        .drawBottomLine(color = QuameraTheme.colors.borderPrimary)
                        .padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The list order sets the display order of the three description texts.
                    // Arrangement.spacedBy puts 8dp between each pair.
                    listOf(
                        R.string.quamera_gift_cards_location_desc,
                        R.string.quamera_gift_cards_delivery_desc,
                        R.string.quamera_gift_cards_assignment_desc
                    ).forEach { stringResId ->
                        Text(
                            text = stringResource(stringResId),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelM
                        )
                    }
                }
                // Tapping the conditions inside the rules block calls the view model. This screen
                // does no navigation of its own for it.
                QuameraGiftCardRules(
                    modifier = Modifier.padding(vertical = 24.dp),
                    onConditionsClicked = viewModel::onConditionsClicked
                )
            }
            // The button sits outside the scrolling column, so it stays visible while the body
            // scrolls. The two chained padding calls add a 16dp top, 12dp bottom and 16dp side
            // inset.
            PrimaryButton(
                text = stringResource(R.string.continue_label),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
                    .padding(horizontal = 16.dp)
                    .testTag(QuameraGiftCardsSummaryActivity.EspressoTestTags.CONTINUE_BUTTON),
                onClick = viewModel::onContinueClicked
            )
        }
    }

    /**
     * Draws a heading followed by one ListingBasic row per item. Each row's first line is a string
     * resource in the secondary colour, and its second line is the item's raw text in the item's
     * own style. Each row is tagged with the item's testTag so tests can find it. An empty list
     * renders only the heading.
     */
    @Composable
    private fun ListingSection(
        @StringRes labelResId: Int,
        listingItems: List<QuameraGiftCardsSummaryViewModel.ListingItemParams>,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(labelResId),
                modifier = Modifier.padding(bottom = 4.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXS
            )
            listingItems.forEach { params ->
                ListingBasic(
                    params = ListingBasicParams(
                        verticalPadding = ListingVerticalPadding.Dp12,
                        mainTextsParams = TextsParams(
                            line1 = TextParams.Basic(
                                text = stringResource(params.firstLineResId),
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary
                            ),
                            line2 = TextParams.Basic(
                                text = params.secondLine,
                                style = params.textStyle
                            )
                        )
                    ),
                    modifier = Modifier.testTag(params.testTag)
                )
            }
        }
    }

    /**
     * HEADER, GIFT_CARD and CONTINUE_BUTTON are applied directly in this class. Listing rows take
     * their tag from each item's testTag instead.
     */
    object EspressoTestTags {

        const val HEADER = "quamera_gift_cards_summary_header"
        const val GIFT_CARD = "quamera_gift_cards_summary_gift_card"
        const val GIFT_CARD_EXPIRES_AFTER = "quamera_gift_cards_summary_gift_card_expires_after"
        const val GIFT_CARD_VALUE = "quamera_gift_cards_summary_gift_card_value"
        const val SENDER_NAME = "quamera_gift_cards_summary_sender_name"
        const val RECIPIENT_NAME = "quamera_gift_cards_summary_recipient_name"
        const val MESSAGE = "quamera_gift_cards_summary_message"
        const val VALID_FOR = "quamera_gift_cards_summary_valid_for"
        const val EMAIL = "quamera_gift_cards_summary_email"
        const val CONTINUE_BUTTON = "quamera_gift_cards_summary_continue_button"
    }
}
