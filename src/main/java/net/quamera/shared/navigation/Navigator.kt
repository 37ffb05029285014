/*
 * Navigation operations: go back, open a destination of either entry-data type, or finish with a
 * result.
 */
package net.quamera.shared.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

interface Navigator {

    fun back()

    fun navigateTo(destination: CommonEntryDataObject)

    fun navigateTo(destination: EntryDataObject)

    fun finishWithResult(result: ExitDataObject)
}
