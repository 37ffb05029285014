/*
 * Shows a gift card's details in a scrollable sheet, with every displayed value read from state
 * flows on the view model. Each flow is collected with lifecycle awareness, and the composition is
 * rebuilt whenever any of them emits. User actions go back the other way: the header's Done button
 * calls backPressed, while the conditions link and the PDF button call view model handlers. The
 * card image, the alert and the PDF section are optional and appear only when their state is
 * non-null or true.
 */
package net.quamera.customer.activities.booksygiftcards

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardDetailsViewModel
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardRules

class QuameraGiftCardDetailsActivity : BaseComposeViewModelActivity<QuameraGiftCardDetailsViewModel>() {

    /**
     * Only passes the supplier on to the base implementation; the PreviewParameter annotation lets
     * tooling previews supply view models from QuameraGiftCardDetailsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(QuameraGiftCardDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraGiftCardDetailsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraGiftCardDetailsViewModel) {
        // Each value is read through property delegation, so reading it here makes this composable
        // recompose whenever that flow emits a new value.
        val giftCardParams by viewModel.giftCardParams.collectAsStateWithLifecycle()
        val status by viewModel.status.collectAsStateWithLifecycle()
        val expiresAfter by viewModel.expiresAfter.collectAsStateWithLifecycle()
        val value by viewModel.value.collectAsStateWithLifecycle()
        val balance by viewModel.balance.collectAsStateWithLifecycle()
        val alertParams by viewModel.alertParams.collectAsStateWithLifecycle()
        val downloadPdfSectionVisible by viewModel.downloadPdfSectionVisible.collectAsStateWithLifecycle()

        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    title = stringResource(id = R.string.gift_cards_gift_card_details),
                    onClick = ::backPressed,
                )
            )
        ) {
            // The scroll state is remembered across recompositions, so the scroll position
            // survives updates to any of the collected values.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // When giftCardParams is null, the card and its 16dp vertical padding are both
                // skipped, so the first detail row sits at the top of the column.
                giftCardParams?.let { params ->
                    GiftCard(params = params, modifier = Modifier.padding(vertical = 16.dp))
                }
                // The status, expiry, value and balance rows are always shown, in this fixed
                // order, even when their strings are empty.
                GiftCardDetailsRow(labelResId = R.string.gift_cards_status, value = status)
                GiftCardDetailsRow(
                    labelResId = R.string.gift_cards_expires_after,
                    value = expiresAfter
                )
                GiftCardDetailsRow(labelResId = R.string.gift_cards_value, value = value)
                GiftCardDetailsRow(labelResId = R.string.gift_cards_balance, value = balance)
                // The Separator is inside the let, so a null alert removes both the alert and its
                // divider rather than leaving a stray line.
                alertParams?.let { params ->
                    Alert(params = params, modifier = Modifier.padding(vertical = 16.dp))
                    Separator()
                }
                QuameraGiftCardRules(
                    modifier = Modifier.padding(vertical = 24.dp),
                    onConditionsClicked = viewModel::onConditionsClicked
                )
                // This divider is drawn whether or not the PDF section below is visible, so the
                // rules are always closed off by a line.
                Separator()

                // When this flag is false, the column ends at the separator, and neither the info
                // text nor the download button is composed.
                if (downloadPdfSectionVisible) {
                    Text(
                        text = stringResource(id = R.string.gift_cards_download_pdf_info),
                        style = QuameraTheme.typography.labelM,
                        color = QuameraTheme.colors.contentPrimary,
                        modifier = Modifier.padding(top = 24.dp)
                    )
                    SecondaryButton(
                        text = stringResource(id = R.string.gift_cards_download_pdf),
                        modifier = Modifier.padding(top = 30.dp, bottom = 12.dp),
                        onClick = viewModel::onDownloadPdfClicked,
                    )
                }

            }
        }
    }

    /**
     * Puts the resolved label in the main text slot and the given value in the additional text
     * slot, both vertically centred. The value is shown exactly as the view model formatted it.
     */
    @Composable
    private fun GiftCardDetailsRow(
        @StringRes labelResId: Int,
        value: String
    ) {
        ListingBasic(
            params = ListingBasicParams(
                mainTextsParams = TextsParams(
                    TextParams.Basic(
                        text = stringResource(id = labelResId),
                        style = QuameraTextStyle.ParagraphL,
                    )
                ),
                additionalTextsParams = TextsParams(
                    TextParams.Basic(
                        text = value,
                        style = QuameraTextStyle.LabelL,
                    )
                ),
                verticalAlign = ListingBasicParams.VerticalAlign.Center
            )
        )
    }
}
