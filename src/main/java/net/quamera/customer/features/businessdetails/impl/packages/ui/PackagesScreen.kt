/*
 * Shows a business's packages as a list of voucher cards, or an empty state when there are none.
 * PackagesScreen gets its view model from Hilt, collects the UI state with lifecycle awareness and
 * passes it to the stateless PackagesContent. Scrolling to the end of the list and tapping a card
 * go back to the view model as intents. One-off side effects from the view model show toasts or
 * open package details through a navigator, which must be a PackagesNavigator. The state's loader
 * value decides whether loading appears as a full-screen overlay or as a row at the end of the
 * list.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.basic.R
import net.quamera.customer.features.businessdetails.impl.packages.navigation.PackagesNavigator
import net.quamera.customer.ui.packages.VoucherCard
import net.quamera.customer.ui.packages.VoucherCardParams
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

/**
 * These String keys cannot clash with package cards, which are keyed by their Int id, so each
 * extra row keeps its own identity in the list.
 */
private const val LoaderItemKey = "loader"
private const val InStoreBannerItemKey = "in_store_banner"

/**
 * Public entry point that relies on the default Hilt-provided view model.
 */
@Composable
fun Packages() {
    PackagesScreen()
}

/**
 * Connects the view model to the UI. State flows down into PackagesContent, user actions go up as
 * PackagesIntent values, and side effects are handled here because they need the Android context
 * and the navigator.
 */
@Composable
internal fun PackagesScreen(viewModel: PackagesViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val currentNavigator = currentComposeNavigator
    // The cast runs again only when the navigator changes. If the current navigator is not a
    // PackagesNavigator, the screen fails at once with an error that names the class it found.
    val navigator: PackagesNavigator = remember(currentNavigator) {
        currentNavigator as? PackagesNavigator
            ?: error("Expected navigator to be of type PackagesNavigator, but found ${currentNavigator.javaClass.simpleName}.")
    }

    // Each side effect is handled once as an event, not kept as state. The navigation effect
    // passes all five business and package fields straight to the navigator.
    ObserveAsEvents(flow = viewModel.sideEffect) { event ->
        when (event) {
            is PackagesSideEffect.ShowToast -> context.showToast(event.params)
            is PackagesSideEffect.NavigateToPackageDetails -> navigator.navigateToPackageDetails(
                businessId = event.businessId,
                packageId = event.packageId,
                businessName = event.businessName,
                businessLogoUrl = event.businessLogoUrl,
                businessAddress = event.businessAddress,
            )
        }
    }

    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Only the Fullscreen loader covers the screen. The Pagination loader is drawn as a row inside
    // the list instead.
    Screen(
        isFullScreenLoader = state.loader == PackagesUiState.Loader.Fullscreen,
    ) {
        PackagesContent(
            state = state,
            onListEndReach = { viewModel.onAction(PackagesIntent.ListEndScrollReached) },
            onPackageClick = { viewModel.onAction(PackagesIntent.PackageClick(it)) },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Stateless, so it can be previewed with fixed state. It picks the layout only by the state
 * subtype: Empty or List.
 */
@Composable
fun PackagesContent(
    state: PackagesUiState,
    onListEndReach: () -> Unit,
    onPackageClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is PackagesUiState.Empty -> PackagesEmptyState(modifier)

        is PackagesUiState.List -> PackagesList(
            list = state,
            onListEndReach = onListEndReach,
            onPackageClick = onPackageClick,
            modifier = modifier,
        )
    }
}

@Composable
private fun PackagesEmptyState(modifier: Modifier = Modifier) {
    // wrapContentSize centres the empty state inside the full-size area the caller passes in. The
    // horizontal padding keeps the header and description text away from the screen edges.
    EmptyState(
        params = EmptyStateParams(
            mode = EmptyStateParams.Mode.Medium(
                texts = EmptyStateParams.Texts.HeaderAndDescription(
                    header = stringResource(R.string.business_details_packages_empty_state_title),
                    description = stringResource(R.string.business_details_packages_empty_state_description),
                ),
            ),
            imageType = EmptyStateParams.ImageType.Search,
        ),
        modifier = modifier
            .wrapContentSize(align = Alignment.Center)
            .padding(horizontal = 32.dp),
    )
}

@Composable
@Suppress("UnusedPrivateMember")
private fun PackagesList(
    list: PackagesUiState.List,
    onListEndReach: () -> Unit,
    onPackageClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The helper calls onListEndReach when the user scrolls to the end of the list, which lets the
    // view model load the next page.
    val listState = rememberLazyListStateWithOnScrolledToEnd(onScrolledToEnd = onListEndReach)
    // The bottom padding adds the navigation bar inset to 12dp, so the last row clears the system
    // bar. For example, a 48dp bar gives 60dp of bottom padding.
    val paddingValues = PaddingValues(
        start = 16.dp,
        top = 24.dp,
        end = 16.dp,
        bottom = 12.dp + WindowInsets
            .navigationBars
            .asPaddingValues()
            .calculateBottomPadding(),
    )

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Cards are keyed by package id, so their items keep their identity when pages are
        // appended. LazyColumn throws if two packages share the same id.
        items(
            items = list.packages,
            key = { it.id },
        ) { pkg ->
            VoucherCard(
                params = pkg.params,
                onClick = { onPackageClick(pkg.id) },
            )
        }

        // The banner always comes after every card and before the pagination loader.
        if (list.showInStoreBanner) {
            item(key = InStoreBannerItemKey, content = ComposableSingletonsPackagesScreenKt.inStoreBannerItem)
        }

        // The loader row is added last, and only while the next page is loading.
        if (list.loader == PackagesUiState.Loader.Pagination) {
            item(key = LoaderItemKey, content = ComposableSingletonsPackagesScreenKt.loaderItem)
        }
    }
}

/**
 * Sample list with two cards and the in-store banner shown.
 */
@Preview(showSystemUi = true)
@Composable
private fun PackagesContentPreview() {
    PackagesContent(
        state = PackagesUiState.List(
            packages = persistentListOf(
                PackagesUiState.PackageItem(
                    id = 1,
                    params = VoucherCardParams(
                        null,
                        businessName = "Northside Cuts",
                        expirationPeriod = textResource("90 days"),
                        voucherName = "Gentleman's Special",
                        serviceNames = "Haircut, Beard Trim, Hot Towel Shave",
                        sessionsLabel = textResource("Sessions: 5"),
                        amount = "$80.00",
                    ),
                ),
                PackagesUiState.PackageItem(
                    id = 2,
                    params = VoucherCardParams(
                        null,
                        businessName = "Northside Cuts",
                        expirationPeriod = textResource("6 months"),
                        voucherName = "Monthly Refresh",
                        serviceNames = "Haircut",
                        sessionsLabel = textResource("Sessions: 2"),
                        amount = "$30.00",
                    ),
                ),
            ),
            showInStoreBanner = true,
        ),
        onListEndReach = {},
        onPackageClick = {},
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Preview of the empty-state branch of PackagesContent.
 */
@Preview(showSystemUi = true)
@Composable
private fun PackagesContentEmptyPreview() {
    PackagesContent(
        state = PackagesUiState.Empty,
        onListEndReach = {},
        onPackageClick = {},
        modifier = Modifier.fillMaxSize(),
    )
}
