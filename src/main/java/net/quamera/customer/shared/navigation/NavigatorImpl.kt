/*
 * Implements Navigator on one injected Activity. Forward navigation passes the destination and
 * that activity to Navigation.start. Going back uses the activity's own back-press handling
 * instead of finishing it directly.
 */
package net.quamera.customer.shared.navigation

import android.app.Activity

import javax.inject.Inject

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.shared.navigation.Navigator

class NavigatorImpl @Inject constructor(private val activity: Activity) : Navigator {
    override fun navigateTo(destination: CommonEntryDataObject) {
        Navigation.start(activity, destination)
    }
    override fun back() {
        activity.onBackPressed()
    }
}
