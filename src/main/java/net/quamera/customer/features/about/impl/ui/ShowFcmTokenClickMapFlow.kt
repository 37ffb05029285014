/*
 * Turns an untyped upstream flow into a flow of About Outputs by collecting it through
 * ShowFcmTokenClickMapCollector, so each upstream value yields one FcmTokenVisibilityToggled
 * result.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

internal class ShowFcmTokenClickMapFlow(
    private val flow: Flow<Any?>,
) : Flow<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>) {
        // Each call to collect here starts a new collection of the upstream flow.
        flow.collect(
            collector = ShowFcmTokenClickMapCollector(
                collector = collector,
            ),
        )
    }
}
