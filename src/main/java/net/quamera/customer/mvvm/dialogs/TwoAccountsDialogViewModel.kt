/*
 * Builds the two-accounts widget parameters once on start from the cache and resources. The
 * widget's switch handler also posts hardRestartAppEvent, and back finishes with an empty exit
 * object.
 */
package net.quamera.customer.mvvm.dialogs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.views.compose.settings.TwoAccountsWidgetParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Shows the two cached accounts; switching to the other one switches the cache and restarts the
 * app. accountSwitched tells whether a switch has just happened.
 */
class TwoAccountsDialogViewModel : BaseViewModel<TwoAccountsDialogViewModel.EntryDataObject>() {

    data class EntryDataObject(val accountSwitched: Boolean) : CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()

    private val _twoAccountsWidgetParams = MutableStateFlow<TwoAccountsWidgetParams?>(null)
    val twoAccountsWidgetParams: StateFlow<TwoAccountsWidgetParams?> = _twoAccountsWidgetParams

    override fun start(data: EntryDataObject) {
        // accountSwitched is passed straight through. The extra switch action posts a restart
        // event with no payload.
        _twoAccountsWidgetParams.value = TwoAccountsWidgetParams.create(
            accountSwitched = data.accountSwitched,
            cacheResolver = cacheResolver,
            resourcesResolver = resourcesResolver,
            additionalActionOnSwitchClicked = { hardRestartAppEvent.postEvent(Unit) },
        )
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }
}
