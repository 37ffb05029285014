/*
 * Drives an email-first login welcome screen whose whole state lives in one observable params
 * flow, with callbacks that point back at this view model. start seeds that state from the entry
 * data and the cache. On continue, the email is trimmed and validated, then the server is asked
 * whether an account exists. A yes leads to the login screen; a no leads through
 * ensureRegistrationOpen to registration, carrying the email and any fixed phone. start is
 * expected to run first, since it sets fixedEmail, fixedPhone and the header fields the later
 * steps read.
 */
package net.quamera.customer.mvvm.login.email

import androidx.core.util.PatternsCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel
import net.quamera.customer.mvvm.login.BaseLoginWelcomeViewModel
import net.quamera.customer.mvvm.login.LoginViewModel
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.customer.views.compose.login.email.EmailLoginWelcomeScreenParams

abstract class EmailLoginWelcomeViewModel<T : EmailLoginWelcomeViewModel.EntryDataObject> : BaseLoginWelcomeViewModel<T>() {

    /**
     * Subclasses supply the header flags; fixedEmail and fixedPhone default to null, meaning no
     * preset value.
     */
    abstract class EntryDataObject(startParams: ViewModelContainerStartParams) : BaseLoginWelcomeViewModel.EntryDataObject(startParams) {
        abstract val withBackButton: Boolean
        abstract val withCountrySelector: Boolean
        open val fixedEmail: String? = null
        open val fixedPhone: String? = null
    }

    override val screenVersion = I_VERSION

    /**
     * Every change goes through getAndUpdate with copy, so the callbacks wired here stay in place
     * while individual fields change.
     */
    val params = MutableStateFlow(
        EmailLoginWelcomeScreenParams(
            onEmailFocused = this::onEmailFocused,
            onEmailChanged = this::onEmailChanged,
            onContinueClicked = this::onContinueClicked,
            onGoogleLoginClicked = this::onGoogleLoginClicked,
            onFacebookLoginClicked = this::onFacebookLoginClicked
        )
    )

    override fun start(data: T) {
        super.start(data)

        this.fixedEmail = data.fixedEmail
        this.fixedPhone = data.fixedPhone
        this.params.getAndUpdate {
            it.copy(
                headerBackButton = if (data.withBackButton) ClickableItem.Show(::backPressed) else ClickableItem.Hide,
                headerButtonParams = prepareHeaderButtonParams(data.withCountrySelector),
                // a fixed email wins over the cached user email
                email = data.fixedEmail.takeIf { it.isNullOrEmpty().not() } ?: cacheResolver.getString("user") ?: "",
                emailEditable = data.fixedEmail.isNullOrEmpty()
            )
        }
        CujFlowUtils.trackView(
            operationType.cujFlow,
            LoginCujFlow.View.LOGIN_SELECTION,
            externalToolsResolver = externalToolsResolver
        )
    }

    fun onEmailFocused() {
        // Only the first focus on an empty field asks for an email hint. The flag is set before
        // the callback, so later focuses skip the request even while the hint is pending.
        if (initialFocusRequested.not() && params.value.email.isEmpty()) {
            initialFocusRequested = true
            externalToolsResolver.googleAuthRequestEmailHint {
                if (it.isNullOrEmpty().not()) {
                    params.getAndUpdate { params ->
                        params.copy(email = it ?: "")
                    }
                } else {
                    // no hint picked, fall back to focusing the email field
                    viewModelScope.launch {
                        requestFocusFlow.emit(Unit)
                    }
                }
            }
        }
    }

    fun onEmailChanged(email: String) {
        // Any shown error is cleared on every edit, so a stale validation message disappears as
        // the user types.
        params.getAndUpdate {
            it.copy(
                email = email,
                error = null
            )
        }
    }

    fun onContinueClicked() {
        CujFlowUtils.trackAction(
            operationType.cujFlow,
            LoginCujFlow.Action.EMAIL_ENTERED,
            externalToolsResolver = externalToolsResolver
        )
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, "email")
        params.getAndUpdate {
                it.copy(
                    email = it.email.trim()
                )
            }
        val email = params.value.email
        val isValid = verifyEmail(email)
        // An invalid email stops here with the error already set by verifyEmail, and no request is
        // sent.
        if (isValid) {
            requestAccountExistsVerification(email)
        }
    }

    private fun verifyEmail(email: String): Boolean {
        // Validation uses the platform EMAIL_ADDRESS pattern, and each call either sets or clears
        // the error.
        val isValid = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()

        params.getAndUpdate {
            it.copy(
                error = if (isValid) null else resourcesResolver.getString(R.string.email_not_validated)
            )
        }

        return isValid
    }

    private fun requestAccountExistsVerification(email: String) {
        // Runs the account-exists request with a loader, and on success passes the same trimmed
        // email on for routing.
        resolve(
            getRequestEndpoint(AccountRequest::class.java).getAccountExists(email),
            callback = {
                processAccountExistsResponse(
                    response = it,
                    email = email,
                )
            },
            errorCallback = { response ->
                val emailError = ((response.exception as? RequestConnectionException)?.errors ?: listOf())
                    .firstOrNull { it.field == "email" }
                if (emailError != null) {
                    // Only a RequestConnectionException error whose field is "email" is shown
                    // inline; the first match wins.
                    params.getAndUpdate { params ->
                        params.copy(error = emailError.getDescription())
                    }
                } else {
                    // Other exceptions, or errors on other fields, fall back to a toast and leave
                    // the inline error unchanged.
                    showToastFromException(response)
                }
            },
            showLoader = true
        )
    }

    private fun processAccountExistsResponse(response: AccountExistsResponse, email: String) {
        // The login route keeps the current cujFlow and forProcess while switching the operation
        // to StandardLogin.
        if (response.accountExists) {
            // navigate to login
            CujFlowUtils.trackAction(
                operationType.cujFlow,
                LoginCujFlow.Action.METHOD_EMAIL,
                externalToolsResolver = externalToolsResolver
            )
            navigateTo(
                LoginViewModel.EntryDataObject(
                    operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(
                        cujFlow = operationType.cujFlow,
                        forProcess = operationType.forProcess
                    ),
                    email = email
                )
            )
        } else {
            // navigate to register
            ensureRegistrationOpen {
                // Registration is reported only if ensureRegistrationOpen runs this block. The
                // phone passed is the fixedPhone saved in start, and the slot before it is null.
                reportCustomerRegistrationStarted(LoginMethod.EMAIL, email)
                navigateTo(
                    RegistrationViewModel.EntryDataObject(
                        BaseLoginRegisterViewModel.OperationType.StandardLogin(
                            cujFlow = operationType.cujFlow,
                            forProcess = operationType.forProcess
                        ),
                        email,
                        null,
                        fixedPhone
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Value reported as screenVersion for this screen.
         */
        private const val I_VERSION = "email"
    }
}
