package net.quamera.customer

import androidx.fragment.app.FragmentActivity
import net.quamera.customer.activities.onboarding.WelcomeOnboardingActivity
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.mvvm.fragments.MyQuameraMainContentListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start: the launcher activity of the manifest with the real Application and its
 * Dagger graph, against the replacement server. Also the README's start command (screens under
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
    fun launcherLoadsTheConfigFromTheServerThenOpensOnboarding() {
        AppRun.useServer(server.address)
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()

        AppRun.runUntil { AppRun.cacheResolver.getConfig(true) != null }
        // The seed's config, not a default of the app.
        assertEquals("mi", AppRun.cacheResolver.getConfig(true)?.distanceUnit)

        // A first start goes on to the onboarding once MyQuamera is in (and the splash has played its animation).
        assertEquals(WelcomeOnboardingActivity::class.java.name, AppRun.nextStarted().component?.className)
        AppRun.capture(splash.get(), "01-splash")
    }

    @Test
    fun returningUserGoesFromTheSplashToHomeWithTheServersCategories() {
        AppRun.useServer(server.address)
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()

        val main = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()

        var categories: List<String> = emptyList()
        AppRun.runUntil {
            val fragment = (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MyQuameraFragment>().firstOrNull()
            val items = fragment?.viewModel?.mainContentListItems?.value.orEmpty()
            categories = items.filterIsInstance<MyQuameraMainContentListItem.Categories>().flatMap { it.params.map { c -> c.title } }
            categories.isNotEmpty()
        }
        AppRun.capture(home, "02-home")
        // The seed's main categories, as my_quamera/ sent them.
        assertTrue(categories.toString(), "Hair Salon" in categories)
    }
}
