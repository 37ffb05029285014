/*
 * Activity-hosted variant of the email login welcome screen. Its entry data fixes the options: a
 * back button, no country selector, and a StandardLogin built from the given CUJ flow with true.
 * When a LoginViewModel, RegistrationViewModel or ChangePhoneNumberViewModel exit object comes
 * back with an OK result, it finishes with an OK EmailLoginWelcomeActivityExitDataObject. All
 * other exit data goes to the parent class.
 */
package net.quamera.customer.mvvm.login.email

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.login.EmailLoginWelcomeActivityExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class EmailLoginWelcomeActivityViewModel : EmailLoginWelcomeViewModel<EmailLoginWelcomeActivityViewModel.EntryDataObject>() {

    override fun getExitDataObject() =
        EmailLoginWelcomeActivityExitDataObject()

    data class EntryDataObject(
        override val registrationPath: AnalyticsConstants.RegistrationPath,
        override val fixedEmail: String? = null,
        override val fixedPhone: String? = null,
        val cujFlow: LoginCujFlow = LoginCujFlow.createNew()
    ) : EmailLoginWelcomeViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.EMAIL_LOGIN_WELCOME) {
        // Computed once per entry object from cujFlow. The fragment variant passes false here
        // instead of true.
        override val operationType: BaseLoginRegisterViewModel.OperationType.StandardLogin =
            BaseLoginRegisterViewModel.OperationType.StandardLogin(cujFlow, true)
        override val withBackButton = true
        override val withCountrySelector = false
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is LoginViewModel.ExitDataObject,
            is RegistrationViewModel.ExitDataObject,
            is ChangePhoneNumberViewModel.ExitDataObject -> {
                // The cast is needed because the branch joins three types. A non-OK result is
                // ignored and leaves this screen open.
                if ((data as BaseExitDataObject).isResultOk()) {
                    finishWithResult(EmailLoginWelcomeActivityExitDataObject().applyResultOk())
                }
            }

            else -> super.beBackWithData(data)
        }
    }

}
