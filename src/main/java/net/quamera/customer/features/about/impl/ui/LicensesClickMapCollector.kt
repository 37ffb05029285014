/*
 * Maps each LicensesClick intent to one NavigateToLicenses side-effect output and passes it on to
 * the downstream collector.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

class LicensesClickMapCollector(
    private val downstream: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>,
) : FlowCollector<AboutContract.Intent.LicensesClick> {
    /**
     * The click's contents are not read, so repeated clicks each produce an identical navigation
     * side effect.
     */
    override suspend fun emit(value: AboutContract.Intent.LicensesClick) {
        downstream.emit(sideEffect(AboutContract.SideEffect.NavigateToLicenses))
    }
}
