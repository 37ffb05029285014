/*
 * A debug screen that lists experiments, filters them by a search query and lets the user force a
 * variant per experiment or toggle an assignment toast. The view model holds all the state. The
 * screen reads two flows with lifecycle-aware collection, reads the query text directly, and
 * passes every user action back through a view model method. No local UI state is kept, so each
 * control shows only what the view model currently exposes.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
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

import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.DebugExperimentsViewModel

/**
 * The type argument ties the base activity to this view model, and both MainContent overloads
 * receive an instance of it.
 */
class DebugExperimentsActivity : BaseComposeViewModelActivity<DebugExperimentsViewModel>() {

    // Overridden only to attach the preview provider to the view model supplier.
    @Composable
    override fun MainContent(
        @PreviewParameter(DebugExperimentsPreviewProvider::class) viewModelSupplier: @Composable () -> DebugExperimentsViewModel,
    ) {
        // This passes the supplier through unchanged, so runtime behaviour stays in the base
        // class. The annotation on the parameter only matters to Compose preview tooling.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: DebugExperimentsViewModel) {
        // The flow is collected only while the lifecycle is at least STARTED, so toggle updates
        // pause in the background and resume with the latest value.
        val experimentsDebugToastEnabled by viewModel.experimentsDebugToastEnabled.collectAsStateWithLifecycle()
        // This list is what the lazy list below renders. An empty list shows no experiment rows,
        // while the header, search field and toast toggle still appear.
        val items by viewModel.experimentItems.collectAsStateWithLifecycle()
        // The base class's default root modifier goes first, and the children stack top to bottom
        // in the order they are declared.
        Column(
            modifier = Modifier.then(getDefaultRootModifier()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back action is a reference to the activity's backPressed, so it goes through the
            // activity rather than the view model.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.debug_panel_experiments),
                    back = ClickableItem.Show(::backPressed)
                ),
                modifier = Modifier
            )
            // The field is controlled: it shows viewModel.query and forwards each edit. If the
            // view model does not store the new query, the typed text does not appear.
            Search(
                params = SearchParams(
                    text = viewModel.query,
                    hint = stringResource(R.string.search),
                    onValueChange = { query -> viewModel.onQueryChanged(query) }
                ),
                modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp)
            )
            // Like the field, the switch is controlled. It moves only when
            // experimentsDebugToastEnabled emits the value sent through
            // onDebugToastEnabledChanged.
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        TextParams.Basic(
                            stringResource(R.string.debug_panel_experiments_show_assignment_toast),
                            QuameraTextStyle.LabelM
                        )
                    ),
                    toggleParams = ToggleParams(
                        checked = experimentsDebugToastEnabled,
                        onCheckedChange = { viewModel.onDebugToastEnabledChanged(it) }
                    )
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // The Column measures this last, so fillMaxSize gives it the height left after the
            // rows above. Content padding scrolls along with the rows instead of clipping them.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                contentPadding = PaddingValues(16.dp)
            ) {
                // Rows are keyed by experiment key so row state follows the item when the search
                // filter changes the list. Keys must be unique, since LazyColumn throws on
                // duplicates. The second line shows the variant and where it came from.
                items(
                    items = items,
                    key = { item -> item.key }
                ) { item ->
                    ListingBasic(
                        ListingBasicParams(
                            mainTextsParams = TextsParams(
                                TextParams.Basic(
                                    item.key,
                                    QuameraTextStyle.LabelL
                                ),
                                TextParams.Basic(
                                    text = item.variantDisplay,
                                    style = QuameraTextStyle.ParagraphS
                                )
                            ),
                            toggleParams = ToggleParams(
                                checked = item.isForced,
                                onCheckedChange = { viewModel.onForceVariantCheckChanged(item.key, it) }
                            )
                        )
                    )
                }
            }
        }
    }
}
