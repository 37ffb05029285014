/*
 * Registers the two wait-list screens with the shared navigation. Each entry data object class is
 * mapped to the activity that receives it: the wait-list entry opens WaitListActivity, and the
 * confirm entry opens WaitListConfirmActivity.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.customer.activities.booking.WaitListActivity
import net.quamera.customer.activities.booking.WaitListConfirmActivity
import net.quamera.customer.activities.booking.WaitListConfirmViewModel
import net.quamera.customer.basic.logic.navigation.booking.waitlist.WaitListEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

class WaitListNavigationMapLoader : Navigation.NavigationMapLoader() {
    /**
     * A new map is built on each call, keyed by the exact class of each entry object.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            WaitListEntryDataObject::class.java to Navigation.NavigationItem(WaitListActivity::class.java),
            WaitListConfirmViewModel.EntryDataObject::class.java to Navigation.NavigationItem(WaitListConfirmActivity::class.java),
        )
}
