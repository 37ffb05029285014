/*
 * Lists the one-shot effects for the forms screen. Each is a navigation step: open signing with
 * the prepared form data, open the view of an already signed form, or leave the screen.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignEntryDataObject
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignedEntryDataObject

internal sealed interface CustomFormsSideEffect {
    data class NavigateToSign(val entryData: CustomFormSignEntryDataObject.WithData) : CustomFormsSideEffect
    data class NavigateToSigned(val entryData: CustomFormSignedEntryDataObject) : CustomFormsSideEffect
    data object NavigateBack : CustomFormsSideEffect
}
