package net.quamera.customer.payments.android

import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Passes the exit data straight to the container to finish its view.
 */
internal suspend fun observeBaseViewModelExit(
    container: ViewModelContainer<*>,
    exitDataObject: CommonExitDataObject
) = NavigationUtils.finishWithResult(container.containerActivity, exitDataObject)
