/*
 * Runs Google sign-in through the Identity API and turns the returned credential into a
 * GoogleLogin. startSignIn asks for both saved passwords and Google ID tokens and launches the
 * returned intent sender with the GoogleSignIn request code. It then registers an
 * ActivityResultProcessor on the activity. That processor waits for the matching result,
 * unregisters itself, and reads the credential with the same SignInClient. logout signs out
 * through a new client and only prints failures.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.core.util.Consumer
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import kotlin.jvm.JvmStatic
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.lib.data.cust.GoogleLogin

/**
 * GoogleSignInUtils is an object that contains methods needed to sign in / out with google
 */
object GoogleSignInUtils {

    @JvmStatic
    fun startSignIn(activity: BaseActivity, onDataObtained: (GoogleLogin) -> Unit, onError: (Exception) -> Unit) {
        val signInClient = Identity.getSignInClient(activity)
        // Filtering by authorized accounts is off, so accounts not used with the app before are
        // offered too. Auto-select is on.
        val signInRequest = BeginSignInRequest.builder()
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build())
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(activity.getString(R.string.google_server_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .setAutoSelectEnabled(true)
                .build()
        signInClient.beginSignIn(signInRequest)
                .addOnSuccessListener(activity) { result ->
                    try {
                        val intentSender: IntentSender = result.pendingIntent.intentSender
                        // If launching throws, the processor is never registered, and onError
                        // receives the exception instead.
                        activity.startIntentSenderForResult(intentSender, NavigationUtilsOld.GoogleSignIn.REQUEST, null, 0, 0, 0, null)
                        activity.addOnActivityResultProcessor(ActivityResultProcessor(activity, signInClient, onDataObtained, onError))
                    } catch (exception: Exception) {
                        onError(exception)
                    }
                }
                .addOnFailureListener(activity) { onError(it) }
                .addOnCanceledListener { onError(CancellationException()) }
    }

    @JvmStatic
    fun logout(context: Context) {
        try {
            Identity.getSignInClient(context).signOut()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class ActivityResultProcessor(private val activity: BaseActivity, private val signInClient: SignInClient, private val onDataObtained: (GoogleLogin) -> Unit, private val onError: (Exception) -> Unit) : Consumer<Triple<Int, Int, Intent?>> {
        override fun accept(result: Triple<Int, Int, Intent?>) {
            // Only the request code and data are passed on, and the result code is ignored.
            processActivityResult(result.first, result.third)
        }

        private fun processActivityResult(requestCode: Int, data: Intent?) {
            when (requestCode) {
                NavigationUtilsOld.GoogleSignIn.REQUEST -> {
                    // The processor is removed before parsing, so it handles one result per
                    // sign-in and stays detached even if parsing throws.
                    activity.removeOnActivityResultProcessor(this)
                    try {
                        val credential = signInClient.getSignInCredentialFromIntent(data)
                        // A credential without an ID token, such as a saved password, can't sign
                        // in: it hides the progress dialog and goes to onError.
                        credential.googleIdToken?.let { token ->
                            onDataObtained(GoogleLogin(token))
                        } ?: run {
                            activity.hideProgressDialog()
                            onError(IllegalStateException("No Google ID token"))
                        }
                    } catch (e: ApiException) {
                        // On ApiException the progress dialog is hidden, but onError is not
                        // called.
                        e.printStackTrace()
                        activity.hideProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * Having its own type lets onError handlers detect cancellation with an is check.
     */
    class CancellationException : Exception()
}
