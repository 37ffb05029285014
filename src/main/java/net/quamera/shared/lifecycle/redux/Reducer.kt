/*
 * Folds one result into the current state to give the next state.
 */
package net.quamera.shared.lifecycle.redux

fun interface Reducer<S : Any, R : Any> {
    fun reduce(state: S, result: R): S
}

/**
 * Throws on every result it is given.
 */
fun <S : Any, R : Any> noOpReducer() = Reducer { _: S, result: R ->
    error("Unexpected result: $result") as S
}
