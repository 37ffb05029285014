package net.quamera.customer.features.customforms.impl.navigation

import net.quamera.shared.navigation.NavigationResultContract

/**
 * Result contract of the custom form sign screen, returning [CustomFormSignExitDataObject].
 */
class CustomFormSignResultContract :
    NavigationResultContract<CustomFormSignEntryDataObject.WithData, CustomFormSignExitDataObject>(
        outputClass = CustomFormSignExitDataObject::class.java,
    )
