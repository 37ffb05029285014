package net.quamera.customer.discovery

import android.app.Activity
import android.content.Intent
import net.quamera.customer.AppRun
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

/** The next screen that the app starts, once one is started. */
fun nextScreen(): Intent {
    var next: Intent? = null
    AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
    return next!!
}

/** The first screen of class [cls] that the app starts from now on (others started meanwhile are passed over). */
fun started(cls: Class<*>): Intent {
    var next: Intent? = null
    AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.component?.className == cls.name }; next != null }
    return next!!
}
