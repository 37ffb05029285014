/*
 * Extension operators that drop upstream values not of type T and pass each remaining value
 * through flatMapFirst, turning it into Output emissions.
 */
package net.quamera.shared.lifecycle.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import net.quamera.shared.coroutines.flow.flatMapFirst

inline fun <reified T, I, R, E> Flow<*>.mapFirstOutput(
    crossinline block: (T) -> Flow<Output<I, R, E>>
): Flow<Output<I, R, E>> {
    // The block builds the whole inner Output flow itself.
    return filterIsInstance<T>().flatMapFirst { block(it) }
}

/**
 * Wraps the computed value with result in a one-item flow.
 */
inline fun <reified T, R : Any> Flow<*>.mapFirstResult(
    crossinline resultValue: (T) -> R
) = filterIsInstance<T>().flatMapFirst { flow { emit(result(resultValue(it))) } }

/**
 * Wraps the computed value with sideEffect in a one-item flow.
 */
inline fun <reified T, E : Any> Flow<*>.mapFirstSideEffect(
    crossinline effect: (T) -> E
) = filterIsInstance<T>().flatMapFirst { flow { emit(sideEffect(effect(it))) } }
