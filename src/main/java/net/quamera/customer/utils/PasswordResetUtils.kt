/*
 * Sends a password reset request for an email address without showing a loader. On success it
 * opens a confirmation dialog that cannot be dismissed. The caller's callback runs only when the
 * user taps that dialog's Done button. Any failure shows the not-found toast, whatever the cause.
 */
package net.quamera.customer.utils

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.data.cust.EmailParams

object PasswordResetUtils {

    @JvmStatic
    @JvmOverloads
    fun requestPasswordReset(activity: BaseActivity, email: String, callback: () -> Unit = {}) {
        // The request result only decides which of the two callbacks runs.
        activity.resolve(
            activity.getRequestEndpoint(AccountRequest::class.java)
                .postPasswordReset(EmailParams(email)),
            showLoader = false,
            callback = {
                showSuccessDialog(activity, callback)
            },
            errorCallback = {
                UiUtils.showErrorToast(activity, R.string.forgot_password_not_found)
            }
        )
    }

    private fun showSuccessDialog(activity: BaseActivity, callback: () -> Unit) {
        // Posts the navigation to the UI thread, so the dialog opens correctly whichever thread
        // the success callback runs on.
        activity.runOnUiThread {
            activity.navigateTo(
                ConfirmDialogEntryDataObject(
                    icon = CircleModalIconParams(
                        CircleModalIconParams.Content.Icon(R.drawable.control_info_large),
                        CircleModalIconParams.Type.Info
                    ),
                    header = activity.getString(R.string.password_reset_dialog_title),
                    paragraph = activity.getString(R.string.password_reset_dialog_description),
                    firstButton = ConfirmDialogEntryDataObject.ButtonData(
                        text = activity.getString(R.string.done),
                        type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Sea),
                        onClick = callback
                    ),
                    canBeDismissed = false
                )
            )
        }
    }

}
