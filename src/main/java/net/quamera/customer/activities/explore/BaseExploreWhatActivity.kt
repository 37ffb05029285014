/*
 * Builds the shared Compose body of an "explore what" search screen: a lazy list whose items
 * depend on the view model's state flow and its location-button flag. The subclass's
 * ExploreWhatContainer wraps the list, and MainContent(viewModel) hands it the list-building
 * lambda. Both flows are collected with lifecycle awareness, and a remembered LazyListScope
 * builder switches on the state. NoQuery shows a location prompt or the current location, followed
 * by recent searches and popular services. QueryHints shows a header and three hint sections, and
 * NoResults shows one placeholder item.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.hideKeyboardOnScroll
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseLocationActivity
import net.quamera.customer.mvvm.explore.BaseExploreWhatViewModel
import net.quamera.customer.utils.views.popularServicesWithLabel
import net.quamera.customer.utils.views.searchQueryItemsWithLabel

/**
 * The out projection lets a subclass bind T to a view model for any EntryDataObject subtype, while
 * the list code here relies only on members of the base view model.
 */
abstract class BaseExploreWhatActivity<T : BaseExploreWhatViewModel<out BaseExploreWhatViewModel.EntryDataObject>> :
    BaseLocationActivity<T>() {

    @Composable
    override fun MainContent(viewModelSupplier: @Composable () -> T) {
        // Adds no behaviour of its own. The supplier overload is left to BaseLocationActivity
        // unchanged.
        super.MainContent(viewModelSupplier)
    }

    /**
     * The with(viewModel) receiver lets unqualified calls in the block resolve against the view
     * model as well as the activity.
     */
    @Composable
    override fun MainContent(
        viewModel: T
    ) = with(viewModel) {
        ExploreWhatContainer(viewModel) {
            // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
            // Each new value triggers recomposition, which re-evaluates the remember keys below.
            val locationButtonVisible by viewModel.locationButtonVisible.collectAsStateWithLifecycle()
            val screenState by viewModel.state.collectAsStateWithLifecycle()

            val modifier = Modifier
                .testTag(EspressoTestTags.SCROLLABLE_CONTAINER)
                .fillMaxSize()
                .hideKeyboardOnScroll()
            // The builder is rebuilt only when the state, the flag or the view model changes, so
            // LazyColumn keeps the same content reference otherwise. For example, if the flag goes
            // from true to false during NoQuery, a new lambda is built whose first item is
            // CurrentLocation instead of the prompt.
            val content: LazyListScope.() -> Unit = remember(screenState, locationButtonVisible, viewModel) {
                {
                    // Copying the delegated state into a plain val makes the smart casts in each
                    // branch possible, because a delegated local cannot be smart-cast. The when
                    // must cover every State subtype the base view model declares.
                    when (val currentState = screenState) {
                        is BaseExploreWhatViewModel.State.NoQuery -> {
                            // The flag selects exactly one leading item: the enable-location
                            // prompt when it is true, the current location row when it is false.
                            if (locationButtonVisible) {
                                item {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 24.dp, bottom = 40.dp),
                                        verticalArrangement = Arrangement.spacedBy(8.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        Text(
                                            modifier = Modifier.padding(horizontal = 56.dp),
                                            text = stringResource(id = R.string.search_enable_location_access_description),
                                            color = QuameraTheme.colors.contentSecondary,
                                            style = QuameraTheme.typography.paragraphM,
                                            textAlign = TextAlign.Center,
                                        )
                                        SecondaryButton(
                                            params = ActionButtonParams.Content.TextWithIconLeft(
                                                text = stringResource(id = R.string.search_enable_location_access),
                                                icon = IconParams(R.drawable.control_direction_fill_off, QuameraColor.ContentPrimary),
                                            ),
                                            size = ActionButtonParams.Size.Medium,
                                            onClick = remember(viewModel) { { viewModel.onEnableLocationClicked() } },
                                            modifier = Modifier.testTag(EspressoTestTags.ENABLE_LOCATION_BUTTON),
                                        )
                                    }
                                }
                            } else {
                                item { CurrentLocation() }
                            }

                            // Recent searches are emitted before popular services, which sets
                            // their on-screen order. Separate label and item tags let tests tell
                            // the section heading apart from its rows.
                            searchQueryItemsWithLabel(
                                data = currentState.recentSearches,
                                labelId = R.string.recent_searches,
                                labelEspressoTestTag = EspressoTestTags.RECENT_SEARCHES_LABEL,
                                itemEspressoTtestTag = EspressoTestTags.RECENT_SEARCHES_HINT,
                            )
                            popularServicesWithLabel(
                                data = currentState.popularServices,
                                espressoTestTag = EspressoTestTags.POPULAR_SERVICE,
                            )
                        }
                        is BaseExploreWhatViewModel.State.QueryHints -> {
                            // The header is always the first item while hints are shown. The
                            // services, businesses and bListings sections follow in that fixed
                            // order.
                            item {
                                Header()
                            }
                            searchQueryItemsWithLabel(
                                data = currentState.services,
                                labelId = R.string.services,
                                labelEspressoTestTag = EspressoTestTags.SERVICES_LABEL,
                                itemEspressoTtestTag = EspressoTestTags.SERVICE_HINT,
                            )
                            searchQueryItemsWithLabel(
                                data = currentState.businesses,
                                labelId = R.string.businesses,
                                labelEspressoTestTag = EspressoTestTags.BUSINESSES_LABEL,
                                itemEspressoTtestTag = EspressoTestTags.BUSINESS_HINT,
                            )
                            searchQueryItemsWithLabel(
                                data = currentState.bListings,
                                labelId = R.string.search_businesses_awaiting_your_invitation,
                                labelEspressoTestTag = EspressoTestTags.BLISTINGS_LABEL,
                                itemEspressoTtestTag = EspressoTestTags.BLISTING_HINT,
                            )
                        }
                        // NoResults is matched by identity rather than with is, so it is a single
                        // object with no data. The list holds only the placeholder item in this
                        // state.
                        BaseExploreWhatViewModel.State.NoResults -> {
                            item {
                                NoResults()
                            }
                        }
                    }
                }
            }
            // The modifier gives the list its test tag, fills the available space and hides the
            // keyboard while the user scrolls.
            LazyColumn(
                modifier = modifier,
                content = content,
            )
        }
    }

    /**
     * UI tests find nodes by these string values, so changing a value breaks any test that matches
     * on it, even if the constant name stays the same.
     */
    object EspressoTestTags {
        const val HEADER = "explore_what_header"
        const val SEARCH = "explore_what_search"
        const val CURRENT_LOCATION = "explore_what_current_location"
        const val RECENT_SEARCHES_LABEL = "explore_what_recent_searches_label"
        const val RECENT_SEARCHES_HINT = "explore_what_recent_searches_hint"
        const val ENABLE_LOCATION_BUTTON = "explore_what_enable_location_button"
        const val POPULAR_SERVICE = "explore_what_popular_service"
        const val NO_RESULTS = "explore_what_no_results"
        const val SERVICES_LABEL = "explore_what_services_label"
        const val SERVICE_HINT = "explore_what_service_hint"
        const val BUSINESSES_LABEL = "explore_what_businesses_label"
        const val BUSINESS_HINT = "explore_what_business_hint"
        const val BLISTINGS_LABEL = "explore_what_blistings_label"
        const val BLISTING_HINT = "explore_what_blisting_hint"
        const val SCROLLABLE_CONTAINER = "explore_what_scrollable_container"
    }

    /**
     * The subclass supplies the layout around the list and receives the view model. The list
     * appears only if the implementation invokes content.
     */
    @Composable
    protected abstract fun ExploreWhatContainer(viewModel: T, content: @Composable (T) -> Unit)
}
