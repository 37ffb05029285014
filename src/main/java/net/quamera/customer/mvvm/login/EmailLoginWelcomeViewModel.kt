/*
 * Runs an email-first login screen that checks whether an account exists for the typed address.
 * Compose state holds the view params, and their callbacks point back at this view model. start
 * seeds that state from the entry data and cached values. On continue, the email is trimmed and
 * validated, a reCAPTCHA token is requested, and the backend is asked whether the account exists.
 * A yes navigates to the login step and a no navigates to registration, while a server error on
 * the email field appears as the field description instead of a toast.
 */
package net.quamera.customer.mvvm.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.util.PatternsCompat
import androidx.lifecycle.viewModelScope
import cr.c_2
import cr.d_2
import cr.g_2
import cr.i_2
import kotlinx.coroutines.launch
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.Country
import net.quamera.customer.R
import net.quamera.customer.lib.connection.RequestConnectionException
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse
import net.quamera.customer.mvvm.registration.RegistrationViewModel
import net.quamera.customer.mvvm.settings.SelectCountryViewModel
import net.quamera.customer.utils.RecaptchaUtils
import net.quamera.customer.views.compose.login.LoginWelcomeViewParams

abstract class EmailLoginWelcomeViewModel<T : EmailLoginWelcomeViewModel.EntryDataObject> :
    BaseLoginWelcomeViewModel<T>() {

    /**
     * fixedEmail prefills the email field when it is non-empty, and fixedPhone is passed on
     * unchanged to registration; both default to null.
     */
    abstract class EntryDataObject(startParams: jq.d_2) : BaseLoginWelcomeViewModel.EntryDataObject(startParams) {
        abstract val withBackButton: Boolean
        abstract val withCountrySelector: Boolean

        open val fixedEmail: String? = null

        open val fixedPhone: String? = null
    }

    override val screenVersion: String = "email"

    /**
     * Keeping the MutableState in its own field lets params be a delegated property, so each
     * assignment of a copied params object is a Compose state write. The callbacks are bound
     * method references on this instance.
     */
    private val paramsDelegate = mutableStateOf(
        LoginWelcomeViewParams(
            onEmailFocused = this::onEmailFocused,
            onEmailChanged = this::onEmailChanged,
            onContinueClicked = this::onContinueClicked,
            onGoogleLoginClicked = this::onGoogleLoginClicked,
            onFacebookLoginClicked = this::onFacebookLoginClicked
        )
    )

    var params by paramsDelegate

    fun onContinueClicked() {
        params = params.copy(email = params.email.trim())

        val email = params.email

        // verifyEmail also sets or clears the error description, so an invalid address shows the
        // message and sends no request.
        if (verifyEmail(email)) {
            reportEvent("proceed_clicked", "email")

            getRecaptchaTokenIfNeededAndRequestAccountExists(email)
        }
    }

    fun onCountryButtonClicked() {
        reportEvent("country_clicked")
        navigateTo(another = SelectCountryViewModel.EntryDataObject(checkIfCanSkipClicked = true))
    }

    fun onEmailChanged(email: String) {
        params = params.copy(email = email)
    }

    fun onEmailFocused() {
        // The email hint is requested only on the first focus while the field is empty; after that
        // the flag stays set, so clearing the field later does not prompt again.
        if (!initialFocusRequested && params.email.isEmpty()) {
            initialFocusRequested = true

            externalToolsResolver.googleAuthRequestEmailHint { email: String? ->
                if (!email.isNullOrEmpty()) {
                    // we can prefill the email field only if request for email hint was successful
                    params = params.copy(email = email)
                } else {
                    // emit suspends, so the focus request is sent from a coroutine in
                    // viewModelScope.
                    viewModelScope.launch {
                        requestFocusFlow.emit(Unit)
                    }
                }
            }
        }
    }

    override fun start(data: T) {
        super.start(data)

        fixedEmail = data.fixedEmail
        fixedPhone = data.fixedPhone

        // The email comes from a non-empty fixedEmail, otherwise from the cached "user" value,
        // otherwise it is an empty string. The params flag initialFocusRequested is true only when
        // there is no fixed email.
        params = params.copy(
            backButton = if (data.withBackButton) {
                d_2.b_2(this::backPressed)
            } else {
                d_2.a_2
            },
            headerButton = prepareHeaderButtonParams(
                withCountrySelector = data.withCountrySelector
            ),
            email = data.fixedEmail.takeUnless { it.isNullOrEmpty() }
                ?: cachedValuesResolver.getString("user").orEmpty(),
            initialFocusRequested = data.fixedEmail.isNullOrEmpty()
        )
    }

    /**
     * Returns null, meaning no header button, unless the selector is requested and both the cached
     * API country and its Country mapping exist. The button shows the country label, its flag and
     * a chevron, and opens country selection.
     */
    private fun prepareHeaderButtonParams(withCountrySelector: Boolean): c_2<ActionButtonParams.c_2>? {
        if (withCountrySelector) {
            val apiCountry = cachedValuesResolver.apiCountry

            if (apiCountry != null) {
                val country = Country.a(apiCountry)

                if (country != null) {
                    return c_2(
                        ActionButtonParams.c_2.g_2(
                            g_2.a(country, cachedValuesResolver.locale),
                            i_2(country.flag, QuameraColor.Unspecified),
                            i_2(R.drawable.control_chevron_down_small)
                        ),
                        this::onCountryButtonClicked
                    )
                }
            }
        }
        return null
    }

    private fun getRecaptchaTokenIfNeededAndRequestAccountExists(email: String) {
        // The account check runs whether or not the token succeeds; on failure the token is passed
        // as null.
        externalToolsResolver.recaptchaExecute(
            config = cachedValuesResolver.getConfig(),
            feature = RecaptchaUtils.Feature.ACCOUNT_EXISTS,
            onSuccess = { requestAccountExistsVerification(email, it.tokenResult) },
            onFailure = { requestAccountExistsVerification(email, null) }
        )
    }

    /**
     * The loader is hidden for this call. In the error callback, only an email-field error inside
     * a RequestConnectionException replaces the generic toast.
     */
    private fun requestAccountExistsVerification(email: String, recaptchaToken: String?) {
        resolve(
            requestCall = getRequestEndpoint(AccountRequest::class.java).getAccountExists(
                email,
                recaptchaToken,
                RecaptchaUtils.getSiteKey(cachedValuesResolver.getConfig())
            ),
            callback = { response ->
                processAccountExistsResponse(
                    response = response,
                    email = email
                )
            },
            showLoader = false,
            errorCallback = { response ->
                val requestConnectionException = response.exception as? RequestConnectionException
                var showGenericError = true
                if (requestConnectionException != null) {
                    // Only the first error whose field is "email" is used.
                    val emailError = requestConnectionException.errors.find { error ->
                        error.field == "email"
                    }

                    if (emailError != null) {
                        params = params.copy(description = emailError.description)
                        showGenericError = false
                    }
                }

                if (showGenericError) {
                    showToastFromException(response = response)
                }
            }
        )
    }

    private fun processAccountExistsResponse(
        response: AccountExistsResponse,
        email: String
    ) {
        // Both branches wrap operationType.forProcess in StandardLogin and pass the same trimmed
        // email.
        if (response.accountExists) {
            navigateTo(
                another = LoginViewModel.EntryDataObject(
                    operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(
                        operationType = operationType.forProcess
                    ),
                    email = email
                )
            )
        } else {
            // The registration-started event and the navigation both sit inside the block given to
            // ensureRegistrationOpen, so neither happens unless that block runs.
            ensureRegistrationOpen {
                analyticsResolver.reportCustomerRegistrationStarted(
                    "email/classic",
                    email
                )

                navigateTo(
                    another = RegistrationViewModel.EntryDataObject(
                        operationType = BaseLoginRegisterViewModel.OperationType.StandardLogin(
                            operationType = operationType.forProcess
                        ),
                        email = email,
                        name = null,
                        fixedPhone = fixedPhone
                    )
                )
            }
        }
    }

    private fun verifyEmail(email: String): Boolean {
        // The whole string must match PatternsCompat.EMAIL_ADDRESS, so an empty or blank input is
        // invalid.
        val isValid = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()

        // A valid address sets the description to null, which also removes an earlier server email
        // error.
        params = params.copy(
            description = if (!isValid) {
                resourcesResolver.getString(R.string.email_not_validated)
            } else {
                null
            }
        )

        return isValid
    }
}
