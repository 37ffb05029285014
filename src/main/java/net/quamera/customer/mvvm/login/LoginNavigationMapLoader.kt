/*
 * Supplies the login navigation table, mapping each entry-data class to the activity class that
 * shows it. The map is keyed by Class objects, so only these two exact entry types are covered
 * here. The phone key is the nested Activity variant, not its parent entry type.
 */
package net.quamera.customer.mvvm.login

import net.quamera.customer.activities.login.email.EmailLoginWelcomeActivity
import net.quamera.customer.activities.login.phone.PhoneLoginWelcomeActivity
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

object LoginNavigationMapLoader : Navigation.NavigationMapLoader() {

    /**
     * Builds a new map on each call. If a key were listed twice, mapOf would keep only the later
     * entry.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> =
        mapOf(
            EmailLoginWelcomeActivityViewModel.EntryDataObject::class.java to
                    Navigation.NavigationItem(EmailLoginWelcomeActivity::class.java),

            PhoneLoginWelcomeViewModel.EntryDataObject.Activity::class.java to
                    Navigation.NavigationItem(PhoneLoginWelcomeActivity::class.java),

        )
}
