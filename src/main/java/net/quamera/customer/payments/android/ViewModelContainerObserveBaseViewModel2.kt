package net.quamera.customer.payments.android

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Passes the exit data, possibly null, straight to the container to finish its view.
 */
internal suspend fun observeBaseViewModelExit(
    container: ViewModelContainer,
    exitDataObject: CommonExitDataObject?
) = container.finishView(exitData = exitDataObject)
