package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.shared.navigation.NavigationResultContract

/**
 * Result contract of the custom form signing screen, returning [CustomFormSigningExitDataObject].
 */
class CustomFormSigningResultContract :
    NavigationResultContract<CustomFormSigningEntryDataObject, CustomFormSigningExitDataObject>(
        outputClass = CustomFormSigningExitDataObject::class.java,
    )
