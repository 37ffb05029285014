package net.quamera.customer.business

import android.content.Intent
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.reviews.ReviewEncouragementActivity
import net.quamera.customer.activities.reviews.ReviewFormActivity
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.domain.model.ReviewBusiness
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel
import net.quamera.customer.texts
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Reviews (jobs 96, 97, 100): writing one and the customer's own list. */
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
        screen.viewModel.onStarClicked(2)
        screen.viewModel.onReviewTextChanged("Calm room, tidy nails.")
        screen.viewModel.onSaveClicked()
        AppRun.runUntil { screen.isFinishing }
        val reviews = AppRun.serverGet("businesses/3/reviews/")
        assertTrue(reviews, reviews.contains("\"rank\":3") && reviews.contains("Calm room, tidy nails."))
    }

    @Test
    fun promptedReviewOfARecentVisitIsSaved() {
        AppRun.signIn()
        val intent = Intent(AppRun.app, ReviewEncouragementActivity::class.java)
            .putExtra("entry_data_object", ReviewEncouragementViewModel.EntryDataObject(3, 5002, "Deep_Link", null))
        val screen = Robolectric.buildActivity(ReviewEncouragementActivity::class.java, intent).setup().get()
        val vm = screen.viewModel
        AppRun.runUntil { vm.appointmentText.value.isNotEmpty() }
        assertTrue(vm.appointmentText.value, vm.appointmentText.value.contains("Lumen Nails & Spa"))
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
        AppRun.runUntil { screen.texts().contains("Lumen Nails & Spa") }
    }
}
