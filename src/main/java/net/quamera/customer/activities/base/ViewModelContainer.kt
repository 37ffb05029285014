package net.quamera.customer.activities.base

import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds an app view model to its app activity or fragment and the app resolvers.
 */
interface ViewModelContainer<T : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<T, BaseActivity, Resolvers>
