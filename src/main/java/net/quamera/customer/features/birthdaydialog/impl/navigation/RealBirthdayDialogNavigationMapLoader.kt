/*
 * Registers the birthday dialog as a navigation target by mapping its entry data class to
 * BirthdayDialogActivity.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation

import javax.inject.Inject

import net.quamera.customer.features.birthdaydialog.api.navigation.BirthdayDialogEntryDataObject
import net.quamera.customer.features.birthdaydialog.impl.BirthdayDialogActivity
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation

internal class RealBirthdayDialogNavigationMapLoader @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Builds a new single-entry map on each call, so a lookup by BirthdayDialogEntryDataObject's
     * class resolves to BirthdayDialogActivity.
     */
    override fun load(): Map<Class<out EntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            BirthdayDialogEntryDataObject::class.java to Navigation.NavigationItem(BirthdayDialogActivity::class.java, true)
        )
}
