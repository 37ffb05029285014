/*
 * Turns actions on the What screen into events for SearchQueryAnalytics. Each public method picks
 * one fixed CustomerSearchQueryEventAction. It passes that action, the caller's SearchQueryContext
 * and any IDs to the private report, which always uses the GENERIC_QUERY screen name. The class
 * keeps no state between calls, so the methods can be called in any order; any ID a method does
 * not pass reaches the reporter as null.
 */
package net.quamera.customer.features.searchhub.impl.what.analytics

import javax.inject.Inject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryAnalytics
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryEventAction
import net.quamera.customer.features.searchhub.impl.search.analytics.CustomerSearchQueryScreenName

class WhatAnalytics @Inject constructor(
    private val searchQueryAnalytics: SearchQueryAnalytics,
) {

    /**
     * treatmentId defaults to null and businessId is never sent, so an open event carries at most
     * a treatment ID.
     */
    fun reportViewOpened(
        context: SearchQueryContext,
        treatmentId: Int? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.VIEW_OPENED,
            context = context,
            treatmentId = treatmentId,
        )
    }

    /**
     * Back, search, cancel and no-hints events send only the context; both IDs arrive as null.
     */
    fun reportBackClicked(
        context: SearchQueryContext,
        ) {
        report(
            eventAction = CustomerSearchQueryEventAction.BACK_CLICKED,
            context = context,
        )
    }

    fun reportSearchClicked(
        context: SearchQueryContext,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.SEARCH_CLICKED,
            context = context,
        )
    }

    fun reportCancelClicked(
        context: SearchQueryContext,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.CANCEL_CLICKED,
            context = context,
        )
    }

    fun reportNoHintsFound(
        context: SearchQueryContext,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.NO_HINTS_FOUND,
            context = context,
        )
    }

    /**
     * Either ID is optional. For example, reportRecentSearchClicked(ctx, treatmentId = 5) reports
     * businessId null and treatmentId 5.
     */
    fun reportRecentSearchClicked(
        context: SearchQueryContext,
        businessId: Int? = null,
        treatmentId: Int? = null,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.RECENT_SEARCH_CLICKED,
            context = context,
            businessId = businessId,
            treatmentId = treatmentId,
        )
    }

    /**
     * treatmentId is required here, unlike in reportViewOpened.
     */
    fun reportTreatmentPillClicked(
        context: SearchQueryContext,
        treatmentId: Int,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.TREATMENT_PILL_CLICKED,
            context = context,
            treatmentId = treatmentId,
        )
    }

    /**
     * This sends the same data as a pill click. Only the event action differs, which keeps hint
     * clicks apart from pill clicks.
     */
    fun reportTreatmentHintClicked(
        context: SearchQueryContext,
        treatmentId: Int,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.TREATMENT_HINTS_CLICKED,
            context = context,
            treatmentId = treatmentId,
        )
    }

    /**
     * businessId is required, and treatmentId is always sent as null.
     */
    fun reportBusinessHintClicked(
        context: SearchQueryContext,
        businessId: Int,
    ) {
        report(
            eventAction = CustomerSearchQueryEventAction.BUSINESS_HINTS_CLICKED,
            context = context,
            businessId = businessId,
        )
    }

    /**
     * All public methods go through this one function, and the null defaults fill in the IDs a
     * caller leaves out.
     */
    private fun report(
        eventAction: CustomerSearchQueryEventAction,
        context: SearchQueryContext,
        businessId: Int? = null,
        treatmentId: Int? = null,
    ) {
        // The screen name is fixed for every event from this class, so changing it here changes
        // all of them.
        searchQueryAnalytics.report(
            screenName = CustomerSearchQueryScreenName.GENERIC_QUERY,
            eventAction = eventAction,
            context = context,
            businessId = businessId,
            treatmentId = treatmentId,
        )
    }
}
