/*
 * Tests the home address flow against the replacement server for the signed-in customer. One test
 * starts from Account & settings, picks the first street hint the server returns for "Main", edits
 * the street on the address screen and saves. It then reads the customer back from the server to
 * check the saved fields and the location. The other test fills in an address with no location and
 * saves it. It checks that a toast is shown, that the screen stays open and that the server still
 * holds the earlier street.
 */
package net.quamera.customer.account

import android.content.Intent
import android.graphics.Rect
import android.widget.ListView
import net.quamera.customer.AppRun
import net.quamera.customer.AppRun.nextStarted
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.account.AccountApp.me
import net.quamera.customer.account.AccountApp.start
import net.quamera.customer.activities.settings.AccountAndSettingsActivity
import net.quamera.customer.activities.settings.address.AddressActivity
import net.quamera.customer.activities.settings.address.AddressHintsActivityOld
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel
import net.quamera.customer.views.InputWithLabelView
import net.quamera.customer.views.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The home address, from Account & settings through the street hints to the address screen, resolved and saved
 * on the account; an address the server can't place is not saved.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressTest {

    /**
     * One server runs for the whole class, so an address saved by one test is still on the server
     * in the other.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Runs before each test; the settings screen's entry data needs the account that the sign-in
     * leaves in the cache.
     */
    @Before
    fun server() {
        AppRun.useServer(server.address)
        AppRun.signIn()
    }

    @Test
    fun setTheHomeAddressFromAStreetHint() {
        val settings = start<AccountAndSettingsActivity>(AccountAndSettingsViewModel.EntryDataObject(AppRun.cacheResolver.loggedInAccount!!)).get()
        settings.viewModel.onAddressClicked() // Jane has no address yet: the street hints come first
        val hints = Robolectric.buildActivity(AddressHintsActivityOld::class.java, nextStarted(AddressHintsActivityOld::class.java)).setup().get()
        // The hints for this text are asked from the server, so the list fills in later.
        hints.findViewById<SearchView>(R.id.search)!!.setSearchText("Main")
        val list = hints.findViewById<ListView>(R.id.hintsList)!!
        // The adapter may still be null before the first answer arrives, which counts as no rows.
        AppRun.runUntil { (list.adapter?.count ?: 0) > 0 }
        // Builds a fresh view for row 0 and clicks it; such a view is not attached to the list, so
        // only a listener set on the row itself runs.
        list.adapter.getView(0, null, list).performClick()

        val address = Robolectric.buildActivity(AddressActivity::class.java, nextStarted(AddressActivity::class.java)).setup().get()
        AppRun.capture(address, "home-address")
        fun field(id: Int) = address.findViewById<InputWithLabelView>(id)!!
        // The fields' inputs lie on the screen, below the header.
        assertTrue(field(R.id.street).findViewById<android.view.View>(R.id.editText)!!.getGlobalVisibleRect(Rect()))
        // The fields come filled in from the chosen hint, matching the seed's street, city and zip
        // code.
        assertEquals(listOf("Main Street", "Springfield", "12346"), listOf(field(R.id.street).text, field(R.id.city).text, field(R.id.zipCode).text))
        // Only the street is changed, so the saved city and zip code still come from the hint.
        field(R.id.street).setText("5 Main Street")
        address.findViewById<android.view.View>(R.id.save)!!.performClick()

        // The address screen finishes once the save has gone through.
        AppRun.runUntil { address.isFinishing }
        val saved = me()
        assertEquals(listOf("5 Main Street", "Springfield", "12346"), listOf("address_line_1", "city", "zipcode").map { saved[it].asString })
        // The latitude comes with the chosen hint rather than from any field, and must match 40.71
        // within 1e-9.
        assertEquals(40.71, saved["latitude"].asDouble, 1e-9)
    }

    @Test
    fun anAddressTheServerCannotPlaceIsNotSaved() {
        // The street is read first rather than assumed, since the other test may already have
        // saved one on the shared server.
        val before = me()["address_line_1"]
        // As the street hints screen's "add address" starts it: no location yet.
        val address = Robolectric.buildActivity(AddressActivity::class.java, Intent(AppRun.app, AddressActivity::class.java).putExtra("for_booking", false)).setup().get()
        address.findViewById<InputWithLabelView>(R.id.street)!!.setText("1 Nowhere Lane")
        address.findViewById<InputWithLabelView>(R.id.city)!!.setText("Springfield")
        address.findViewById<InputWithLabelView>(R.id.zipCode)!!.setText("12345")
        address.findViewById<android.view.View>(R.id.save)!!.performClick()

        // A failed save shows a toast, so the test waits for one before it checks the screen and
        // the server.
        AppRun.runUntil { ShadowToast.getLatestToast() != null }
        assertEquals(false, address.isFinishing)
        assertEquals(before, me()["address_line_1"])
    }
}
