package net.quamera.customer.booking.base.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds a booking view model to its booking activity and the booking resolvers.
 */
interface ViewModelContainer<VM : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<VM, BaseActivity<VM>, Resolvers> {

    /** Carries out the view model's navigation: new screens through the Navigation map, results through finishWithResult. */
    override fun observeBaseViewModel() {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.goToNewViewEvent.receiveAsFlow().collect { containerActivity.handleBaseEntryDataObject(this@ViewModelContainer, it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.finishViewEvent.receiveAsFlow().collect { NavigationUtils.finishWithResult(containerActivity, it) }
        }
    }
}
