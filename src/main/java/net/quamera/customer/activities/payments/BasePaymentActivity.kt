/*
 * Builds a payment screen in Compose from a view model's state flows: a header with a back action,
 * a scrolling list, then a payment button and an optional deposit consent text pinned below the
 * list. The list holds appointment info, an appointment summary, tip selection, payment summary
 * rows and a payment method with an optional BLIK code field. Subclasses fix the view model type
 * and may add content above the button by overriding AdditionalContentAboveButton. One-off
 * commands come from the view model as channels read with receiveAsFlow (scroll to bottom, focus
 * the BLIK field), and user actions go back through view model callbacks.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.payments.BasePaymentViewModel
import net.quamera.customer.ui.theme.QuameraCustomerTheme
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.basic.android.views.compose.AppointmentInfoItem
import net.quamera.customer.basic.android.views.compose.AppointmentSummary
import net.quamera.customer.payments.android.activities.paybyapp.TopWithFooterArrangement
import net.quamera.customer.payments.android.utils.views.VisualTransformations
import net.quamera.customer.payments.android.views.TipSelection
import net.quamera.customer.views.compose.bookingpayment.PaymentMethodItem
import net.quamera.customer.views.compose.bookingpayment.PaymentSummaryItem

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * T must be a BasePaymentViewModel, because MainContent reads that type's state flows, event
 * channels and callbacks.
 */
abstract class BasePaymentActivity<T : BasePaymentViewModel<*, *>> : BaseComposeViewModelActivity<T>() {

    @Composable
    private fun ScrollToBottomIfNeeded(
        model: T,
        lazyListState: LazyListState,
    ) {
        // Keyed on Unit, so the collector starts once when this composable enters composition and
        // is not restarted on recomposition. collectLatest cancels a scroll animation that is
        // still running when a newer event arrives.
        LaunchedEffect(Unit) {
            model.scrollToBottomEvent.receiveAsFlow().collectLatest {
                // The scroll target is the last index of the current layout, so with 5 items it
                // scrolls to index 4. The count check stops an empty list from asking for index
                // -1.
                if (lazyListState.layoutInfo.totalItemsCount > 0) lazyListState.animateScrollToItem(lazyListState.layoutInfo.totalItemsCount - 1)
            }
        }
    }

    private fun areAllListItemsFullyVisible(lazyListState: LazyListState): Boolean {
        val viewportHeight = lazyListState.layoutInfo.viewportSize.height

        val lastItemVisible = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()

        return lastItemVisible?.let { it.offset + it.size } != viewportHeight - lazyListState.firstVisibleItemScrollOffset
    }

    /**
     * The default is empty. Content given here is drawn inside the list's last item, below the
     * payment method and any BLIK field, so it scrolls with the list.
     */
    @Composable
    protected open fun AdditionalContentAboveButton(viewModel: T) {
    }

