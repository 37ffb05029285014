/*
 * Passes on only the values that are SigningResultReceived intents to the wrapped collector and
 * drops every other value.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.FlowCollector

class SigningResultCollector<T>(
	private val collector: FlowCollector<CustomFormSignIntent.SigningResultReceived>,
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		if (value is CustomFormSignIntent.SigningResultReceived) collector.emit(value)
	}
}
