/*
 * Shows a business's services as a list with an optional search bar and category chips, and keeps
 * the chip selection and the list position in step. One `LazyListState` is shared by the list, an
 * effect that reports which category is in view, and an effect that scrolls to a chosen category.
 * A chip tap selects that chip's category id at once and queues a scroll to it. While that scroll
 * runs, a flag stops the in-view tracking from changing the selection, so categories passed along
 * the way are not selected. `categoryIndexByItemIndex` in the state links list items to chip
 * positions for both effects.
 */
package net.quamera.customer.ui.businessservices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.services.BookButtonState
import net.quamera.shared.ui.services.PhotosParams
import net.quamera.shared.ui.services.ServiceBadgeParams
import net.quamera.shared.ui.services.ServiceCategoryParams
import net.quamera.shared.ui.services.ServiceItemParams
import net.quamera.shared.ui.services.ServiceList
import net.quamera.shared.ui.services.ServiceListParams
import net.quamera.shared.ui.services.ServiceParams

@Composable
fun BusinessServicesContent(
    state: BusinessServicesViewState,
    searchQuery: String,
    listener: BusinessServicesViewListener,
    onSelectedCategoryIdChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    nestedScrollInterop: Boolean = true,
) {
    // The same list state goes to `TrackActiveCategory`, `ScrollToCategoryEffect` and
    // `ServiceList`, so tracking and programmatic scrolling act on the list that is actually
    // shown.
    val listState = rememberLazyListState()
    // -1 means no scroll is queued. It becomes null through `takeIf` before it reaches the scroll
    // effect.
    var pendingScrollToCategoryIndex by remember { mutableIntStateOf(-1) }
    // Stays true from the scroll effect's start callback until its finish callback. While true,
    // category changes reported by tracking are ignored.
    var isScrollingToCategory by remember { mutableStateOf(false) }

    // The reported tab index is turned into a chip id by `onCategoryChipClicked`, the same path a
    // chip tap uses. Tracking and tapping therefore select categories in the same way.
    TrackActiveCategory(
        listState = listState,
        categoryIndexByItemIndex = state.categoryIndexByItemIndex,
        onTabSelected = { selectedCategoryTabIndex ->
            if (!isScrollingToCategory) {
                onCategoryChipClicked(
                    index = selectedCategoryTabIndex,
                    categoryChipsParams = state.categoryChipsParams,
                    onSelectedCategoryIdChange = onSelectedCategoryIdChange,
                )
            }
        },
    )

    // The finish callback clears the flag and resets the queued index to -1. Without the reset,
    // tapping the same chip again would write an unchanged state value, and no new scroll would be
    // requested.
    ScrollToCategoryEffect(
        listState = listState,
        categoryIndexByItemIndex = state.categoryIndexByItemIndex,
        pendingScrollToCategoryIndex = pendingScrollToCategoryIndex.takeIf { it >= 0 },
        onScrollStart = { isScrollingToCategory = true },
        onScrollFinish = {
            isScrollingToCategory = false
            pendingScrollToCategoryIndex = -1
        },
    )

    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The search bar is only composed when `showSearch` is set. Its callbacks go straight to
        // the listener.
        if (state.showSearch) BusinessProfileSearch(
            inSearchMode = state.isInSearchMode,
            searchQuery = searchQuery,
            onSearchClick = listener.onSearchClick,
            onSearchChange = listener.onSearchChange,
            onSearchCancelClick = listener.onSearchCancelClick,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
        )

        // The spacer is inside the condition, so there is no extra gap when the chips are hidden.
        if (state.showCategoryChips) {
            Spacer(modifier = Modifier.height(16.dp))

            CategoryChips(
                params = state.categoryChipsParams,
                onSearchClick = listener.onSearchClick,
                onClick = { index ->
                    listener.onCategoryChipsClick()
                    onCategoryChipClicked(
                        index = index,
                        categoryChipsParams = state.categoryChipsParams,
                        onSelectedCategoryIdChange = onSelectedCategoryIdChange,
                    )
                    pendingScrollToCategoryIndex = index
                },
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        ServiceList(
            params = state.serviceListParams,
            listState = listState,
            modifier = Modifier
                .let {
                    // The nested-scroll interop connection is only added when
                    // `nestedScrollInterop` is true. The preview turns it off.
                    if (nestedScrollInterop) {
                        it.nestedScroll(connection = rememberNestedScrollInteropConnection())
                    } else it
                },
        )
    }
}

/**
 * Maps a chip position to that chip's id. An index with no chip, such as 5 when there are two
 * chips, is dropped by `getOrNull` and the callback is not called.
 */
private fun onCategoryChipClicked(
    index: Int,
    categoryChipsParams: CategoryChipsParams,
    onSelectedCategoryIdChange: (Int) -> Unit,
) {
    categoryChipsParams.chipsParams.getOrNull(index)?.let { chip ->
        onSelectedCategoryIdChange(chip.id)
    }
}

@Composable
@Preview
private fun BusinessServicesContentPreview() {
    BusinessServicesContent(
        state = previewBusinessServicesViewState(),
        searchQuery = "",
        listener = previewBusinessServicesViewListener(),
        onSelectedCategoryIdChange = {},
        nestedScrollInterop = false,
    )
}

/**
 * Every callback is a no-op, so interacting with the preview changes nothing.
 */
private fun previewBusinessServicesViewListener(): BusinessServicesViewListener {
    return BusinessServicesViewListener(
        onSearchChange = {},
        onSearchClick = {},
        onSearchCancelClick = {},
        onCategoryClick = { _, _ -> },
        onItemClick = { _, _, _ -> },
        onCategoryChipsClick = {},
    )
}

private fun previewBusinessServicesViewState(): BusinessServicesViewState {
    // One book-button state is shared by both sample services.
    val bookButtonState = BookButtonState.Show(
        text = "Book",
        onClick = {},
    )
    // The sample items alternate between a category header and one service. This matches the chip
    // order: id 1 first, then id 2.
    return BusinessServicesViewState(
        serviceListParams = ServiceListParams.Items(
            items = listOf<ServiceItemParams>(
                ServiceCategoryParams(
                    id = 1,
                    name = "Haircuts",
                ),
                ServiceParams(
                    name = "Classic haircut",
                    price = "50,00 zł",
                    oldPrice = null,
                    lowestPriceLegal = null,
                    duration = "30m",
                    badges = listOf(
                        ServiceBadgeParams(name = "Online Service"),
                    ),
                    description = "Includes wash, cut and styling.",
                    bookButtonState = bookButtonState,
                    addons = emptyList(),
                    photos = PhotosParams(
                        urls = listOf("fake_url"),
                        remainingCount = null,
                    ),
                    isLoading = false,
                    isEnabled = true,
                    onClick = {},
                ),
                ServiceCategoryParams(
                    id = 2,
                    name = "Coloring",
                ),
                ServiceParams(
                    name = "Full color",
                    price = "120,00 zł",
                    oldPrice = "99,99 zł",
                    lowestPriceLegal = "Lowest price in 30 days, before discount: 120,00 zł",
                    duration = "1h",
                    badges = listOf(
                        ServiceBadgeParams(name = "Save up to 20%"),
                    ),
                    description = "Professional coloring with consultation.",
                    bookButtonState = bookButtonState,
                    addons = emptyList(),
                    photos = PhotosParams(
                        urls = List(3) { "fake_url" },
                        remainingCount = 2,
                    ),
                    isLoading = false,
                    isEnabled = true,
                    onClick = {},
                ),
            ).toImmutableList(),
        ),
        showSearch = true,
        showCategoryChips = true,
        isInSearchMode = true,
        categoryChipsParams = CategoryChipsParams(
            showSearchIcon = true,
            chipsParams = listOf(
                CategoryChipParams(
                    id = 1,
                    text = textResource("Haircuts"),
                    selected = true,
                ),
                CategoryChipParams(
                    id = 2,
                    text = textResource("Coloring"),
                    selected = false,
                ),
            ).toImmutableList(),
        ),
        categoryIndexByItemIndex = listOf(0, 0, 1, 1).toImmutableList(),
    )
}
