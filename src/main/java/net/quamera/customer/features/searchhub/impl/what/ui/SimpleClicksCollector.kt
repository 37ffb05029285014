/*
 * Turns each search action click into an analytics report and a finish output, reading the state's
 * current value at the moment of each click.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.shared.lifecycle.redux.Output

// Reports the search click and finishes with the typed query as the selection.
internal class SimpleClicksCollector<T>(
    private val collector: FlowCollector<Output<WhatIntent, WhatResult, WhatSideEffect>>,
    private val processor: WhatProcessor,
    private val state: StateFlow<WhatState>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Precondition: upstream delivers only SearchActionClick, since any other value makes this
        // cast throw ClassCastException.
        val intent = value as WhatIntent.SearchActionClick
        processor.whatAnalytics.reportSearchClicked(
            searchContext = processor.searchContext(
                state = state.value,
                searchPhrase = intent.query,
            )
        )
        // Analytics is reported before the finish output is emitted.
        collector.emit(processor.finishWith(WhatSelection.Query(intent.query)))
    }
}
