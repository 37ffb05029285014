package net.quamera.customer.features.customforms.impl.ui.sign

/*
 * Sign state flow graph:
 *   SigningResultFlow        (filter to SigningResultReceived)
 *     -> signingResultReceivedFlow  (intent, state, processor)
 *        If signatureBytes not null: emit buildFormDisplayUpdate result
 *        If null: emptyFlow
 *   signatureClickFlow       (SignatureClick -> NavigateToSigning side effect)
 */
