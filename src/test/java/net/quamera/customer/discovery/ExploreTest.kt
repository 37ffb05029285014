/*
 * Opens the explore results in MainActivity with various entry data, against a replacement
 * server's seeded businesses. The tests drive search, sorting, filtering, subcategories, the
 * all-categories screen and a business network deep link. results builds MainActivity from the
 * intent intentFor gives for an entry, then polls until the ExploreFragment's view model holds
 * non-empty Results. names reads business names from that state, and every test compares or polls
 * on it. The sort and filter dialogs are built from the intents the screen started, and their
 * results are handed back to MainActivity by hand with receiveResult, after which the listing is
 * fetched again.
 */
package net.quamera.customer.discovery

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonParser
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.explore.ExploreCategoriesActivity
import net.quamera.customer.activities.explore.ExploreFiltersDialogActivity
import net.quamera.customer.activities.explore.ExploreSortByDialogActivity
import net.quamera.customer.activities.onboarding.WelcomeOnboardingActivity
import net.quamera.customer.clickTag
import net.quamera.customer.clickText
import net.quamera.customer.waitForText
import net.quamera.customer.mvvm.explore.ExploreCategoriesViewModel
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.fragments.ExploreFragment
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Search results in the explore tab of MainActivity, and sorting them. */
@RunWith(AppRunner::class)
class ExploreTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()

        /** The results screen as NavigationUtils opens it for [entry]: the explore tab of MainActivity. */
        fun results(entry: ExploreViewModel.EntryDataObject): Pair<MainActivity, ExploreViewModel> {
            val main = Robolectric.buildActivity(MainActivity::class.java, intentFor(entry)).setup().get()
            var vm: ExploreViewModel? = null
            // The fragment and its results may arrive after setup, so the lookup and the check
            // repeat on every turn; vm keeps the last view model seen.
            AppRun.runUntil {
                vm = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().firstOrNull()?.viewModel
                names(vm).isNotEmpty()
            }
            // Never null here, because the loop only ends once names finds results, and that needs
            // a view model.
            return main to vm!!
        }

        /**
         * Empty when the view model is missing or its listing state is anything other than
         * Results, so polling on it waits instead of throwing.
         */
        fun names(vm: ExploreViewModel?) =
            (vm?.listingState?.value as? ExploreViewModel.State.Results)?.businesses.orEmpty().map { it.businessName }
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun categoryResultsListItsBusinesses() {
        // The category with id 1 is parsed with Gson from the server's my_quamera response, so the
        // entry carries the category exactly as the server sends it.
        val hairSalon = JsonParser.parseString(AppRun.serverGet("my_quamera/")).asJsonObject["main_categories"].asJsonArray
            .map { Gson().fromJson(it, Category::class.java) }.first { it.id == 1 }
        val (_, vm) = results(ExploreViewModel.EntryDataObject.Basic(category = hairSalon))
        assertEquals(listOf("Studio Verde Hair"), names(vm))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCategoryWithSubcategoriesOffersThemAndOpensTheChosenOne() {
        val hairSalon = JsonParser.parseString(AppRun.serverGet("my_quamera/")).asJsonObject["main_categories"].asJsonArray
            .map { Gson().fromJson(it, Category::class.java) }.first { it.id == 1 }
        val (main, vm) = results(ExploreViewModel.EntryDataObject.Basic(category = hairSalon))
        // The subcategory's text is awaited before it is clicked.
        main.waitForText("Hair Coloring")
        main.clickText("Hair Coloring")
        // The subcategory is now the results' category, with its own header.
        AppRun.runUntil { (vm.listingState.value as? ExploreViewModel.State.Results)?.businessesHeaderText?.startsWith("Hair Coloring") == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clearingTheSearchTextListsEveryBusinessAgain() {
        val (main, vm) = results(ExploreViewModel.EntryDataObject.Basic(query = "oak"))
        assertEquals(listOf("Oak & Blade Barbers"), names(vm))
        // search_clear is the clear button's test tag; removing the query lists all three seeded
        // businesses again.
        main.clickTag("search_clear")
        AppRun.runUntil { names(vm).size == 3 }
    }

    @Test
    fun sortingByReviewsFetchesTheResultsAgainInThatOrder() {
        val (main, vm) = results(ExploreViewModel.EntryDataObject.Basic())
        // The server's default order, before any sort is chosen.
        assertEquals(listOf("Studio Verde Hair", "Oak & Blade Barbers", "Lumen Nails & Spa"), names(vm))

        // This starts the sort dialog as an intent, so the test builds the dialog from that
        // intent.
        vm.filtersAndSortParams.value!!.onSortClicked()
        val sortIntent = AppRun.nextStarted(ExploreSortByDialogActivity::class.java)
        val sort = Robolectric.buildActivity(ExploreSortByDialogActivity::class.java, sortIntent).setup().get()
        sort.viewModel.onReviewsClicked()
        AppRun.runUntil { sort.isFinishing }
        // Hands the dialog's RESULT_OK and result intent back to MainActivity under the same
        // intent, as if the dialog had returned.
        shadowOf(main).receiveResult(sortIntent, Activity.RESULT_OK, shadowOf(sort).resultIntent)
        // A new first name shows that the re-sorted results have arrived; the full order is
        // compared after that.
        AppRun.runUntil { names(vm).firstOrNull() == "Oak & Blade Barbers" }
        assertEquals(listOf("Oak & Blade Barbers", "Studio Verde Hair", "Lumen Nails & Spa"), names(vm))
    }

    @Test
    fun theMobileServicesFilterKeepsTheBusinessesThatTravel() {
        val (main, vm) = results(ExploreViewModel.EntryDataObject.Basic())
        assertEquals(listOf("Studio Verde Hair", "Oak & Blade Barbers", "Lumen Nails & Spa"), names(vm))

        vm.filtersAndSortParams.value!!.onFiltersClicked()
        val filtersIntent = AppRun.nextStarted(ExploreFiltersDialogActivity::class.java)
        val filters = Robolectric.buildActivity(ExploreFiltersDialogActivity::class.java, filtersIntent).setup().get()
        // Choosing the filter and then confirming it finishes the dialog, with the chosen filters
        // in its result intent.
        filters.viewModel.onMobileServicesClicked()
        filters.viewModel.onSeeResultsClicked()
        AppRun.runUntil { filters.isFinishing }
        shadowOf(main).receiveResult(filtersIntent, Activity.RESULT_OK, shadowOf(filters).resultIntent)
        // Only Lumen Nails & Spa offers a service at the customer's home (Home Pedicure).
        AppRun.runUntil { names(vm) == listOf("Lumen Nails & Spa") }
    }

    @Test
    fun allCategoriesListsTheCategoriesOfTheHomeAndReturnsTheChosenOne() {
        // The categories come from MyQuamera, kept when the home tab loads it.
        Robolectric.buildActivity(MainActivity::class.java,
            android.content.Intent(AppRun.app, MainActivity::class.java).putExtra("from_splash", true)).setup()
        // The home tab loads the categories after setup returns, so their presence in the cache is
        // polled.
        AppRun.runUntil { AppRun.cacheResolver.categories != null }
        val screen = Robolectric.buildActivity(ExploreCategoriesActivity::class.java,
            intentFor(ExploreCategoriesViewModel.EntryDataObject())).setup().get()
        val items = screen.viewModel.exploreCategoriesParams.categories
        // The last item is dropped and the rest must be the four seeded main categories, in this
        // order.
        assertEquals(listOf("Hair Salon", "Barbershop", "Nail Salon", "Massage"), items.dropLast(1).map { it.name })

        // Choosing an item finishes the screen and puts the choice in the exit_data_object extra.
        items.first { it.name == "Barbershop" }.onClick()
        AppRun.runUntil { screen.isFinishing }
        val exit = shadowOf(screen).resultIntent.getSerializableExtra("exit_data_object") as ExploreCategoriesViewModel.ExitDataObject
        // The seed gives Barbershop id 2.
        assertEquals(2, exit.selectedCategory!!.id)
    }

    @Test
    fun businessNetworkLinkOpensTheResultsOfItsBusinesses() {
        // Serves only as the host activity that the deep link handler is given.
        val host = Robolectric.buildActivity(WelcomeOnboardingActivity::class.java,
            intentFor(WelcomeOnboardingViewModel.EntryDataObject(null))).setup().get()
        DeepLinkUtils.handleDeepLink(host, "show_businesses_network", listOf("verde-group")) {}
        // The deep link opens MainActivity as an intent, which is built here.
        val main = Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted(MainActivity::class.java)).setup().get()
        // The same polling as in results, written inline because this MainActivity intent comes
        // from the deep link rather than from intentFor.
        var vm: ExploreViewModel? = null
        AppRun.runUntil {
            vm = main.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().firstOrNull()?.viewModel
            names(vm).isNotEmpty()
        }
        // Only the network's two businesses appear, without the third seeded one.
        assertEquals(listOf("Studio Verde Hair", "Lumen Nails & Spa"), names(vm))
    }
}
