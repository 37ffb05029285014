/*
 * Presents an upstream flow as a flow of Output values, wrapping the given collector in a fresh
 * ClicksMapCollector each time it is collected.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.shared.lifecycle.redux.Output

class ClicksMapFlow(private val upstream: kotlinx.coroutines.flow.Flow<Any?>) : kotlinx.coroutines.flow.Flow<Output<WhereIntent, WhereResult, WhereSideEffect>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>): Unit {
        // The upstream must emit only LocationPermissionResult intents, since ClicksMapCollector
        // casts every value.
        upstream.collect(ClicksMapCollector(collector))
        return kotlin.Unit
    }
}
