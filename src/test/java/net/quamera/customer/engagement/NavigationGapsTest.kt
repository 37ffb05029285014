/*
 * Opens a business chat through the app's shared navigation helpers intentFor and open, then
 * drives its view model by reflection. The chat's view model and intent classes are reached only
 * by name under CHANNEL_UI. A review-link attachment click is built and sent to onAction. The
 * review form is then built from the intent that click starts, and the test waits for the business
 * name the server supplies.
 */
package net.quamera.customer.engagement

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.reviews.ReviewFormActivity
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData
import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentType
import net.quamera.customer.messaging.intentFor
import net.quamera.customer.messaging.open
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/** Screens a feature's navigator opens with a legacy entry that only the app's shared navigation map lists. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationGapsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() {
        AppRun.useServer(server.address)
        // Each test runs signed in against this class's server.
        AppRun.signIn()
    }

    /** A review link in a business's chat opens the review form for that business, named by the server. */
    @Test
    fun chatReviewLinkOpensTheReviewFormForTheBusiness() {
        // The chat as the app's navigation starts it.
        val chat = open(intentFor(InTouchChannelEntryDataObject.WithBusinessId(3, InTouchEntrySource.APPOINTMENT_DETAILS))) as ComponentActivity
        // ViewModelProvider returns the instance the activity already holds for that class, so the
        // action reaches the live screen's model.
        @Suppress("UNCHECKED_CAST")
        val model = ViewModelProvider(chat)[Class.forName("$CHANNEL_UI.InTouchChannelViewModel") as Class<ViewModel>]
        // What the chat's review attachment hands the screen's onCustomAttachmentClick.
        val link = InTouchCustomAttachmentData(InTouchCustomAttachmentType.REVIEW_LINK, mapOf("additional_data" to mapOf("business_id" to 3.0)))
        // single() requires the click class to have exactly one constructor; newInstance passes it
        // the attachment data.
        val click = Class.forName("$CHANNEL_UI.InTouchChannelIntent\$CustomAttachmentClick").constructors.single().newInstance(link)
        model.javaClass.methods.first { it.name == "onAction" }.invoke(model, click)

        val started = AppRun.nextStarted(ReviewFormActivity::class.java)
        val form = Robolectric.buildActivity(ReviewFormActivity::class.java, started).setup().get()
        // The business name starts empty and fills once the server answers, so the test waits for
        // it before comparing.
        AppRun.runUntil { form.viewModel.uiState.value.appointmentData.businessName.isNotEmpty() }
        assertEquals("Lumen Nails & Spa", form.viewModel.uiState.value.appointmentData.businessName)
    }
}

/**
 * Package prefix for the class names loaded by reflection.
 */
private const val CHANNEL_UI = "net.quamera.customer.features.intouchchat.impl.channel.ui"
