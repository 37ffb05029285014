/*
 * Turns a treatment chip tap into a single selection result that toggles: tapping the already
 * selected treatment clears the selection.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Treatment chip tap: emits the new selection, or no selection when the
 * tapped treatment is already `state.selectedTreatmentId`.
 */
internal class RecommendedTreatmentClickFlow(
    private val intent: ExploreIntent,
    private val state: StateFlow<ExploreState>,
) : Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {

    /**
     * State is read here, at collection time, not when the flow is constructed.
     */
    override suspend fun collect(
        collector: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>,
    ) {
        // The intent must be a RecommendedTreatmentClick; any other type makes this cast throw on
        // collect.
        val click = intent as ExploreIntent.RecommendedTreatmentClick
        val selection = when (click.treatment.id) {
            // Equal ids mean a second tap: if both are "x", selection becomes null; a different id
            // gives a Treatment.
            state.value.selectedTreatmentId -> null
            else -> WhatSelection.Treatment(
                click.treatment.id,
                click.treatment.name,
            )
        }
        // The tapped id is sent even when the selection is null.
        collector.emit(
            result(
                ExploreResult.RecommendedTreatmentSelected(
                    selection,
                    click.treatment.id,
                ),
            ),
        )
    }
}
