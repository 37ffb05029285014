package net.quamera.customer.activities.base

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds an app view model to its app activity or fragment and the app resolvers.
 */
interface ViewModelContainer<T : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<T, BaseActivity, Resolvers> {

    /**
     * Carries out the view model's navigation through the activity's own navigateTo (confirm
     * dialogs first, then NavigationUtils) and finishWithResult.
     */
    override fun observeBaseViewModel() {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.goToNewViewEvent.receiveAsFlow().collect { containerActivity.navigateTo(it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.finishViewEvent.receiveAsFlow().collect { containerActivity.finishWithResult(it) }
        }
    }
}
