/*
 * Narrows a nullable intent flow to its SignatureClick values. Each collection is filtered through
 * SignatureClickCollector.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SignatureClickFlow(private val flow: Flow<CustomFormSignIntent?>) : Flow<CustomFormSignIntent.SignatureClick> {
    public override suspend fun collect(collector: FlowCollector<CustomFormSignIntent.SignatureClick>) {
        flow.collect(SignatureClickCollector(collector))
    }
}

/**
 * Hands the click intent straight to signatureClickSideEffect and returns whatever that call
 * produces.
 */
fun signatureClickFlow(intent: CustomFormSignIntent.SignatureClick) =
	signatureClickSideEffect(intent)
