/*
 * Runs the notifications onboarding screen. Opening it reports a view event. Tapping continue
 * checks the notification permission, and if needed requests it. Either outcome reports the answer
 * and advances to the next stage.
 */
package net.quamera.customer.mvvm.onboarding

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class NotificationsOnboardingViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseOnboardingViewModel<NotificationsOnboardingViewModel.EntryDataObject>(data, resolvers) {

    class EntryDataObject(override val myQuameraResponse: MyQuameraResponse?) :
        BaseOnboardingViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.NOTIFICATIONS_ONBOARDING) {
        override val stage: OnboardingStage = OnboardingStage.NOTIFICATIONS
    }

    class ExitDataObject : BaseExitDataObject()

    override fun getExitDataObject() = ExitDataObject()

    init {
        reportEvent(OnboardingEventAction.VIEW_OPENED)
    }

    fun onContinueClicked() {
        // The first lambda handles the granted case and the second the denied case. Both end in
        // proceedToNextOnboardingStage, so refusing the permission never blocks onboarding.
        utilsResolver.permissionUtilsCheckPermissionAndRun(
            PermissionGroup.NOTIFICATIONS,
            {
                handleNotificationPermissionResult(permissionGranted = true)
            },
            {
                handleNotificationPermissionResult(permissionGranted = false)
            },
        )
    }

    private fun handleNotificationPermissionResult(permissionGranted: Boolean) {
        reportProceedEvent(
            Pair(
                "notification_permission", if (permissionGranted) "allow" else "not_allow"
            )
        )
        proceedToNextOnboardingStage()
    }
}
