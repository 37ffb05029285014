/*
 * Turns one FavoriteClick intent into a one-element flow whose side effect navigates to the
 * details of that intent's business.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class FavoriteClickSideEffectFlow(private val processor: HomeProcessor) {

    suspend operator fun invoke(intent: Any?): Flow<Output> =
        flow {
            // The cast runs when the flow is collected, so any other intent type throws
            // ClassCastException then.
            val typedIntent = intent as HomeIntent.FavoriteClick
            emit(sideEffect(processor.navigateToBusinessDetails(typedIntent.business) as HomeSideEffect))
        }
}
