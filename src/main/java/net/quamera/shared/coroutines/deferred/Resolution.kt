/*
 * Final outcome of a deferred value: either carries the value or marks it unavailable.
 */
package net.quamera.shared.coroutines.deferred

internal sealed interface Resolution<out T> {
    data class Available<T>(val value: T) : Resolution<T>
    data object Unavailable : Resolution<Nothing>
}
