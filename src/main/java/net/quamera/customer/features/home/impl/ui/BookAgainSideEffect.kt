/*
 * Turns a book-again click into one side-effect output that carries the navigation the processor
 * resolves for the clicked business.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class BookAgainSideEffect(processor: HomeProcessor) {
    private val processor = processor
    fun sideEffects(intent: HomeIntent.BookAgainClick): Flow<Output> = flow {
        // The flow builder is cold, so the processor is called only when the returned flow is
        // collected, not when sideEffects is called.
        emit(sideEffect(processor.resolveBookAgainNavigation(intent.business)))
    }
}
