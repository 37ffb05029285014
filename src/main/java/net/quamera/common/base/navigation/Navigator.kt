/*
 * Navigation contract: start a container from an entry object, immediately or delayed, or finish
 * with an exit object.
 */
package net.quamera.common.base.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

interface Navigator {

    fun navigateTo(another: CommonEntryDataObject)
    fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int? = null)
    fun finishWithResult(result: CommonExitDataObject)
}
