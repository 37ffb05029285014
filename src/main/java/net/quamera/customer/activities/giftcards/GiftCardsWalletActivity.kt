/*
 * Renders the gift cards wallet screen: a small header with a back action, a two-tab segmented
 * control for active and archived cards, and a lazy list built from the view model's state flows.
 * MainContent collects each flow with collectAsStateWithLifecycle, so a new emission recomposes
 * the screen. Tab clicks call onStateSelected, and reaching the end of either list calls
 * onScrollEndReached. The list begins with an optional banner, followed either by the Results
 * layout (optional labels, Quamera cards, provider cards, optional loader) or by a single
 * no-results text.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.Loader
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBanner

/**
 * Resolves the title from a string resource during composition and puts the datadog modifier
 * before the caller's modifier, so anything passed in is chained after it.
 */
@Composable
private fun GiftCardSubHeader(
    modifier: Modifier = Modifier,
    textResId: Int,
) {
    Subheader(
        params = SubheaderParams.create(
            title = stringResource(id = textResId),
        ),
        modifier = Modifier.datadog("Subheader", false).then(modifier)
    )
}

class GiftCardsWalletActivity : BaseComposeViewModelActivity<GiftCardsWalletViewModel>() {

    /**
     * The banner tag is applied with testTag in the list below; tests that look the banner up by
     * tag depend on this exact string.
     */
    object EspressoTestTags {
        const val QUAMERA_GIFT_CARDS_BANNER = "gift_cards_wallet_bgc_banner"
    }

    /**
     * Preview entry point: PreviewParameter feeds each supplier from
     * GiftCardsWalletPreviewProvider, and the body simply forwards it to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(GiftCardsWalletPreviewProvider::class) viewModelSupplier: @Composable () -> GiftCardsWalletViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole screen from the view model's flows; any change to one of the collected
     * states recomposes this function.
     */
    @Composable
    override fun MainContent(viewModel: GiftCardsWalletViewModel) {
        // Both list states fire the same onScrollEndReached callback, so the view model is not
        // told which tab's list reached its end. Only the state attached to the LazyColumn
        // receives scroll events.
        val activeListState = rememberLazyListStateWithOnScrolledToEnd(onScrolledToEnd = { viewModel.onScrollEndReached() })
        val archivedListState = rememberLazyListStateWithOnScrolledToEnd(onScrolledToEnd = { viewModel.onScrollEndReached() })
        // selectedMode drives two things: the highlighted segment index and which of the two list
        // states the LazyColumn uses.
        val selectedMode = viewModel.selectedMode.collectAsStateWithLifecycle()
        val listState = viewModel.listState.collectAsStateWithLifecycle()
        val quameraGiftCardsLabelVisible = viewModel.quameraGiftCardsLabelVisible.collectAsStateWithLifecycle()
        val providerGiftCardsLabelVisible = viewModel.providerGiftCardsLabelVisible.collectAsStateWithLifecycle()
        val providerGiftCardsLoaderVisible = viewModel.providerGiftCardsLoaderVisible.collectAsStateWithLifecycle()
        val quameraGiftCardsBannerParams = viewModel.quameraGiftCardsBannerParams.collectAsStateWithLifecycle()

        // Each tab keeps its own scroll position
        val listStateFromSelectedMode = when (selectedMode.value) {
            // This when has one branch per Mode and no else, so adding a Mode value requires a
            // matching branch here.
            GiftCardsWalletViewModel.Mode.ACTIVE -> activeListState
            GiftCardsWalletViewModel.Mode.ARCHIVED -> archivedListState
        }

        Column(modifier = getDefaultRootModifier()) {
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    text = stringResource(id = R.string.gift_cards_my_cards),
                    back = ClickableItem.Show(onClick = { backPressed() }),
                ),
            )

