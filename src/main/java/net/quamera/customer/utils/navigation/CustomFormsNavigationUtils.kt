/*
 * Chooses which navigation entry object opens custom forms, based on whether ExternalToolsResolver
 * reports the CustomFormsModule flag as enabled. With the flag on, the custom-forms API entry
 * types are built. With it off, the EntryDataObject types nested in the custom-forms view models
 * are used. Both methods read the flag on each call, so callers get whichever path the flag
 * selects at that moment.
 */
package net.quamera.customer.utils.navigation

import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.customforms.api.navigation.CustomFormsEntryDataObject
import net.quamera.customer.features.customforms.toCustomFormPopUpEntryDataObject
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.customforms.CustomFormPopUpDialogViewModel
import net.quamera.customer.mvvm.customforms.CustomFormsViewModel
import net.quamera.shared.navigation.EntryDataObject

object CustomFormsNavigationUtils {
    fun customFormsEntryDataObject(
        externalToolsResolver: ExternalToolsResolver,
        openSingleCustomForm: Boolean = false,
    ): EntryDataObject {
        return if (externalToolsResolver.isEnabled(
                CustomerFeatureFlags.CustomFormsModule
            )
        ) {
            // The same flag value reaches both branches.
            CustomFormsEntryDataObject(openSingleCustomForm = openSingleCustomForm)
        } else {
            CustomFormsViewModel.EntryDataObject(openSingleCustomForm = openSingleCustomForm)
        }
    }

    /**
     * For a pop-up, the flag-on path converts the notification through its extension function,
     * while the flag-off path wraps the same notification object directly.
     */
    fun customFormPopUpEntryDataObject(
        notification: CustomFormsPopUpNotification,
        externalToolsResolver: ExternalToolsResolver,
    ): EntryDataObject {
        return if (externalToolsResolver.isEnabled(
                CustomerFeatureFlags.CustomFormsModule
            )
        ) {
            notification.toCustomFormPopUpEntryDataObject()
        } else {
            CustomFormPopUpDialogViewModel.EntryDataObject(notification = notification)
        }
    }
}
