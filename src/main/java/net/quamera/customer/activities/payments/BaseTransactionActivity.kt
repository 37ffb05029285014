/*
 * Builds the shared Compose screen for payment transactions: a header with a back action, a
 * scrolling list of payment sections, an optional payment button and an optional deposit-consent
 * text, all driven by flows from the view model. MainContent collects those flows with lifecycle
 * awareness. It unwraps the few values it reads itself and passes the remaining State holders to
 * LazyColumnContent, which renders the list rows. Scrolling is event driven: a one-time effect
 * consumes the view model's scroll event channel and scrolls to the last item only when the list's
 * bottom edge is out of view. Subclasses fix the view model type and may add content through
 * AdditionalContentAboveButton.
 */
package net.quamera.customer.activities.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.isMoreThan
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.payments.BaseTransactionViewModel
import net.quamera.customer.payments.android.activities.paybyapp.TopWithFooterArrangement

/**
 * Generic over any BaseTransactionViewModel whatever its entry data type, so one layout serves
 * several payment flows; each concrete activity fixes T.
 */
abstract class BaseTransactionActivity<T : BaseTransactionViewModel<out BaseEntryDataObject>> : BaseComposeViewModelActivity<T>() {

    /**
     * Tag constants for UI tests. This class attaches only HEADER, ELEMENTS_LIST, CONFIRM_BUTTON
     * and DEPOSIT_AGREEMENT; the other tags are not referenced here.
     */
    object EspressoTestTags {
        const val HEADER = "base_payment_activity_header"
        const val ELEMENTS_LIST = "base_payment_activity_elements_list"
        const val APPOINTMENT_INFO_ITEM =
            "base_payment_activity_appointment_info_item"
        const val PAYMENT_SUMMARY = "base_payment_activity_payment_summary"
        const val APPOINTMENT_SUMMARY = "base_payment_activity_appointment_summary"
        const val TIP_SELECTION = "base_payment_activity_tip_selection"
        const val PAYMENT_METHOD_ITEM = "base_payment_activity_payment_method_item"
        const val BLIK_CODE_TEXT_FIELD = "base_payment_blik_code_text_field"
        const val CONFIRM_BUTTON = "base_payment_activity_confirm_button"
        const val DEPOSIT_AGREEMENT = "base_payment_activity_deposit_agreement"
    }

