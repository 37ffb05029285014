/*
 * Builds an input-sheet entry object from fixed strings for previews. The caller picks the type,
 * and two flags decide whether the initial value and the description are filled in or left null.
 */
package net.quamera.customer.mvvm.base.mocks

import net.quamera.customer.basic.logic.navigation.InputSheetEntryDataObject

object InputSheetMocked {
    const val TITLE = "Input title"
    const val LABEL = "Input label"
    const val VALUE = "value"
    const val BUTTON_TEXT = "Save"
    const val DESCRIPTION = "Input description"

    fun getEntryDataObject(
        type: InputSheetEntryDataObject.Type,
        withDescription: Boolean = false,
        withInitialValue : Boolean = false
    ) = InputSheetEntryDataObject(
        title = TITLE,
        label = LABEL,
        buttonText = BUTTON_TEXT,
        type = type,
        initialValue =  if(withInitialValue) VALUE else null,
        description = if(withDescription) DESCRIPTION else null
    )
}
