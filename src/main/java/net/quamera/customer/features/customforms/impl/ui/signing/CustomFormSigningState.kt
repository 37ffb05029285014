/*
 * Screen state; the save button starts disabled until a result enables it.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

public data class CustomFormSigningState(
    val saveButtonEnabled: Boolean = false,
)
