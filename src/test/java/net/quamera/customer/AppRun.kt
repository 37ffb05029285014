package net.quamera.customer

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app under Robolectric: the real QuameraApplication, pointed at the replacement server
 * through the app's own server setting.
 */
object AppRun {

    val app: QuameraApplication get() = ApplicationProvider.getApplicationContext()

    val cacheResolver get() = EntryPointAccessors.fromApplication(app, ResolversEntryPoint::class.java).cacheResolver()

    /** The debug server switch of the app (ServerModificationActivity does the same). */
    fun useServer(address: String) {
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

    /** Saves what [activity] shows as target/screens/<name>.png. */
    fun capture(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
