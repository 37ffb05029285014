/*
 * Builds the Intent for a screen by running the app's own NavigationUtils.start from a bare
 * Robolectric activity and taking the Intent it started, so tests open screens with the app's own
 * extras.
 */
package net.quamera.customer.discovery

import android.app.Activity
import android.content.Intent
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Intent that the app's NavigationUtils.start builds for [entry]. */
fun intentFor(entry: CommonEntryDataObject): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    NavigationUtils.start(host, entry)
    return shadowOf(host).nextStartedActivity
}
