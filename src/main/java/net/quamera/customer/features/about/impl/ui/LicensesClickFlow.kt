/*
 * Adapts a stream of license-click intents into the about screen's output stream, each time it is
 * collected.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.about.impl.ui.AboutContract.Intent
import net.quamera.customer.features.about.impl.ui.AboutContract.SideEffect
import net.quamera.customer.features.about.impl.ui.AboutContract.State
import net.quamera.shared.lifecycle.redux.Output

class LicensesClickFlow(
    private val flow: Flow<Intent.LicensesClick>
) : Flow<Output<Intent, State, SideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<Intent, State, SideEffect>>) {
        // Collects the wrapped flow once, handing each intent to a LicensesClickCollector bound to
        // the downstream collector.
        flow.collect(LicensesClickCollector(collector))
    }
}
