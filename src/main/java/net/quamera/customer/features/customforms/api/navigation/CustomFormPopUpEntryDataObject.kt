/*
 * Carries a pop-up notification's id and the custom forms it should show, as navigation entry
 * data.
 */
package net.quamera.customer.features.customforms.api.navigation

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.shared.navigation.EntryDataObject

data class CustomFormPopUpEntryDataObject(
    val notificationId: Int,
    val customForms: List<CustomForm>,
) : EntryDataObject()
