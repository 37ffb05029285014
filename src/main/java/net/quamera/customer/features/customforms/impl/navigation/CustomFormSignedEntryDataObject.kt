package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.shared.navigation.EntryDataObject

/**
 * Entry data for the Signed screen (success).
 * Carries the form that was signed.
 */
data class CustomFormSignedEntryDataObject(val customForm: CustomForm) : EntryDataObject()
