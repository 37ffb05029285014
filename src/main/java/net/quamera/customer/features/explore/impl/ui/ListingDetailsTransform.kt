/*
 * Turns each listing-details intent into a cold flow that, when collected, runs a new emitter
 * against the shared state and processor.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

class ListingDetailsTransform(
    private val state: StateFlow<ExploreState>,
    private val processor: ExploreProcessor,
) {
    fun transform(
        intent: ExploreIntent.HandleListingDetails
    ): Flow<Output<ExploreResult, ExploreAction>> = flow { ListingDetailsEmitter(intent, state, processor).emit(this) }
}
