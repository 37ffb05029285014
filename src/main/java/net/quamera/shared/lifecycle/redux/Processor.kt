/*
 * Maps incoming intents, which can read the current state, into a flow of outputs.
 */
package net.quamera.shared.lifecycle.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

fun interface Processor<S : Any, I : Any, R : Any, E : Any> {
    fun process(intents: Flow<I>, state: StateFlow<S>): Flow<Output<I, R, E>>
}
