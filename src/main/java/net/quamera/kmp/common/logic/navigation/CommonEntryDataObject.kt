package net.quamera.kmp.common.logic.navigation

import net.quamera.shared.navigation.EntryDataObject

/**
 * The legacy screens' entry data; the same class as the feature screens' [EntryDataObject], whose
 * extraIntentFlags (Intent flags that Navigation.start adds to the start intent) it inherits.
 */
abstract class CommonEntryDataObject : EntryDataObject()
