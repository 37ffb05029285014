/*
 * Turns each HandleWhatResult intent into a WhatUpdated result holding the selection and its
 * display text, and emits it as an Output.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class WhatUpdatedCollector(private val collector: FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>) : FlowCollector<SearchHubIntent.HandleWhatResult> {
    override suspend fun emit(value: SearchHubIntent.HandleWhatResult) {
        val selection = value.exitData.result
        // This when is an expression with no else, so Query and Treatment cover every selection; a
        // query gives its typed text, a treatment its name.
        val text = when (selection) {
            is WhatSelection.Query -> selection.text
            is WhatSelection.Treatment -> selection.name
        }
        // Exactly one Output is emitted for each incoming intent.
        collector.emit(result(SearchHubResult.WhatUpdated(selection, text)))
    }
}
