/*
 * Screen model for a notification permission onboarding step. start turns the entry data into
 * MainActivityParams, and leaving the screen by back or by continue asks for the notification
 * permission, then posts goToMainActivityEvent with those params. Both outcomes of the request
 * post the same event. start has to run first, since both navigation paths read the lateinit
 * params.
 */
package net.quamera.customer.mvvm.settings

import net.quamera.common.base.utils.PermissionGroup
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.MainActivityParams
import net.quamera.customer.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.mvvm.postEvent

class NotificationPermissionOnboardingViewModel
    : BaseViewModel<NotificationPermissionOnboardingViewModel.EntryDataObject>() {

    // Assigned only in start, so calling onContinueClicked or backPressed before start throws
    // UninitializedPropertyAccessException.
    private lateinit var mainActivityParams: MainActivityParams

    // Back goes through the same permission request as the continue action, so the user is asked
    // either way.
    override fun backPressed() {
        onContinueClicked()
    }

    // region Navigation
    fun onContinueClicked() {
        // Granted and declined lead to the same navigation, and showStandardDeclinedInfo is passed
        // as false.
        utilsResolver.permissionUtilsCheckPermissionAndRun(PermissionGroup.NOTIFICATIONS,
            onGranted = { goToMainActivityEvent.postEvent(mainActivityParams) },
            onDeclined = { goToMainActivityEvent.postEvent(mainActivityParams) },
            showStandardDeclinedInfo = false
        )
    }
    // endregion

    override fun start(data: EntryDataObject) {
        // Copies the three entry fields unchanged, so the next screen gets the same history,
        // splash and response values.
        mainActivityParams = MainActivityParams(data.clearHistory, data.fromSplash, data.myQuameraResponse)

    }

    data class EntryDataObject(val clearHistory: Boolean,
                               val fromSplash: Boolean,
                               val myQuameraResponse: MyQuameraResponse?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NOTIFICATION_PERMISSION_ONBOARDING)

}
