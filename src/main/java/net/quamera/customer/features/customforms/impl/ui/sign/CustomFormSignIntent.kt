/*
 * Lists every event the sign screen's logic can receive; since the interface is sealed, a when
 * over it can cover all eight cases without an else branch.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

sealed interface CustomFormSignIntent {
    data object ScreenOpen : CustomFormSignIntent
    data object BackClick : CustomFormSignIntent
    data class SignStatusSheetDismissed(val success: Boolean) : CustomFormSignIntent
    /**
     * The generated equals compares this ByteArray by reference, so two results with equal bytes
     * count as different.
     */
    data class SigningResultReceived(val signatureBytes: ByteArray?) : CustomFormSignIntent
    data object SaveClick : CustomFormSignIntent
    data object SignatureClick : CustomFormSignIntent
    data class InputValueChange(val index: Int, val value: String) : CustomFormSignIntent
    data class CheckboxValueChange(val index: Int, val value: Boolean) : CustomFormSignIntent
}
