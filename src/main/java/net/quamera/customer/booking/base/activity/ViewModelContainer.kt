package net.quamera.customer.booking.base.activity

import net.quamera.customer.basic.android.BasicViewModelContainer
import net.quamera.customer.booking.base.resolvers.Resolvers
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Binds a booking view model to its booking activity and the booking resolvers.
 */
interface ViewModelContainer<VM : BaseViewModel<out CommonEntryDataObject>> :
    BasicViewModelContainer<VM, BaseActivity<VM>, Resolvers>
