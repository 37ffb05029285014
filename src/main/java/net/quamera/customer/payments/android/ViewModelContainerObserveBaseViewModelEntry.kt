package net.quamera.customer.payments.android

import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal suspend fun observeBaseViewModelEntry(
    activity: BaseActivity,
    container: ViewModelContainer<*>,
    entryDataObject: CommonEntryDataObject
) {
    // Confirm-dialog data is handled before navigation starts. Both steps receive the same entry
    // object.
    activity.handleConfirmDialogEntryDataObjectIfNeeded(entryDataObject = entryDataObject)
    Navigation.start(
        currentActivity = container.containerActivity,
        entryDataObject = entryDataObject,
    )
}
