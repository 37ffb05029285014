package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardPurchaseViewModel

class GiftCardPurchaseActivity : BaseComposeViewModelActivity<GiftCardPurchaseViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(GiftCardPurchasePreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardPurchaseViewModel
    ) {
        // This override only adds the preview parameter; behaviour comes from the base class.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: GiftCardPurchaseViewModel) {
        val state = viewModel.state.collectAsStateWithLifecycle()
        // Null while the state is null or has no header title, so the header can render without
        // text.
        val title = state.value?.sheetHeaderTitleResId?.let { stringResource(id = it) }

        val backPressedFun = ::backPressed
        // Binding ::backPressed makes a new function instance on every recomposition; remembering
        // it keyed on the activity passes the same instance to the header each time.
        val onBackPressed = remember(this) { backPressedFun }

        Sheet(
            params = SheetHeaderParams(SheetHeaderParams.Type.Cancel(title, onBackPressed)),
        ) {
            Column(horizontalAlignment = Alignment.End) {
                // Until the view model emits a state, this returns from the Column lambda only, so
                // the sheet and its header still show with an empty body.
                val currentState = state.value ?: return@Column

                when (currentState) {
                    is GiftCardPurchaseViewModel.State.QuameraGiftCard -> {
                        // Keyed on viewModel, so these references are recreated only when the view
                        // model instance changes.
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

                // The separator and total rows appear only when the state supplies a label
                // resource and a formatted value.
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

                // The button shows for every state, including AddPaymentCard; only its params
                // differ.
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
     * UI tests look nodes up by these strings, so renaming a value breaks those lookups.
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
