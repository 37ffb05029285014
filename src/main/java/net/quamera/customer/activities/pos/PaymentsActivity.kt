/*
 * Builds the payments screen in Compose from flows on PaymentsViewModel, which are collected with
 * lifecycle awareness. The selected tab controls which segment is highlighted. The list state
 * decides whether the scrolling list shows transaction rows, payment-method rows with an optional
 * alert, or a centered empty state. User actions such as back, help, tab taps, the auto-pay
 * switch, adding a card and reaching the list's end all go back to the ViewModel, whose flows then
 * update and cause recomposition. The auto-pay row and the add-card button sit below the list and
 * appear only when their flows allow.
 */
package net.quamera.customer.activities.pos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.pos.PaymentsViewModel
import net.quamera.customer.R
import net.quamera.customer.views.compose.payments.TransactionListing

class PaymentsActivity : BaseComposeViewModelActivity<PaymentsViewModel>() {

    /**
     * Test tags attached below to the list and the add-card button, so instrumented tests can find
     * those nodes by these exact strings.
     */
    object EspressoTestTags {
        const val LIST = "payments_list"
        const val ADD_CARD_BUTTON = "payments_add_card_button"
    }

    /**
     * Only the Empty state centers its single item vertically; every other state, including null
     * before the first emission, stacks rows from the top.
     */
    private fun getListArrangement(state: PaymentsViewModel.ListState?): Arrangement.Vertical =
        if (state is PaymentsViewModel.ListState.Empty) Arrangement.Center else Arrangement.Top

    @Composable
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun MainContent(viewModel: PaymentsViewModel) {
        // Keying remember on viewModel keeps the same lambda across recompositions, so the
        // paginated list state is not handed a new callback each time; a different viewModel
        // produces a new lambda.
        val onScrollEnd = remember(viewModel) {
            { viewModel.onScrollEndReached() }
        }
        // This state is passed to the LazyColumn below, so scrolling that list is what can trigger
        // onScrollEnd.
        val listState: LazyListState = rememberPaginatedLazyListState(
            offset = 3,
            onScrollEndReached = onScrollEnd,
        )
        // Collection pauses while the lifecycle is below STARTED and resumes afterwards, so these
        // values can lag while the screen is in the background.
        val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()
        val alertParams by viewModel.alertParams.collectAsStateWithLifecycle()
        val showListLoader by viewModel.showListLoader.collectAsStateWithLifecycle()
        val autoPayChecked by viewModel.autoPayChecked.collectAsStateWithLifecycle()
        val showAddCardButton by viewModel.showAddCardButton.collectAsStateWithLifecycle()
        val autoPayToggleEnabled by viewModel.autoPayToggleEnabled.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PaymentsHeader(
                title = stringResource(R.string.payments),
                backButton = ButtonModel { viewModel.backPressed() },
                helpButton = ButtonModel { viewModel.onHowItWorksClicked() },
            )
            // The control stays hidden until a tab is selected. selectedIndex uses the enum
            // ordinal, so the tab order here must match the enum's declaration order: payment
            // methods at index 0, history at index 1.
            selectedTab?.let { currentTab ->
                SegmentedControl(
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                    params = SegmentedControlParams(
                        style = SegmentedControlStyle.LIGHT,
                        tabs = listOf(
                            PaymentsTabItem(
                                text = stringResource(R.string.booking_deposit_payment_methods),
                                onClick = { viewModel.onPaymentMethodsClicked() },
                            ),
                            PaymentsTabItem(
                                text = stringResource(R.string.pos_transactions_label_history),
                                onClick = { viewModel.onPaymentHistoryClicked() },
                            ),
                        ),
                        selectedIndex = currentTab.ordinal,
                    ),
                )
            }
            // weight(1f) gives the list the height left over, so the header, tabs, auto-pay row
            // and button keep their natural sizes.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag(EspressoTestTags.LIST),
                state = listState,
                verticalArrangement = getListArrangement(state),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // state is a delegated property and cannot be smart-cast, so it is copied into s
                // to reach each subtype's fields.
                when (val s = state) {
                    is PaymentsViewModel.ListState.Transactions -> items(s.transactionListingParams) {
                        TransactionListing(params = it)
                    }

                    is PaymentsViewModel.ListState.PaymentMethods -> {
                        // The alert is emitted only in the payment-methods state, as the first
                        // item above the listings.
                        alertParams?.let {
                            item {
                                AlertView(
                                    it,
                                    Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(bottom = 16.dp),
                                )
                            }
                        }
                        items(s.listings) {
                            ListItem(
                                params = it,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp),
                            )
                        }
                    }

                    is PaymentsViewModel.ListState.Empty -> item {
                        // This single full-width item is centered vertically because
                        // getListArrangement returns Center for Empty.
                        EmptyState(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            params = s.emptyStateParams,
                        )
                    }

                    else -> {
                        // Do nothing
                    }
                }
                // The loader is appended after whichever state's content. It appears below
                // existing rows, or alone when state is null.
                if (showListLoader) {
                    item {
                        PaymentsListLoader()
                    }
                }
            }
            // The auto-pay row is hidden while the flow holds null; otherwise the value sets the
            // switch.
            autoPayChecked?.let { paymentChecked ->
                ListItem(
                    params = ListItemParams(
                        textAlignment = SwitchAlignment.Center,
                        switchParams = SwitchParams(
                            isChecked = paymentChecked,
                            isEnabled = autoPayToggleEnabled,
                            switchSize = SwitchSize.Small,
                            onCheckedChange = viewModel::onAutoPayChecked,
                        ),
                        firstSubtitleParams = SwitchTextParams(
                            firstParams = AlertTextParams(
                                text = stringResource(R.string.pos_auto_accept),
                                textStyle = TextStyle.LabelL,
                            ),
                            secondParams = AlertTextParams(
                                text = stringResource(R.string.pos_auto_payment_switch_description),
                                textStyle = TextStyle.ParagraphM,
                                color = Color.ContentSecondary,
                            ),
                        ),
                        onClick = if (autoPayToggleEnabled) {
                            { viewModel.onAutoPayChecked(!paymentChecked) }
                        } else {
                            // When the toggle is disabled, the row gets no click handler. When it
                            // is enabled, a tap sends the negated value through the same callback
                            // as the switch, for example checked true becomes
                            // onAutoPayChecked(false).
                            null
                        },
                    ),
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                        .padding(horizontal = 16.dp)
                        .background(AppTheme.colors.background)
                )
            }
            // The button is shown only while the flow is true, and taps go straight to
            // onAddCardClicked.
            if (showAddCardButton) {
                AddCardButton(
                    text = stringResource(R.string.pos_card_add),
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(horizontal = 16.dp)
                        .testTag(EspressoTestTags.ADD_CARD_BUTTON),
                    onClick = viewModel::onAddCardClicked,
                )
            }
        }
    }
}
