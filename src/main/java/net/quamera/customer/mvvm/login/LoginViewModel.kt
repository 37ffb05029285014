/*
 * Drives the email-and-password login screen. start copies the email from the entry data and
 * records the view in analytics and in the CUJ flow. onPasswordChanged keeps password current and
 * clears any shown error. onContinueClicked releases focus, checks that the password is not empty,
 * and only then sends the login request. email and password are Compose state, error is a
 * StateFlow for the view's error message, and focusEvent tells the view when to drop or take
 * focus.
 */
package net.quamera.customer.mvvm.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.logic.utils.cuj.CujFlowUtils
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.LoginMethod
import net.quamera.customer.lib.data.LoginParams
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.datadog.LoginCujFlow

class LoginViewModel : BaseLoginRegisterViewModel<LoginViewModel.EntryDataObject>() {

    /**
     * Possible focus actions
     */
    enum class FocusAction {
        /**
         * Indicates that the view should steal the focus.
         */
        REQUEST_FOCUS,

        /**
         * Indicates that the view should clear the focus.
         */
        CLEAR_FOCUS
    }

    data class EntryDataObject(
        override val operationType: OperationType.StandardLogin,
        val email: String
    ) : BaseLoginRegisterViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.LOGIN)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Compose snapshot state, so composables that read it are recomposed on assignment. It starts
     * empty and start() fills it from the entry data.
     */
    var email: String by mutableStateOf("")
    var password: String by mutableStateOf("")
    /**
     * Holds the current validation message, or null when there is none. verifyLoginData sets it,
     * and every password edit resets it to null.
     */
    val error = MutableStateFlow<String?>(null)

    /**
     * Event that can be sent to the view to steal or release the focus.
     */
    val focusEvent = Channel<FocusAction>(Channel.CONFLATED)

    override fun start(data: EntryDataObject) {
        super.start(data)
        email = data.email
        analyticsResolver.reportLogin(LoginLogoutActionEventAction.VIEW_OPENED)
        CujFlowUtils.trackView(
            operationType.cujFlow,
            LoginCujFlow.View.LOGIN_PASSWORD,
            externalToolsResolver = externalToolsResolver
        )
    }

    override fun backPressed() {
        analyticsResolver.reportLogin(LoginLogoutActionEventAction.CANCEL_CLICKED)
        super.backPressed()
    }

    override fun getExitDataObject() =
        ExitDataObject()

    fun onPasswordChanged(password: String){
        this.password = password
        // if password field is edited, clear an error
        error.value = null
    }

    fun onForgotPasswordClicked(){
        analyticsResolver.reportLogin(LoginLogoutActionEventAction.CANT_REMEMBER_PASS)
        utilsResolver.requestPasswordReset(email)
    }

    /**
     * Analytics and CUJ tracking are recorded on every click, even when validation then fails.
     */
    fun onContinueClicked(){
        CujFlowUtils.trackAction(
            operationType.cujFlow,
            LoginCujFlow.Action.PASSWORD_ENTERED,
            externalToolsResolver = externalToolsResolver
        )
        analyticsResolver.reportLogin(LoginLogoutActionEventAction.PROCEED_CLICKED)
        // The channel is CONFLATED. If the view has not taken CLEAR_FOCUS before requestLogin's
        // block sends REQUEST_FOCUS, only REQUEST_FOCUS is kept.
        focusEvent.sendInViewModelScope(FocusAction.CLEAR_FOCUS)
        if(verifyLoginData()) requestLogin()

    }

    /**
     * Fails only on an empty password, showing the localized password_required text. Any non-empty
     * text passes, even spaces, and the email is not checked here.
     */
    private fun verifyLoginData(): Boolean {
        if(password.isEmpty()){
            error.value = resourcesResolver.getString(R.string.password_required)
            return false
        }
        return true
    }

    /**
     * Posts LoginParams(email, password) through requestAccount with LoginMethod.EMAIL. The
     * trailing block asks the view to take focus again; when it runs is decided by requestAccount.
     */
    private fun requestLogin(){
        requestAccount(
            call = getRequestEndpoint(AccountRequest::class.java).postLogin(LoginParams(email, password)),
            loginMethod = LoginMethod.EMAIL,
            commitAutofillAfter = false
        ) {
            focusEvent.sendInViewModelScope(FocusAction.REQUEST_FOCUS)
        }
    }

}
