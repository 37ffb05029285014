/*
 * Calls the assistant's app functions directly on a QuameraAppFunctionService that Robolectric
 * builds, against a replacement server whose seeded businesses and services supply the expected
 * names. Suspending functions go through call, which runs them on an IO coroutine while the test
 * thread keeps polling with runUntil until a result or failure is stored. The booking handoff is
 * not suspending and is called directly. The availability test signs in before it calls.
 */
package net.quamera.customer.discovery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.ReplacementServer
import java.time.LocalDate
import net.quamera.customer.features.assistant.impl.QuameraAppFunctionService
import net.quamera.customer.features.assistant.impl.model.CheckAvailabilityParams
import net.quamera.customer.features.assistant.impl.model.GetBookingHandoffParams
import net.quamera.customer.features.assistant.impl.model.GetBusinessDetailsParams
import net.quamera.customer.features.assistant.impl.model.SearchBusinessesParams
import net.quamera.customer.features.assistant.impl.model.SearchServiceTypesParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The assistant's app functions, called on the app's own function service. */
@RunWith(AppRunner::class)
class AssistantTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    /**
     * A getter, so every read builds and creates a new service.
     */
    private val service get() = Robolectric.buildService(QuameraAppFunctionService::class.java).create().get()

    /** Runs an app function off the main thread while the main looper keeps going. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> call(function: suspend () -> T): T {
        // Stays null until the coroutine finishes. Because runCatching also stores a failure, an
        // exception ends the wait too, and getOrThrow rethrows it on the test thread.
        var result: Result<T>? = null
        // GlobalScope on Dispatchers.IO keeps the suspending call off the test thread, which stays
        // free to run runUntil.
        GlobalScope.launch(Dispatchers.IO) { result = runCatching { function() } }
        AppRun.runUntil { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun searchBusinessesNearAPlace() {
        // Read once into a local, so the lambda handed to call captures one service instead of
        // building another on the IO thread.
        val service = service
        val found = call { service.searchBusinesses(SearchBusinessesParams(query = "barber", locationText = "Springfield")) }
        assertEquals(listOf("Oak & Blade Barbers"), found.businesses.map { it.name })
    }

    @Test
    fun searchServiceTypes() {
        val service = service
        val found = call { service.searchServiceTypes(SearchServiceTypesParams(query = "massage")) }
        assertEquals(listOf("Deep Tissue Massage"), found.serviceTypes.map { it.name })
    }

    @Test
    fun getBusinessDetails() {
        val service = service
        // The business with id 2 is the one the search test finds as Oak & Blade Barbers.
        val details = call { service.getBusinessDetails(GetBusinessDetailsParams(businessId = 2)) }
        assertEquals("Oak & Blade Barbers", details.name)
        assertTrue(details.services.isNotEmpty())
    }

    @Test
    fun checkAvailabilityListsTheFreeSlotsOfTheService() {
        AppRun.signIn()
        val service = service
        // Two days ahead, in the ISO form LocalDate.toString gives, so the first returned day can
        // be compared with it as a string.
        val day = LocalDate.now().plusDays(2).toString()
        val result = call { service.checkAvailability(CheckAvailabilityParams(businessId = 2, serviceVariantId = 9101, startDate = day)) }
        assertTrue(result.available)
        assertEquals(day, result.days.first().date)
        assertTrue(result.days.first().slots.isNotEmpty())
    }

    @Test
    fun bookingHandoffOpensTheBookingOfTheService() {
        val handoff = service.getBookingHandoff(GetBookingHandoffParams(businessId = 1, variantId = 9001))
        // The handoff is a PendingIntent; its Robolectric shadow exposes the wrapped intent
        // without sending it.
        val intent = shadowOf(handoff).savedIntent
        assertEquals(AppRun.app.packageName, intent.`package`)
        // Only the end of the data string is checked, so any scheme is accepted; the business id 1
        // and variant 9001 from the params must be the last two path segments.
        assertTrue(intent.dataString!!.endsWith("://show_business_with_time_slot_no_attribution/1/9001"))
    }
}
