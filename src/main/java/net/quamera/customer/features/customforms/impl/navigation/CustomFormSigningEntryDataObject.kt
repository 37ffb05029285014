package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.shared.navigation.EntryDataObject

/**
 * Entry data object for the signing screen of a single custom form.
 * Carries no data.
 */
class CustomFormSigningEntryDataObject : EntryDataObject()
