/*
 * Builds the explore screen's header in Jetpack Compose. A full-width "what" search field stays
 * visible at the top. Below it, a block wrapped in Modifier.collapsible holds side-by-side
 * where/when fields and optional category tabs, driven by the CollapsingHeaderState the caller
 * passes in. ExploreHeader takes all display data from one params object and passes user actions
 * out through callbacks. Each field reports clicks, and reports the moment its text becomes empty
 * as the matching clear callback.
 */
package net.quamera.customer.features.explore.impl.ui.header

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.tabs.ScrollableTabs
import net.quamera.common.ui.tabs.ScrollableTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.utils.QuameraGradient
import net.quamera.common.ui.utils.animateScrollToItemCentered
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.ui.date.formatShortDateRangeWithMonthShortName
import net.quamera.shared.resources.text.asString
import net.quamera.shared.utils.strings.formatValues

/**
 * Holds no search state of its own: everything shown comes from params, and the callbacks only
 * report intent, so the caller must rebuild params for any change to appear.
 */
@Composable
internal fun ExploreHeader(
    params: ExploreHeaderParams,
    collapsingState: CollapsingHeaderState,
    onWhatClick: () -> Unit,
    onWhereClick: () -> Unit,
    onWhenClick: () -> Unit,
    onClearWhenClick: () -> Unit,
    onClearWhatClick: () -> Unit,
    onClearWhereClick: () -> Unit,
    onCategorySelect: (categoryId: Int?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // statusBarsPadding comes after background, so the gradient fills the area behind the status
    // bar while the fields start below it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(QuameraGradient.GradientBlack())
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Search(
            params = SearchParams(
                text = params.whatText,
                hint = stringResource(R.string.search_services_or_businesses),
                size = SearchParams.Size.Large,
                onValueChange = remember(onClearWhatClick) {
                    { text ->
                        if (text.isEmpty()) {
                            // Only a change to an empty string is acted on; for example, going
                            // from "nails" to "" calls onClearWhatClick, and any non-empty value
                            // is ignored. The lambda is remembered with the callback as key, so it
                            // is rebuilt only when that callback instance changes.
                            onClearWhatClick()
                        }
                    }
                },
                onClick = onWhatClick,
            ),
            modifier = Modifier
                .testTag("explore_header_search_what")
                .padding(top = 12.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
        )
        // Collapse begin
        Column(
            modifier = Modifier.collapsible(collapsingState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The where/when row and the tabs sit inside the collapsible column, so they collapse
            // together while the what field above keeps its place.
            WhereWhenSearch(
                params = params,
                onWhereClick = onWhereClick,
                onWhenClick = onWhenClick,
                onClearWhereClick = onClearWhereClick,
                onClearWhenClick = onClearWhenClick,
            )
            // With an empty tab list no tabs row is composed at all, leaving the where/when row as
            // the only collapsible content.
            if (params.tabs.isNotEmpty()) {
                CategoryTabs(
                    tabs = params.tabs,
                    selectedTabIndex = params.selectedTabIndex,
                    onCategorySelect = onCategorySelect,
                )
            }
        }
        // Collapse end
    }
}

@Composable
private fun WhereWhenSearch(
    params: ExploreHeaderParams,
    onWhereClick: () -> Unit,
    onWhenClick: () -> Unit,
    onClearWhereClick: () -> Unit,
    onClearWhenClick: () -> Unit,
) {
    // Worked out once per composition from the date range and the time of day, then shown as plain
    // text in the when field.
    val whenText = whenText(params)
    // animateContentSize animates the row's height when the field contents change its measured
    // size, instead of jumping.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .animateContentSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Only this field takes an explicit clearButtonAvailable flag from params. The when field uses
        // the SearchParams default.
        Search(
            params = SearchParams(
                text = params.whereText.asString(),
                hint = stringResource(R.string.search_where),
                customIcon = R.drawable.control_pin_outlined,
                clearButtonAvailable = params.whereClearAvailable,
                onValueChange = remember(onClearWhereClick) {
                    { text ->
                        if (text.isEmpty()) {
                            // Same empty-text rule as the what field: only a cleared value
                            // triggers onClearWhereClick.
                            onClearWhereClick()
                        }
                    }
                },
                onClick = onWhereClick,
            ),
            modifier = Modifier
                .testTag("explore_header_search_where")
                .weight(1f),
        )
        Search(
            params = SearchParams(
                text = whenText,
                hint = stringResource(R.string.search_when),
                customIcon = R.drawable.calendar,
                onValueChange = remember(onClearWhenClick) {
                    { text ->
                        if (text.isEmpty()) {
                            // Clearing the when field fires onClearWhenClick; any non-empty value
                            // is dropped.
                            onClearWhenClick()
                        }
                    }
                },
                onClick = onWhenClick,
            ),
            modifier = Modifier
                .testTag("explore_header_search_when")
                .weight(1f),
        )
    }
}

@Composable
private fun whenText(
    params: ExploreHeaderParams,
): String {
    // A null date range gives a null date part, so only the time-of-day label, if any, is left to
    // format.
    val date = params.whenDateRange?.let {
        formatShortDateRangeWithMonthShortName(it.from, it.to)
    }
    // ANY has no label and gives null. The when has no else branch, so it compiles only while
    // these four cases cover SearchTimeOfDay.
    val time = when (params.whenTimeOfDay) {
        SearchTimeOfDay.MORNING -> stringResource(R.string.appointmenttime_morning)
        SearchTimeOfDay.AFTERNOON -> stringResource(R.string.appointmenttime_afternoon)
        SearchTimeOfDay.EVENING -> stringResource(R.string.appointmenttime_evening)
        SearchTimeOfDay.ANY -> null
    }
    // The date part is passed before the time part, with ", " as the separator between them.
    return formatValues(arrayOf(date, time), ", ", false)
}

@Composable
private fun CategoryTabs(
    tabs: ImmutableList<ExploreTabParams>,
    selectedTabIndex: Int,
    onCategorySelect: (categoryId: Int?) -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed on selectedTabIndex, so the effect runs on first composition and again on every
    // selection change; a change mid-animation cancels the running scroll and starts a new one
    // toward the newly selected tab.
    LaunchedEffect(selectedTabIndex) {
        listState.animateScrollToItemCentered(selectedTabIndex)
    }
    // Each tab's onClick reports that tab's categoryId, which may be null, not its position; the
    // selected index still comes from params.
    ScrollableTabs(
        tabsParams = ScrollableTabsParams(
            tabList = tabs.map { tab ->
                TabParams(
                    title = tab.title.asString(),
                    onClick = remember(onCategorySelect, tab) { { onCategorySelect(tab.categoryId) } },
                )
            },
            selectedTabIndex = selectedTabIndex,
            contentColor = TabsParams.Color.WHITE,
            false,
        ),
        scrollState = listState,
        modifier = Modifier.testTag("explore_header_categories_tabs"),
    )
}

// region PREVIEW

@Composable
private fun ExploreHeaderPreview(
    @PreviewParameter(provider = ExploreHeaderPreviewProvider::class)
    params: ExploreHeaderParams,
) {
    // The preview supplies no-op callbacks and a fresh collapsing state, so only the layout for
    // each provided params value is shown.
    ExploreHeader(
        params = params,
        collapsingState = rememberCollapsingHeaderState(),
        onWhatClick = {},
        onWhereClick = {},
        onWhenClick = {},
        onClearWhenClick = {},
        onClearWhatClick = {},
        onClearWhereClick = {},
        onCategorySelect = {},
    )
}

// endregion
