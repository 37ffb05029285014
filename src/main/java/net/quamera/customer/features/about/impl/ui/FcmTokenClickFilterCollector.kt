/*
 * Forwards FcmTokenClick intents to the downstream collector and silently drops every other
 * intent.
 */
package net.quamera.customer.features.about.impl.ui

import kotlinx.coroutines.flow.FlowCollector

class FcmTokenClickFilterCollector(
    private val downstream: FlowCollector<AboutContract.Intent.FcmTokenClick>,
) : FlowCollector<AboutContract.Intent> {
    override suspend fun emit(value: AboutContract.Intent) {
        // The smart cast lets the value be emitted with the narrower type that the downstream
        // collector expects.
        if (value is AboutContract.Intent.FcmTokenClick) downstream.emit(value)
    }
}
