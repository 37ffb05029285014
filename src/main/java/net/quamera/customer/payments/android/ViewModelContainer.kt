package net.quamera.customer.payments.android

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds a payments view model to its payments activity and the payments resolvers.
 */
interface ViewModelContainer<VM : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<VM, BaseActivity, Resolvers> {

    /** Carries out the view model's navigation: new screens through the Navigation map, results through finishWithResult. */
    override fun observeBaseViewModel() {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.goToNewViewEvent.receiveAsFlow().collect { observeBaseViewModelEntry(containerActivity, this@ViewModelContainer, it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.finishViewEvent.receiveAsFlow().collect { observeBaseViewModelExit(this@ViewModelContainer, it) }
        }
    }
}
