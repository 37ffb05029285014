/*
 * Wraps what a processor can emit: a follow-up intent, a result or a side effect. Since the
 * parameters are covariant and the unused slots are Nothing, each builder's value fits any Output.
 */
package net.quamera.shared.lifecycle.redux

sealed interface Output<out I, out R, out E> {
    data class OfIntent<I>(val intent: I) : Output<I, Nothing, Nothing>
    data class OfResult<R>(val result: R) : Output<Nothing, R, Nothing>
    data class OfSideEffect<E>(val sideEffect: E) : Output<Nothing, Nothing, E>
}

fun <R> result(result: R): Output<Nothing, R, Nothing> = Output.OfResult(result)
fun <E> sideEffect(sideEffect: E): Output<Nothing, Nothing, E> = Output.OfSideEffect(sideEffect)
fun <I> nextIntent(intent: I): Output<I, Nothing, Nothing> = Output.OfIntent(intent)
