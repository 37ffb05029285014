/*
 * Runs an action for a logged-in user, or first sends the user through the login welcome screen
 * and runs the action once that screen returns. callForLoggedUserOrLoginFirst checks the cached
 * login state. When the user is logged out, it may first ask for confirmation and then calls
 * startWelcomeActivity. startWelcomeActivity registers an OnActivityResultProcessor on the
 * activity, keyed to the welcome screen's request code, and then navigates. The processor later
 * gets activity results from the activity; on a matching request code it unregisters itself and
 * runs either the success or the cancel callback, depending on the result code.
 */
package net.quamera.customer.utils

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.core.util.Consumer
import kotlin.Triple
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants

object LoggedUserUtils {

    /**
     * Reacts only to results carrying the request code it was created with; results with any other
     * code are ignored and leave it registered.
     */
    private class OnActivityResultProcessor(
        private val activity: BaseActivity,
        private val observedRequestCode: Int,
        private val callback: Runnable,
        private val cancelledCallback: Runnable?,
    ) : Consumer<Triple<Int, Int, Intent?>> {

        /**
         * The triple holds request code, result code and result intent, in that order; the intent
         * is not used.
         */
        override fun accept(value: Triple<Int, Int, Intent?>) {
            processActivityResult(value.first, value.second)
        }

        private fun processActivityResult(requestCode: Int, resultCode: Int) {
            activity.postDelayedAction {
                if (requestCode == observedRequestCode) {
                    // Unregistering before a callback runs means a later result with the same
                    // request code does not trigger it again.
                    activity.removeOnActivityResultProcessor(this)
                    // Any result other than RESULT_OK, including a cancelled welcome screen, goes
                    // to the optional cancelledCallback, so a null one makes it a silent no-op.
                    if (resultCode == RESULT_OK) {
                        callback.run()
                    } else {
                        cancelledCallback?.run()
                    }
                }
            }
        }
    }

    /**
     * JvmOverloads generates Java overloads for the trailing defaulted parameters; each null
     * custom text falls back to a string resource.
     */
    @JvmStatic
    @JvmOverloads
    fun callForLoggedUserOrLoginFirst(
        activity: BaseActivity,
        callback: Runnable,
        showConfirmDialogFirst: Boolean = true,
        customDialogTitle: String? = null,
        customDialogDescription: String? = null,
        customDialogLoginButton: String? = null,
        customDialogCancelButton: String? = null,
        fixedRegistrationEmail: String? = null,
        fixedRegistrationPhone: String? = null,
        registrationPath: AnalyticsConstants.RegistrationPath? = null,
        cancelledCallback: Runnable? = null,
    ) {
        // Already logged in: the callback runs at once on the caller's thread, with no dialog, and
        // cancelledCallback is never called.
        if (activity.cacheResolver.isLoggedIn) {
            callback.run()
        } else {
            // runOnUiThread runs the block immediately when already on the UI thread, otherwise it
            // posts it there.
            activity.runOnUiThread {
                if (showConfirmDialogFirst) {

                    activity.navigateTo(
                        another = ConfirmDialogEntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                                type = CircleModalIconParams.Type.Info,
                            ),
                            header = customDialogTitle ?: activity.getString(R.string.inspirations_not_logged_in_title),
                            paragraph = customDialogDescription ?: activity.getString(R.string.login_sing_in_to_continue),
                            firstButton = ConfirmDialogEntryDataObject.ButtonData(text = customDialogLoginButton ?: activity.getString(R.string.ok), onClick = {
                                startWelcomeActivity(activity, callback, fixedRegistrationEmail, fixedRegistrationPhone, registrationPath, cancelledCallback)
                            }),
                            secondButton = ConfirmDialogEntryDataObject.ButtonData(text = customDialogCancelButton ?: activity.getString(R.string.cancel), type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White), onClick = {
                                cancelledCallback?.run()
                            })
                        ),
                    )
                } else {
                    startWelcomeActivity(activity, callback, fixedRegistrationEmail, fixedRegistrationPhone, registrationPath, cancelledCallback)
                }
            }
        }
    }

    /**
     * A null registrationPath is passed on as RegistrationPath.Other.
     */
    fun startWelcomeActivity(activity: BaseActivity, callback: Runnable, fixedRegistrationEmail: String?, fixedRegistrationPhone: String?, registrationPath: AnalyticsConstants.RegistrationPath?, cancelledCallback: Runnable?) {
        val launchWelcomeActivity = {
            LoginUtils.prepareLoginWelcomeActivityEntryDataObject(
                registrationPath = registrationPath ?: AnalyticsConstants.RegistrationPath.Other,
                fixedEmail = fixedRegistrationEmail,
                fixedPhone = fixedRegistrationPhone,
                cacheResolver = activity.cacheResolver,
            )
        }
        // The cast throws if the prepared entry's startParams are not ActivityStartParams, since
        // only those carry the request code to match.
        launchWelcomeActivity().also {
            // The login result is matched by the request code of the welcome screen start
            val requestCode = (it.startParams as NavigationUtils.ActivityStartParams).requestCode
            // The processor is registered before navigating, so it is already in place when the
            // welcome screen's result is delivered.
            activity.addOnActivityResultProcessor(
                OnActivityResultProcessor(activity = activity, observedRequestCode = requestCode, callback = callback, cancelledCallback = cancelledCallback)
            )
            activity.navigateTo(another = it)
        }
    }
}
