/*
 * Sets up the activity-hosted email login welcome screen: entry data may fix an email or phone and
 * carries a registration path, and a successful result returned by the login, registration or
 * phone-change screen closes this one with a successful exit object.
 */
package net.quamera.customer.mvvm.login

import jq.BaseDataObject

import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.mvvm.settings.ChangePhoneNumberViewModel
import net.quamera.customer.utils.NavigationUtils

class LoginWelcomeActivityViewModel :
    EmailLoginWelcomeViewModel<LoginWelcomeActivityViewModel.EntryDataObject>() {

    data class EntryDataObject(
        override val fixedEmail: String? = null,
        override val fixedPhone: String? = null,
        override val registrationPath: String? = null
    ) : EmailLoginWelcomeViewModel.EntryDataObject(
        NavigationUtils.ActivityStartParams.LOGIN_WELCOME
    ) {
        override val operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(true)
        override val withCountrySelector = false
        override val withBackButton = true
    }

    class ExitDataObject : BaseDataObject()

    override fun beBackWithData(data: BaseDataObject) {
        when (data) {
            is LoginViewModel.ExitDataObject, is RegistrationViewModel.ExitDataObject, is ChangePhoneNumberViewModel.ExitDataObject -> {
                // A non-OK result, or any other returned data type, is ignored and this screen
                // stays open.
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    override fun getExitDataObject() = ExitDataObject()

}
