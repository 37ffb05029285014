/*
 * Shows the gift card purchase sheet: it collects the view model's state and draws one of four
 * layouts for its subtype, then an optional total and a buy button. The state is read once per
 * composition and passed down by value. Callbacks go back to the view model only through
 * remembered method references. Every layout takes the remaining height with weight(1f), so the
 * total and the button stay at the bottom of the sheet. Provider cards are drawn as lazy list
 * items: a summary card built from header, service and footer pieces, then one item for the
 * provider type.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawRoundedCornerOutlineWithBottomCut
import net.quamera.common.ui.utils.drawRoundedCornerOutlineWithTopCut
import net.quamera.common.ui.utils.drawVerticalLines
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel
import net.quamera.customer.payments.android.utils.views.VisualTransformations
import net.quamera.customer.payments.android.views.PaymentMethodItem

class GiftCardPurchaseActivity : BaseComposeViewModelActivity<GiftCardPurchaseViewModel>() {

    /**
     * The PreviewParameter annotation lets a Compose preview supply view models from
     * GiftCardPurchasePreviewProvider; at runtime this just hands the supplier to the base
     * activity.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GiftCardPurchasePreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardPurchaseViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GiftCardPurchaseViewModel) {
        // Lifecycle-aware collection stops reading updates while the activity is below the started
        // state; the value may be null before the first state arrives.
        val state = viewModel.state.collectAsStateWithLifecycle()
        // The title is null when there is no state yet or the state has no header title, so the
        // header can show the cancel action without text.
        val title = state.value?.sheetHeaderTitleResId?.let { stringResource(id = it) }

        // A bound function reference is a new object each time this runs; remembering the first
        // one, keyed on this activity, gives the sheet header the same lambda on every
        // recomposition.
        val backPressedFun = ::backPressed
        val onBackPressed = remember(this) { backPressedFun }

        Sheet(
            sheetHeaderParams = SheetHeaderParams(SheetHeaderParams.Type.Cancel(title, onBackPressed)),
        ) {
            Column(horizontalAlignment = Alignment.End) {
                // With no state yet the column stays empty, while the sheet and its cancel header
                // still show.
                val currentState = state.value ?: return@Column

                when (currentState) {
                    is GiftCardPurchaseViewModel.State.QuameraGiftCard -> {
                        // Remembered per view model so the text field gets the same callback
                        // instances across recompositions.
                        val onBlikCodeChanged = remember(viewModel) { viewModel::onBlikCodeChanged }
                        val onBlikCodeErrorCleared = remember(viewModel) { viewModel::onBlikCodeErrorCleared }
                        QuameraGiftCardState(
                            state = currentState,
                            onBlikCodeChanged = onBlikCodeChanged,
                            onBlikCodeErrorCleared = onBlikCodeErrorCleared
                        )
                    }
                    is GiftCardPurchaseViewModel.State.ProviderGiftCard.Online -> {
                        OnlineGiftCardState(state = currentState)
                    }
                    is GiftCardPurchaseViewModel.State.ProviderGiftCard.Order -> {
                        OrderGiftCardState(state = currentState)
                    }
                    is GiftCardPurchaseViewModel.State.AddPaymentCard -> {
                        AddPaymentCardState()
                    }
                }

                // The pair holds a string resource id for the label and an already formatted
                // value; when it is null, neither the separator nor the total is drawn.
                currentState.priceLabelAndValue?.let { (label, value: String) ->
                    Separator()

                    Text(
                        text = stringResource(id = label),
                        color = QuameraTheme.colors.contentSecondary,
                        style = QuameraTheme.typography.labelS,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.TOTAL_LABEL)
                    )

                    Text(
                        text = value,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingM,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.TOTAL_VALUE)
                    )
                }

                // The button is drawn for every state; its text, enabled state and click come from
                // the state's buttonParams.
                ActionButton(
                    params = currentState.buttonParams,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.BUY_NOW_BUTTON)
                )
            }
        }
    }


    /**
     * Tags that UI tests use to find the sheet's views; the literals in QuameraGiftCardState hold
     * the same strings.
     */
    object EspressoTestTags {
        const val BLIK_TEXT_FIELD = "gift_card_purchase_blik_text_field"
        const val GIFT_CARD = "gift_card_purchase_gift_card"
        const val PAYMENT_METHOD = "gift_card_purchase_payment_method"
        const val BUY_NOW_BUTTON = "gift_card_purchase_buy_now_button"
        const val TOTAL_LABEL = "gift_card_purchase_total_label"
        const val TOTAL_VALUE = "gift_card_purchase_total_value"
    }
}

/**
 * Shows only the add payment card label, pushed 204.dp down from the top of the scrolling area.
 */
@Composable
internal fun ColumnScope.AddPaymentCardState() {
    ColumnLayout(modifier = Modifier.padding(top = 204.dp)) {
        Text(
            text = stringResource(id = R.string.settings_payments_payment_method_list_add_payment_card),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelM,
        )
    }
}

/**
 * Draws the app's own gift card, then the payment method and the BLIK field, each only when the
 * state has it.
 */
