/*
 * One-off events the store emits apart from state; FinishWithResult carries the screen's exit data
 * object.
 */
package net.quamera.customer.features.customforms.impl.ui.signing

import net.quamera.customer.features.customforms.impl.navigation.CustomFormSigningExitDataObject

public sealed interface CustomFormSigningSideEffect {
    public data class FinishWithResult(val result: CustomFormSigningExitDataObject) :
        CustomFormSigningSideEffect
}
