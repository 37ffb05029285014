/*
 * Shared view-model logic for welcome/login screens that starts Google or Facebook sign-in and
 * turns the SDK result into an account request. `start` stores the registration path and booking
 * source in the cache, clears the stored registration method, reports the view-opened event and
 * may open a go-to-production dialog. A login click is tracked, then passes through
 * `ensureRegistrationOpen`. The provider callback then builds a `ThirdPartyLoginMethod` for
 * `requestAccount`, ignores a cancellation, or tracks the error and shows a toast. The Facebook
 * `CallbackManager` is kept between calls so activity results can be forwarded to it.
 */
package net.quamera.customer.mvvm.login

import android.content.Intent
import com.facebook.CallbackManager
import kotlinx.coroutines.flow.MutableSharedFlow
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.Country
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.getCountryName
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.cuj.CommonCujFlowAttribute
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.response.cust.AccountResponse
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.cust.GoogleLogin
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.dialogs.GoToProductionDialogViewModel
import net.quamera.customer.mvvm.settings.SelectCountryViewModel
import net.quamera.customer.utils.FacebookHelper
import net.quamera.customer.utils.FacebookLoginData
import net.quamera.customer.utils.GoogleSignInUtils
import net.quamera.customer.utils.datadog.LoginCujFlow
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

