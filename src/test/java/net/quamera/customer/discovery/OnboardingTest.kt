package net.quamera.customer.discovery

import com.google.gson.JsonParser
import net.quamera.customer.AppRun
import net.quamera.customer.AppRunner
import net.quamera.customer.MainActivity
import net.quamera.customer.ReplacementServer
import net.quamera.customer.activities.onboarding.FavouriteCategoriesActivity
import net.quamera.customer.activities.onboarding.GenderOnboardingActivity
import net.quamera.customer.activities.onboarding.LocationOnboardingActivity
import net.quamera.customer.activities.onboarding.SelectedForYouActivity
import net.quamera.customer.activities.onboarding.WelcomeOnboardingActivity
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.onboarding.FavouriteCategoriesViewModel
import net.quamera.customer.mvvm.onboarding.GenderOnboardingViewModel
import net.quamera.customer.mvvm.onboarding.SelectedForYouViewModel
import net.quamera.customer.mvvm.onboarding.WelcomeOnboardingViewModel
import net.quamera.customer.utils.SelectedForYouUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** First-run onboarding and the favourite categories picker. */
@RunWith(AppRunner::class)
class OnboardingTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ReplacementServer()
    }

    @Before
    fun server() = AppRun.useServer(server.address)

    @Test
    fun welcomeGoesOnToTheLocationStep() {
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
        gender.viewModel.onGenderClicked(Gender.MALE)
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertEquals("M", JsonParser.parseString(AppRun.serverGet("me/")).asJsonObject["customer"].asJsonObject["gender"].asString)
    }

    @Test
    fun favouriteCategoriesAreLoadedAndChangedOnTheServer() {
        AppRun.signIn()
        val names = mapOf(1 to "Hair Salon", 2 to "Barbershop", 3 to "Nail Salon", 4 to "Massage")
        val before = favourites()
        val screen = Robolectric.buildActivity(FavouriteCategoriesActivity::class.java,
            intentFor(FavouriteCategoriesViewModel.EntryDataObject(SelectedForYouUtils.NavigationFlow.Profile, editMode = true)))
            .setup().get()
        val vm = screen.viewModel
        AppRun.runUntil { vm.categories.value.any { it.isSelected } }
        // The seed's categories, with jane's favourites on the server selected.
        assertTrue(vm.categories.value.map { it.name }.containsAll(names.values))
        assertEquals(before.map { names[it] }.toSet(), vm.categories.value.filter { it.isSelected }.map { it.name }.toSet())

        vm.categories.value.first { it.name == "Nail Salon" }.onClick()
        vm.onContinueClicked()
        AppRun.runUntil { screen.isFinishing }
        assertEquals(if (3 in before) before - 3 else before + 3, favourites())
    }

    private fun favourites(): Set<Int> = JsonParser.parseString(AppRun.serverGet("me/favorite_categories/")).asJsonObject["favorite_categories"]
        .asJsonArray.map { it.asInt }.toSet()

    @Test
    fun chosenCategoriesLeadToBusinessesSelectedForYou() {
        AppRun.signIn()
        val picker = Robolectric.buildActivity(FavouriteCategoriesActivity::class.java,
            intentFor(FavouriteCategoriesViewModel.EntryDataObject(SelectedForYouUtils.NavigationFlow.Profile))).setup().get()
        val categories = picker.viewModel.categories
        AppRun.runUntil { categories.value.any { it.isSelected } }
        // Only Barbershop stays chosen.
        categories.value.filter { it.isSelected }.forEach { it.onClick() }
        categories.value.first { it.name == "Barbershop" }.onClick()
        picker.viewModel.onContinueClicked()

        val selected = Robolectric.buildActivity(SelectedForYouActivity::class.java, AppRun.nextStarted(SelectedForYouActivity::class.java)).setup().get()
        var shown: SelectedForYouViewModel.UiState? = null
        AppRun.runUntil { shown = selected.viewModel.uiState.value; shown != null }
        assertEquals(listOf("Oak & Blade Barbers"),
            (shown as SelectedForYouViewModel.UiState.BusinessList).businesses.map { it.businessName })
    }
}
