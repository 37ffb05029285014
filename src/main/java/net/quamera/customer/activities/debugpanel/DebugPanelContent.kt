/*
 * Builds the debug panel's lazy list rows and the effect that scrolls the list. Each row shows
 * values the caller passes in, except the language, which is read straight from the view model.
 * Rows report clicks and edits to DebugPanelViewModel through method references or small handler
 * objects, and the activity supplies the shared checkbox and option rows. SERVER_ROWS_START counts
 * the nine rows that come before the servers, so adding or removing a row above the server list
 * means changing it.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

/**
 * Scrolls the panel's list to each index the view model sends, until the effect is cancelled.
 */
internal suspend fun mainContentEffect(viewModel: DebugPanelViewModel, listState: LazyListState) {
    // The collector is built afresh on each call from the view model and the list state it moves.
    ScrollToSelectedItemCollector(viewModel, listState).invoke()
}

/** The number of rows [debugPanelContent] puts before the first server row. */
internal const val SERVER_ROWS_START = 9

/**
 * The debug panel's rows, in screen order: branch test mode, logs, feature flags, analytics
 * events, experiments, API country, language, current server, server search, one row per server
 * and, once test servers are shown, explain search.
 */
@Suppress("LongParameterList")
internal fun LazyListScope.debugPanelContent(
    viewModel: DebugPanelViewModel,
    branchTestModeChecked: Boolean,
    activity: DebugPanelActivity,
    selectedApiCountry: String,
    apiAddress: String,
    searchServer: String,
    showTestData: Boolean,
    serversList: List<ListingBasicCheckboxParams>,
    explainSearchChecked: Boolean,
) {
    // Row 0; together with the eight items below it, it makes up the nine rows counted by
    // SERVER_ROWS_START.
    item {
        activity.CustomCheckboxListing(
            checked = branchTestModeChecked,
            onCheckedChange = viewModel::onBranchTestModeCheckChanged,
            textResId = R.string.debug_panel_branch_test_mode,
        )
    }
    // These row objects are created anew each time the item composes, and they render through
    // their Content.
    item { with(ShowLogsItem(activity, viewModel)) { Content() } }
    item { with(FeatureFlagsItem(activity, viewModel)) { Content() } }
    // The analytics events and experiments rows hand their clicks to handler objects built around
    // the view model.
    item {
        activity.CustomListingBasicOption(
            textResId = R.string.debug_panel_analytics_events,
            onClick = AnalyticsEventsHandler(viewModel),
        )
    }
    item {
        activity.CustomListingBasicOption(
            textResId = R.string.debug_panel_experiments,
            onClick = OnExperimentsClicked(viewModel),
        )
    }
    // The field shows the view model's value; the button applies the typed country.
    item {
        // Weights split the width two to one between the field and the button, after the 16 dp
        // gap.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A controlled field: a typed character shows only once the new value comes back in
            // selectedApiCountry.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    text = selectedApiCountry,
                    label = stringResource(R.string.debug_panel_api_country),
                    onValueChange = OnApiCountryChanged(viewModel),
                ),
                modifier = Modifier.weight(2F),
            )
            SecondaryButton(
                text = stringResource(R.string.debug_panel_select_api_country),
                modifier = Modifier
                    .weight(1F)
                    .padding(bottom = 12.dp),
                size = ActionButtonParams.Size.Medium,
                onClick = OnSelectApiCountryClicked(viewModel),
            )
        }
    }
    // The language can be changed only through the button; the field is read-only.
    item {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .drawBottomLine(color = QuameraTheme.colors.borderPrimary),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled, so it takes no input and the no-op onValueChange has nothing to handle;
            // its text comes from viewModel.selectedLanguage, not from a parameter.
            TextFieldBasic(
                params = TextFieldBaseParams(
                    text = viewModel.selectedLanguage,
                    label = stringResource(R.string.profile_language),
                    enabled = false,
                    onValueChange = {},
                ),
                modifier = Modifier.weight(2f),
            )
            SecondaryButton(
                text = stringResource(R.string.debug_panel_select_language),
                size = ActionButtonParams.Size.Medium,
                onClick = viewModel::onSelectLanguageClicked,
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 12.dp),
            )
        }
    }
    item {
        // Display only: it has no click handler and no arrow, and shows apiAddress as its second
        // line.
        ListingBasicOption(
            params = ListingBasicOptionParams(
                textsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = stringResource(R.string.debug_panel_current_server),
                        style = QuameraTextStyle.ParagraphL,
                    ),
                    line2 = TextParams.Basic(
                        text = apiAddress,
                        style = QuameraTextStyle.ParagraphM,
                    ),
                ),
                verticalPadding = ListingVerticalPadding.Dp8,
                arrowVisible = false,
                onClick = null,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
    // A search field, the test servers button and an add icon share one row, and the field takes
    // whatever width the other two leave.
    item {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Like the API country field, the typed text shows only through searchServer.
            Search(
                SearchParams(
                    text = searchServer,
                    hint = stringResource(R.string.search),
                    onValueChange = viewModel::onSearchChanged,
                ),
                Modifier.weight(1F)
            )
            // The button disappears once showTestData is true, the same switch that adds the
            // explain search row at the end.
            if (!showTestData) {
                SecondaryButton(
                    text = stringResource(R.string.debug_panel_show_test_servers),
                    onClick = viewModel::onShowTestServersClicked,
                    size = ActionButtonParams.Size.Medium
                )
            }
            // A plain clickable icon with no content description, which adds a server through the
            // view model.
            Icon(
                painterResource(R.drawable.control_plus_large),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = viewModel::onAddServerClicked),
                tint = QuameraTheme.colors.contentPrimary
            )
        }
    }
    // One checkbox row per server, in list order. Server i sits at list index SERVER_ROWS_START +
    // i, so the third server (i = 2) is at index 11.
    items(serversList) { server ->
        ListingBasicCheckbox(
            params = server,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
    // Placed after the servers, so it never shifts their list indexes.
    if (showTestData) {
        item {
            activity.CustomCheckboxListing(
                checked = explainSearchChecked,
                onCheckedChange = viewModel::onExplainSearchClicked,
                textResId = R.string.debug_panel_explain_search,
            )
        }
    }
}
