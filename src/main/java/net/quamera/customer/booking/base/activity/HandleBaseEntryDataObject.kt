/*
 * Sends the entry data object to the confirm-dialog handler first, then starts navigation to it
 * from the container's activity.
 */
package net.quamera.customer.booking.base.activity

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal fun BaseActivity<*>.handleBaseEntryDataObject(
    container: ViewModelContainer<*>,
    entryDataObject: CommonEntryDataObject,
) {
    handleConfirmDialogEntryDataObjectIfNeeded(entryDataObject)
    Navigation.start(container.containerActivity, entryDataObject)
}
