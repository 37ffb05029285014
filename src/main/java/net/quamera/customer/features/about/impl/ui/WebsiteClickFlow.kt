/*
 * Wraps an upstream flow so that every collection forwards its items through a fresh
 * WebsiteClickCollector, giving one navigation side effect per click and no state result.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output

internal class WebsiteClickFlow(
    private val flow: Flow<Any>,
    private val processor: AboutProcessor,
) : Flow<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>> {

    override suspend fun collect(collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>) {
        flow.collect(WebsiteClickCollector(collector, processor))
    }
}
