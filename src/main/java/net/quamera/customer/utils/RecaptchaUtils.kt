/*
 * Wraps the Google Play Services reCAPTCHA client around one handle held in this object. init has
 * to run first: it requests a handle for the configured Android site key and stores it once that
 * succeeds. execute then checks the feature's config flag, maps the feature to an action type and
 * reports through the caller's listeners. close releases the handle. Failures are recorded to
 * Crashlytics.
 */
package net.quamera.customer.utils

import android.content.Context
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.customer.lib.data.config.Config

object RecaptchaUtils {

    /**
     * Each value maps to one Recaptcha config flag in isEnabled and to one action type in execute.
     */
    enum class Feature {
        SMS_REGISTRATION,
        LOGIN,
        PASSWORD_RESET,
        CHANGE_EMAIL,
        FAMILY_AND_FRIENDS,
        ACCOUNT_EXISTS,
    }

    /**
     * Set by init's success callback or by setRecaptchaHandle, and null until then; execute and
     * close dereference it with !!.
     */
    private var recaptchaHandle: RecaptchaHandle? = null

    fun getRecaptchaHandle() = recaptchaHandle
    fun setRecaptchaHandle(recaptchaHandle: RecaptchaHandle?) {
        this.recaptchaHandle = recaptchaHandle
    }

    @JvmStatic
    fun getSiteKey(config: Config?) = config?.recaptchaSiteKeys?.android

    private fun isEnabled(config: Config?, feature: Feature): Boolean {
        // A feature counts as enabled only when the Android site key is present and not empty and
        // the Recaptcha block exists. A missing key disables every feature, even one whose flag is
        // true.
        if (getSiteKey(config).isNullOrEmpty() || config?.recaptcha == null) return false

        config.recaptcha?.let { recaptcha ->
            return when (feature) {
                Feature.SMS_REGISTRATION -> recaptcha.smsRegistration
                Feature.LOGIN -> recaptcha.login
                Feature.PASSWORD_RESET -> recaptcha.passwordReset
                Feature.CHANGE_EMAIL -> recaptcha.emailChange
                Feature.FAMILY_AND_FRIENDS -> recaptcha.familyMemberInvitation
                Feature.ACCOUNT_EXISTS -> recaptcha.accountExists
            }
        } ?: return false
    }

    // Initializes the reCAPTCHA client
    @JvmStatic
    fun init(
        context: Context,
        config: Config?
    ) {
        // Without a site key this does nothing. Synchronous throws and task failures both go to
        // recordException and never reach the caller.
        getSiteKey(config)?.let { siteKey ->
            try {
                Recaptcha.getClient(context)
                    .init(siteKey)
                    .addOnSuccessListener { recaptchaHandle ->
                        this.recaptchaHandle = recaptchaHandle
                    }
                    .addOnFailureListener { e -> recordException(e) }
            } catch (e: Exception) {
                recordException(e)
            }
        }
    }

    @JvmStatic
    fun execute(
        context: Context,
        config: Config?,
        feature: Feature,
        onSuccessListener: OnSuccessListener<in RecaptchaResultData>,
        onErrorListener: OnFailureListener
    ) {
        // A disabled feature still calls onErrorListener with an exception, so callers get a
        // failure callback and are not left waiting.
        if (isEnabled(config, feature)) {
            // A throw while starting the call, such as the !! before init has set a handle, comes
            // back through exceptionOrNull. ExceptionUtils records it; it is then wrapped and passed to
            // onErrorListener.
            ExceptionUtils.runCatchingWithCrashRecording {
                Recaptcha.getClient(context)
                    .execute(
                        recaptchaHandle!!,
                        when (feature) {
                            // Login and password reset send "login", SMS registration and the
                            // account-exists check send "signup", and email change and family
                            // invitation send "other".
                            Feature.LOGIN -> RecaptchaAction(RecaptchaActionType("login"))
                            Feature.CHANGE_EMAIL -> RecaptchaAction(RecaptchaActionType("other"))
                            Feature.PASSWORD_RESET -> RecaptchaAction(
                                RecaptchaActionType("login")
                            )

                            Feature.SMS_REGISTRATION -> RecaptchaAction(
                                RecaptchaActionType("signup")
                            )

                            Feature.FAMILY_AND_FRIENDS -> RecaptchaAction(
                                RecaptchaActionType("other")
                            )

                            Feature.ACCOUNT_EXISTS -> RecaptchaAction(
                                RecaptchaActionType("signup")
                            )
                        }
                    )
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener { exception ->
                        recordException(exception)
                        // Task failures are passed on unwrapped, while synchronous throws reach
                        // the listener wrapped in a new Exception.
                        onErrorListener.onFailure(exception)
                    }
            }
                .exceptionOrNull()
                ?.let { exception -> onErrorListener.onFailure(Exception(exception)) }
        } else {
            onErrorListener.onFailure(Exception("Recaptcha for this feature is disabled"))
        }
    }

    @JvmStatic
    fun close(context: Context) {
        // Runs inside runSafeWithCrashRecording. The stored handle is not cleared afterwards, so a
        // later execute would pass the closed handle.
        ExceptionUtils.runSafeWithCrashRecording {
            Recaptcha.getClient(context)
                .close(recaptchaHandle!!)
        }
    }

    /**
     * Used by init and by execute's task-failure path. It reports to Crashlytics and also prints
     * the stack trace.
     */
    private fun recordException(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        e.printStackTrace()
    }
}
