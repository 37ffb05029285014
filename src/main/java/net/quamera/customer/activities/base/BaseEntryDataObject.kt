/*
 * Serializable base for screen entry data, carrying start parameters and optional intent flags.
 */
package net.quamera.customer.activities.base

import net.quamera.common.base.navigation.ViewModelContainerStartParams
import java.io.Serializable

abstract class BaseEntryDataObject(val startParams: ViewModelContainerStartParams): Serializable {

    var extraIntentFlags: Int? = null
}
