package net.quamera.customer.activities.base

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds an app view model to its app activity or fragment and the app resolvers.
 */
interface ViewModelContainer<T : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<T, BaseActivity, Resolvers> {

    /**
     * Carries out the view model's navigation: a new screen starts through NavigationUtils after
     * any confirm dialog it asks for, and a finish closes the screen with the exit data.
     */
    override fun observeBaseViewModel() {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.goToNewViewEvent.receiveAsFlow().collect { entryDataObject ->
                containerActivity.handleConfirmDialogEntryDataObjectIfNeeded(entryDataObject)
                NavigationUtils.start(containerActivity, entryDataObject)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.finishViewEvent.receiveAsFlow().collect { exitDataObject ->
                NavigationUtils.finishWithResult(containerActivity, exitDataObject)
            }
        }
    }
}
