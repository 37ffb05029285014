package net.quamera.customer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.time.Duration
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.utils.ServerUtils
import net.quamera.customer.utils.mvvm.ResolversEntryPoint
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app the way a person would under Robolectric: the real QuameraApplication, pointed at the
 * replacement server through the app's own server setting, screens started from the intents the app sends.
 */
object AppRun {

    val app: QuameraApplication get() = ApplicationProvider.getApplicationContext()

    /** The debug server switch of the app (ServerModificationActivity does the same). */
    fun useServer(address: String) {
        val cacheResolver = EntryPointAccessors.fromApplication(app, ResolversEntryPoint::class.java).cacheResolver()
        ServerUtils.resetServer(ServerFactory.getTestEnv(address), cacheResolver)
    }

    /** Runs the main looper with the clock moving until [done] holds; network calls run on their own threads. */
    fun runUntil(timeout: Duration = Duration.ofSeconds(30), done: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits for the app to start an activity of [type] and starts it. */
    fun <T : Activity> follow(type: Class<T>, timeout: Duration = Duration.ofSeconds(30)): ActivityController<T> {
        var intent: Intent? = null
        runUntil(timeout) {
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.className == type.name) intent = next
            intent != null
        }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Saves what [activity] shows as target/screens/<name>.png. */
    fun capture(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
