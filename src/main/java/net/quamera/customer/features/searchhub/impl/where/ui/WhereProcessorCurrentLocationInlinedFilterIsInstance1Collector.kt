/*
 * Forwards WhereIntent.Start values unchanged and drops every other value.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [WhereIntent.Start] values. */
internal class `WhereProcessor$currentLocation$$inlined$filterIsInstance$1$2`<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null fails this is-check, so nulls are dropped too.
        if (value is WhereIntent.Start) {
            downstream.emit(value)
        }
    }
}