@Composable
internal fun ColumnScope.QuameraGiftCardState(
    state: GiftCardPurchaseViewModel.State.QuameraGiftCard,
    onBlikCodeChanged: (String) -> Unit,
    onBlikCodeErrorCleared: () -> Unit,
) {
    ColumnLayout {
        GiftCard(
            params = state.giftCardParams,
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("gift_card_purchase_gift_card"),
        )
        state.paymentMethodItemParams?.let { paymentMethodItemParams ->
            PaymentMethodItem(
                params = paymentMethodItemParams,
                modifier = Modifier.testTag("gift_card_purchase_payment_method"),
            )
        }
        // The field shows blikCodeState.code from the state. A typed value appears only after the
        // view model gets it through onBlikCodeChanged and emits a new state. Input is capped at 6
        // characters with a number keyboard. The visual transformation changes only how the code
        // is displayed, not the text passed to the callback.
        state.blikCodeState?.let { blikCodeState ->
            TextFieldBasic(
                params = TextFieldBaseParams(
                    text = blikCodeState.code,
                    label = stringResource(id = R.string.blik_code),
                    validationState = blikCodeState.validationState,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    visualTransformation = VisualTransformations.blikCode,
                    onValueChange = onBlikCodeChanged,
                    onErrorCleared = onBlikCodeErrorCleared,
                    maxLength = 6,
                    maxLengthHintVisible = false,
                ),
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .testTag("gift_card_purchase_blik_text_field"),
            )
        }
    }
}

/**
 * A lazy list with the provider summary, followed by a single item for the online case.
 */
@Composable
internal fun ColumnScope.OnlineGiftCardState(
    state: GiftCardPurchaseViewModel.State.ProviderGiftCard.Online,
) {
    LazyColumnLayout {
        providerGiftCardSummary(params = state.providerGiftCardSummaryParams)
        item {
            // OnlineGiftCardItem(state) returns a function that is called here with the item's
            // LazyItemScope.
            OnlineGiftCardItem(state)(this)
        }
    }
}

/**
 * Same layout as the online case, but the last item is built from the order state.
 */
@Composable
internal fun ColumnScope.OrderGiftCardState(
    state: GiftCardPurchaseViewModel.State.ProviderGiftCard.Order,
) {
    LazyColumnLayout {
        providerGiftCardSummary(params = state.providerGiftCardSummaryParams)
        item {
            OrderGiftCardItem(state)(this)
        }
    }
}

/**
 * weight(1f) gives the LazyColumn a bounded height inside the parent Column (the remaining space),
 * which it needs to scroll and keep the total and button visible below.
 */
@Composable
private fun ColumnScope.LazyColumnLayout(
    content: LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(horizontal = 16.dp),
        content = content,
    )
}

/**
 * A scrolling column that fills the width and takes the remaining height; the caller's modifier
 * comes first, so AddPaymentCardState's top padding sits outside the scroll area.
 */
@Composable
private fun ColumnScope.ColumnLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .weight(1f)
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * Draws one visual card from separate lazy items: a header whose outline is cut at the bottom, one
 * row per service name, and a footer whose outline is cut at the top. Each part gets the same two
 * colors and 1.dp width, so the edges line up however many service rows there are.
 */
private fun LazyListScope.providerGiftCardSummary(
    params: GiftCardPurchaseViewModel.ProviderGiftCardSummaryParams,
) {
    item {
        Column(
            modifier = Modifier
                .drawRoundedCornerOutlineWithBottomCut(
                    QuameraTheme.colors.backgroundSecondary,
                    QuameraTheme.colors.backgroundTertiary,
                    8.dp,
                    1.dp,
                )
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // End padding keeps the label at least 16.dp away from the expiry text when both
                // are long.
                Text(
                    text = stringResource(R.string.gift_card),
                    modifier = Modifier.padding(end = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM,
                )
                // The expiry text is already formatted by the view model and is right-aligned
                // against the row end.
                Text(
                    text = params.expiresAfter,
                    modifier = Modifier,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                    textAlign = TextAlign.End,
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.gift_cards_value),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelXL,
                )
                Text(
                    text = params.value,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelXL,
                )
            }
            // A long card name is cut to one line with an ellipsis so the header keeps a fixed
            // layout.
            Text(
                text = params.giftCardName,
                modifier = Modifier.padding(top = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.paragraphL,
            )
        }
    }
    // Each service is its own lazy item. With an empty list the footer sits directly under the
    // header, and the card still looks closed.
    items(items = params.servicesNames) { serviceName ->
        Text(
            text = serviceName,
            modifier = Modifier
                .fillMaxWidth()
                .background(QuameraTheme.colors.backgroundTertiary)
                .drawVerticalLines(QuameraTheme.colors.backgroundSecondary, 1.dp)
                .padding(horizontal = 16.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )
    }
    item {
        Column(
            modifier = Modifier
                .drawRoundedCornerOutlineWithTopCut(
                    QuameraTheme.colors.backgroundSecondary,
                    QuameraTheme.colors.backgroundTertiary,
                    8.dp,
                    1.dp,
                )
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The separator is drawn before the business row, with 16.dp above it, so it divides
            // the services from the business.
            Separator(modifier = Modifier.padding(top = 16.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo avatar appears only when a URL is present; otherwise the business name
                // starts at the row start.
                params.businessLogoUrl?.let { logoUrl ->
                    Avatar(
                        params = AvatarParams.Small(
                            style = AvatarParams.Style.Basic,
                            content = AvatarParams.AvatarContent.Image(url = logoUrl),
                        ),
                        modifier = Modifier.padding(end = 8.dp),
                    )
                }
                // weight(1f) lets the name take the rest of the row after the optional avatar.
                Text(
                    text = params.businessName,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelS,
                )
            }
        }
    }
}
