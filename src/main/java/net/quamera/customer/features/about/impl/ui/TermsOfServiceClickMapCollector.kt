/*
 * Turns every incoming value into a side effect that navigates to the terms-of-service URL, titled
 * by a string resource, and emits it downstream.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.basic.R
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.resources.text.textResource

internal class TermsOfServiceClickMapCollector(
    private val collector: FlowCollector<Output<AboutContract.Intent, AboutContract.Result, AboutContract.SideEffect>>,
    private val processor: AboutProcessor,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The URL is read from the processor's repository again on each emission, and the incoming
        // value is ignored, so only upstream filtering decides when navigation fires.
        val result = sideEffect(
            AboutContract.SideEffect.NavigateToUrlInternal(
                processor.aboutRepository.getTermsOfServiceUrl(),
                textResource(R.string.terms_of_service_title),
            ),
        )
        collector.emit(result)
    }
}
