package net.quamera.customer.features.about.api.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Navigation entry data object for the About screen.
 */
class AboutEntryDataObject : CommonEntryDataObject()
