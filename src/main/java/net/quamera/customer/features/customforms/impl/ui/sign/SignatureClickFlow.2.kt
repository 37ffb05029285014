package net.quamera.customer.features.customforms.impl.ui.sign

/**
 * Pass-through entry point. All behaviour lives in signatureClickSideEffect.
 */
fun signatureClickFlow(intent: CustomFormSignIntent.SignatureClick) =
	signatureClickSideEffect(intent)
