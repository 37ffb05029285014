/*
 * Turns a categories toggle click intent into one ExploreResult.CategoriesExpansionToggled result,
 * emitted when the flow is collected.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal fun categoriesToggleClickOutput(
    intent: Any?,
): Flow<Output> = flow {
    // The cast runs on collection and throws if any other intent is passed.
    intent as ExploreIntent.CategoriesToggleClick
    emit(
        result(
            ExploreResult.CategoriesExpansionToggled,
        )
    )
}
