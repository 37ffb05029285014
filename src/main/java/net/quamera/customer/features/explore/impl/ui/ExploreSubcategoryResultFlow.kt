/*
 * Builds a cold flow for each intent, so nothing runs until it is collected, and each collection
 * emits the result again.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

/**
 * Maps a subcategory click into a single [ExploreResult.SubcategorySelected] result.
 */
class ExploreSubcategoryResultFlow : suspend (Any) -> Flow<Output> {
    override suspend fun invoke(intent: Any): Flow<Output> = flow {
        // Any other intent type makes this cast throw when the flow is collected.
        intent as ExploreIntent.SubcategoryClick
        emit(result(ExploreResult.SubcategorySelected(intent.categoryId, intent.name)))
    }
}