            // The segment order in this list must match Mode.index, because
            // selectedMode.value.index picks the highlighted entry: ACTIVE is first and ARCHIVED
            // second. Each onClick is wrapped in remember(viewModel), so the lambda is rebuilt
            // only when the view model instance changes, not on every recomposition.
            SegmentedControl(
                params = SegmentedControlsParams(
                    listOf(
                        SegmentedControlParams(
                            title = stringResource(id = R.string.gift_cards_active),
                            onClick = remember(viewModel) {
                                {
                                    viewModel.onStateSelected(mode = GiftCardsWalletViewModel.Mode.ACTIVE)
                                }
                            },
                        ),
                        SegmentedControlParams(
                            title = stringResource(id = R.string.gift_cards_archived),
                            onClick = remember(viewModel) {
                                {
                                    viewModel.onStateSelected(mode = GiftCardsWalletViewModel.Mode.ARCHIVED)
                                }
                            },
                        ),
                    ),
                    selectedMode.value.index,
                    SegmentedControlsParams.Tone.LIGHT,
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
            )

            // The items always come from listState, whichever tab is selected. Switching tabs
            // swaps only the scroll state, so what each tab shows depends on what the view model
            // puts into listState after onStateSelected.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listStateFromSelectedMode,
            ) {
                // Copying the value into a local val lets the null check smart-cast it; the value
                // property of a State cannot be smart-cast directly.
                val params = quameraGiftCardsBannerParams.value
                if (params != null) {
                    // The banner is added before the when, so it appears at the top in both the
                    // Results and NoResults cases.
                    item {
                        QuameraGiftCardsBanner(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 8.dp)
                                .testTag(EspressoTestTags.QUAMERA_GIFT_CARDS_BANNER),
                        )
                    }
                }
                // Binding the subject to state lets the Results branch read its two card lists
                // through the smart-cast type.
                when (val state = listState.value) {
                    is GiftCardsWalletViewModel.ListState.Results -> {
                        // Label visibility comes from its own flow, separate from the card lists,
                        // so a label can appear above zero cards or stay hidden while cards are
                        // present.
                        if (quameraGiftCardsLabelVisible.value) {
                            item {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 12.dp, bottom = 4.dp),
                                    text = stringResource(id = R.string.gift_cards_quamera_cards_label),
                                    style = TextStyle(
                                        fontSize = 16.sp,
                                        lineHeight = 22.sp,
                                        fontStyle = FontStyle.Normal,
                                        fontWeight = FontWeight(500),
                                    ),
                                )
                            }
                        }

                        // No key is passed, so the lazy list identifies these items by position.
                        // Inserting or removing a card shifts the identity of every item after it.
                        items(state.quameraGiftCards) {
                            GiftCard(
                                params = it,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            )
                        }

                        // The provider label and cards follow all the Quamera cards, so with the
                        // tab scrolled to the top they appear only below the full first list.
                        if (providerGiftCardsLabelVisible.value) {
                            item {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 12.dp, bottom = 4.dp),
                                    text = stringResource(id = R.string.gift_cards_providers_cards_label),
                                    style = TextStyle(
                                        fontSize = 16.sp,
                                        lineHeight = 22.sp,
                                        fontStyle = FontStyle.Normal,
                                        fontWeight = FontWeight(500),
                                    ),
                                )
                            }
                        }

                        // Provider cards are rendered with the same GiftCard component and padding
                        // as the Quamera cards; only the list they come from differs.
                        items(state.providerGiftCards) {
                            GiftCard(
                                params = it,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            )
                        }

                        // The loader is the last item, below every provider card, so it becomes
                        // visible near the same list end that triggers onScrollEndReached.
                        if (providerGiftCardsLoaderVisible.value) {
                            item {
                                Loader(
                                    Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.CenterHorizontally)
                                        .padding(vertical = 16.dp)
                                        .size(32.dp),
                                )
                            }
                        }
                    }

                    is GiftCardsWalletViewModel.ListState.NoResults -> {
                        // NoResults shows only this title: no section labels, cards or loader,
                        // though the banner above can still appear.
                        item {
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                text = stringResource(id = R.string.gift_cards_no_results_title),
                            )
                        }
                    }
                }
            }
        }
    }
}
