/*
 * Derives recommended-treatment data from ExploreState: a lookup key, and chip parameters that
 * mark the selected treatment.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import net.quamera.customer.features.explore.impl.ui.treatments.TreatmentChipParams
import net.quamera.customer.features.searchhub.api.search.model.Treatment

internal const val RecommendedTreatmentsLimit = 8

internal fun ExploreState.toRecommendedTreatmentsKey(): RecommendedTreatmentsKey? {
    // Until genderResolved is true no key is built, and callers get null.
    if (!genderResolved) return null
    return RecommendedTreatmentsKey(
        gender = gender,
        categoryId = selectedCategoryId,
        treatmentId = selectedTreatmentId
    )
}

/**
 * Makes one chip per recommended treatment, in the same order; with ids 3 and 5 and
 * selectedTreatmentId 5, only the second chip is selected.
 */
internal fun ExploreState.toTreatmentChipParams(): ImmutableList<TreatmentChipParams> =
    recommendedTreatments.map { treatment: Treatment ->
        TreatmentChipParams(
            treatment = treatment,
            selected = treatment.id == selectedTreatmentId
        )
    }.toImmutableList()
