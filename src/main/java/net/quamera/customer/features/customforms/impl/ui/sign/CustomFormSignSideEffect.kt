/*
 * Closed set of two effects that a consumer must handle.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignExitDataObject

/**
 * Sealed, so a when over these effects needs no else branch.
 */
sealed interface CustomFormSignSideEffect {

    data class FinishWithResult(val result: CustomFormSignExitDataObject) : CustomFormSignSideEffect

    data object NavigateToSigning : CustomFormSignSideEffect
}
