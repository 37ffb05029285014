/*
 * Opens onboarding with a welcome screen. When it is created, it reports a view event and starts
 * preloading category icons, so the icons can be fetched while the user reads. On continue it
 * reports a proceed event with no parameters and moves to the next stage.
 */
package net.quamera.customer.mvvm.onboarding

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class WelcomeOnboardingViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseOnboardingViewModel<WelcomeOnboardingViewModel.EntryDataObject>(data, resolvers) {

    class EntryDataObject(override val myQuameraResponse: MyQuameraResponse?) :
        BaseOnboardingViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.WELCOME_ONBOARDING) {
        /**
         * Unlike the gender, location and notifications entry objects, this one sets no stage: the
         * value starts as null and is declared mutable.
         */
        override var stage: OnboardingStage? = null
    }

    class ExitDataObject : BaseExitDataObject()

    override fun getExitDataObject() = ExitDataObject()

    init {
        reportEvent(OnboardingEventAction.VIEW_OPENED)
        utilsResolver.onboardingUtilsPreloadCategoryIcons()
    }

    fun onContinueClicked() {
        reportProceedEvent()
        proceedToNextOnboardingStage()
    }
}
