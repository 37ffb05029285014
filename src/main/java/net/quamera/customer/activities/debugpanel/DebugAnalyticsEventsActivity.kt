/*
 * Renders a Jetpack Compose debug screen for browsing analytics events and switching them on or
 * off. The activity reads five state flows from DebugAnalyticsEventsViewModel and lays them out
 * top to bottom: a header with back navigation and a master toggle, a segmented control over the
 * view model's display types, a search field, a select-all row and a scrolling list of events.
 * User actions go to the view model, and its updated flows drive recomposition; the composables
 * here keep no state of their own.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.DebugAnalyticsEventsViewModel

class DebugAnalyticsEventsActivity : BaseComposeViewModelActivity<DebugAnalyticsEventsViewModel>() {

    /**
     * Overrides only to attach the PreviewParameter annotation, so preview tooling can take the
     * view model supplier from DebugAnalyticsEventsPreviewProvider; the body just calls the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(DebugAnalyticsEventsPreviewProvider::class) viewModelSupplier: @Composable () -> DebugAnalyticsEventsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: DebugAnalyticsEventsViewModel) {
        // collectAsStateWithLifecycle stops collecting while the activity's lifecycle is below
        // STARTED, so each value below is the latest one emitted while the screen is visible, and
        // any change triggers recomposition.
        val enabled by viewModel.enabled.collectAsStateWithLifecycle()
        val selectedDisplayIndex by viewModel.selectedDisplayIndex.collectAsStateWithLifecycle()
        val query by viewModel.query.collectAsStateWithLifecycle()
        val allVisibleSelected by viewModel.allVisibleSelected.collectAsStateWithLifecycle()
        val events by viewModel.events.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.debug_panel_analytics_events),
                    back = ClickableItem.Show(onClick = {
                        backPressed()
                    })
                ).copy(
                    toggle = ToggleParams(
                        checked = enabled,
                        size = ToggleParams.Size.Small,
                        label = stringResource(id = R.string.debug_panel_analytics_events_toggle_label),
                        onCheckedChange = { viewModel.onEnabledChanged() }
                    )
                )
            )

            SegmentedControl(
                params = SegmentedControlsParams(
                    tabList = viewModel.displayTypes,
                    selectedTabIndex = selectedDisplayIndex,
                    tone = SegmentedControlsParams.Tone.LIGHT
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )

            Search(
                params = SearchParams(
                    text = query,
                    hint = stringResource(id = R.string.debug_panel_analytics_events_search_hint),
                    onValueChange = { viewModel.onQueryChanged(it) }
                ),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )

            ListingBasicCheckbox(
                params = ListingBasicCheckboxParams.createBasic(
                    label = stringResource(id = R.string.debug_panel_analytics_events_select_all),
                    checkBoxParams = CheckboxParams(
                        checked = allVisibleSelected,
                        onClick = { viewModel.toggleSelectionOnCurrentList() }
                    ),
                    bottomLineVisible = true,
                    verticalPadding = ListingVerticalPadding.Dp8,
                ),
                modifier = Modifier.padding(horizontal = 12.dp)
            )

            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                // Each row's click handler comes prebuilt inside its EventItemParams, so rows
                // never call the view model directly.
                items(items = events) { item -> EventItem(item = item) }
            }
        }
    }

    @Composable
    fun EventItem(item: DebugAnalyticsEventsViewModel.EventItemParams) {
        // One row per event, with the event name as the label and its enabled flag as the checkbox
        // state; it omits bottomLineVisible and verticalPadding, so it keeps createBasic's
        // defaults, unlike the select-all row.
        ListingBasicCheckbox(
            params = ListingBasicCheckboxParams.createBasic(
                label = item.eventName,
                checkBoxParams = CheckboxParams(
                    checked = item.enabled,
                    onClick = item.onClick,
                )
            ),
            modifier = Modifier.padding(horizontal = 12.dp)
        )
    }
}
