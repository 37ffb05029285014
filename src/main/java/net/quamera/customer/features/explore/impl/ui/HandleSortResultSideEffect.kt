/*
 * Turns a sort result intent into a SortResultHandled result carrying the sort order from its exit
 * data.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal suspend fun FlowCollector<Output>.handleSortResultSideEffect(intent: Any) {
    // Throws ClassCastException for any other intent, so only HandleSortResult values may reach
    // here.
    val sortResult = intent as ExploreIntent.HandleSortResult
    emit(
        result(
            result = ExploreResult.SortResultHandled(
                sortOrder = sortResult.exitData.sortOrder,
            ),
        ),
    )
}
