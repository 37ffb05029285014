/*
 * Registers an empty navigation map, so load() pairs no entry data class with a target class and
 * integer.
 */
package net.quamera.customer.payments.base.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

object PaymentsNavigationMapLoader : Navigation.NavigationMapLoader() {
    override fun load() = mapOf<Class<out CommonEntryDataObject>, Pair<Class<*>, Int>>(
    )
}
