/*
 * The click effect is wrapped in a cold flow, so analytics and navigation run on each collection
 * of the returned flow, not when map is called.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

class HandleSearchHubClickMapper(
    private val processor: ExploreProcessor,
    private val state: StateFlow<ExploreState>
) {

    fun map(intent: Any): Flow<Output<*, *, *>> = flow {
        HandleSearchHubClickEffect(processor, state, intent).collect(this)
    }
}
