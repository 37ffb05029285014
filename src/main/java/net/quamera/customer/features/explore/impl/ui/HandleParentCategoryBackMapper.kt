/*
 * Maps a ParentCategoryBack intent to a cold flow that emits exactly one ParentCategoryBack result
 * when it is collected.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

class HandleParentCategoryBackMapper : suspend (ExploreIntent) -> Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
    override suspend fun invoke(value: ExploreIntent): Flow<Output<ExploreIntent, ExploreResult, ExploreSideEffect>> {
        return flow {
            // The cast runs inside the flow builder, so an intent of another type fails with
            // ClassCastException at collection, not when invoke is called.
            val intent = value as ExploreIntent.ParentCategoryBack
            emit(
                result(ExploreResult.ParentCategoryBack),
            )
        }
    }
}
