/*
 * Handles a signing result intent by delegating to signingResultUpdateFlow when it has signature
 * bytes, and otherwise returning a flow that emits nothing.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

import net.quamera.shared.lifecycle.redux.Output

fun signingResultReceivedFlow(
	intent: CustomFormSignIntent.SigningResultReceived,
	state: StateFlow<CustomFormSignState>,
	processor: CustomFormSignProcessor,
): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> {
	// With null signatureBytes the state flow is never read and no result is produced.
	val signatureBytes = intent.signatureBytes ?: return emptyFlow()
	return signingResultUpdateFlow(state, processor, signatureBytes)
}
