package net.quamera.customer.activities.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.basic.android.utils.ui.UiUtils
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds an app view model to its app activity or fragment and the app resolvers.
 */
interface ViewModelContainer<T : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<T, BaseActivity, Resolvers> {

    /**
     * Carries out the view model's navigation through the activity's own navigateTo (confirm
     * dialogs first, then NavigationUtils) and finishWithResult, the main screen, the legacy account
     * screens, toasts, the restarts, the logout and the delayed actions it asks for.
     */
    override fun observeBaseViewModel() {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.goToNewViewEvent.receiveAsFlow().collect { containerActivity.navigateTo(it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.finishViewEvent.receiveAsFlow().collect { containerActivity.finishWithResult(it) }
        }
        viewModel.goToMainActivityEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.Main.startActivity(containerActivity, it.clearHistory, it.fromSplash, it.myQuameraResponse)
        })
        viewModel.goToAccountDetailsEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestAccountDetails.startActivity(containerActivity, it.customer)
        })
        viewModel.goToAccountAddressEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.AccountAddress.startActivity(containerActivity, it.customer)
        })
        viewModel.goToAddressHintsEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.AddressHints.startActivity(containerActivity)
        })
        lifecycleOwner.lifecycleScope.launch {
            viewModel.showSuccessToastEvent.receiveAsFlow().collect { UiUtils.showSuccessToast(containerActivity, it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.showErrorToastEvent.receiveAsFlow().collect { UiUtils.showErrorToast(containerActivity, it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.showWarningToastEvent.receiveAsFlow().collect { UiUtils.showWarningToast(containerActivity, it) }
        }
        viewModel.showErrorToastFromExceptionEvent.observe(lifecycleOwner, EventObserver {
            UiUtils.showToastFromException(containerActivity, it)
        })
        viewModel.softRestartAppEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestSoftRestart(containerActivity)
        })
        viewModel.restartAppEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestRestart(containerActivity)
        })
        viewModel.hardRestartAppEvent.observe(lifecycleOwner, EventObserver {
            NavigationUtilsOld.RequestHardRestart(containerActivity)
        })
        viewModel.logoutEvent.observe(lifecycleOwner, EventObserver {
            LogoutUtils.logout(containerActivity, it)
        })
        viewModel.callDelayedEvent.observe(lifecycleOwner, EventObserver {
            Handler(Looper.getMainLooper()).postDelayed({ it.second() }, it.first.toLong())
        })
    }
}
