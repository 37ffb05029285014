/*
 * Navigator tied to the injected Activity. Forward navigation hands that activity and the
 * destination to Navigation.start, and back runs the activity's own back-press handling.
 */
package net.quamera.customer.shared.navigation

import android.app.Activity
import javax.inject.Inject
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation
import net.quamera.shared.navigation.Navigator

class RealNavigator @Inject constructor(
    private val activity: Activity
) : Navigator {
    override fun navigateTo(destination: CommonEntryDataObject) {
        Navigation.start(activity, destination)
    }

    override fun back() {
        activity.onBackPressed()
    }
}