    @Composable
    override fun MainContent(viewModel: T) {
        // This one list state is given to both the LazyColumn and the scroll effect, so the
        // visibility check reads the same layout that is on screen.
        val columnScrollState = rememberLazyListState()
        // remember keeps a single FocusRequester across recompositions, so LazyColumnContent
        // receives the same instance every time.
        val focusRequester = remember { FocusRequester() }
        // May be null when no software keyboard controller is provided; it is passed on unchanged.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Flows read with by are unwrapped because this method uses their values directly. The
        // State holders collected below are passed whole to LazyColumnContent.
        val headerText by viewModel.headerText.collectAsStateWithLifecycle()
        val appointmentInfoItemParams = viewModel.appointmentInfoItemParams.collectAsStateWithLifecycle()
        val showDiscountInfoBanner = viewModel.showDiscountInfoBanner.collectAsStateWithLifecycle()
        val appointmentSummaryItemParams = viewModel.appointmentSummaryItemParams.collectAsStateWithLifecycle()
        val tipSelectionParams = viewModel.tipSelectionParams.collectAsStateWithLifecycle()
        val paymentSummaryItemParams = viewModel.paymentSummaryItemParams.collectAsStateWithLifecycle()
        val paymentMethodItemParams = viewModel.paymentMethodItemParams.collectAsStateWithLifecycle()
        val blikCodeState = viewModel.blikCodeState.collectAsStateWithLifecycle()
        val paymentButton by viewModel.paymentButton.collectAsStateWithLifecycle()
        val showBottomDepositAgreementInfo by viewModel.showBottomDepositAgreementInfo.collectAsStateWithLifecycle()

        // The effect is keyed on Unit, so it starts once and is not restarted by recomposition.
        ScrollToBottomIfNeeded(model = viewModel, state = columnScrollState)

        QuameraCustomerTheme {
            Column(
                modifier = getDefaultRootModifier(backgroundColor = QuameraTheme.colors.backgroundPrimary),
            ) {
                // The back icon forwards to viewModel.backPressed, so back handling from the
                // header lives in the view model.
                Header(
                    params = HeaderParams.createComplex(
                        title = headerText,
                        leftIcon = ClickableContent(IconParams(R.drawable.control_back), viewModel::backPressed),
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.HEADER),
                )
                // weight(1f) gives the list all height left after the header, button and consent
                // text, which keeps those three outside the scrolling area.
                // TopWithFooterArrangement sets how the items are arranged vertically.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .testTag(EspressoTestTags.ELEMENTS_LIST),
                    state = columnScrollState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    verticalArrangement = TopWithFooterArrangement,
                ) {
                    // The extra-content hook is wrapped in a lambda, so the subclass override runs
                    // inside LazyColumnContent rather than at this point.
                    LazyColumnContent(
                        additionalContentAboveButton = { AdditionalContentAboveButton(viewModel) },
                        viewModel = viewModel,
                        appointmentInfoItemParams = appointmentInfoItemParams,
                        showDiscountInfoBanner = showDiscountInfoBanner,
                        appointmentSummaryItemParams = appointmentSummaryItemParams,
                        tipSelectionParams = tipSelectionParams,
                        paymentSummaryItemParams = paymentSummaryItemParams,
                        paymentMethodItemParams = paymentMethodItemParams,
                        blikCodeState = blikCodeState,
                        keyboard = keyboardController,
                        focusRequester = focusRequester,
                    )
                }
                // While the view model emits null no button is drawn.
                paymentButton?.let {
                    ActionButton(
                        params = it,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .testTag(EspressoTestTags.CONFIRM_BUTTON),
                    )
                }
                // The consent text sits below the button and outside the list, so scrolling never
                // moves it. Its clickable span reports to onCancellationPolicySpanClicked.
                if (showBottomDepositAgreementInfo) {
                    SpannedText(
                        params = SpannedTextParams(
                            text = stringResource(R.string.booking_deposit_cancellation_fee_consent),
                            normalTextProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                style = QuameraTextStyle.LabelM,
                            ),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                textProperties = SpannedTextParams.TextProperties(
                                    color = QuameraColor.ContentSea,
                                    style = QuameraTextStyle.LabelM,
                                ),
                                onClick = { viewModel.onCancellationPolicySpanClicked() },
                            ),
                        ),
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .testTag(EspressoTestTags.DEPOSIT_AGREEMENT),
                    )
                }
            }
        }
    }

    /**
     * Hook for subclasses; the default emits no UI.
     */
    @Composable
    protected open fun AdditionalContentAboveButton(viewModel: T) = Unit

    /**
     * Compares the bottom edge of the last visible item with the viewport height reduced by the
     * first item's scroll offset. Example: with height 800, scroll offset 0 and the last item at
     * offset 700 with size 150, the bottom edge is 850 and it is compared against 800.
     */
    private fun areAllListItemsFullyVisible(lazyListState: LazyListState): Boolean {
        val listAreaSize = lazyListState.layoutInfo.viewportSize
        val bottomMostItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
        // Null when no items are visible, as when the list is empty or not yet laid out; the
        // result then rests on how isMoreThan handles null.
        val bottomMostItemOffset = bottomMostItem?.let {
            it.offset + it.size
        }
        val listAreaOffset = lazyListState.firstVisibleItemScrollOffset

        // The comparison is negated, so true means the bottom edge does not pass the limit and no
        // scroll is needed.
        return !(bottomMostItemOffset.isMoreThan(listAreaSize.height - listAreaOffset))
    }

    /**
     * Each event sent to the channel is received once through receiveAsFlow. collectLatest cancels
     * an unfinished scroll when a newer event arrives. The effect ends when MainContent leaves
     * composition.
     */
    @Composable
    private fun ScrollToBottomIfNeeded(model: T, state: LazyListState) =
        LaunchedEffect(Unit) {
            // Each event scrolls to the last item unless every item is already fully visible.
            model.scrollToBottomEvent.receiveAsFlow().collectLatest {
                // The check uses the layout at the moment each event arrives, so an event sent
                // while the whole list already fits does nothing.
                if (!areAllListItemsFullyVisible(state)) scrollToLastItem(state)
            }
        }
}
