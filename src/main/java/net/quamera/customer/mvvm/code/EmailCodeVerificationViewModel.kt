/*
 * Handles the email-change step of the shared code verification flow, overriding hooks of
 * BaseCodeVerificationViewModel. It is started with the new address and a password flag. It
 * requests confirmation codes for that address and builds the call that submits the typed code to
 * change the email. After the account request succeeds, it clears the creation token. If a
 * password is still required, it shows a dialog that cannot be dismissed, offering a password
 * reset, before finishing with an OK result.
 */
package net.quamera.customer.mvvm.code

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.cust.ChangeEmailRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.connection.response.cust.EmailChangeResponse
import net.quamera.customer.lib.data.cust.EmailChangeParams
import net.quamera.customer.lib.data.cust.RequestEmailConfirmationCodeParams
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.utils.LoginUtils
import net.quamera.customer.utils.NavigationUtils
import retrofit2.Call

class EmailCodeVerificationViewModel :
    BaseCodeVerificationViewModel<EmailCodeVerificationViewModel.EntryDataObject>() {

    // region members

    override val titleRes: Int = R.string.email_verification_title
    override val addDifferentRes: Int? = R.string.email_verification_add_different
    /**
     * Set only in start. Because it is lateinit, resendCode or getFinalRequestCall running before
     * start would throw UninitializedPropertyAccessException.
     */
    private lateinit var email: String
    /**
     * Starts from the entry data and is overwritten by every successful resend response, so the
     * server's latest answer decides which branch onRequestAccountSuccess takes.
     */
    private var passwordChangeRequired = false

    // endregion members

    // region MVVM

    override fun start(data: EntryDataObject) {
        super.start(data)

        email = data.email
        passwordChangeRequired = data.passwordChangeRequired
    }

    override fun getExitDataObject() = ExitDataObject()

    // endregion MVVM

    // region override

    override fun onAddDifferentClicked() =
        backPressed()

    /**
     * Asks the server to send a new code to the stored email. Only a successful response changes
     * passwordChangeRequired; a failed resend leaves the earlier value in place.
     */
    override fun resendCode() =
        resolve(
            requestCall = getRequestEndpoint(
                ChangeEmailRequest::class.java
            ).postRequestEmailConfirmationCode(
                RequestEmailConfirmationCodeParams(
                    newEmail = email
                )
            ),
            callback = { response: EmailChangeResponse ->
                passwordChangeRequired = response.passwordChangeRequired
            },
            errorCallback = this::processResendCodeVerificationRequestError,
            // errors are handled by errorAction only
            showErrorFromException = false,
        )

    /**
     * Only builds the call and does not execute it. The typed code is paired with the email from
     * the entry data, not with anything the user can edit here.
     */
    override fun getFinalRequestCall(code: String): Call<AccountResponse> =
        getRequestEndpoint(
            ChangeEmailRequest::class.java
        ).putEmailChange(
            params = EmailChangeParams(
                emailAddress = email,
                confirmationCode = code,
            )
        )

    override fun onRequestAccountSuccess() {
        // Runs before the branch, so the token is cleared whether or not the password dialog
        // follows.
        LoginUtils.saveCreationToken(
            creationToken = null,
            cacheResolver = cacheResolver
        )

        // When true, the base success handling is replaced by the dialog. Both buttons end the
        // screen with an OK result, so the user cannot leave through the dialog without finishing.
        if (passwordChangeRequired) {
            navigateTo(
                ConfirmDialogEntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(
                            iconId = R.drawable.control_tick_large,
                        ),
                        type = CircleModalIconParams.Type.Positive,
                    ),
                    header = getString(R.string.email_changed_add_password_dialog_title),
                    paragraph = getString(R.string.email_changed_add_password_dialog_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.email_changed_add_password_dialog_button),
                        onClick = {
                            utilsResolver.requestPasswordReset(
                                email = email,
                            ) {
                                // Called from the callback of requestPasswordReset, so the screen
                                // closes only after that request reports back rather than at the
                                // button press.
                                finishWithResult(result = getExitDataObject().applyResultOk())
                            }
                        }
                    ),
                    secondButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = getString(R.string.done),
                        type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                        onClick = { finishWithResult(result = ExitDataObject().applyResultOk()) }
                    ),
                    canBeDismissed = false,
                )
            )
        } else {
            // No password needed: fall back to the base class's success behaviour.
            super.onRequestAccountSuccess()
        }
    }

    // endregion override

    data class EntryDataObject(
        val email: String,
        val passwordChangeRequired: Boolean
    ) : BaseCodeVerificationViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.EMAIL_CODE_VERIFICATION) {

        override val operationType: BaseLoginRegisterViewModel.OperationType.LoginDataUpdate =
            BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(forProcess = true)

        /**
         * The destination shown for the code is the new email address itself.
         */
        override val codeDestination: String = email

    }

    /**
     * Has no fields of its own; only the result status set through applyResultOk reaches the
     * caller.
     */
    class ExitDataObject : BaseExitDataObject()
}
