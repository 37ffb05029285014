/*
 * Navigation entry data whose flag, false by default, asks to open a single custom form.
 */
package net.quamera.customer.features.customforms.api.navigation

import net.quamera.shared.navigation.EntryDataObject

data class CustomFormsEntryDataObject(
    val openSingleCustomForm: Boolean = false
) : EntryDataObject()
