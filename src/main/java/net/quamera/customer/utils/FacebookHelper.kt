/*
 * Wraps the Facebook SDK login for one activity. The constructor registers a login callback,
 * loginWithFacebook starts a login that asks for email, and the activity forwards results through
 * handleActivityResult. On success, a Graph "me" request fetches the name, and the token, user id
 * and name reach onFacebookLoginRequestSuccess on the UI thread. Cancellations and SDK errors go
 * to onFacebookLoginRequestError.
 */
package net.quamera.customer.utils

import android.content.Intent
import androidx.core.os.bundleOf
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.cust.FacebookLogin

class FacebookHelper @JvmOverloads constructor(
    private val activity: BaseActivity,
    private val callbackManager: CallbackManager = CallbackManager.Factory.create(),
    private val loginManager: LoginManager = LoginManager.getInstance(),
    private val onFacebookLoginRequestSuccess: (facebookLoginData: FacebookLoginData) -> Unit,
    private val onFacebookLoginRequestError: (exception: Exception) -> Unit
) {


    init {
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {

                override fun onSuccess(result: LoginResult) {
                    // A null jsonObject leaves userName null. With org.json, getString throws when
                    // the name field is absent.
                    GraphRequest.newMeRequest(result.accessToken) { jsonObject, _ ->
                        val userName: String? = jsonObject?.getString(FIELD_NAME)

                        // Scans the permissions granted on the token for "email", stopping at the
                        // first match.
                        var containsEmailPermission = false
                        for (permission: String? in result.accessToken.permissions) {
                            if (FACEBOOK_PERMISSION_EMAIL == permission) {
                                containsEmailPermission = true
                                break
                            }
                        }

                        // Success reaches the caller only when email was granted. Otherwise no
                        // result is reported for this attempt.
                        if (containsEmailPermission) {
                            activity.runOnUiThread {
                                onFacebookLoginRequestSuccess(
                                    FacebookLoginData(
                                        facebookLogin = FacebookLogin(
                                            accessToken = result.accessToken.token
                                        ),
                                        facebookId = result.accessToken.userId,
                                        facebookAccountName = userName
                                    )
                                )
                            }
                        } else {
                            // Email permission was not granted, so ask for it again
                            loginWithFacebook()
                        }
                    }.apply {
                        // Pins the Graph API version and asks only for the name field.
                        // executeAsync sends the request, and the callback above handles the
                        // reply.
                        version = GRAPH_API_VERSION
                        parameters = bundleOf(PARAMETER_KEY_FIELDS to FIELD_NAME)
                        executeAsync()
                    }
                }

                override fun onCancel() {
                    // Cancellation is wrapped in the nested CancellationException, so callers can
                    // tell it apart from a FacebookException.
                    onFacebookLoginRequestError(CancellationException())
                }

                override fun onError(error: FacebookException) {
                    onFacebookLoginRequestError(error)
                }
            })
    }

    /**
     * Returns whether the CallbackManager consumed this result, so the activity can skip its own
     * handling when true.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun loginWithFacebook() {
        loginManager.logInWithReadPermissions(activity, listOf(FACEBOOK_PERMISSION_EMAIL));
    }

    class CancellationException : kotlin.Exception()

    companion object {
        /**
         * The same constant is both requested at login and checked in onSuccess, which keeps the
         * request and the check in step.
         */
        const val FACEBOOK_PERMISSION_EMAIL = "email"

        const val GRAPH_API_VERSION = "v23.0"
        const val PARAMETER_KEY_FIELDS = "fields"
        const val FIELD_NAME = "name"
    }
}
