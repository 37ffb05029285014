/*
 * Shows a screen with a gift-card banner above a scrolling list, wrapped in pull-to-refresh, and
 * reports refreshes, scrolling to the end and visible galleries back to its view model.
 * MainContent collects the view model's flows with lifecycle awareness and hands view-model method
 * references to the composables that use them. One LazyListState drives both the list and the
 * gallery visibility tracking, so both see the same scroll position. Category rows keep their own
 * row state, which is scrolled when the number of categories changes. Menu events from the view
 * model are forwarded to the host activity in observeViewModel.
 */
package net.quamera.customer.fragments

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.activities.base.BaseLocationFragment
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.views.TabBarView
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardsTopBanner
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardsTopBannerParams
import net.quamera.customer.views.compose.mybooksy.CategoryItemParams
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams

class MyQuameraFragment: BaseLocationFragment<MyQuameraViewModel>() {

    /**
     * Runs each time the fragment attaches, so the status bar change happens once per attach
     * rather than on every recomposition.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        UiUtils.clearLightStatusBar(contextActivity)
    }

    //preview purposes only
    @Composable
    override fun MainContent(
        @PreviewParameter(MyQuameraPreviewProvider::class) viewModelSupplier: @Composable () -> MyQuameraViewModel
    ) { super.MainContent(viewModelSupplier) }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun MainContent(viewModel: MyQuameraViewModel) {
        // These flows are collected only while the lifecycle is active, so updates stop while the
        // screen is in the background.
        val quameRaGiftCardsTopBannerVisible by viewModel.quameraGiftCardsTopBannerVisible.collectAsStateWithLifecycle()
        // Kept as a State object rather than unwrapped with by, so the State itself is passed to
        // mainContentLazyColumnContent and read there.
        val headerParams = viewModel.headerParams.collectAsStateWithLifecycle()
        val pullToRefreshLoading by viewModel.pullRefreshLoading.collectAsStateWithLifecycle()
        val contentItems = viewModel.mainContentListItems.collectAsStateWithLifecycle()
        val displayableStandardGalleryKeys by viewModel.standardGalleryDisplayKeys.collectAsStateWithLifecycle()
        // remember(viewModel) keeps the same function reference while the view model is unchanged,
        // so recompositions do not create a new onRefresh lambda each time.
        val pullToRefreshOnRefreshAction = remember(viewModel) { viewModel::onPullRefresh }

        // refreshing comes from the view model, so the spinner stays visible until
        // pullRefreshLoading turns false again.
        val pullToRefreshState = rememberPullRefreshState(
            refreshing = pullToRefreshLoading,
            onRefresh = pullToRefreshOnRefreshAction
        )
        val mainContentOnScrolledToEndAction = remember(viewModel) { viewModel::onMainContentScrolledToEnd }
        // This state is shared by the LazyColumn and TrackGalleriesVisibility, so visibility is
        // measured against the same scroll position the user sees.
        val lazyListState = rememberLazyListStateWithOnScrolledToEnd(onScrolledToEnd = mainContentOnScrolledToEndAction)

        // pullRefresh picks up nested scroll from the list inside the Box, so an overscroll at the
        // top of the list starts a refresh.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullToRefreshState),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Stable references for the banner's click and close handlers, rebuilt only when
                // the view model changes.
                val action1 = remember(viewModel) { viewModel::onQuameraGiftCardsTopBannerClicked }
                val action2 = remember(viewModel) { viewModel::onQuameraGiftCardsTopBannerCloseClicked }
                QuameraGiftCardsTopBanner(
                    params = QuameraGiftCardsTopBannerParams(
                        quameRaGiftCardsTopBannerVisible,
                        action1,
                        action2
                    ),
                    modifier = Modifier
                        .testTag(EspressoTestTags.QUAMERA_GIFT_CARDS_TOP_BANNER)
                )
                LazyColumn(
                    modifier = getDefaultRootModifier(QuameraTheme.colors.transparent),
                    state = lazyListState
                ) {
                    // The fragment is passed with a qualified this because, inside the LazyColumn
                    // lambda, plain this is the LazyListScope.
                    mainContentLazyColumnContent(
                        headerParams,
                        viewModel,
                        contentItems,
                        this@MyQuameraFragment
                    )
                }
            }
            // TrackGalleriesVisibility only launches an effect and draws nothing, so its place in
            // the Box does not change the layout.
            val onDisplayedGalleriesChanged = remember(viewModel) { viewModel::onDisplayedGalleriesChanged }
            TrackGalleriesVisibility(
                listState = lazyListState,
                validStandardGalleryKeys = displayableStandardGalleryKeys,
                onDisplayedGalleriesChanged = onDisplayedGalleriesChanged
            )
            // Declared last in the Box so it is drawn over the column, centred at the top.
            PullRefreshIndicator(
                refreshing = pullToRefreshLoading,
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = QuameraTheme.colors.backgroundPrimary,
                contentColor = QuameraTheme.colors.contentPrimary
            )
        }
    }

    @Composable
    fun InfiniteCategoriesRow(params: List<CategoryItemParams>) {
        // With an empty list, no state, effect or row is created at all.
        if (params.isEmpty()) return

        val density = LocalDensity.current
        val categoryDiffWidthDP = 28f
        // Converts 28 dp to whole pixels. At density 2.75 this gives 28 × 2.75 = 77 px, and toInt
        // drops any fraction.
        val hardcodedCategoryDiffInPixels = (categoryDiffWidthDP * density.density).toInt()

        val listState = rememberLazyListState()
        // Keyed only on the list size, so new params with the same number of items do not scroll
        // the row again.
        LaunchedEffect(key1 = params.size) {
            scrollCategoriesIntoView(
                params = params,
                listState = listState,
                hardcodedCategoryDiffInPixels = hardcodedCategoryDiffInPixels
            )
        }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            state = listState
        ) {
            infiniteCategoriesRowContent(params)
        }
    }

    @Composable
    private fun TrackGalleriesVisibility(
        listState: LazyListState,
        validStandardGalleryKeys: Set<MyQuameraGalleryParams.DisplayKeyData>,
        onDisplayedGalleriesChanged: (displayedGalleriesKeys: List<MyQuameraGalleryParams.DisplayKeyData>) -> Unit
    ) {
        // Restarts when the list state or the set of valid gallery keys changes. The callback is
        // not a key, so a running effect keeps the callback it was started with.
        LaunchedEffect(listState, validStandardGalleryKeys) {
            trackGalleriesVisibility(
                listState = listState,
                validStandardGalleryKeys = validStandardGalleryKeys,
                onDisplayedGalleriesChanged = onDisplayedGalleriesChanged
            )
        }
    }

    override fun observeViewModel() {
        // The cast gives access to launchAndCollectInLifecycleScope, which collects each event
        // flow in the fragment's lifecycle scope.
        with(this as BasicViewModelContainer<MyQuameraViewModel, BaseActivity, Resolvers>) {
            launchAndCollectInLifecycleScope(viewModel.showMenuEvent) {
                // Forwards the view model's show-menu event to the host activity.
                contextActivity.onMenuShowRequested()
            }
            launchAndCollectInLifecycleScope(viewModel.selectMenuTabEvent) {
                // Marks the My Quamera tab as selected in the activity's tab bar.
                contextActivity.onMenuTabSelectRequested(TabBarView.Tab.MY_QUAMERA)
            }
        }
    }

    /**
     * Passes the deep-link action and its parameters to the view model unchanged.
     */
    fun onBranchDeepLinkReceived(deepLinkActionAndParams: Pair<String, List<String>>) {
        viewModel.onBranchDeepLinkReceived(deepLinkActionAndParams)
    }

    companion object {
        private const val ANY_BIG_NUMBER_FOR_INFINITE_SCROLL = 1000
        private const val CATEGORY_VISIBLE_FRACTION = 3
    }

    /**
     * These tags are attached with testTag so UI tests can find the views. The gift-card banner
     * above uses QUAMERA_GIFT_CARDS_TOP_BANNER.
     */
    object EspressoTestTags {
        const val HEADER = "my_quamera_header"
        const val SEARCH = "my_quamera_search"

        const val QUAMERA_GIFT_CARDS_TOP_BANNER = "my_quamera_quamera_gift_cards_top_banner"
    }
}
