/*
 * Opens the search hub, its what and where pickers, and the explore flow's hub and place picker,
 * drives each through its view model, and checks its UI state or the result it hands back. The
 * search hub module's screens are opened directly with their entry object under
 * "entry_data_object" and read through vm, which waits for the screen to create its view model.
 * The explore flow's screens are built from the Intents the app starts. Results between activities
 * built separately are passed on by hand with receiveResult. All data comes from one
 * ReplacementServer shared by the class.
 */
package net.quamera.customer.discovery

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.explore.ExploreSearchHubActivity
import net.quamera.customer.activities.explore.ExploreWhereActivity
import net.quamera.customer.clickTag
import net.quamera.customer.mvvm.explore.ExploreWhereViewModel
import net.quamera.customer.mvvm.fragments.ExploreViewModel
import net.quamera.customer.waitForText
import net.quamera.customer.features.searchhub.api.hub.navigation.SearchHubEntryDataObject
import net.quamera.customer.features.searchhub.api.search.analytics.SearchQueryContext
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.what.navigation.WhatEntryDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereEntryDataObject
import net.quamera.customer.features.searchhub.api.where.navigation.WhereExitDataObject
import net.quamera.customer.features.searchhub.impl.hub.SearchHubActivity
import net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubIntent
import net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubViewModel
import net.quamera.customer.features.searchhub.impl.what.WhatActivity
import net.quamera.customer.features.searchhub.impl.what.ui.WhatIntent
import net.quamera.customer.features.searchhub.impl.what.ui.WhatViewModel
import net.quamera.customer.features.searchhub.impl.what.ui.model.WhatBody
import net.quamera.customer.features.searchhub.impl.where.ui.WhereIntent
import net.quamera.customer.features.searchhub.impl.where.ui.WhereViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search hub and its what / where pickers, started as the app's Navigation starts them. */
@RunWith(AppRunner::class)
class SearchTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()

        /**
         * A context with all nine of its fields null; tests copy it to set single fields, such as
         * treatmentId below.
         */
        val search = SearchQueryContext(null, null, null, null, null, null, null, null, null)

        /**
         * Starts [cls] with [entry] under the same extra key that
         * hubHandsTheSelectedTreatmentsNameOnWithItsId reads back from the Intent the hub starts.
         */
        fun <A : Activity> open(cls: Class<A>, entry: java.io.Serializable): A =
            Robolectric.buildActivity(cls, Intent(AppRun.app, cls).putExtra("entry_data_object", entry)).setup().get()

        /** The screen's view model, once its composition has made it. */
        fun <V : androidx.lifecycle.ViewModel> vm(screen: androidx.activity.ComponentActivity, cls: Class<V>): V {
            // Default ViewModelProvider keys end with the class's canonical name, so this waits
            // until the screen has made its own instance; the provider then returns that instance
            // rather than creating a new one unrelated to the screen.
            AppRun.runUntil { screen.viewModelStore.keys().any { it.endsWith(cls.canonicalName!!) } }
            return ViewModelProvider(screen)[cls]
        }

        fun exitData(activity: Activity): Any? {
            // The result Intent is read only once the screen is finishing; its exit object is what
            // the screen handed back.
            AppRun.runUntil { activity.isFinishing }
            return shadowOf(activity).resultIntent.getSerializableExtra("exit_data_object")
        }
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun hubShowsPopularServices() {
        val hub = open(SearchHubActivity::class.java, SearchHubEntryDataObject(search = search))
        val vm = vm(hub, SearchHubViewModel::class.java)
        // Waits for the server's popular services, then compares the list in order.
        AppRun.runUntil { vm.uiState.value.popularServices.isNotEmpty() }
        assertEquals(listOf("Haircut", "Beard Trim", "Manicure", "Deep Tissue Massage"), vm.uiState.value.popularServices.map { it.name })

    }

    @Test
    fun hubHandsTheSelectedTreatmentsNameOnWithItsId() {
        // treatmentId 103 and the query "Manicure" are set on entry; the what picker should get
        // both, with the name as categoryName.
        val hub = open(SearchHubActivity::class.java, SearchHubEntryDataObject(search = search.copy(treatmentId = 103), queryToSet = "Manicure"))
        vm(hub, SearchHubViewModel::class.java).onAction(SearchHubIntent.WhatClick)
        val what = AppRun.nextStarted(WhatActivity::class.java).getSerializableExtra("entry_data_object") as WhatEntryDataObject
        // The pair puts both values in one assertion.
        assertEquals(103 to "Manicure", what.search.treatmentId to what.search.categoryName)
    }

    @Test
    fun whatSuggestsBusinessesAndServices() {
        val what = open(WhatActivity::class.java, WhatEntryDataObject(search = search))
        val vm = vm(what, WhatViewModel::class.java)
        // The query "hair" should match one business and one service; the wait is for the body to
        // turn into Suggestions.
        vm.onAction(WhatIntent.QueryChange("hair"))
        AppRun.runUntil { vm.uiState.value.getBody() is WhatBody.Suggestions }
        val hints = vm.uiState.value.getBody() as WhatBody.Suggestions
        assertEquals(listOf("Studio Verde Hair"), hints.businesses.map { it.title.text })
        assertEquals(listOf("Haircut"), hints.treatments.map { it.title.text })

    }

    @Test
    fun whereHintsResolveToTheChosenPlace() {
        // WhereActivity is internal to the app module.
        @Suppress("UNCHECKED_CAST")
        val whereActivity = Class.forName("net.quamera.customer.features.searchhub.impl.where.WhereActivity") as Class<androidx.activity.ComponentActivity>
        val where = open(whereActivity, WhereEntryDataObject(search = search))
        val vm = vm(where, WhereViewModel::class.java)
        vm.onAction(WhereIntent.QueryChange("spring"))
        AppRun.runUntil { vm.state.value.hints.isNotEmpty() }
        assertEquals(listOf("Springfield, NJ", "Main Street, Springfield, NJ"), vm.state.value.hints.map { it.label })
        // A query without hints leaves none of the old ones to pick.
        vm.onAction(WhereIntent.QueryChange("qqqq"))
        AppRun.runUntil { vm.state.value.noResults }
        assertEquals(0, vm.state.value.hints.size)
        // The same query again brings hints back, so the click below picks from fresh ones.
        vm.onAction(WhereIntent.QueryChange("spring"))
        AppRun.runUntil { vm.state.value.hints.isNotEmpty() }

        // The first hint, "Springfield, NJ", should come back as a manual location with id 201 in
        // the screen's exit data.
        vm.onAction(WhereIntent.HintClick(vm.state.value.hints.first()))
        val place = (exitData(where) as WhereExitDataObject).location as SearchLocation.Manual
        assertEquals(201, place.locationId)
        assertEquals("Springfield, NJ", place.label)
        // A city is searched by its area.
        assertEquals(40.75, place.area!!.north, 1e-6)
    }

    @Test
    fun whereChosenFromTheResultsListsTheBusinessesOfThatPlace() {
        val (main, results) = ExploreTest.results(ExploreViewModel.EntryDataObject.Basic())
        // Before any place is chosen, the results list all three seed businesses.
        assertEquals(listOf("Studio Verde Hair", "Oak & Blade Barbers", "Lumen Nails & Spa"), ExploreTest.names(results))

        // The results' "where" opens the search hub, and its "where" the place picker.
        results.exploreHeaderParams.value.onWhereClicked()
        val hubIntent = AppRun.nextStarted(ExploreSearchHubActivity::class.java)
        val hub = Robolectric.buildActivity(ExploreSearchHubActivity::class.java, hubIntent).setup().get()
        hub.viewModel.onWhereClicked()
        val whereIntent = AppRun.nextStarted(ExploreWhereActivity::class.java)
        val where = Robolectric.buildActivity(ExploreWhereActivity::class.java, whereIntent).setup().get()
        where.viewModel.onQueryChanged("main")
        AppRun.runUntil { where.viewModel.state is ExploreWhereViewModel.State.QueryHints }
        (where.viewModel.state as ExploreWhereViewModel.State.QueryHints).suggestedLocations.first().onClick()
        AppRun.runUntil { where.isFinishing }
        // Robolectric does not pass results between activities built separately, so the picker's
        // result Intent is handed to the hub under the Intent that started it; the hub's result
        // goes to main the same way below.
        shadowOf(hub).receiveResult(whereIntent, Activity.RESULT_OK, shadowOf(where).resultIntent)
        // whereText filling in shows the hub has taken the place.
        AppRun.runUntil { hub.viewModel.whereText.value.isNotEmpty() }

        hub.viewModel.onSearchClicked()
        AppRun.runUntil { hub.isFinishing }
        shadowOf(main).receiveResult(hubIntent, Activity.RESULT_OK, shadowOf(hub).resultIntent)
        // Main Street, Springfield: only Oak & Blade Barbers (48 Main Street) is there.
        AppRun.runUntil { ExploreTest.names(results) == listOf("Oak & Blade Barbers") }
    }

    @Test
    @Config(shadows = [PlayServicesOnDevice::class, FusedLocationOnDevice::class])
    fun whereOffersTheCurrentLocationOnceTheLocationPermissionIsGranted() {
        // The device's location is set before the explore screens start.
        FusedLocationOnDevice.at(40.71, -74.01)
        val (_, results) = ExploreTest.results(ExploreViewModel.EntryDataObject.Basic())
        results.exploreHeaderParams.value.onWhereClicked()
        val hubIntent = AppRun.nextStarted(ExploreSearchHubActivity::class.java)
        val hub = Robolectric.buildActivity(ExploreSearchHubActivity::class.java, hubIntent).setup().get()
        hub.viewModel.onWhereClicked()
        val whereIntent = AppRun.nextStarted(ExploreWhereActivity::class.java)
        val where = Robolectric.buildActivity(ExploreWhereActivity::class.java, whereIntent).setup().get()

        // Without the permission the row offers to enable location; granted, it names the place the device is at.
        where.waitForText(AppRun.app.getString(R.string.search_enable_location))
        where.clickTag(ExploreWhereActivity.EspressoTestTags.CURRENT_LOCATION)
        // After the grant, the same row shows the address of the device's location, and clicking
        // it again picks that place.
        AppRun.answerPermissionRequest(where, granted = true)
        where.waitForText("48 Main Street, Springfield")
        where.clickTag(ExploreWhereActivity.EspressoTestTags.CURRENT_LOCATION)
        AppRun.runUntil { where.isFinishing }
        shadowOf(hub).receiveResult(whereIntent, Activity.RESULT_OK, shadowOf(where).resultIntent)
        // The hub's where field takes that address as its text.
        AppRun.runUntil { hub.viewModel.whereText.value == "48 Main Street, Springfield" }
    }
}
