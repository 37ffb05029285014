/*
 * Drives the onboarding screens and the favourite categories picker from start to finish. Each
 * test builds a screen from the Intent the previous one started, acts on its view model or taps
 * its tagged nodes, then checks the next started screen or the account the server stores. One
 * ReplacementServer serves the whole class as a JUnit class rule. Permission prompts are answered
 * through AppRun. Tests of the signed-in account call signIn first, while the first-start flows
 * begin at SplashActivity without it.
 */
package net.quamera.customer.discovery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import com.google.gson.JsonParser
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.R
import net.quamera.customer.ReplacementServer
import net.quamera.customer.SplashActivity
import net.quamera.customer.activities.dialogs.ConfirmDialogActivity
import net.quamera.customer.activities.onboarding.FavouriteCategoriesActivity
import net.quamera.customer.activities.onboarding.GenderOnboardingActivity
import net.quamera.customer.activities.onboarding.LocationOnboardingActivity
import net.quamera.customer.activities.onboarding.NotificationsOnboardingActivity
import net.quamera.customer.activities.onboarding.SelectedForYouActivity
import net.quamera.customer.activities.onboarding.WelcomeOnboardingActivity
import net.quamera.customer.clickTag
import net.quamera.customer.clickText
import net.quamera.customer.fragments.MyQuameraFragment
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.onboarding.GenderOnboardingViewModel
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.customer.waitForTag
import net.quamera.customer.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** First-run onboarding and the favourite categories picker. */
@RunWith(AppRunner::class)
class OnboardingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    /**
     * Runs before each test, pointing the app at the shared server's address before any screen is
     * built.
     */
    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun welcomeGoesOnToTheLocationStep() {
        // The Intent comes from the app's own navigation (intentFor), so the screen gets the
        // extras it would get in use.
        val welcome = Robolectric.buildActivity(WelcomeOnboardingActivity::class.java,
            intentFor(WelcomeOnboardingViewModel.EntryDataObject(null))).setup().get()
        welcome.viewModel.onContinueClicked()
        // The JVM host grants no location permission, so the location step comes next.
        assertEquals(LocationOnboardingActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun genderChoiceIsSavedToTheAccountThenTheHomeOpens() {
        AppRun.signIn()
        val gender = Robolectric.buildActivity(GenderOnboardingActivity::class.java,
            intentFor(GenderOnboardingViewModel.EntryDataObject(null))).setup().get()
        // Choosing MALE should both open the home and store the gender on the account.
        gender.viewModel.onGenderClicked(Gender.MALE)
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        // Reads customer.gender from the server's me/ response as JSON; the MALE chosen above is
        // expected back as "M".
        assertEquals("M", JsonParser.parseString(AppRun.serverGet("me/")).asJsonObject["customer"].asJsonObject["gender"].asString)
    }

    @Test
    fun favouriteCategoriesAreLoadedAndChangedOnTheServer() {
        AppRun.signIn()
        val names = mapOf(1 to "Hair Salon", 2 to "Barbershop", 3 to "Nail Salon", 4 to "Massage")
        // Read from the server before the screen opens, so the expected selection follows whatever
        // the account holds rather than a fixed seed.
        val before = favourites()
        val screen = Robolectric.buildActivity(FavouriteCategoriesActivity::class.java,
            intentFor(FavouriteCategoriesViewModel.EntryDataObject(SelectedForYouUtils.NavigationFlow.Profile, editMode = true)))
            .setup().get()
        val vm = screen.viewModel
        // Waiting for any selected category is waiting for the account's favourites to load, which
        // relies on the account having at least one favourite.
        AppRun.runUntil { vm.categories.value.any { it.isSelected } }
        // The seed's categories, with jane's favourites on the server selected.
        assertTrue(vm.categories.value.map { it.name }.containsAll(names.values))
        // Ids become names through the map above, e.g. favourites {1, 3} should show "Hair Salon"
        // and "Nail Salon" selected; an id outside 1 to 4 maps to null and fails the comparison.
        assertEquals(before.map { names[it] }.toSet(), vm.categories.value.filter { it.isSelected }.map { it.name }.toSet())

        // The click toggles Nail Salon (id 3), Continue sends the changed set, and the screen
        // finishing is taken as the save being done.
        vm.categories.value.first { it.name == "Nail Salon" }.onClick()
        vm.onContinueClicked()
        AppRun.runUntil { screen.isFinishing }
        // Since the click toggles, the expected set depends on the start: {1} becomes {1, 3},
        // while {1, 3} becomes {1}.
        assertEquals(if (3 in before) before - 3 else before + 3, favourites())
    }

    /**
     * The ids in the server's favorite_categories array for the signed-in account, as a set so
     * their order is ignored.
     */
    private fun favourites(): Set<Int> = JsonParser.parseString(AppRun.serverGet("me/favorite_categories/")).asJsonObject["favorite_categories"]
        .asJsonArray.map { it.asInt }.toSet()

    @Test
    fun chosenCategoriesLeadToBusinessesSelectedForYou() {
        AppRun.signIn()
        val picker = Robolectric.buildActivity(FavouriteCategoriesActivity::class.java,
            intentFor(FavouriteCategoriesViewModel.EntryDataObject(SelectedForYouUtils.NavigationFlow.Profile))).setup().get()
        val categories = picker.viewModel.categories
        // Same wait as above: the picker's first selection comes from the server.
        AppRun.runUntil { categories.value.any { it.isSelected } }
        // Only Barbershop stays chosen.
        categories.value.filter { it.isSelected }.forEach { it.onClick() }
        // Every selected category is clicked off first and Barbershop on after; in the other order
        // a Barbershop already chosen would end up unselected.
        categories.value.first { it.name == "Barbershop" }.onClick()
        picker.viewModel.onContinueClicked()

        val selected = Robolectric.buildActivity(SelectedForYouActivity::class.java, AppRun.nextStarted(SelectedForYouActivity::class.java)).setup().get()
        var shown: SelectedForYouViewModel.UiState? = null
        // The state is captured inside the wait, so the value asserted is the one that ended it; a
        // state other than BusinessList makes the cast below throw.
        AppRun.runUntil { shown = selected.viewModel.uiState.value; shown != null }
        assertEquals(listOf("Oak & Blade Barbers"),
            (shown as SelectedForYouViewModel.UiState.BusinessList).businesses.map { it.businessName })
    }

    @Test
    fun selectedForYouAsksForTheLocationOnceThenOpensTheAppSettings() {
        AppRun.signIn()
        val picker = Robolectric.buildActivity(FavouriteCategoriesActivity::class.java,
            intentFor(FavouriteCategoriesViewModel.EntryDataObject(SelectedForYouUtils.NavigationFlow.Profile))).setup().get()
        AppRun.runUntil { picker.viewModel.categories.value.any { it.isSelected } }
        picker.viewModel.onContinueClicked()
        val selected = next(SelectedForYouActivity::class.java)
        val enable = AppRun.app.getString(R.string.enable)
        // The first click on Enable asks for the location permission, which is then refused.
        selected.waitForText(enable)
        selected.clickText(enable)
        AppRun.answerPermissionRequest(selected, granted = false)
        // The refusal starts the confirm dialog; its Intent is taken here, so the Intent read
        // after the second click is the one that click starts.
        AppRun.nextStarted(ConfirmDialogActivity::class.java)

        // Refused once, the banner's button leads to the app's page in the system settings.
        selected.clickText(enable)
        val appSettings = AppRun.nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.action)
        // The settings Intent names the app by a package: URI built from its own package name.
        assertEquals("package:${AppRun.app.packageName}", appSettings.dataString)
    }

    /** The app started from its launcher, or opened by [link]. */
    private fun start(link: Intent? = null) {
        // Without a link, the package manager's launcher Intent starts the splash screen, as a tap
        // on the app's icon would.
        Robolectric.buildActivity(SplashActivity::class.java, link ?: AppRun.app.packageManager.getLaunchIntentForPackage(AppRun.app.packageName)).setup()
    }

    /** Clicks the node tagged [tag] once the screen has drawn it. */
    private fun Activity.tap(tag: String) {
        waitForTag(tag)
        clickTag(tag)
    }

    /**
     * Builds the screen from the Intent AppRun.nextStarted gives for [screen] and runs it through
     * setup (create, start, resume), so it gets the extras the app put there.
     */
    private fun <T : Activity> next(screen: Class<T>): T = Robolectric.buildActivity(screen, AppRun.nextStarted(screen)).setup().get()

    /** A first start through the welcome and location steps up to the notifications step. */
    private fun toTheNotificationsStep(): NotificationsOnboardingActivity {
        start()
        next(WelcomeOnboardingActivity::class.java).tap(WelcomeOnboardingActivity.EspressoTestTags.GET_STARTED_BUTTON)
        // The JVM host has no Play services, so the location step goes on without a location.
        next(LocationOnboardingActivity::class.java).tap(LocationOnboardingActivity.EspressoTestTags.CONTINUE_BUTTON)
        // Returned before its Continue is tapped, so each caller decides how the notification
        // permission is answered.
        return next(NotificationsOnboardingActivity::class.java)
    }

    @Test
    fun notificationsStepAsksForThePermissionThenTheOnboardingGoesOnToHome() {
        val notifications = toTheNotificationsStep()
        notifications.tap(NotificationsOnboardingActivity.EspressoTestTags.CONTINUE_BUTTON)
        // Continue should request POST_NOTIFICATIONS and nothing else; the list comparison also
        // checks that it is the only entry.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(notifications).lastRequestedPermission.requestedPermissions.toList())
        AppRun.answerPermissionRequest(notifications, granted = true)

        // With the permission granted, the flow goes on to the gender step, and choosing women
        // opens the home.
        next(GenderOnboardingActivity::class.java).tap(GenderOnboardingActivity.EspressoTestTags.WOMEN_BUTTON)
        val main = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // Waits for MyQuameraFragment to be added rather than expecting it right after setup.
        AppRun.runUntil { home.supportFragmentManager.fragments.any { it is MyQuameraFragment } }
    }

    @Test
    fun refusedNotificationsShowTheDeclinedInfoAndTheOnboardingGoesOn() {
        val notifications = toTheNotificationsStep()
        notifications.tap(NotificationsOnboardingActivity.EspressoTestTags.CONTINUE_BUTTON)
        // A refusal should start both the declined info and the gender step.
        AppRun.answerPermissionRequest(notifications, granted = false)
        declinedInfoOver(GenderOnboardingActivity::class.java, "NOTIFICATIONS")
    }

    /** Both start: the declined info, which names the refused [permission], over the [following] step. */
    private fun declinedInfoOver(following: Class<out Activity>, permission: String) {
        // Intents are gathered across passes because both screens start and their order is not
        // fixed here; each nextStartedActivity call takes one Intent off the queue, so it has to
        // be kept in the list.
        val started = mutableListOf<Intent>()
        AppRun.runUntil {
            shadowOf(AppRun.app).nextStartedActivity?.let { started += it }
            started.map { it.component?.className }.containsAll(listOf(ConfirmDialogActivity::class.java.name, following.name))
        }
        // Only the dialog is built into a screen; the following step is checked just by having
        // been started.
        val info = started.first { it.component?.className == ConfirmDialogActivity::class.java.name }
        val dialog = Robolectric.buildActivity(ConfirmDialogActivity::class.java, info).setup().get()
        dialog.waitForText(AppRun.app.getString(R.string.permission_declined_permanently_title))
        // The description is formatted with the refused permission's name, e.g. "LOCATION" for the
        // location step.
        dialog.waitForText(AppRun.app.getString(R.string.permission_declined_permanently_description, permission))
    }

    /** The location step, on a device with Play services that is at Oak & Blade Barbers, once its Continue is tapped. */
    private fun locationStepContinued(): LocationOnboardingActivity {
        // Set before start(), so the device's location is in place before any screen runs.
        FusedLocationOnDevice.at(40.71, -74.01)
        start()
        next(WelcomeOnboardingActivity::class.java).tap(WelcomeOnboardingActivity.EspressoTestTags.GET_STARTED_BUTTON)
        val location = next(LocationOnboardingActivity::class.java)
        // The onboarding's analytics events, shown as the debug panel's watch shows them.
        AppRun.cacheResolver.commitSerializedObject("analytics_events_show_as_toast_v2", setOf("Customer_Onboarding_Action"))
        // The event key is written before Continue is tapped, so the events the tap fires show as
        // toasts that onboardingEvents can read.
        location.tap(LocationOnboardingActivity.EspressoTestTags.CONTINUE_BUTTON)
        // Fine and coarse location are requested together, in that order; the list comparison is
        // order-sensitive.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(location).lastRequestedPermission.requestedPermissions.toList())
        // Returned with the permission request still open, so each test gives its own answer.
        return location
    }

    /**
     * Each shown toast's text is read from the message TextView of its view; a toast without a
     * view throws on the !!.
     */
    private fun onboardingEvents() = shadowOf(AppRun.app).shownToasts.map { it.view!!.findViewById<TextView>(R.id.message).text.toString() }

    @Test
    @Config(shadows = [PlayServicesOnDevice::class, FusedLocationOnDevice::class])
    fun locationStepAsksForThePermissionThenTakesTheDevicesLocation() {
        val location = locationStepContinued()
        AppRun.answerPermissionRequest(location, granted = true)

        next(NotificationsOnboardingActivity::class.java)
        // The events list is the assertion's message, so a failure shows what was shown; the allow
        // event only has to appear inside some toast's text.
        assertTrue(onboardingEvents().toString(), onboardingEvents().any { "location_permission: allow" in it })
    }

    @Test
    @Config(shadows = [PlayServicesOnDevice::class, FusedLocationOnDevice::class])
    fun refusedLocationShowsTheDeclinedInfoAndTheOnboardingGoesOn() {
        val location = locationStepContinued()
        AppRun.answerPermissionRequest(location, granted = false)

        declinedInfoOver(NotificationsOnboardingActivity::class.java, "LOCATION")
        // The refusal is expected to be reported as not_allow.
        assertTrue(onboardingEvents().toString(), onboardingEvents().any { "location_permission: not_allow" in it })
    }

    /** With the server's config switching the onboarding's suggested-providers steps on. */
    private fun suggestedProvidersOn(steps: () -> Unit) {
        // The config is set back to onboarding off in finally, even when a step fails, because the
        // server is shared with the other tests of the class.
        AppRun.serverPut("config/", """{"s4u_feature_enabled": {"onboarding": true}}""")
        try {
            steps()
        } finally {
            AppRun.serverPut("config/", """{"s4u_feature_enabled": {"onboarding": false}}""")
        }
    }

    @Test
    fun suggestedProvidersOnboardingSavesTheFavouriteCategoriesThenShowsBusinessesForThem() = suggestedProvidersOn {
        // Signed in, so the picker loads and saves this account's favourites.
        AppRun.signIn()
        val notifications = toTheNotificationsStep()
        notifications.tap(NotificationsOnboardingActivity.EspressoTestTags.CONTINUE_BUTTON)
        AppRun.answerPermissionRequest(notifications, granted = true)
        next(GenderOnboardingActivity::class.java).tap(GenderOnboardingActivity.EspressoTestTags.WOMEN_BUTTON)

        // Jane's Hair Salon comes from the server; Barbershop is added.
        val picker = next(FavouriteCategoriesActivity::class.java)
        // After the server's favourites have arrived, the Barbershop row is clicked by its text
        // once it is drawn.
        AppRun.runUntil { picker.viewModel.categories.value.any { it.isSelected } }
        picker.waitForText("Barbershop")
        picker.clickText("Barbershop")
        picker.tap(FavouriteCategoriesActivity.EspressoTestTags.CONTINUE_BUTTON)
        // {1, 2} are Hair Salon and Barbershop in the id map of
        // favouriteCategoriesAreLoadedAndChangedOnTheServer; the save is awaited on the server,
        // not on the screen.
        AppRun.runUntil { favourites() == setOf(1, 2) }

        val selected = next(SelectedForYouActivity::class.java)
        // Businesses of both categories, Oak & Blade for the Barbershop just picked.
        AppRun.runUntil { selected.viewModel.uiState.value != null }
        // A state other than BusinessList makes the cast throw; containsAll ignores order and any
        // further businesses.
        val shown = (selected.viewModel.uiState.value as SelectedForYouViewModel.UiState.BusinessList).businesses.map { it.businessName }
        assertTrue(shown.toString(), shown.containsAll(listOf("Studio Verde Hair", "Oak & Blade Barbers")))
        selected.waitForText(AppRun.app.getString(R.string.skip))
        // Skip leaves the suggestions, and the home is expected next.
        selected.clickText(AppRun.app.getString(R.string.skip))
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }

    @Test
    fun aStartFromALinkSkipsTheSuggestedProvidersSteps() = suggestedProvidersOn {
        // Granted beforehand, the permission leaves no notifications step: the steps below go from
        // location straight to gender.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A view link to a business starts the splash screen in place of the launcher Intent.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("quamera://show_business/2")))
        next(WelcomeOnboardingActivity::class.java).tap(WelcomeOnboardingActivity.EspressoTestTags.GET_STARTED_BUTTON)
        next(LocationOnboardingActivity::class.java).tap(LocationOnboardingActivity.EspressoTestTags.CONTINUE_BUTTON)
        next(GenderOnboardingActivity::class.java).tap(GenderOnboardingActivity.EspressoTestTags.WOMEN_BUTTON)
        // Even with the feature on, gender leads straight to the home, with no favourite
        // categories step.
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
    }
}
