/*
 * Renders the payments screen from the state flows of PaymentsViewModel. It shows a header, an
 * optional two-tab switch, a list whose rows depend on the current ListState, an optional add-card
 * button and an optional promo image. Each flow is collected in a lifecycle-aware way, so the
 * screen recomposes when view-model state changes. User actions are sent back to the view model:
 * back, hint, tab clicks, add card, and scrolling near the list end. The list's vertical
 * arrangement is chosen from the same state, and only the empty state is centred.
 */
package net.quamera.customer.activities.cardmanagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel.ListState
import net.quamera.customer.views.compose.payments.TransactionListing

class PaymentsActivity : BaseComposeViewModelActivity<PaymentsViewModel>() {

    /**
     * Only delegates to the base class; the PreviewParameter annotation lets preview tooling
     * supply the view model through PaymentsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsPreviewProvider::class)
        viewModelSupplier: @Composable () -> PaymentsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PaymentsViewModel) {
        // The remembered list state calls onScrollEndReached as the user scrolls toward the end of
        // the list; 3 is the threshold argument handed to that helper.
        val listState = rememberLazyListStateWithOnScrolledToEnd(3) { viewModel.onScrollEndReached() }
        val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()
        val alertParams by viewModel.alertParams.collectAsStateWithLifecycle()
        val showListLoader by viewModel.showListLoader.collectAsStateWithLifecycle()
        val showAddCardButton by viewModel.showAddCardButton.collectAsStateWithLifecycle()
        val blikPromoImage by viewModel.blikPromoImage.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier()
        ) {
            Header(HeaderParams.createSimple(
                title = stringResource(R.string.payments),
                back = ClickableItem.Show { viewModel.backPressed() },
                hint = ClickableItem.Show { viewModel.onHowItWorksClicked() },
            ))

            // The tab switch is drawn only when selectedTab is non-null. Its ordinal is used
            // directly as the index into tabList, so the enum order must match the list: payment
            // methods at 0 and history at 1.
            selectedTab?.let {
                SegmentedControl(
                    params = SegmentedControlsParams(
                        tabList = listOf(
                            SegmentedControlParams(
                                title = stringResource(R.string.booking_deposit_payment_methods),
                                onClick = { viewModel.onPaymentMethodsClicked() },
                            ),
                            SegmentedControlParams(
                                title = stringResource(R.string.pos_transactions_label_history),
                                onClick = { viewModel.onPaymentHistoryClicked() },
                            ),
                        ),
                        selectedTabIndex = it.ordinal,
                        tone = SegmentedControlsParams.Tone.LIGHT,
                    ),
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp),
                )
            }
            // weight(1f) gives the list all the height left over by the header, tabs, button and
            // image, so those parts stay fixed while the list scrolls.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .testTag(EspressoTestTags.LIST),
                state = listState,
                verticalArrangement = getListArrangement(state),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // state is a delegated property, which Kotlin cannot smart-cast, hence the
                // explicit casts inside each branch.
                when (state) {
                    is ListState.Empty -> item {
                        EmptyState(
                            params = (state as ListState.Empty).emptyStateParams,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                        )
                    }

                    is ListState.PaymentMethods -> {
                        // The alert can only appear in the payment-methods state, and then only
                        // when alertParams is non-null, as the first row above the listings.
                        alertParams?.let { params ->
                            item { Alert(params, Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp)) }
                        }
                        items((state as ListState.PaymentMethods).listings) {
                            ListingBasic((it), Modifier.padding(horizontal = 16.dp))
                        }
                    }
                    is ListState.Transactions -> {
                        items((state as ListState.Transactions).transactionListingParams) {
                            TransactionListing(params = (it))
                        }
                    }

                    // With no state yet, no content rows are emitted, but the loader below can
                    // still appear.
                    null -> Unit
                }

                // The loader is appended after whatever rows were emitted, so it sits below the
                // last row while it is shown.
                if (showListLoader) item { Loader(modifier = Modifier.size(48.dp)) }
            }

            // The button lies outside the LazyColumn, so it stays visible below the list instead
            // of scrolling with it.
            if (showAddCardButton) {
                PrimaryButton(
                    text = stringResource(R.string.pos_card_add),
                    onClick = { viewModel.onAddCardClicked() },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag(EspressoTestTags.ADD_CARD_BUTTON),
                )
            }

            // The value is a drawable resource id for painterResource. A null contentDescription
            // marks the image as decorative, and FillWidth scales it to the full width while
            // keeping its aspect ratio.
            blikPromoImage?.let {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    painter = painterResource(it),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }

    /**
     * Only Empty gets Center, so the single empty-state row sits in the middle of the weighted
     * list area; every other state, null included, stacks rows from the top.
     */
    private fun getListArrangement(state: ListState?) = when(state) {
        is ListState.Empty -> Arrangement.Center
        else -> Arrangement.Top
    }

    /**
     * These strings are set through testTag on the list and the add-card button, so UI tests that
     * look up those nodes must use the same values.
     */
    object EspressoTestTags {
        const val ADD_CARD_BUTTON = "payments_add_card_button"
        const val LIST = "payments_list"
    }
}
