/*
 * Shows a dialog offering a switch to the production server, and back does not close it.
 * Confirming logs out with a server-change type that targets ServerFactory.production. Dismissing
 * stores the production_dialog_dismissed flag through cacheResolver and finishes with an empty
 * exit object.
 */
package net.quamera.customer.mvvm.dialogs

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtils

class GoToProductionDialogViewModel(data: EntryDataObject, resolvers: Resolvers) : BaseViewModel<GoToProductionDialogViewModel.EntryDataObject>(resolvers) {

    fun onConfirm() {
        logout(LogoutUtils.Type.ServerChange("switch_to_production", ServerFactory.production, null))
    }

    fun onDismiss() {
        cacheResolver.commitBoolean("production_dialog_dismissed", true)
        finishWithResult(ExitDataObject())
    }

    /**
     * Left empty so the dialog only ends through onConfirm or onDismiss.
     */
    override fun backPressed() {
        // Do not go back on cancel
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GO_TO_PRODUCTION_DIALOG)
    class ExitDataObject : BaseExitDataObject()
}
