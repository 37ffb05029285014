/*
 * Turns a signature click into exactly one NavigateToSigning side effect when collected, ignoring
 * the click intent's contents.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

fun signatureClickSideEffect(
	@Suppress("UNUSED_PARAMETER") intent: CustomFormSignIntent.SignatureClick,
): Flow<Output<CustomFormSignIntent, CustomFormSignResult, CustomFormSignSideEffect>> = flow {
	emit(sideEffect(CustomFormSignSideEffect.NavigateToSigning))
}
