package net.quamera.kmp.common.logic.navigation

import java.io.Serializable

abstract class CommonEntryDataObject : Serializable {
    /**
     * Optional Intent flags that Navigation.start adds to the start intent; null adds none.
     */
    var extraIntentFlags: Int? = null
}
