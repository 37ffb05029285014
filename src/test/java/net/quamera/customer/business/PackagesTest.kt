/*
 * Drives two screens against the replacement server: package details, whose view model loads a
 * description and service variants, and inspiration-photo analysis, which passes its match on to
 * the next screen inside an Intent extra. Each test signs in and builds the activity with a
 * serialized entry object under the "entry_data_object" key. It then polls until the asynchronous
 * result arrives and asserts on it.
 */
package net.quamera.customer.business

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.businessdetails.inspirationphoto.InspirationPhotoAnalyzingActivity
import net.quamera.customer.activities.packages.PackageDetailsActivity
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoAnalyzingViewModel
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoBookingHandoffParams
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoServiceMatchViewModel
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Service packages and the inspiration-photo match. */
@RunWith(AppRunner::class)
class PackagesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun packageDetailsShowTheSessionsServices() {
        AppRun.signIn()
        val entry = PackageDetailsViewModel.EntryDataObject(1, 8101, "Studio Verde Hair", null, "12 Elm Street")
        val intent = Intent(AppRun.app, PackageDetailsActivity::class.java).putExtra("entry_data_object", entry)
        // setup() runs the activity through create, start and resume, so loading has begun by the
        // time the view model is read.
        val vm = Robolectric.buildActivity(PackageDetailsActivity::class.java, intent).setup().get().viewModel
        // description starts as null, so a non-null value marks the load as done before both
        // fields are checked.
        AppRun.runUntil { vm.description.value != null }
        assertEquals("Five blow-dries to use within three months.", vm.description.value)
        assertEquals(listOf("Women's Haircut"), vm.serviceVariants.value.map { it.name })
    }

    @Test
    fun inspirationPhotoIsMatchedToTheBusinessServices() {
        AppRun.signIn()
        // The file holds the 64 bytes 0, 1, …, 63; the entry object only needs a file at the path
        // it names.
        val photo = java.io.File(AppRun.app.cacheDir, "inspo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val entry = InspirationPhotoAnalyzingViewModel.EntryDataObject(
            1, photo.path, null, InspirationPhotoBookingHandoffParams(AnalyticsConstants.BookingSource.Undefined)
        )
        val intent = Intent(AppRun.app, InspirationPhotoAnalyzingActivity::class.java).putExtra("entry_data_object", entry)
        Robolectric.buildActivity(InspirationPhotoAnalyzingActivity::class.java, intent).setup()
        var next: Intent? = null
        // The analysing screen does not show the match itself but starts another activity, so this
        // polls the application's queue of started Intents and keeps the first one found.
        AppRun.runUntil { next = shadowOf(AppRun.app).nextStartedActivity; next != null }
        val match = next!!.getSerializableExtra("entry_data_object") as InspirationPhotoServiceMatchViewModel.EntryDataObject
        // The order of the recommended services is part of the check, not just their names.
        assertEquals(listOf("Women's Haircut", "Men's Haircut"), match.recommendedTreatment.services!!.map { it.name })
    }
}
