/*
 * Defines the login journey for CujFlow tracking: an instance holds only an id and the fixed name
 * "login", while nested types list the actions, views and errors a login can report. Actions and
 * views carry string keys prefixed "login.", with per-method variants for email, Facebook, Google
 * and phone, and errors pair a LoginMethod with a kind.
 */
package net.quamera.customer.utils.datadog

import net.quamera.customer.basic.logic.utils.cuj.CujFlow
import net.quamera.customer.lib.data.LoginMethod

data class LoginCujFlow(
    override val id: String,
) : CujFlow {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode and copy of this data
     * class depend on id alone.
     */
    override val name: String = "login"

    companion object {
        /**
         * Each call draws a fresh id from CujFlow.createRandomId, so it starts a distinct flow
         * instance.
         */
        fun createNew() = LoginCujFlow(id = CujFlow.createRandomId())
    }

    /**
     * value joins method and kind with a dot: an SdkError for method m yields m's string form
     * followed by ".sdk_error".
     */
    sealed class Error {
        abstract val method: LoginMethod
        abstract val kind: String

        // Computed on access, since subclass properties are not yet set while this constructor runs
        val value: String
            get() = "$method.$kind"

        data class SdkError(override val method: LoginMethod) : Error() {
            override val kind: String = "sdk_error"
        }

        data class ApiError(override val method: LoginMethod) : Error() {
            override val kind: String = "api_error"
        }
    }

    enum class Action(override val actionName: String) : CujFlow.Action {
        METHOD_EMAIL("login.method_email"),
        METHOD_FACEBOOK("login.method_facebook"),
        METHOD_GOOGLE("login.method_google"),
        METHOD_PHONE("login.method_phone"),
        EMAIL_ENTERED("login.email_entered"),
        PHONE_ENTERED("login.phone_entered"),
        PASSWORD_ENTERED("login.password_entered"),
        OTP_ENTERED("login.otp_entered"),
        LOGIN_REQUEST_SUCCESS_EMAIL("login.login_request_success_email"),
        LOGIN_REQUEST_SUCCESS_FACEBOOK("login.login_request_success_facebook"),
        LOGIN_REQUEST_SUCCESS_GOOGLE("login.login_request_success_google"),
        LOGIN_REQUEST_SUCCESS_PHONE("login.login_request_success_phone"),
        FLOW_COMPLETED_EMAIL("login.flow_completed_email"),
        FLOW_COMPLETED_FACEBOOK("login.flow_completed_facebook"),
        FLOW_COMPLETED_GOOGLE("login.flow_completed_google"),
        FLOW_COMPLETED_PHONE("login.flow_completed_phone"),
        ;
    }

    enum class View(override val key: String) : CujFlow.View {
        LOGIN_SELECTION("login.selection"),
        LOGIN_PASSWORD("login.password"),
        PHONE_NUMBER_SIGN_IN("login.phone_number_signin"),
        LOGIN_OTP_VERIFICATION("login.otp_verification"),
        ;
    }
}
