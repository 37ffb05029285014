package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.shared.navigation.EntryDataObject

/**
 * Sealed, so a when over it must handle both WithData and FromDeeplink.
 */
sealed class CustomFormSignEntryDataObject : EntryDataObject() {
    /** Opened with the custom forms to sign. */
    data class WithData(val customForms: List<CustomForm>) : CustomFormSignEntryDataObject()

    /** Opened from a deep link with the custom form uid and an optional secret. */
    data class FromDeeplink(
        val deepLinkCustomFormUid: String,
        val deepLinkSecret: String?,
    ) : CustomFormSignEntryDataObject()
}
