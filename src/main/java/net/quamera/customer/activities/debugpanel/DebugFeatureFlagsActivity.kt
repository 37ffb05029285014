/*
 * Shows a debug screen with two lists of key/value rows, user context entries and feature flags,
 * inside one pull-to-refresh list under a back header. The activity passes a view model supplier
 * to its base class. The model-taking MainContent reads the model's refreshing flag, both lists
 * and its query flow. It sends refresh gestures to model.refresh and search edits to
 * model.onQueryChanged. Every row is drawn by TwoTextsRow.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.Subheader
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.utils.parseBold
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.DebugFeatureFlagsViewModel

class DebugFeatureFlagsActivity :
    BaseComposeViewModelActivity<DebugFeatureFlagsViewModel>() {

    /**
     * PreviewParameter lets the preview tooling supply a view model from
     * FeatureFlagsDebugPreviewProvider; the body does nothing beyond delegating to the base
     * implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(FeatureFlagsDebugPreviewProvider::class) viewModelSupplier: @Composable () -> DebugFeatureFlagsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun MainContent(model: DebugFeatureFlagsViewModel) {
        Column(
            modifier = Modifier.datadog("Column").then(getDefaultRootModifier()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                modifier = Modifier.datadog("Header"),
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.debug_panel_feature_flags),
                    back = ClickableItem.Show { backPressed() }
                ),
            )

            // The gesture triggers model.refresh, while model.refreshing is read again on each
            // recomposition, so the spinner keeps showing until the model reports the refresh is
            // finished.
            val refreshState = rememberPullRefreshState(
                refreshing = model.refreshing,
                onRefresh = model::refresh,
            )

            // weight(1f) gives the box the height left below the header, so the list scrolls
            // inside it. pullRefresh is placed on the box and not on the list, so the indicator
            // drawn later in the same box can respond to the pull.
            Box(
                modifier = Modifier
                    .datadog("Box")
                    .weight(1f)
                    .pullRefresh(refreshState),
            ) {
                LazyColumn(
                    modifier = Modifier.datadog("LazyColumn"),
                ) {
                    // Section label for the user context rows that follow.
                    item {
                        Subheader(
                            modifier = Modifier.datadog("Subheader"),
                            params = SubheaderParams.create(
                                stringResource(id = R.string.debug_panel_android_properties_subheader),
                                true
                            ),
                        )
                    }
                    // Each entry is destructured into two components, which TwoTextsRow takes as
                    // key and value strings; an empty list shows only the subheader.
                    items(model.userContextList) { (key, value) -> TwoTextsRow(key, value) }

                    item {
                        Subheader(
                            modifier = Modifier
                                .datadog("Subheader")
                                .padding(top = 16.dp),
                            params = SubheaderParams.create(
                                stringResource(id = R.string.debug_panel_feature_flags),
                                true
                            ),
                        )
                        // The search field sits in the same lazy item as the flags subheader, so
                        // the two scroll in and out of view together. Its text comes from the
                        // collected query flow, so a typed character appears only after
                        // onQueryChanged makes the flow emit it.
                        Search(
                            modifier = Modifier
                                .datadog("Search")
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            params = SearchParams(
                                text = model.query.collectAsState().value,
                                hint = stringResource(id = R.string.debug_panel_feature_flags_search_hint),
                                onValueChange = model::onQueryChanged,
                            ),
                        )
                    }
                    // Flag rows reuse the same row layout as the context rows and appear below the
                    // search field.
                    items(model.flagsWithValues) { (key, value) -> TwoTextsRow(key, value) }
                }

                // Declared after the LazyColumn, so it is drawn on top of the list, pinned to the
                // top center of the box.
                PullRefreshIndicator(
                    refreshing = model.refreshing,
                    state = refreshState,
                    modifier = Modifier
                        .datadog("PullRefreshIndicator")
                        .align(Alignment.TopCenter),
                    contentColor = QuameraTheme.colors.contentPrimary,
                )
            }
        }
    }

    /**
     * One key and its value, side by side. The key may hold the search match in <b> tags, which
     * are drawn bold.
     */
    @Composable
    private fun TwoTextsRow(key: String, value: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // parseBold converts the <b> markup into bold spans, and SpaceBetween pushes the value
            // to the right edge.
            Text(text = key.parseBold(), style = QuameraTheme.typography.paragraphM, color = QuameraTheme.colors.contentPrimary)
            // The value is shown as plain text in a smaller, secondary style, so any markup in it
            // is not converted.
            Text(text = value, style = QuameraTheme.typography.labelM, color = QuameraTheme.colors.contentSecondary)
        }
    }
}
