/*
 * Shows a list of suggested businesses as gallery cards, loaded once a device location has been
 * found or has failed. On creation it records the show date, reads the permission and location
 * state, then asks for a location. The location listener passes a coordinate or null to the
 * business request, and both its response and its error end in processDataResponse. The location
 * flag and the mapped card list combine into uiState, which stays null until the first list is
 * set. Leaving goes to the next onboarding stage in the onboarding flow and otherwise finishes
 * with an exit object.
 */
package net.quamera.customer.mvvm.onboarding

import android.location.Location

import androidx.lifecycle.viewModelScope

import java.util.Date

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.lib.connection.request.cust.SelectedForYouBusinessesRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.connection.response.cust.SelectedForYouBusinessesResponse
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.SelectedForYouBusiness
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.customer.utils.SelectedForYouUtils.getFavouriteCategoriesFromCacheAsString
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.views.compose.explore.LargeGalleryParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class SelectedForYouViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseOnboardingViewModel<SelectedForYouViewModel.EntryDataObject>(data, resolvers) {

    /**
     * Onboarding never allows adjusting, AppOpen and Profile always do, and DeepLink takes the
     * flag it carries. The flag drives the button's visibility, whether an empty list shows
     * EmptyState, and whether an empty result keeps the screen open.
     */
    private val canAdjustPreferences: Boolean =
        when (val flow = data.navigationFlow) {
            is SelectedForYouUtils.NavigationFlow.Onboarding -> false
            SelectedForYouUtils.NavigationFlow.AppOpen, SelectedForYouUtils.NavigationFlow.Profile -> true
            is SelectedForYouUtils.NavigationFlow.DeepLink -> flow.canAdjustPreferences
        }

    /**
     * Set on the first permission request, so a later click with the permission still missing
     * opens app settings instead of asking again.
     */
    private var alreadyAskedForLocation = false
    /**
     * Keeps SCROLL_STARTED to one report per view model.
     */
    private var scrollEventSent = false
    /**
     * Comma-joined ids of the last response with a list, e.g. ids 4 and 9 give "4,9"; it stays
     * empty until such a response arrives.
     */
    private var businessIdsAsString: String = ""

    /**
     * Starts true but is overwritten by refreshLocationState in init before any load.
     */
    private val locationAvailable = MutableStateFlow(true)
    /**
     * Null means no response has been processed yet, and filterNotNull keeps uiState null until
     * then; an empty list means a finished load with no results.
     */
    private val businesses = MutableStateFlow<List<LargeGalleryParams>?>(null)
    /**
     * False only while the first response is handled, so that a first empty result with location
     * off still shows the screen and lets the user enable location.
     */
    private var afterInitialRequest = false

    /**
     * Onboarding shows a skip text button and other flows show a close icon; both call
     * backPressed, which reports a cancel and finishes.
     */
    val headerParams: HeaderParams = if (data.navigationFlow is SelectedForYouUtils.NavigationFlow.Onboarding) {
        HeaderParams.createComplex(
            null,
            button = ClickableContent(
                content = ActionButtonParams.Content.Text(getString(R.string.skip)),
                onClick = ::backPressed,
            ),
        )
    } else {
        HeaderParams.createComplex(
            null,
            leftIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_close_large,
                    iconTint = QuameraColor.ContentPrimary,
                ),
                onClick = ::backPressed,
            ),
        )
    }

    /**
     * An empty list gives EmptyState only when preferences are adjustable; otherwise it gives
     * BusinessList, so in the onboarding flow an empty list yields a BusinessList with no cards
     * and no adjust button.
     */
    val uiState: StateFlow<UiState?> = combineAsStateInViewModelScope(
        locationAvailable,
        businesses.filterNotNull(),
        null,
    ) { locationAvailable, businesses ->
        if (businesses.isEmpty() && canAdjustPreferences) {
            UiState.EmptyState
        } else {
            UiState.BusinessList(
                businesses = businesses,
                locationAvailable = locationAvailable,
                adjustPreferencesButtonVisible = canAdjustPreferences,
            )
        }
    }

    override fun getExitDataObject() = ExitDataObject()

    /**
     * Read on each access, so every event carries current values; the size is null before the
     * first load and goes through zeroIfLessOrNull.
     */
    override val baseEventProperties: Map<String, Any?>
        get() = mapOf(
            "businesses_amount" to (businesses.value?.size.zeroIfLessOrNull()),
            "previous_screen" to data.navigationFlow.analyticsPreviousScreen,
            "location_enabled" to locationAvailable.value,
            "business_id_list" to businessIdsAsString,
        )

    /**
     * The first load passes true, so no enable prompt is shown and a location failure still loads
     * businesses without coordinates.
     */
    init {
        cacheResolver.commitSerializedObject("suggested_businesses_show_date", Date())
        refreshLocationState()
        requestLocationAndLoadSuggestedBusinesses(loadBusinessesWithoutLocation = true)
    }

    /**
     * Only an OK result from the category screen reloads, because the request reads the favourite
     * categories from the cache.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is FavouriteCategoriesViewModel.ExitDataObject && data.isResultOk()) {
            requestLocationAndLoadSuggestedBusinesses(loadBusinessesWithoutLocation = true)
        }
    }

    override fun backPressed() {
        reportEvent(OnboardingEventAction.CANCEL_CLICKED)
        finish()
    }

    /**
     * A reload happens only when permission or the device location setting changed while away. It
     * uses the user-driven mode, so a location failure just hides the progress dialog and keeps
     * the current list.
     */
    override fun beBackToActivity() {
        val wasLocationAvailable = locationAvailable.value
        refreshLocationState()
        if (wasLocationAvailable != locationAvailable.value) {
            requestLocationAndLoadSuggestedBusinesses()
        }
    }

    /**
     * A granted permission requests a location with prompts. A first refusal asks for the
     * permission, and any later click sends the app-settings event.
     */
    fun onEnableLocationClicked() {
        if (utilsResolver.permissionUtilsIsPermissionGranted(PermissionGroup.LOCATION)) {
            requestLocationAndLoadSuggestedBusinesses()
        } else {
            if (alreadyAskedForLocation) {
                goToAppSettingsEvent.sendInViewModelScope(Unit)
            } else {
                alreadyAskedForLocation = true
                utilsResolver.permissionUtilsCheckPermissionAndRun(PermissionGroup.LOCATION, {
                    // Since we have an observer in beBackToActivity, we don't need to do anything here.
                    // The result will already be available in `utilsResolver.locationUtilsIsLocationEnabled()`
                })
            }
        }
    }

    /**
     * Repeats the flag check so nothing navigates when the button is hidden; the category screen
     * opens in edit mode with the same navigation flow.
     */
    fun onAdjustPreferencesClicked() {
        if (canAdjustPreferences) {
            navigateTo(
                FavouriteCategoriesViewModel.EntryDataObject(
                    navigationFlow = data.navigationFlow,
                    editMode = true,
                )
            )
        }
    }

    fun onListScrolled() {
        if (!scrollEventSent) {
            scrollEventSent = true
            reportEvent(OnboardingEventAction.SCROLL_STARTED)
        }
    }

    /**
     * True only when the permission is granted and device location is on.
     */
    private fun refreshLocationState() {
        locationAvailable.value =
            utilsResolver.permissionUtilsIsPermissionGranted(PermissionGroup.LOCATION) &&
                    utilsResolver.locationUtilsIsLocationEnabled()
    }

    /**
     * True, used on the first load and after a category edit, hides the enable prompt and declined
     * info and falls back to a load without coordinates. False, used after user actions, shows
     * them and on failure only hides the progress dialog.
     */
    private fun requestLocationAndLoadSuggestedBusinesses(loadBusinessesWithoutLocation: Boolean = false) {
        showProgressDialog.postValue(true)
        utilsResolver.locationUtilsRequestLocation(
            showEnablePrompt = !loadBusinessesWithoutLocation,
            showStandardDeclinedInfo = !loadBusinessesWithoutLocation,
            resolutionRequestCode = NavigationUtilsOld.LocationSettings.REQUEST,
            listener = object : LocationUtils.OnLocationListener {
                override fun onLocationReady(location: Location) {
                    requestSuggestedBusinesses(Coordinate(location))
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                    if (loadBusinessesWithoutLocation) {
                        requestSuggestedBusinesses(coordinate = null)
                    } else {
                        showProgressDialog.postValue(false)
                    }
                }
            },
        )
    }

    /**
     * Sends the cached gender and favourite categories, the optional location string and the
     * trigger source, which becomes empty when null. An error is passed on as a null response.
     */
    private fun requestSuggestedBusinesses(coordinate: Coordinate?) {
        resolve(
            requestCall = getRequestEndpoint(SelectedForYouBusinessesRequest::class.java).get(
                gender = cacheResolver.gender,
                categoryIds = cacheResolver.getFavouriteCategoriesFromCacheAsString(),
                locationGeo = coordinate?.toLocationString(),
                triggerSource = data.navigationFlow.apiTriggerSource.orEmpty(),
            ),
            callback = ::processDataResponse,
            errorCallback = { processDataResponse(response = null) }
        )
    }

    /**
     * Stays when there are cards, when preferences are adjustable, or on a first load with
     * location off, showing an empty list if there are no cards. For example, in onboarding a
     * first load with location on that returns no businesses reports VIEW_OPENED and moves to the
     * next stage.
     */
    internal fun processDataResponse(response: SelectedForYouBusinessesResponse?) {
        val businessList: List<SelectedForYouBusiness>? = response?.businesses

        val largeGalleryParams = if (response != null && businessList != null) {
            // Updated only when a list arrives; an error keeps the previous ids.
            businessIdsAsString = businessList.joinToString(",") { "${it.id}" }
            mapBusinessesToLargeGalleryParams(businessList, response.promotedLabels)
        } else {
            null
        }

        // Nothing to show and nothing the user could change: leave the screen
        if (!largeGalleryParams.isNullOrEmpty() || canAdjustPreferences ||
            (!afterInitialRequest && !locationAvailable.value)
        ) {
            businesses.value = largeGalleryParams ?: emptyList()
            reportEvent(OnboardingEventAction.VIEW_OPENED)
        } else {
            reportEvent(OnboardingEventAction.VIEW_OPENED)
            finish()
        }
        // Set after either branch, so only the first response can use the location-off exception.
        afterInitialRequest = true
    }

    private fun mapBusinessesToLargeGalleryParams(
        businesses: List<SelectedForYouBusiness>,
        promotedLabels: PromotedLabels?,
    ): List<LargeGalleryParams> {
        // The index is zero-based here, and reportBusinessEvent shifts it for analytics.
        return businesses.mapIndexed { index, business ->
            LargeGalleryParams.createForSelectedForYou(
                business = business,
                promotedLabels = promotedLabels,
                navigator = this@SelectedForYouViewModel,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                externalToolsResolver = externalToolsResolver,
                onCardClicked = {
                    reportBusinessEvent(business, index, OnboardingEventAction.BUSINESS_CLICKED)
                    navigateTo(
                        BusinessDetailsViewModel.EntryDataObject(
                            businessId = business.id,
                            bookingSource = data.navigationFlow.bookingSource,
                            selectedForYouBusiness = business,
                        )
                    )
                },
                onBookServiceClicked = { variant ->
                    reportBusinessEvent(business, index, OnboardingEventAction.BOOK_CLICKED)
                    viewModelScope.launch {
                        navigateTo(
                            TimeSlotsNavigationUtils.createTimeSlotsEntryDataObject(
                                viewModel = this@SelectedForYouViewModel,
                                businessId = business.id,
                                bookingSource = data.navigationFlow.bookingSource,
                                externalToolsResolver = externalToolsResolver,
                                cacheResolver = cacheResolver,
                                variantId = variant.id,
                            ) as CommonEntryDataObject
                        )
                    }
                },
            )
        }
    }

    /**
     * business_index is one-based, so the first card reports 1.
     */
    private fun reportBusinessEvent(business: SelectedForYouBusiness, index: Int, action: OnboardingEventAction) {
        reportEvent(
            eventAction = action,
            additionalProperties = mapOf(
                "business_id" to business.id,
                "business_index" to index + 1,
            )
        )
    }

    /**
     * The onboarding flow moves to the next stage instead of returning a result to the caller.
     */
    private fun finish() {
        if (data.navigationFlow is SelectedForYouUtils.NavigationFlow.Onboarding) {
            proceedToNextOnboardingStage()
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * uiState is null before the first load and holds one of these two states afterwards.
     */
    sealed class UiState {
        data class BusinessList(
            val businesses: List<LargeGalleryParams>,
            val locationAvailable: Boolean,
            val adjustPreferencesButtonVisible: Boolean,
        ) : UiState()

        data object EmptyState : UiState()
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * Always opens with the SELECTED_FOR_YOU start params; the navigation flow decides the header,
     * adjustability, analytics screen, trigger source and booking source.
     */
    data class EntryDataObject(
        val navigationFlow: SelectedForYouUtils.NavigationFlow,
    ) : BaseOnboardingViewModel.EntryDataObject(
        NavigationUtils.ActivityStartParams.SELECTED_FOR_YOU,
    ) {

        /**
         * Fixed for every navigation flow, not only onboarding.
         */
        override val stage: BaseOnboardingViewModel.OnboardingStage
            get() = BaseOnboardingViewModel.OnboardingStage.SELECTED_FOR_YOU
        /**
         * Only the onboarding flow carries a MyQuameraResponse; other flows give null.
         */
        override val myQuameraResponse: MyQuameraResponse?
            get() = (navigationFlow as? SelectedForYouUtils.NavigationFlow.Onboarding)?.myQuameraResponse
    }
}
