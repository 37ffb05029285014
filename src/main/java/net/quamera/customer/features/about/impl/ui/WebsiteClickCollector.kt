/*
 * Turns each website-click intent into a side effect asking to open the repository's about URL
 * externally, and emits it to the downstream output collector.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class WebsiteClickCollector(
    private val collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>,
    private val processor: AboutProcessor,
) : FlowCollector<Any> {

    override suspend fun emit(intent: Any) {
        // Any other item throws ClassCastException here.
        intent as AboutContract.Intent.WebsiteClick
        collector.emit(sideEffect(AboutContract.SideEffect.NavigateToUrlExternal(processor.aboutRepository.aboutUrl)))
    }
}
