/*
 * Passes only SignatureClick intents from a nullable intent stream on to the downstream collector.
 * Nulls and other intents are dropped.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.FlowCollector

internal class SignatureClickCollector(private val downstream: FlowCollector<CustomFormSignIntent.SignatureClick>) : FlowCollector<CustomFormSignIntent?> {
    override suspend fun emit(value: CustomFormSignIntent?) {
        if (value is CustomFormSignIntent.SignatureClick) {
            downstream.emit(value)
        }
    }
}
