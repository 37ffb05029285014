/*
 * Backs the change-email screen. start prefills the field from the logged-in account. Continue
 * validates the address and asks the server for a confirmation code. On success it opens the code
 * verification screen. When that screen returns OK, this screen finishes with an OK result.
 */
package net.quamera.customer.mvvm.settings

import androidx.core.util.PatternsCompat

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.ChangeEmailRequest
import net.quamera.customer.lib.connection.response.cust.EmailChangeResponse
import net.quamera.customer.lib.data.cust.RequestEmailConfirmationCodeParams
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.code.EmailCodeVerificationViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ChangeEmailViewModel : BaseViewModel<ChangeEmailViewModel.EntryDataObject>() {
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CHANGE_EMAIL)

    class ExitDataObject() : BaseExitDataObject()

    val email = MutableStateFlow("")
    /**
     * Null means no error is shown; every validateEmail call rewrites it.
     */
    val emailError = MutableStateFlow<String?>(null)

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is EmailCodeVerificationViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // This is the only path that finishes with an OK result; back does not mark it
                    // OK.
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Private emails and a missing account are not prefilled, so the field keeps its empty
        // starting value.
        val customerEmail = cacheResolver.loggedInAccount?.takeIf { !it.isPrivateEmail }?.email

        if (customerEmail != null) {
            email.value = customerEmail
        }
    }

    fun onEmailChanged(value: String) {
        email.value = value
    }

    fun onContinueClicked() {
        val emailValue = email.value
        // An invalid address stops here before any request is sent; validateEmail has already set
        // the error text.
        if (!validateEmail(emailValue)) {
            return
        }

        // emailValue is captured before the request, so the verification screen gets the address
        // that was sent even if the field changes meanwhile.
        resolve(
            getRequestEndpoint(ChangeEmailRequest::class.java)
                .postRequestEmailConfirmationCode(RequestEmailConfirmationCodeParams(emailValue)),
            { data: EmailChangeResponse ->
                navigateTo(
                    EmailCodeVerificationViewModel.EntryDataObject(
                        email = emailValue,
                        passwordChangeRequired = data.passwordChangeRequired
                    )
                )
            }
        )
    }

    private fun validateEmail(email: String): Boolean {
        val isValid = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        emailError.value = if (isValid) {
            null
        } else {
            getString(R.string.registration_default_input_error)
        }

        // Returns true exactly when the pattern matched, since only a match leaves the error null.
        return emailError.value == null
    }
}
