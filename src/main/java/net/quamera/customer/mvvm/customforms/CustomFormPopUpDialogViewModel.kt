/*
 * Shows a pop-up about a notification's custom forms and lets the user go on to signing or dismiss
 * it. Each exit first reports the user's action to the server and then finishes the screen; only
 * continuing marks the result OK.
 */
package net.quamera.customer.mvvm.customforms

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils

class CustomFormPopUpDialogViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CustomFormPopUpDialogViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val notification: CustomFormsPopUpNotification,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_POP_UP_DIALOG)

    class ExitDataObject : BaseExitDataObject()

    private val customForms = data.notification.customForms
    /**
     * With exactly one form, the header names that form's business; with three forms, it uses the
     * many-to-sign text with the count 3.
     */
    val header: String = if (customForms?.size == 1) {
        StringUtils.formatSafe(
            getString(R.string.custom_form_business_asks),
            customForms.first().businessName,
        )
    } else {
        // A null form list also lands here, which passes a null count to the format call.
        StringUtils.formatSafe(getString(R.string.custom_form_many_to_sign), customForms?.size)
    }

    override fun backPressed() {
        rejectPopUp()
    }

    fun onContinueClick() {
        // The USED action is sent before navigating, and nothing waits for the request to
        // complete.
        requestPopUpNotificationAction(PopUpNotificationAction.USED)
        // A null or empty list skips navigation, but the dialog still finishes with an OK result
        // below.
        customForms?.letNotEmpty {
            navigateTo(CustomFormSignViewModel.EntryDataObject.WithData(it))
        }
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun onDiscardClick() {
        rejectPopUp()
    }

    /**
     * Back press and discard both use this, so both report REJECTED and finish without marking the
     * result OK.
     */
    private fun rejectPopUp() {
        requestPopUpNotificationAction(PopUpNotificationAction.REJECTED)
        finishWithResult(ExitDataObject())
    }

    // Reports the user's choice; the response is not used.
    private fun requestPopUpNotificationAction(action: PopUpNotificationAction) {
        resolve(
            getRequestEndpoint(PopUpNotificationActionRequest::class.java)
                .put(
                    data.notification.id.zeroIfLessOrNull(),
                    action,
                ),
            callback = {},
            showLoader = false,
            showErrorFromException = false,
        )
    }
}
