/*
 * Checks that the favourites tab lists exactly the businesses the replacement server returns when
 * MainActivity is opened with a favourites entry object. One server serves the whole class as a
 * class rule, and each test first points the app at its address. The test then signs in and polls,
 * first until the fragment exists and then until its view model's items fill.
 */
package net.quamera.customer.business

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.fragments.FavoritesFragment
import net.quamera.customer.mvvm.fragments.FavoritesViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The favourites tab: the businesses the customer has hearted, from the server. */
@RunWith(AppRunner::class)
class FavouritesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun favouritesTabListsTheBookmarkedBusinesses() {
        AppRun.signIn()
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(AppRun.app, MainActivity::class.java).putExtra("entry_data_object", FavoritesViewModel.EntryDataObject(null)),
        ).setup()
        // The fragment is added after setup() returns, so its view model can only be read once
        // this poll sees it.
        AppRun.runUntil { main.get().supportFragmentManager.fragments.any { it is FavoritesFragment } }
        val model = main.get().supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().first().viewModel
        AppRun.runUntil { model.uiState.value.items.isNotEmpty() }
        val items = model.uiState.value.items.filterIsInstance<FavoritesViewModel.FavoriteListItem.BusinessItem>()
        // Only business rows are kept, so other item kinds in the list do not affect the check;
        // the rows must be business 2 and nothing else.
        assertEquals(listOf(2), items.map { it.id })
    }
}