abstract class BaseLoginWelcomeViewModel<T : BaseLoginWelcomeViewModel.EntryDataObject> :
    BaseLoginRegisterViewModel<T>() {
    /**
     * Created with no replay and no buffer, so an emission reaches only collectors that are active
     * at that moment.
     */
    val requestFocusFlow = MutableSharedFlow<Unit>()
    /**
     * Stays null until `loginWithFacebook` runs, so `legacyBeBackWithData` does nothing before
     * then. Each new Facebook attempt replaces it.
     */
    private var callbackManager: CallbackManager? = null

    protected var initialFocusRequested: Boolean = false
    /**
     * Sent with every analytics event through `reportEvent`.
     */
    protected abstract val screenVersion: String

    abstract class EntryDataObject(startParams: ViewModelContainerStartParams) :
        BaseLoginRegisterViewModel.EntryDataObject(startParams) {
        /**
         * Its value is cached under "user_registration_path" in `start`. Only the
         * `BookAppointment` case also supplies a booking source.
         */
        abstract val registrationPath: AnalyticsConstants.RegistrationPath
    }

    /**
     * Results from a confirm dialog keep the cached registration method. Any other returning
     * screen clears it.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ConfirmDialogExitDataObject -> {
                // nothing to do here
            }

            else -> resetRegistrationMethod()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver,
    ) {
        // A result that is not an `Intent` is passed as null by the safe cast.
        callbackManager?.onActivityResult(requestCode, resultCode, result as? Intent)
    }

    override fun backPressed() {
        // The cancel event is reported before the base class handles the back press.
        reportEvent(LoginLogoutActionEventAction.CANCEL_CLICKED)
        super.backPressed()
    }

    override fun start(data: T) {
        super.start(data)
        cacheResolver.setString(
            "user_registration_path",
            data.registrationPath.value
        )
        // For any path other than `BookAppointment`, the cast yields null, so the booking source
        // is stored as null.
        cacheResolver.setString(
            "registration_booking_source",
            (data.registrationPath as? AnalyticsConstants.RegistrationPath.BookAppointment)?.bookingSource?.value
        )
        resetRegistrationMethod()

        reportEvent(LoginLogoutActionEventAction.VIEW_OPENED)

        // Checked last, after the view-opened event has been reported.
        showGoToProductionDialogIfNeeded()
    }

    fun onGoogleLoginClicked() {
        CujFlowUtils.trackAction(
            flow = operationType.cujFlow,
            action = LoginCujFlow.Action.METHOD_GOOGLE,
            externalToolsResolver = externalToolsResolver,
        )
        // The analytics login type is the literal "google". The Facebook path uses "facebook" the
        // same way.
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, "google")
        loginWithGoogle()
    }

    fun onFacebookLoginClicked() {
        CujFlowUtils.trackAction(
            flow = operationType.cujFlow,
            action = LoginCujFlow.Action.METHOD_FACEBOOK,
            externalToolsResolver = externalToolsResolver,
        )
        reportEvent(LoginLogoutActionEventAction.PROCEED_CLICKED, "facebook")
        loginWithFacebook()
    }

    /**
     * Returns null in three cases: no selector is requested, no API country is cached, or the
     * cached code matches no `Country`. Example: a cached code whose `Country` is found gives a
     * button with that country's flag on the left, its localized name, and a chevron on the right.
     */
    protected fun prepareHeaderButtonParams(
        withCountrySelector: Boolean
    ): ClickableContent<ActionButtonParams.Content>? = if (withCountrySelector) {
        cacheResolver.getApiCountry()?.let { countryCode ->
            Country.findByCountryCode(countryCode)?.let { country ->
                ClickableContent(
                    content = ActionButtonParams.Content.TextWithIcons(
                        text = country.getCountryName(cacheResolver.getLocale()),
                        leftIcon = IconParams(
                            iconId = country.flag,
                            iconTint = QuameraColor.Unspecified
                        ),
                        rightIcon = IconParams(
                            iconId = R.drawable.control_chevron_down_small
                        ),
                    ),
                    onClick = { onCountryButtonClicked() }
                )
            }
        }
    } else {
        null
    }

    protected fun reportEvent(
        action: LoginLogoutActionEventAction,
        loginMethod: String? = null,
    ) {
        analyticsResolver.reportRegistrationLoginAction(
            screenVersion = screenVersion,
            eventAction = action,
            countryCode = cacheResolver.getApiCountry().orEmpty(),
            loginType = loginMethod,
        )
    }

    protected fun ensureRegistrationOpen(onRegistrationOpen: () -> Unit) {
        // Only an explicit true closes registration. A missing config or a null flag runs the
        // action.
        if (cacheResolver.getConfig()?.customerRegistrationClosed == true) {
            navigateTo(CountryNotAvailableViewModel.EntryDataObject())
        } else {
            onRegistrationOpen()
        }
    }

    private fun showGoToProductionDialogIfNeeded() {
        if (utilsResolver.serverUtilsCheckIfShouldGoToProduction()) {
            navigateTo(GoToProductionDialogViewModel.EntryDataObject())
        }
    }

    /**
     * The progress dialog is shown only after the registration check passes. It is hidden first
     * thing in the callback, whatever the outcome.
     */
    private fun loginWithGoogle() = ensureRegistrationOpen {
        showProgressDialog.postValue(true)
        externalToolsResolver.googleSignIn { result ->
            showProgressDialog.postValue(false)
            // A null exception means the `Result` succeeded, so `getOrThrow` below cannot throw.
            val exception = result.exceptionOrNull()
            when {
                exception == null -> {
                    val googleLogin = result.getOrThrow()

                    loginWithThirdParty(ThirdPartyLoginMethod.Google(googleLogin))
                }

                // A user cancellation is silent: no CUJ error and no toast.
                exception is GoogleSignInUtils.CancellationException -> {
                    // nothing
                }

                else -> {
                    CujFlowUtils.trackError(
                        flow = operationType.cujFlow,
                        throwable = exception,
                        additionalAttributes = mapOf(CommonCujFlowAttribute.ERROR_TYPE to LoginCujFlow.Error.SdkError(
                            method = LoginMethod.GOOGLE
                        ).value),
                        externalToolsResolver = externalToolsResolver,
                    )
                    // The SDK exception message fills the template and may be null.
                    showErrorToast(
                        StringUtils.formatSafe(
                            getString(R.string.google_sign_in_error_template),
                            exception.message
                        )
                    )
                }
            }
        }
    }

    private fun loginWithFacebook() = ensureRegistrationOpen{
        showProgressDialog.postValue(true)
        // The returned manager is stored before the result arrives, because the result comes back
        // through `legacyBeBackWithData`.
        callbackManager = externalToolsResolver.facebookLogin { result ->
            showProgressDialog.postValue(false)
            val exception = result.exceptionOrNull()
            when {
                exception == null -> {
                    val facebookLoginData = result.getOrThrow()

                    // The login payload is copied with `cachedInvitedByBusinessId`, replacing
                    // whatever value the SDK result carried.
                    loginWithThirdParty(
                        ThirdPartyLoginMethod.Facebook(
                            facebookLoginData = facebookLoginData.copy(
                                facebookLogin = facebookLoginData.facebookLogin.copy(
                                    invitedByBusinessId = cachedInvitedByBusinessId
                                )
                            )
                        )
                    )
                }

                exception is FacebookHelper.CancellationException -> {
                    // nothing
                }

                else -> {
                    CujFlowUtils.trackError(
                        flow = operationType.cujFlow,
                        throwable = exception,
                        additionalAttributes = mapOf(CommonCujFlowAttribute.ERROR_TYPE to LoginCujFlow.Error.SdkError(
                            method = LoginMethod.FACEBOOK
                        ).value),
                        externalToolsResolver = externalToolsResolver,
                    )
                    // Unlike the Google branch, a fixed message is shown without the exception
                    // text.
                    showErrorToast(R.string.facebook_error)
                }
            }
        }
    }

    /**
     * The method picks the endpoint on the `AccountRequest` service, and `requestAccount` runs the
     * call. The Facebook data or the Google token is passed along when present and stays null for
     * the other provider.
     */
    internal fun loginWithThirdParty(
        method: ThirdPartyLoginMethod
    ) = requestAccount(
        call = method.getRequestCall(
            request = getRequestEndpoint(AccountRequest::class.java)
        ),
        loginMethod = method.loginMethod,
        commitAutofillAfter = false,
        facebookLoginData = method.facebookLoginData,
        googleIdToken = method.googleIdToken,
    )

    internal fun onCountryButtonClicked() {
        reportEvent(LoginLogoutActionEventAction.COUNTRY_CLICKED)
        // The flag asks the country screen to show login again after the restart.
        navigateTo(SelectCountryViewModel.EntryDataObject(showLoginAfterRestart = true))
    }

    private fun resetRegistrationMethod() {
        // Writing null clears the stored method. This happens on every `start` and on most returns
        // to this screen.
        cacheResolver.setString("user_registration_method", null)
    }

    /**
     * Each subclass chooses its own endpoint. The base properties default to null, so only the
     * matching subclass supplies Facebook data or a Google token.
     */
    sealed class ThirdPartyLoginMethod(val loginMethod: LoginMethod) {
        abstract fun getRequestCall(request: AccountRequest): Call<AccountResponse>
        open val facebookLoginData: FacebookLoginData? = null
        open val googleIdToken: String? = null

        data class Facebook(
            override val facebookLoginData: FacebookLoginData
        ) : ThirdPartyLoginMethod(LoginMethod.FACEBOOK) {
            /**
             * Only the inner `facebookLogin` is posted. The full `FacebookLoginData` still reaches
             * `requestAccount` through the overridden property.
             */
            override fun getRequestCall(
                request: AccountRequest
            ): Call<AccountResponse> = request.postFacebookLogin(
                facebookLogin = facebookLoginData.facebookLogin
            )
        }

        data class Google(
            private val googleLogin: GoogleLogin
        ) : ThirdPartyLoginMethod(loginMethod = LoginMethod.GOOGLE) {
            override fun getRequestCall(request: AccountRequest): Call<AccountResponse> {
                return request.postGoogleOneTap(
                    googleLogin = googleLogin
                )
            }

            /**
             * Read from `googleLogin` on every access, so it may be null if the sign-in result has
             * no ID token.
             */
            override val googleIdToken: String?
                get() = googleLogin.idToken
        }
    }
}
