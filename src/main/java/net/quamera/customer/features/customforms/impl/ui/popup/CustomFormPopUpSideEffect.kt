/*
 * One-off events emitted by the processor: NavigateToSign with the forms to sign, and Finish after
 * either click.
 */
package net.quamera.customer.features.customforms.impl.ui.popup

import net.quamera.customer.features.customforms.api.model.CustomForm

internal sealed interface CustomFormPopUpSideEffect {
    data class NavigateToSign(val customForms: List<CustomForm>) : CustomFormPopUpSideEffect
    data object Finish : CustomFormPopUpSideEffect
}
