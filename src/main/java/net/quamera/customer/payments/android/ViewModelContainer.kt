package net.quamera.customer.payments.android

import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.payments.android.activities.BaseActivity
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds a payments view model to its payments activity and the payments resolvers.
 */
interface ViewModelContainer<VM : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<VM, BaseActivity, Resolvers>
