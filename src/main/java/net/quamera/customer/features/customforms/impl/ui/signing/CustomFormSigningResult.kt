/*
 * Results the reducer applies to state; only one kind exists.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

public sealed interface CustomFormSigningResult {
    public data class SaveButtonEnabledChanged(val enabled: Boolean) : CustomFormSigningResult
}
