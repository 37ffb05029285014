/*
 * Wraps two Google Play Services features for a BaseActivity: reading an SMS code and picking an
 * email or phone hint. getSmsRetrieverFlow starts the SMS retriever and registers an SmsReceiver
 * once the start task succeeds. It emits only codes of the expected length and unregisters the
 * receiver when collection ends. startGoogleAuthHintPicker builds a hint request, registers a
 * result processor with the activity, then launches the picker. That processor passes the
 * credential id or null to onReady and removes itself after the first result it sees.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.util.Consumer

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter

import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.receivers.SmsReceiver

object GoogleAuthUtils {

    /**
     * Cold flow: each collection starts a new retriever. If the start task fails, smsReceiver
     * stays null and awaitClose skips unregistering.
     */
    fun getSmsRetrieverFlow(activity: BaseActivity, smsCodeLength: Int): Flow<String> = callbackFlow {
        val client = SmsRetriever.getClient(activity)
        val task = client.startSmsRetriever()
        var smsReceiver: SmsReceiver? = null
        task.addOnSuccessListener {
            // SmsReceiver gets trySend, which offers a code to the channel without suspending
            // inside the broadcast callback.
            smsReceiver = SmsReceiver(smsCodeLength, ::trySend)
            // The retrieved-SMS broadcast comes from Play Services, so the receiver has to be exported
            ContextCompat.registerReceiver(
                activity,
                smsReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        // Cancelling the producer scope closes the channel, which runs the awaitClose block.
        task.addOnFailureListener { e ->
            cancel("SmsRetriever task error", e)
        }
        awaitClose {
            smsReceiver?.let { activity.unregisterReceiver(it) }
        }
    }
        .filter { it.length == smsCodeLength }
        .catch {
            // Upstream errors are printed and reported, wrapped in an Exception, and are not
            // rethrown downstream.
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(Exception(it))
        }

    fun startGoogleAuthHintPicker(
        activity: BaseActivity,
        hint: GoogleAuthHint,
        onReady: (credential: String?) -> Unit
    ) {
        // Any exception here is only printed, and onReady is not called.
        try {
            val hintRequest = HintRequest.Builder()
                .apply {
                    when (hint) {
                        GoogleAuthHint.EMAIL -> setEmailAddressIdentifierSupported(true)
                        GoogleAuthHint.PHONE -> setPhoneNumberIdentifierSupported(true)
                    }
                }
                .build()
            val hintPickerIntent = Auth.CredentialsApi
                .getHintPickerIntent(activity.credentialsGoogleApiClient, hintRequest)

            // The processor is added before launching, so it is already registered when the
            // activity delivers the picker's result.
            activity.addOnActivityResultProcessor(ActivityResultProcessor(activity, hint.requestCode, onReady))
            activity.startIntentSenderForResult(hintPickerIntent.intentSender, hint.requestCode, null, 0, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the activity's results as a triple of request code, result code and data, and
     * forwards each one to processActivityResult.
     */
    private class ActivityResultProcessor(
        private val activity: BaseActivity,
        private val hintRequestCode: Int,
        private val onReady: (credential: String?) -> Unit
    ) : Consumer<Triple<Int, Int, Intent?>> {

        override fun accept(result: Triple<Int, Int, Intent?>) {
            val (requestCode, resultCode, data) = result
            processActivityResult(requestCode, resultCode, data)
        }

        fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // A result with another request code is ignored, but this processor is still removed
            // below. So it handles exactly one result of any kind.
            if (requestCode == hintRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    val credential = data?.let {
                        IntentCompat.getParcelableExtra(
                            it,
                            "com.google.android.gms.credentials.Credential",
                            Credential::class.java
                        )
                    }
                    // If the result is RESULT_OK but has no Credential extra, onReady is not
                    // called at all.
                    credential?.let {
                        onReady(it.id)
                    }
                } else {
                    // Cancellation or any other non-OK result code reports null.
                    onReady(null)
                }
            }
            activity.removeOnActivityResultProcessor(this)
        }
    }

    /**
     * Each hint carries its own request code, so email and phone picker results are told apart.
     */
    enum class GoogleAuthHint(val requestCode: Int) {
        EMAIL(NavigationUtilsOld.GoogleAuth.REQUEST_EMAIL_HINT),
        PHONE(NavigationUtilsOld.GoogleAuth.REQUEST_PHONE_HINT),
    }
}
