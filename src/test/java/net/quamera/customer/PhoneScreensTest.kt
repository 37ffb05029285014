package net.quamera.customer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import net.quamera.customer.account.AccountApp
import net.quamera.customer.activities.booking.TimeSlotsActivity
import net.quamera.customer.activities.businessdetails.BusinessDetailsActivity
import net.quamera.customer.activities.settings.AccountAndSettingsActivity
import net.quamera.customer.activities.settings.AccountDetailsActivity
import net.quamera.customer.activities.settings.address.AddressHintsActivityOld
import net.quamera.customer.booking.ClassicTimeSlots
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity
import net.quamera.customer.fragments.UserProfileFragment
import net.quamera.customer.views.TabBarView
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens a signed-in customer reaches within three touches of the start, on a phone of 360 by 740 dp, each
 * reached by a finger's tap: every control and text of theirs has a size, lies on the screen and is not covered.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreensTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /** Checks the screen as shown now, and saves its picture as target/screens/<name>.png. */
    private fun Activity.checkShown(name: String) {
        val view = window.decorView
        // View animations (a tab's screen sliding in, the one it replaces sliding out) only move with the window's
        // drawing time, which nothing sets here: they are ended as they would have ended, then the screen is given a
        // second of frames to lay out what it has just been given.
        view.allViews.forEach { it.animation?.cancel(); it.clearAnimation() }
        var frames = 0
        AppRun.runUntil { ++frames > 10 }
        assertUsable()
        AppRun.savePicture(view, name)
    }

    @Test
    fun screensNearTheStartAreUsableByTouch() {
        AppRun.useServer(server.address)
        AppRun.signIn()
        val main = AccountApp.home()
        main.waitForText("Oak & Blade Barbers")
        main.checkShown("phone-home")

        // A favourite business of the home tab, and the time slots of its first service.
        main.tapText("Oak & Blade Barbers")
        Robolectric.buildActivity(BusinessDetailsActivity::class.java, AppRun.nextStarted(BusinessDetailsActivity::class.java)).setup().get().run {
            waitForText("Classic Cut")
            checkShown("phone-business")
            // The first service's Book button.
            tap(window.decorView.allViews.first { it is TextView && it.isShown && it.text.toString() == getString(R.string.book) })
        }
        ClassicTimeSlots.open(AppRun.nextStarted(TimeSlotsActivity::class.java)).checkShown("phone-time-slots")

        // Each tab of the tab bar, with a text that it shows once the server has answered.
        for ((tab, text) in listOf(TabBarView.Tab.EXPLORE to "Studio Verde Hair", TabBarView.Tab.APPOINTMENTS to "Women's Haircut",
                TabBarView.Tab.FAVORITES to "Oak & Blade Barbers", TabBarView.Tab.PROFILE to "Reviews")) {
            main.tapTag(tab.name)
            main.waitForText(text)
            // The tab's screen slides in by a View animation, which doesn't move here (see checkShown), and the
            // window's layout pass doesn't reach a screen added while one runs: it is laid out in its frame as the pass
            // after the animation does.
            main.findViewById<ViewGroup>(R.id.frame_content).run {
                getChildAt(0).measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                getChildAt(0).layout(0, 0, width, height)
            }
            main.checkShown("phone-${tab.name.lowercase()}")
        }
        // Account and settings, then its account details and home address.
        main.tapText(main.getString(R.string.profile_account_and_settings))
        val settings = Robolectric.buildActivity(AccountAndSettingsActivity::class.java, AppRun.nextStarted(AccountAndSettingsActivity::class.java)).setup().get()
        settings.waitForText(settings.getString(R.string.profile_account_details))
        settings.checkShown("phone-account-and-settings")
        settings.tapText(settings.getString(R.string.profile_account_details))
        Robolectric.buildActivity(AccountDetailsActivity::class.java, AppRun.nextStarted(AccountDetailsActivity::class.java)).setup().get().checkShown("phone-account-details")
        settings.tapText(settings.getString(R.string.business_details_address))
        Robolectric.buildActivity(AddressHintsActivityOld::class.java, AppRun.nextStarted(AddressHintsActivityOld::class.java)).setup().get().run {
            // Its intro lies over the street hints until "Enter your address" is tapped.
            val enter = findViewById<View>(R.id.enter)
            AppRun.runUntil { enter.width > 0 }
            tap(enter)
            checkShown("phone-address")
        }

        // The profile's reviews.
        main.tapTag(UserProfileFragment.EspressoTestTags.REVIEWS)
        Robolectric.buildActivity(UserReviewsActivity::class.java, AppRun.nextStarted(UserReviewsActivity::class.java)).setup().get().run {
            waitForText("Lumen Nails & Spa")
            checkShown("phone-my-reviews")
        }
    }
}
