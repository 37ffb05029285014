/*
 * Narrows an intent flow to SigningResultReceived intents by collecting upstream through a
 * SigningResultCollector. Each collect call collects upstream again.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SigningResultFlow(
	private val upstream: Flow<CustomFormSignIntent>,
) : Flow<CustomFormSignIntent.SigningResultReceived> {

	override suspend fun collect(collector: FlowCollector<CustomFormSignIntent.SigningResultReceived>) {
		upstream.collect(
			SigningResultCollector(collector),
		)
	}
}
