/*
 * Turns search hub user actions into analytics events. Each public report method fixes one event
 * action and forwards to the private report. That method sends the SEARCH_HUB screen name, a query
 * context built from the SearchHubState and the injected entry data, optional business and
 * treatment ids, and the where text resolved with the application context. Callers pass the state
 * at the moment of the action, so each event reflects what the screen held then.
 */
package net.quamera.customer.features.searchhub.impl.hub.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubState
import net.quamera.customer.features.searchhub.impl.hub.ui.toSearchQueryContext
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryScreenName
import net.quamera.shared.resources.text.asString

class SearchHubAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
    private val entryData: SearchHubEntryDataObject,
    @ApplicationContext private val context: Context,
) {
    fun reportViewOpened(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.VIEW_OPENED,
        state = state,
    )

    fun reportCancelClicked(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.CANCEL_CLICKED,
        state = state,
    )

    fun reportGenericQueryClicked(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.GENERIC_QUERY_CLICKED,
        state = state,
    )

    fun reportClearGenericQueryClicked(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.CLEAR_GENERIC_QUERY_CLICKED,
        state = state,
    )

    fun reportChooseLocationClicked(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.CHOOSE_LOCATION_CLICKED,
        state = state,
    )

    fun reportClearLocationClicked(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.CLEAR_LOCATION_CLICKED,
        state = state,
    )

    fun reportSearchClicked(state: SearchHubState) = report(
        eventAction = CustomerSearchQueryEventAction.SEARCH_CLICKED,
        state = state,
    )

    /**
     * Both ids default to null and pass through unchanged, so a recent search with neither id is
     * reported from the state alone.
     */
    fun reportRecentSearchClicked(
        state: SearchHubState,
        businessId: Int? = null,
        treatmentId: Int? = null,
    ) = report(
        eventAction = CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED,
        state = state,
        businessId = businessId,
        treatmentId = treatmentId,
    )

    /**
     * Unlike in the recent-search call, treatmentId is required here.
     */
    fun reportTreatmentPillClicked(state: SearchHubState, treatmentId: Int) = report(
        eventAction = CustomerSearchQueryEventAction.TREATMENT_PILL_CLICKED,
        state = state,
        treatmentId = treatmentId,
    )

    /**
     * The defaults let each public method pass only the ids it has, and any id that is not passed
     * is sent as null.
     */
    private fun report(
        eventAction: CustomerSearchQueryEventAction,
        state: SearchHubState,
        businessId: Int? = null,
        treatmentId: Int? = null,
    ) {
        // The arguments are positional: screen, action, query context, business id, treatment id,
        // then location text.
        searchQueryAnalytics.report(
            CustomerSearchQueryScreenName.SEARCH_HUB,
            eventAction,
            contextFrom(state),
            businessId,
            treatmentId,
            // Empty location text is reported as no location
            state.whereText.asString(context).ifEmpty { null },
        )
    }

    /**
     * entryData is injected once, so every event from this instance builds its context from the
     * same entry data, and only the state varies.
     */
    private fun contextFrom(state: SearchHubState): SearchQueryContext = state.toSearchQueryContext(entryData)
}
