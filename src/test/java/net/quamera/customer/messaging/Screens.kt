/*
 * Helpers that capture the Intent the app's navigation fires and then start its target activity
 * under Robolectric: a throwaway host activity records what Navigation.start launches, and open
 * builds the named class with that intent.
 */
package net.quamera.customer.messaging

import android.app.Activity
import android.content.Intent
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Intent that the app's Navigation.start builds for [entry]. */
internal fun intentFor(entry: EntryDataObject): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    Navigation.start(host, entry)
    // The launch may or may not ask for a result, so the plain started activity is checked first,
    // then the for-result one; this throws when nothing was started.
    return shadowOf(host).nextStartedActivity ?: shadowOf(host).nextStartedActivityForResult.intent
}

@Suppress("UNCHECKED_CAST")
internal fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

internal fun open(intent: Intent): Activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get()
