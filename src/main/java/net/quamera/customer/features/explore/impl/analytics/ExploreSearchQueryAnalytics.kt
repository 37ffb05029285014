/*
 * Reports explore screen search interactions to SearchQueryAnalytics. Each public method picks an
 * event action. Where the click changes the search, it passes a copy of the state as it will be
 * after the change. Every path ends in the private report, which derives the query context and the
 * location text from that state and tags the event with the explore screen name.
 */
package net.quamera.customer.features.explore.impl.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.quamera.customer.features.explore.impl.navigation.toSearchQueryContext
import net.quamera.customer.features.explore.impl.navigation.toText
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.explore.impl.ui.header.whereText
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.shared.resources.text.asString

internal class ExploreSearchQueryAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
    @ApplicationContext private val context: Context,
) {

    fun reportFiltersClicked(state: ExploreState) {
        report(eventAction = SearchQueryEventAction.FILTERS_CLICKED, state = state)
    }

    fun reportSortClicked(state: ExploreState) {
        report(eventAction = SearchQueryEventAction.SORT_CLICKED, state = state)
    }

    /**
     * The query field of the derived context is replaced with state.what rendered as text.
     */
    fun reportGenericQueryClicked(state: ExploreState) {
        report(
            eventAction = SearchQueryEventAction.GENERIC_QUERY_CLICKED,
            state = state,
            search = state.toSearchQueryContext().copy(
                query = state.what.toText(),
            ),
        )
    }

    fun reportChooseLocationClicked(state: ExploreState) {
        report(eventAction = SearchQueryEventAction.CHOOSE_LOCATION_CLICKED, state = state)
    }

    fun reportChooseDatetimeClicked(state: ExploreState) {
        report(eventAction = SearchQueryEventAction.CHOOSE_DATETIME_CLICKED, state = state)
    }

    /**
     * The context is built as if categoryId were already selected, so a null categoryId reports no
     * category.
     */
    fun reportCategoryTextClicked(state: ExploreState, categoryId: Int?) {
        report(
            eventAction = SearchQueryEventAction.CATEGORY_TEXT_CLICKED,
            state = state.copy(selectedCategoryId = categoryId),
        )
    }

    fun reportCategoryPillsClicked(state: ExploreState) {
        report(eventAction = SearchQueryEventAction.CATEGORY_PILLS_CLICKED, state = state)
    }

    /**
     * what is cleared on the copy, so the event describes the search without the query.
     */
    fun reportClearGenericQueryClicked(state: ExploreState) {
        report(
            eventAction = SearchQueryEventAction.CLEAR_GENERIC_QUERY_CLICKED,
            state = state.copy(what = null),
        )
    }

    /**
     * locationQuery is passed as null explicitly, so report does not use its default, which reads
     * whereText from the state.
     */
    fun reportClearLocationClicked(state: ExploreState) {
        report(
            eventAction = SearchQueryEventAction.CLEAR_LOCATION_CLICKED,
            state = state.copy(selectedLocation = null),
            locationQuery = null,
        )
    }

    /**
     * Both dateRange and timeOfDay are reset on the copy, so the context carries no date and the
     * ANY time of day.
     */
    fun reportClearDatetimeClicked(state: ExploreState) {
        report(
            eventAction = SearchQueryEventAction.CLEAR_DATETIME_CLICKED,
            state = state.copy(
                dateRange = null,
                timeOfDay = SearchTimeOfDay.ANY,
            ),
        )
    }

    /**
     * The defaults are computed from the state as passed in, after any copy the caller made. An
     * empty whereText string becomes null, so a blank location is sent as absent.
     */
    private fun report(
        eventAction: SearchQueryEventAction,
        state: ExploreState,
        search: SearchQueryContext = state.toSearchQueryContext(),
        locationQuery: String? = state.whereText().asString(context).ifEmpty { null },
    ) {
        searchQueryAnalytics.report(
            screenName = SearchQueryScreenName.EXPLORE,
            eventAction = eventAction,
            context = search,
            locationQuery = locationQuery,
        )
    }
}
