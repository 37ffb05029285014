/*
 * Runs the splash as the launcher would, then builds whatever activity the splash starts, against
 * a replacement server. The home feed test signs in and marks the launch as not the first, expects
 * the splash to start MainActivity, and polls the MyQuameraFragment's view model until a standard
 * gallery appears. It then captures the screen and checks the first gallery's label and the
 * favourite and visited names. The blog links test lets the splash do its start-up, then opens
 * BlogLinksActivity and follows its first item.
 */
package net.quamera.customer.discovery

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.bloglinks.BlogLinksActivity
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.mvvm.bloglinks.BlogLinksViewModel
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.mvvm.fragments.MyQuameraMainContentListItem
import net.quamera.customer.views.compose.mybooksy.FavoritesAndVisitedParams
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The home tab of MainActivity as the splash opens it for a returning, signed-in customer. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun returningCustomerSeesGalleriesAndFavouritesOnTheHomeFeed() {
        AppRun.signIn()
        // Set to false so the launch counts as a returning visit; the test then expects
        // MainActivity as the splash's next activity.
        AppRun.cacheResolver.commitBoolean("is_first_launch", false)
        val launch = AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        var next: Intent? = null
        // The splash starts its next activity only later, so the started-activity queue is polled
        // instead of read once.
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        var items: List<MyQuameraMainContentListItem> = emptyList()
        // Each turn looks the fragment up again, because it may not be attached yet; items keeps
        // the list from the turn on which a gallery first appears.
        AppRun.runUntil {
            val home = main.supportFragmentManager.fragments.filterIsInstance<MyQuameraFragment>().firstOrNull()
            items = home?.viewModel?.mainContentListItems?.value.orEmpty()
            items.any { it is MyQuameraMainContentListItem.StandardGallery }
        }
        // Captures the home screen under that name once the gallery has loaded.
        AppRun.capture(main, "discovery-home")
        // The seed's first gallery, and the bookmarked and visited places of jane.
        assertEquals("Recommended for you",
            items.filterIsInstance<MyQuameraMainContentListItem.StandardGallery>().first().params.label)
        val favourites = items.filterIsInstance<MyQuameraMainContentListItem.FavoritesVisited>().single().params.mode
        // The favourites section comes in two shapes, a list of items or a single full-width card
        // with one business, and both are reduced to a list of names.
        val names = when (favourites) {
            is FavoritesAndVisitedParams.Mode.Items -> favourites.items.map { it.businessName }
            is FavoritesAndVisitedParams.Mode.FullWidth -> listOf(favourites.visitedFavoritesParams.businessName)
        }
        // Compared as a set, so the order of the names does not matter.
        assertEquals(setOf("Oak & Blade Barbers", "Studio Verde Hair", "Lumen Nails & Spa"), names.toSet())
    }

    @Test
    fun blogLinksOpenTheArticlesOfACategory() {
        // The app's start (config, country) as the splash does it.
        Robolectric.buildActivity(SplashActivity::class.java,
            AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)!!).setup()
        // Its result is thrown away: only the splash's start-up matters here, and the later
        // nextStarted should return the article page.
        AppRun.nextStarted()
        val screen = Robolectric.buildActivity(BlogLinksActivity::class.java, intentFor(BlogLinksViewModel.EntryDataObject())).setup().get()
        val items = screen.viewModel.listItems.value!!
        // A Footer closes the list, so the first item is an article entry.
        assertEquals(BlogLinksViewModel.ListItem.Footer, items.last())
        screen.viewModel.listItemClicked(items.first())
        val page = AppRun.nextStarted().getSerializableExtra("entry_data_object") as WebViewEntryDataObject
        // Only the https scheme is checked, not any particular article.
        assertEquals(true, page.url.startsWith("https://"))
    }
}
