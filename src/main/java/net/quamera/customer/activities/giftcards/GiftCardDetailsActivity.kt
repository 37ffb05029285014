/*
 * Renders the gift card details screen in Compose: a small header with a back action sits above a
 * scrolling list that is built from the view model's optional section params. Each data section
 * appears only when its params are non-null. The usage notes, the two legal links and the continue
 * button are always added. Taps are passed to view model methods, and private helpers at the
 * bottom draw the dividers and the legal text rows.
 */
package net.quamera.customer.activities.giftcards

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardDetailsViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformation
import net.quamera.customer.views.compose.giftcards.GiftCardDescription
import net.quamera.customer.views.compose.giftcards.GiftCardInformation
import net.quamera.customer.views.compose.giftcards.GiftCardOrderPaymentDetails
import net.quamera.customer.views.compose.giftcards.giftCardServicesNames

/**
 * Has two MainContent overrides: the first takes a supplier of the view model and hands it to the
 * base implementation, and the second draws the screen from a ready view model.
 */
class GiftCardDetailsActivity : BaseComposeViewModelActivity<GiftCardDetailsViewModel>() {

    /**
     * The PreviewParameter annotation lets Compose previews get a view model from
     * GiftCardDetailsPreviewProvider; otherwise the supplier is only forwarded to super.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GiftCardDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardDetailsViewModel
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GiftCardDetailsViewModel) {
        // The header is a plain child of this Column, so it stays in place while the list below
        // scrolls.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    back = ClickableItem.Show(onClick = { backPressed() }),
                    text = stringResource(R.string.gift_cards_gift_card_details)
                ),
            )
            // weight(1f) gives the list all the height left under the header; the two padding
            // calls add 16dp at each side and then 16dp on top.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
            ) {
                // Gift card
                viewModel.giftCardParams?.let { params ->
                    item {
                        // Added only when giftCardParams is non-null; its 24dp bottom padding
                        // spaces it from the description.
                        GiftCard(
                            params = params,
                            modifier = Modifier.padding(bottom = 24.dp),
                        )
                    }
                }
                // Gift Card Description
                viewModel.descriptionParams?.let { params ->
                    item {
                        GiftCardDescription(params = params)
                    }
                }
                // Gift Card Services Names
                viewModel.servicesNamesParams?.let { params ->
                    giftCardServicesNames(params)
                }
                // Business Information
                viewModel.businessInformationParams?.let { params ->
                    item {
                        // The 24dp top padding spaces this section from whichever section comes
                        // before it, since the ones above may be absent.
                        GiftCardBusinessInformation(
                            params = params,
                            modifier = Modifier.padding(top = 24.dp),
                        )
                    }
                }
                // Extra Information: price, value and expiry
                viewModel.extraInformation?.let { extra ->
                    item {
                        // The three values of extraInformation are three separate lazy items, so
                        // they appear together or not at all, in the order price, value, expiry.
                        GiftCardInformation(params = extra.priceParams)
                    }
                    item {
                        GiftCardInformation(params = extra.valueParams)
                    }
                    item {
                        GiftCardInformation(params = extra.expiresAfterParams)
                    }
                }
                // Legal Information
                item {
                    // Added whatever the view model state is, so the usage notes and their closing
                    // divider are always shown.
                    GiftCardLegalInformation()
                }
                item {
                    // Only the underlined second text reacts to taps, and it calls
                    // onPartnerInformationClicked through a method reference.
                    LegalInformation(
                        firstText = R.string.gift_cards_partner_information_desc,
                        secondText = R.string.gift_cards_partner_information,
                        modifier = Modifier.padding(top = 16.dp),
                        onSecondTextClicked = viewModel::onPartnerInformationClicked,
                    )
                }
                item {
                    // Same layout as the partner row, but a tap calls onTermsAndConditionsClicked.
                    LegalInformation(
                        firstText = R.string.gift_cards_terms_and_conditions_desc,
                        secondText = R.string.gift_cards_terms_and_conditions,
                        modifier = Modifier.padding(top = 16.dp),
                        onSecondTextClicked = viewModel::onTermsAndConditionsClicked,
                    )
                }
                // Order & Payment Details
                viewModel.orderPaymentDetailsParams?.let { params ->
                    item {
                        // The divider and the details are both added only when
                        // orderPaymentDetailsParams is non-null, so the divider never appears on
                        // its own.
                        GiftCardOrderPaymentDetailsHeader()
                    }
                    item {
                        GiftCardOrderPaymentDetails(params = params)
                    }
                }
                // Continue button
                item {
                    // As the last item, the button scrolls with the content rather than being
                    // pinned; 40dp above and 12dp below separate it from the list end.
                    PrimaryButton(
                        text = stringResource(id = R.string.continue_label),
                        modifier = Modifier.padding(top = 40.dp, bottom = 12.dp),
                        onClick = viewModel::onContinueClicked,
                    )
                }
            }
        }
    }
}

/**
 * The usage notes between two dividers.
 */
@Composable
private fun LazyItemScope.GiftCardLegalInformation() {
    // Declared on LazyItemScope, so it can only be called inside an item block. Each element
    // carries a datadog modifier with a fixed name.
    Column(
        modifier = Modifier
            .datadog("Column", false)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.gift_cards_usage_notes_not_personalized),
            modifier = Modifier
                .datadog("Text", false),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM
        )
        Text(
            text = stringResource(R.string.gift_cards_usage_notes_not_single_use),
            modifier = Modifier
                .datadog("Text", false)
                .padding(top = 8.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM
        )
        // The 24dp top padding separates the divider from the second note, and the Column's
        // vertical padding adds another 24dp below it.
        Divider(
            modifier = Modifier
                .datadog("Divider", false)
                .padding(top = 24.dp)
        )
    }
}

/**
 * The divider above the order and payment details.
 */
@Composable
private fun LazyItemScope.GiftCardOrderPaymentDetailsHeader() {
    // With 24dp above and 48dp below, this divider sets the order and payment details apart from
    // the legal rows.
    Divider(
        modifier = Modifier
            .datadog("Divider", false)
            .padding(top = 24.dp, bottom = 48.dp)
    )
}

/**
 * Draws a legal row from two string resource ids: a secondary-colour paragraph, then a
 * primary-colour underlined label that acts as the link.
 */
@Composable
private fun LegalInformation(
    @StringRes firstText: Int,
    @StringRes secondText: Int,
    modifier: Modifier = Modifier,
    onSecondTextClicked: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(firstText),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )
        // The clickable modifier covers only this text's bounds, so taps on the first text do
        // nothing.
        Text(
            text = stringResource(secondText),
            modifier = Modifier.clickable { onSecondTextClicked() },
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
            textDecoration = TextDecoration.Underline
        )
    }
}
