/*
 * Backs a dialog that announces custom forms carried by a pop-up notification. The header is built
 * once from the form list. Continuing marks the notification as used, opens the form flow and
 * finishes with an OK result. Back and discard both mark it rejected and finish without that flag.
 */
package net.quamera.customer.mvvm.customforms

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils.letNotEmpty
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.CustomFormParams
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

class CustomFormPopUpDialogNewViewModel(private val data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<CustomFormPopUpDialogNewViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val notification: CustomFormsPopUpNotification
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORM_POP_UP_DIALOG_NEW)

    class ExitDataObject : BaseExitDataObject()

    private val customForms = data.notification.customForms

    /**
     * With exactly one form the header names that form's business; otherwise it shows the count,
     * so a list of three gives the plural text filled with 3.
     */
    val header = if (customForms?.size == 1) StringUtils.formatSafe(getString(net.quamera.customer.R.string.custom_form_business_asks), customForms.first().businessName) else StringUtils.formatSafe(getString(net.quamera.customer.R.string.custom_form_many_to_sign), customForms?.size)

    /**
     * Pressing back counts as a rejection, the same as discarding.
     */
    override fun backPressed() {
        rejectPopUp()
    }

    fun onContinueClick() {
        requestPopUpNotificationAction(PopUpNotificationAction.USED)
        // A feature flag picks the route: the new form screen receives no form list, while the
        // older event carries the full list.
        customForms?.letNotEmpty { customFormList ->
            if (externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_CUSTOM_FORM)) {
                navigateTo(CustomFormNewViewModel.EntryDataObject())
            } else {
                goToCustomFormMultiSigningModeEvent.sendInViewModelScope(CustomFormParams(customFormList))
            }
        }
        // The OK result is sent even when there are no forms and nothing was opened.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    fun onDiscardClick() {
        rejectPopUp()
    }

    private fun rejectPopUp() {
        requestPopUpNotificationAction(PopUpNotificationAction.REJECTED)
        finishWithResult(ExitDataObject())
    }

    /** popup notification action */
    private fun requestPopUpNotificationAction(action: PopUpNotificationAction) {
        // Only the notification id and the action are sent; the empty callback means the response
        // is ignored.
        getRequestEndpoint(PopUpNotificationActionRequest::class.java).put(data.notification.id.zeroIfLessOrNull(), action).resolve({}, false, null, false)
    }
}
