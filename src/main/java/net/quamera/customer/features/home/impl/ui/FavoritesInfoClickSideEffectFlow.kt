/*
 * Maps a FavoritesInfoClick intent to a one-element flow that emits the NavigateToFavoritesInfo
 * side effect; the intent's contents are not read.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class FavoritesInfoClickSideEffectFlow {

    suspend operator fun invoke(intent: Any?): Flow<Output<HomeIntent, HomeResult, HomeSideEffect>> =
        flow {
            // The cast still runs when the flow is collected, so another intent type throws
            // ClassCastException.
            @Suppress("UNUSED_VARIABLE")
            val typedIntent = intent as HomeIntent.FavoritesInfoClick
            emit(sideEffect(HomeSideEffect.NavigateToFavoritesInfo as HomeSideEffect))
        }
}
