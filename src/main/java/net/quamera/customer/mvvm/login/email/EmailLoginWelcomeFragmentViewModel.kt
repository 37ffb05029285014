/*
 * Fragment-hosted variant of the email login welcome screen, set up opposite to the activity
 * variant: no back button, a country selector, and a StandardLogin with a fresh CUJ flow and
 * false. It adds no result handling of its own and reports a plain ExitDataObject.
 */
package net.quamera.customer.mvvm.login.email

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.datadog.LoginCujFlow

class EmailLoginWelcomeFragmentViewModel : EmailLoginWelcomeViewModel<EmailLoginWelcomeFragmentViewModel.EntryDataObject>() {

    data class EntryDataObject(
        override val registrationPath: AnalyticsConstants.RegistrationPath
    ) : EmailLoginWelcomeViewModel.EntryDataObject(NavigationUtils.FragmentStartParams.EMAIL_LOGIN_WELCOME) {
        /**
         * No flow can be passed in, so each entry object starts its own new CUJ flow.
         */
        override val operationType: BaseLoginRegisterViewModel.OperationType.StandardLogin =
            BaseLoginRegisterViewModel.OperationType.StandardLogin(LoginCujFlow.createNew(), false)
        override val withBackButton = false
        override val withCountrySelector = true
    }

    class ExitDataObject : BaseExitDataObject()

    override fun getExitDataObject() =
        ExitDataObject()

}