    /**
     * Each state flow read here recomposes the screen when it changes. The list's item set depends
     * on which params are non-null, so the number of items changes over time.
     */
    @Composable
    override fun MainContent(viewModel: T) {
        // The list state, focus requester and keyboard controller survive recomposition and are
        // shared between the list, the scroll effect and the BLIK focus effect. The keyboard
        // controller can be null, which is why it is called with ?.
        val lazyListState = rememberLazyListState()
        val focusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current

        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // these values stop updating while the screen is in the background.
        val headerText by viewModel.headerText.collectAsStateWithLifecycle()
        val appointmentInfoItemParams by viewModel.appointmentInfoItemParams.collectAsStateWithLifecycle()
        val appointmentSummaryItemParams by viewModel.appointmentSummaryItemParams.collectAsStateWithLifecycle()
        val tipSelectionParams by viewModel.tipSelectionParams.collectAsStateWithLifecycle()
        val paymentSummaryItemParams by viewModel.paymentSummaryItemParams.collectAsStateWithLifecycle()
        val paymentMethodItemParams by viewModel.paymentMethodItemParams.collectAsStateWithLifecycle()
        val blikCodeState by viewModel.blikCodeState.collectAsStateWithLifecycle()
        val paymentButton by viewModel.paymentButton.collectAsStateWithLifecycle()
        val showBottomDepositInfo by viewModel.showBottomDepositAgreementInfo.collectAsStateWithLifecycle()

        // Called before the layout so the scroll collector is tied to this composable's lifetime
        // and uses the same lazyListState that the LazyColumn gets.
        ScrollToBottomIfNeeded(viewModel, lazyListState)

        QuameraCustomerTheme {
            // The list takes weight 1f of this column, so the button and the consent text below it
            // stay visible and the list fills the height that is left.
            Column(
                modifier = getDefaultRootModifier(
                    backgroundColor = QuameraTheme.colors.backgroundPrimary,
                ),
            ) {
                Header(
                    params = HeaderParams.createComplex(
                        title = headerText,
                        leftIcon = ClickableContent(IconParams(R.drawable.control_back)) {
                            // Back is handled by the view model rather than by finishing the
                            // activity here.
                            viewModel.backPressed()
                        },
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.HEADER),
                )
                // The padding adds 16dp to the left and right of every item, so items do not set
                // their own side padding.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testTag(EspressoTestTags.ELEMENTS_LIST),
                    state = lazyListState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = TopWithFooterArrangement,
                ) {
                    // The appointment info and summary items are added only when their params are
                    // non-null. When they are null, the list has no item for them at all.
                    appointmentInfoItemParams?.let { params ->
                        item {
                            AppointmentInfoItem(
                                params = params,
                                modifier = Modifier.testTag(EspressoTestTags.APPOINTMENT_INFO_ITEM),
                            )
                        }
                    }

                    appointmentSummaryItemParams?.let { params ->
                        item {
                            AppointmentSummary(
                                params = params,
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .testTag(EspressoTestTags.APPOINTMENT_SUMMARY),
                            )
                        }
                    }

                    // This item is always added, even when tipSelectionParams is null. In that
                    // case the item is empty, so the item count still includes it.
                    item {
                        tipSelectionParams?.let { params ->
                            TipSelection(
                                params = params,
                                modifier = Modifier
                                    .padding(bottom = 24.dp)
                                    .testTag(EspressoTestTags.TIP_SELECTION),
                            )
                        }
                    }

                    // Each element of the summary list becomes its own item. An empty list adds
                    // none, and all rows share the same test tag.
                    items(paymentSummaryItemParams) { params ->
                        PaymentSummaryItem(
                            params = params,
                            modifier = Modifier.testTag(EspressoTestTags.PAYMENT_SUMMARY),
                        )
                    }

                    // The list always ends with this item, so a scroll-to-bottom event brings the
                    // payment method, the BLIK field and any extra content into view.
                    item {
                        Column(
                            modifier = Modifier.padding(bottom = 16.dp),
                        ) {
                            paymentMethodItemParams?.let { params ->
                                PaymentMethodItem(
                                    params = params,
                                    modifier = Modifier.testTag(EspressoTestTags.PAYMENT_METHOD_ITEM),
                                )
                                // The BLIK field needs both a payment method and a non-null BLIK
                                // state. Without a payment method, no BLIK field is drawn even if
                                // BLIK state exists.
                                blikCodeState?.let { blikCodeState ->
                                    // Focus the BLIK code field after the next frame and show the keyboard whenever the view model asks for it
                                    LaunchedEffect(Unit) {
                                        viewModel.requestBlikTextFieldFocusEvent.receiveAsFlow().collectLatest {
                                            // Waiting one frame lets the text field compose and
                                            // attach its focusRequester modifier first. Calling
                                            // requestFocus on a requester that is not attached
                                            // throws.
                                            awaitFrame()
                                            focusRequester.requestFocus()
                                            keyboard?.show()
                                        }
                                    }
                                    // The field shows the view model's code and forwards each edit
                                    // to onBlikCodeChanged, so the view model decides what is
                                    // stored. Input is capped at 6 characters, and the visual
                                    // transformation changes only how the code is displayed.
                                    TextFieldBasic(
                                        params = TextFieldBaseParams(
                                            text = blikCodeState.code,
                                            label = stringResource(id = R.string.blik_code),
                                            validationState = blikCodeState.validationState,
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                            visualTransformation = VisualTransformations.blikCode,
                                            onValueChange = { viewModel.onBlikCodeChanged(it) },
                                            onErrorCleared = { viewModel.onBlikCodeErrorCleared() },
                                            maxLength = 6,
                                        ),
                                        modifier = Modifier
                                            .focusRequester(focusRequester)
                                            .padding(bottom = 16.dp)
                                            .testTag(EspressoTestTags.BLIK_CODE_TEXT_FIELD),
                                    )
                                    // The separator is drawn only together with the BLIK field.
                                    Separator()
                                }
                            }
                            // This runs whether or not a payment method is present, so overriding
                            // subclasses always get their slot.
                            AdditionalContentAboveButton(viewModel = viewModel)
                        }
                    }
                }
                // The button sits outside the list and stays fixed at the bottom. It is left out
                // entirely while the view model emits null.
                paymentButton?.let { paymentButtonParams ->
                    ActionButton(
                        params = paymentButtonParams,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .testTag(EspressoTestTags.CONFIRM_BUTTON),
                    )
                }

                // The consent text has a clickable span that reports to the view model, which
                // decides what opening the cancellation policy does.
                if (showBottomDepositInfo) {
                    SpannedText(
                        params = SpannedTextParams(
                            text = stringResource(id = R.string.booking_deposit_cancellation_fee_consent),
                            normalTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelM),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                textProperties = SpannedTextParams.TextProperties(QuameraColor.ContentSea, QuameraTextStyle.LabelM),
                                onClick = {
                                    viewModel.onCancellationPolicySpanClicked()
                                },
                            ),
                        ),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .testTag(EspressoTestTags.DEPOSIT_AGREEMENT),
                    )
                }
            }
        }
    }

    /**
     * UI tests locate nodes by these tags, so renaming a value or moving a tag to another
     * composable breaks those lookups.
     */
    object EspressoTestTags {
        const val HEADER = "base_payment_activity_header"
        const val ELEMENTS_LIST = "base_payment_activity_elements_list"
        const val APPOINTMENT_INFO_ITEM = "base_payment_activity_appointment_info_item"
        const val APPOINTMENT_SUMMARY = "base_payment_activity_appointment_summary"
        const val TIP_SELECTION = "base_payment_activity_tip_selection"
        const val PAYMENT_SUMMARY = "base_payment_activity_payment_summary"
        const val PAYMENT_METHOD_ITEM = "base_payment_activity_payment_method_item"
        const val BLIK_CODE_TEXT_FIELD = "base_payment_blik_code_text_field"
        const val CONFIRM_BUTTON = "base_payment_activity_confirm_button"
        const val DEPOSIT_AGREEMENT = "base_payment_activity_deposit_agreement"
    }
}
