/*
 * Chooses the analytics search type from the state's query, treatment selection and category, plus
 * a treatment id from the API. The when checks combinations from most to least specific, so their
 * order decides the result.
 */
package net.quamera.customer.features.explore.impl.analytics

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection

fun ExploreState.toSearchType(apiTreatmentId: Int?): AnalyticsConstants.SearchType {
    val hasCategory = selectedCategoryId != null
    // A Query with empty text counts as no query.
    val hasQuery = what is WhatSelection.Query && what.text.isNotEmpty()
    val isTreatmentSelection = what is WhatSelection.Treatment
    return when {
        // For example, query text with apiTreatmentId 12 and category 3 gives this type, and
        // without the category it becomes QUERY_AND_TREATMENT_MATCH.
        hasQuery && apiTreatmentId != null && hasCategory ->
            AnalyticsConstants.SearchType.QUERY_AND_TREATMENT_MATCH_WITH_CATEGORY
        hasQuery && apiTreatmentId != null ->
            AnalyticsConstants.SearchType.QUERY_AND_TREATMENT_MATCH
        hasQuery && hasCategory ->
            AnalyticsConstants.SearchType.QUERY_WITH_CATEGORY
        isTreatmentSelection && hasCategory ->
            AnalyticsConstants.SearchType.TREATMENT_WITH_CATEGORY
        isTreatmentSelection ->
            AnalyticsConstants.SearchType.TREATMENT
        hasQuery ->
            AnalyticsConstants.SearchType.QUERY
        hasCategory ->
            AnalyticsConstants.SearchType.CATEGORY
        else -> AnalyticsConstants.SearchType.QUERY
    }
}
