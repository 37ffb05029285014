/*
 * Sets up the fragment-hosted email login welcome screen, which requires a registration path,
 * shows the country selector without a back button, and uses StandardLogin with false where the
 * activity variant passes true.
 */
package net.quamera.customer.mvvm.login

import jq.BaseDataObject

import net.quamera.customer.utils.NavigationUtils

class LoginWelcomeFragmentViewModel :
    EmailLoginWelcomeViewModel<LoginWelcomeFragmentViewModel.EntryDataObject>() {

    data class EntryDataObject(
        override val registrationPath: String
    ) : EmailLoginWelcomeViewModel.EntryDataObject(NavigationUtils.FragmentStartParams.LOGIN_WELCOME) {
        override val operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(false)
        override val withCountrySelector = true
        override val withBackButton = false
    }

    class ExitDataObject : BaseDataObject()

    override fun getExitDataObject() = ExitDataObject()

}
