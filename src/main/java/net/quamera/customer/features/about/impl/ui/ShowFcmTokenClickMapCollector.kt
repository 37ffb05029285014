/*
 * Turns every incoming value into one Output that carries the FcmTokenVisibilityToggled result,
 * and emits it downstream.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class ShowFcmTokenClickMapCollector(
    private val collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The incoming value is ignored, so only upstream filtering limits what triggers the
        // toggle.
        val result = result(AboutContract.Result.FcmTokenVisibilityToggled)
        collector.emit(result)
    }
}
