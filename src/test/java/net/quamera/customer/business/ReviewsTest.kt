/*
 * Covers how a customer reviews a business against the replacement server: the review form, the
 * prompted review after a visit, and the customer's own list, plus picking photos in the form.
 * Tests call the view models directly rather than tapping. They take the screen finishing as the
 * end of a save and then read the server back. The photo test has two steps: a
 * ConfirmDialogActivity asks for the source and its result is fed back to the form, then the
 * system image picker's result is faked with ClipData.
 */
package net.quamera.customer.business

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.reviews.ReviewEncouragementActivity
import net.quamera.customer.activities.reviews.ReviewFormActivity
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel
import net.quamera.customer.clickText
import net.quamera.customer.texts
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Reviews: writing one and the customer's own list. */
@RunWith(AppRunner::class)
class ReviewsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun writtenReviewIsListedForTheBusiness() {
        AppRun.signIn()
        val mode = ReviewFormEntryDataObject.Mode.Basic(
            ReviewBusiness(3, "Lumen Nails & Spa", null), CustomerReviewActionEventSource.ReviewDetails, null, null, emptyList()
        )
        val intent = Intent(AppRun.app, ReviewFormActivity::class.java)
            .putExtra("entry_data_object", ReviewFormEntryDataObject(mode))
        val screen = Robolectric.buildActivity(ReviewFormActivity::class.java, intent).setup().get()
        // The server check below expects "rank":3 after index 2, so the star index counts from
        // zero.
        screen.viewModel.onStarClicked(2)
        screen.viewModel.onReviewTextChanged("Calm room, tidy nails.")
        screen.viewModel.onSaveClicked()
        // The form finishing is taken as the end of the save; only then is the server queried.
        AppRun.runUntil { screen.isFinishing }
        val reviews = AppRun.serverGet("businesses/3/reviews/")
        // The response body is the failure message, so a mismatch shows what the server holds.
        assertTrue(reviews, reviews.contains("\"rank\":3") && reviews.contains("Calm room, tidy nails."))
    }

    /** A review with photos: two pictures picked from the library at once are both kept, each in its own file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoPhotosPickedFromTheLibraryAreBothKept() {
        AppRun.signIn()
        val mode = ReviewFormEntryDataObject.Mode.Basic(
            ReviewBusiness(3, "Lumen Nails & Spa", null), CustomerReviewActionEventSource.ReviewDetails, null, null, emptyList()
        )
        val intent = Intent(AppRun.app, ReviewFormActivity::class.java)
            .putExtra("entry_data_object", ReviewFormEntryDataObject(mode))
        val screen = Robolectric.buildActivity(ReviewFormActivity::class.java, intent).setup().get()
        // The phone's library holds a red and a blue picture.
        val pictures = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(AppRun.app.cacheDir, "library-$i.png").apply {
                // Each picture is an 8×8 bitmap filled with one colour and saved as lossless PNG,
                // so its centre pixel reads back as exactly that colour.
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        screen.viewModel.onAddPhotoClicked()
        // The source choice is a separate activity that Robolectric records but does not run, so
        // it is built from the captured Intent.
        val sourcePicker = AppRun.nextStarted(ConfirmDialogActivity::class.java)
        val picker = Robolectric.buildActivity(ConfirmDialogActivity::class.java, sourcePicker).setup().get()
        picker.waitForText(AppRun.app.getString(R.string.account_photo_library))
        picker.clickText(AppRun.app.getString(R.string.account_photo_library))
        AppRun.runUntil { picker.isFinishing }
        // Robolectric does not route results between activities built separately, so the picker's
        // result code and Intent are handed to the form by hand.
        shadowOf(screen).receiveResult(sourcePicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The library's picker hands back both pictures.
        var library: Intent? = null
        // Only an ACTION_PICK_IMAGES Intent ends the wait; any other started Intent taken from the
        // queue on the way is dropped.
        AppRun.runUntil { library = shadowOf(AppRun.app).nextStartedActivity?.takeIf { it.action == MediaStore.ACTION_PICK_IMAGES }; library != null }
        // Both pictures come back as ClipData items rather than as the Intent's data URI, as a
        // multi-pick returns them.
        val picked = ClipData.newRawUri("", Uri.fromFile(pictures[0])).apply { addItem(ClipData.Item(Uri.fromFile(pictures[1]))) }
        shadowOf(screen).receiveResult(library!!, Activity.RESULT_OK, Intent().apply { clipData = picked })

        // Copying the picked files is asynchronous, so the test waits until both photo paths are
        // present.
        AppRun.runUntil { screen.viewModel.uiState.value.photoUrls.size == 2 }
        val photos = screen.viewModel.uiState.value.photoUrls
        // Different paths show that each picture was stored in its own file rather than one
        // overwriting the other.
        assertNotEquals(photos[0], photos[1])
        // Red, then blue.
        assertEquals(listOf(true, false), photos.map { BitmapFactory.decodeFile(it).getPixel(4, 4).let { p -> Color.red(p) > Color.blue(p) } })
    }

    @Test
    fun promptedReviewOfARecentVisitIsSaved() {
        AppRun.signIn()
        val intent = Intent(AppRun.app, ReviewEncouragementActivity::class.java)
            .putExtra("entry_data_object", ReviewEncouragementViewModel.EntryDataObject(3, 5002, "Deep_Link", null))
        val screen = Robolectric.buildActivity(ReviewEncouragementActivity::class.java, intent).setup().get()
        val vm = screen.viewModel
        // appointmentText stays empty until the visit has loaded, so the star click and text below
        // act on loaded data.
        AppRun.runUntil { vm.appointmentText.value.isNotEmpty() }
        assertTrue(vm.appointmentText.value, vm.appointmentText.value.contains("Lumen Nails & Spa"))
        // Stars are set through the rating parameters' nullable callback, which this expects to be
        // present once the visit has loaded.
        vm.ratingStarsParams.value.onStarClicked!!(1)
        vm.onReviewTextChanged("Lovely gel colour.")
        vm.onShareFeedbackClicked()
        AppRun.runUntil { screen.isFinishing }
        assertTrue(AppRun.serverGet("businesses/3/reviews/").contains("Lovely gel colour."))
    }

    @Test
    fun myReviewsListsTheVisitAwaitingAReview() {
        AppRun.signIn()
        val screen = Robolectric.buildActivity(UserReviewsActivity::class.java).setup().get()
        // No separate assertion: the test passes only if the business name appears within the
        // wait.
        AppRun.runUntil { screen.texts().contains("Lumen Nails & Spa") }
    }
}
