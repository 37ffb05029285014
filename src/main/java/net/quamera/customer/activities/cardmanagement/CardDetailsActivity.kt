/*
 * Shows a card's details as a sheet: a header with a title and payment-method icon, a scrolling
 * middle with optional alerts, the card number and expiry rows and a default-card toggle, and edit
 * and remove buttons below it. Every displayed value is read from CardDetailsViewModel, and every
 * user action (Done, the toggle, the toggle row, both buttons) calls a view model method. The
 * activity keeps no state of its own beyond the scroll position. The supplier overload forwards to
 * the base class, adding only the preview provider annotation.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.cardmanagement.CardDetailsViewModel

class CardDetailsActivity : BaseComposeViewModelActivity<CardDetailsViewModel>() {

    /**
     * Adds the PreviewParameter annotation naming CardDetailsPreviewProvider to the supplier
     * parameter. Otherwise it passes the supplier unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = CardDetailsPreviewProvider::class,
        )
        viewModelSupplier: @Composable () -> CardDetailsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads view model properties directly while composing, and holds no local copies of them. A
     * change in the view model's values can therefore only show on screen if it causes
     * recomposition.
     */
    @Composable
    override fun MainContent(viewModel: CardDetailsViewModel) {
        // The Done header action calls backPressed, so closing the sheet follows the same path as
        // the back action.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    onClick = {
                        viewModel.backPressed()
                    }
                )
            ),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // SpaceBetween places the title at the start and the icon at the end. The
                    // title's 8dp top padding lowers the text relative to the 38dp icon, which is
                    // top-aligned.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = viewModel.headerText,
                            style = QuameraTheme.typography.headingM,
                            color = QuameraTheme.colors.contentPrimary,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                        // Color.Unspecified keeps the drawable's own colors instead of applying a
                        // single tint. The null contentDescription makes the icon decorative for
                        // accessibility services.
                        Icon(
                            painter = painterResource(viewModel.methodIcon),
                            contentDescription = null,
                            modifier = Modifier.size(38.dp),
                            tint = Color.Unspecified
                        )
                    }
                    // weight(1f) gives this column all the height left after the header and the
                    // buttons, which keeps the buttons at the bottom. The padding is applied
                    // before verticalScroll, so it sits outside the scrolling area rather than
                    // scrolling with the content.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = 24.dp,
                                bottom = 16.dp
                            )
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shown only when the view model supplies alert params. When the value is
                        // null, the space stays empty and nothing is reserved.
                        viewModel.topAlertParams?.let { topAlertParams ->
                            Alert(
                                params = topAlertParams,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(bottom = 8.dp)
                            )
                        }
                        // The card number row is the only row whose text colour and badge depend
                        // on the payment method status. For example, when isActive is false, the
                        // number is drawn in ContentDisabled.
                        CardListingItem(
                            description = R.string.pos_card_number_hint,
                            value = viewModel.cardNumber,
                            active = viewModel.paymentMethodStatusParams.isActive,
                            badgeParams = viewModel.paymentMethodStatusParams.badgeParams
                        )
                        // Relies on the defaults active = true and no badge, so the expiry date is
                        // always drawn in the primary colour.
                        CardListingItem(
                            description = R.string.pos_card_expiration_date,
                            value = viewModel.expiryDate,
                        )
                        // Both the toggle's onCheckedChange and the row's onClick call
                        // onDefaultToggleChecked with no argument. The new checked value the
                        // toggle reports is dropped, so the view model must work out the next
                        // state itself. The toggle only changes on screen once
                        // defaultToggleChecked changes.
                        ListingBasic(
                            ListingBasicParams(
                                mainTextsParams = TextsParams(
                                    line1 = TextParams.Basic(
                                        text = stringResource(R.string.pos_use_card_as_default),
                                        style = QuameraTextStyle.ParagraphL
                                    )
                                ),
                                toggleParams = ToggleParams(
                                    checked = viewModel.defaultToggleChecked,
                                    enabled = viewModel.defaultToggleEnabled,
                                    size = ToggleParams.Size.Small,
                                    onCheckedChange = {
                                        viewModel.onDefaultToggleChecked()
                                    }
                                ),
                                onClick = {
                                    viewModel.onDefaultToggleChecked()
                                }
                            ),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                        )
                        // Only the text is wrapped into AlertParams, so the bottom alert uses
                        // AlertParams defaults for everything else. Nothing is drawn when the text
                        // is null.
                        viewModel.bottomAlertText?.let { bottomAlertText ->
                            Alert(
                                params = AlertParams(
                                    text = bottomAlertText
                                ),
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(vertical = 24.dp)
                            )
                        }
                    }
                    // Shares buttonsEnabled with the remove button, so the two buttons are always
                    // enabled or disabled together.
                    PrimaryButton(
                        text = stringResource(R.string.pos_card_update_information),
                        onClick = {
                            viewModel.onEditCardClicked()
                        },
                        enabled = viewModel.buttonsEnabled,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.EDIT_BUTTON)
                    )
                    // The Cancel secondary colour sets this action apart from the edit button. The
                    // 8dp top padding spaces it below the primary button.
                    SecondaryButton(
                        text = stringResource(R.string.pos_remove_payment_method),
                        onClick = {
                            viewModel.onRemovePaymentMethodClicked()
                        },
                        enabled = viewModel.buttonsEnabled,
                        color = ActionButtonParams.SecondaryColor.Cancel,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp
                            )
                            .testTag(EspressoTestTags.REMOVE_BUTTON)
                    )
                }
            }
        )
    }

    /**
     * Draws one label/value row: description is a string resource id for the small
     * secondary-coloured label, and value is the literal text on the second line. A null
     * badgeParams leaves the row without a badge.
     */
    @Composable
    private fun CardListingItem(
        description: Int,
        value: String,
        active: Boolean = true,
        badgeParams: BadgeParams? = null,
    ) {
        ListingBasic(
            ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = stringResource(description),
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary
                    ),
                    line2 = TextParams.Basic(
                        text = value,
                        style = QuameraTextStyle.LabelL,
                        color = if (active) {
                            // Used when active is true, which is the default.
                            QuameraColor.ContentPrimary
                        } else {
                            // Only line2 is dimmed when inactive; the description label keeps
                            // ContentSecondary.
                            QuameraColor.ContentDisabled
                        }
                    ),
                ),
                mainBadgeParams = badgeParams
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }

    /**
     * Tags attached via testTag to the two buttons. UI tests that find the buttons by tag must use
     * these exact strings.
     */
    object EspressoTestTags {
        const val EDIT_BUTTON = "card_details_edit_card"
        const val REMOVE_BUTTON = "card_details_remove_card"
    }
}
