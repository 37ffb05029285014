/*
 * Navigation entry object carrying the parameters a container is started with.
 */
package net.quamera.common.base.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BaseEntryDataObject(
    val startParams: ViewModelContainerStartParams
) : CommonEntryDataObject()
