package net.quamera.customer

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: the launcher activity of the manifest with the real Application, then the
 * home screen filled from the replacement server. Also the README's start command (screens under
 * target/screens).
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Test
    fun launcherShowsSplashThenHomeWithServerData() {
        AppRun.useServer(server.address)
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        AppRun.capture(splash.get(), "01-splash")

        val main = AppRun.follow(MainActivity::class.java)
        AppRun.runUntil { main.get().supportFragmentManager.findFragmentById(R.id.frame_content) != null }
        AppRun.capture(main.get(), "02-home")
        assertTrue(main.get().supportFragmentManager.findFragmentById(R.id.frame_content) != null)
    }
}
