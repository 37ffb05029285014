/*
 * Converts permission-result intents into side-effect outputs of the WhereIntent, WhereResult and
 * WhereSideEffect Output stream, emitting one output for each upstream value.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

// Turns each location permission result into a permission rationale side effect.
class ClicksMapCollector<T>(private val downstream: kotlinx.coroutines.flow.FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T): Unit {
        // Every value must be a LocationPermissionResult, because any other value, including null,
        // makes this cast throw ClassCastException and ends collection.
        val permissionResult = value as net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent.LocationPermissionResult
        // The value's contents are not read, so each result yields the same
        // ShowPermissionRationale side effect.
        val output = sideEffect(net.quamera.customer.features.searchhub.impl.where.ui.WhereSideEffect.ShowPermissionRationale)
        downstream.emit(output)
        return kotlin.Unit
    }
}
