/*
 * Builds a cold flow for one intent, which runs FavoritesInfoClickSideEffect only when the flow is
 * collected.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output

class FavoritesInfoClickMapper {
    operator fun invoke(intent: HomeIntent): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> = flow {
        // Whatever the side effect emits goes straight to this flow's collector.
        FavoritesInfoClickSideEffect(intent).invoke(this)
    }
}
