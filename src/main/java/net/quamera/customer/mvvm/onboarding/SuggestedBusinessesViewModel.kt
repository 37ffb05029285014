/*
 * Drives a screen that lists suggested businesses. On start it records whether location can be
 * used, then requests the device location and fetches businesses for the cached gender, the
 * favourite categories and an optional coordinate. Each response becomes gallery entries whose
 * click handlers report analytics and navigate onward. An empty list closes the screen through
 * finish, which continues onboarding or returns a result depending on the navigation flow. When
 * the user returns to the activity and the location state has changed, the list is fetched again.
 */
package net.quamera.customer.mvvm.onboarding

import android.location.Location
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseExitDataObject
import lw.n_2.a_2 as LocationFailureReason
import lw.n_2.b_2 as LocationListener
import lw.s_2 as Permission
import net.quamera.customer.activities.ServiceDetailsActivity
import net.quamera.customer.lib.connection.request.cust.SuggestedBusinessesRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.connection.response.cust.SuggestedBusinessesResponse
import net.quamera.customer.lib.data.SuggestedBusiness
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.FavouriteCategoriesUtils
import net.quamera.customer.utils.FavouriteCategoriesUtils.NavigationFlow
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.analytics.AnalyticsConstants
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.views.compose.explore.LargeGalleryParams

class SuggestedBusinessesViewModel : BaseOnboardingViewModel<SuggestedBusinessesViewModel.EntryDataObject>() {

    class ExitDataObject : BaseExitDataObject()

    class EntryDataObject(
        val navigationFlow: NavigationFlow,
    ) : BaseOnboardingViewModel.EntryDataObject(NavigationUtils.ActivityStartParams.SUGGESTED_BUSINESSES) {

        /**
         * Only the onboarding flow carries a response; the other flows yield null.
         */
        override val myQuameraResponse: MyQuameraResponse? = (navigationFlow as? NavigationFlow.Onboarding)?.myQuameraResponse
    }

    override val stage: OnboardingStage = OnboardingStage.SUGGESTED_BUSINESSES
    /**
     * This is a getter, so each event reads the current list size and location state rather than
     * values captured at start.
     */
    override val baseEventProperties: Map<String, Any>
        get() = mapOf(
            "businesses_amount" to businesses.value.size,
            "previous_screen" to navigationFlow.analyticsPreviousScreen,
            "location_enabled" to locationAvailable.value,
        )
    override val sendViewOpenedEventInStart: Boolean = false
    override val exitDataObject: ExitDataObject
        get() = ExitDataObject()

    /**
     * This is set in start and read by finish and the event properties, so no response may be
     * handled before start runs.
     */
    private lateinit var navigationFlow: NavigationFlow
    private var afterInitialRequest = false
    private var alreadyAskedForLocation = false

    /**
     * This starts as true until start calls refreshLocationState, which sets it from the
     * permission and the location setting.
     */
    val locationAvailable = MutableStateFlow(true)

    val businesses = MutableStateFlow(emptyList<LargeGalleryParams>())

    val iconHidden = MutableStateFlow(false)

    /**
     * A null response, which the error callback sends, leaves the current list untouched but still
     * runs the exit check.
     */
    fun processDataResponse(response: SuggestedBusinessesResponse?) {
        response?.businesses?.let {
            businesses.value = mapBusinessesToLargeGalleryParams(it)
        }

        // The view-opened event is sent here rather than at start, and again after each response,
        // so it carries the real business count.
        reportEvent("view_opened")

        // without location, an empty first response doesn't close the screen
        val shouldCheckForExit = if (afterInitialRequest || locationAvailable.value) {
            businesses.value.isEmpty()
        } else {
            false
        }
        if (shouldCheckForExit) {
            finish()
        }

        // This is set only after the check, so the leniency above applies to the first response
        // alone.
        afterInitialRequest = true
    }

    private fun mapBusinessesToLargeGalleryParams(businesses: List<SuggestedBusiness>): List<LargeGalleryParams> {
        return businesses.mapIndexed { index, business ->
            val bookingDataObject = TimeSlotsViewModel.EntryDataObject(business.id, AnalyticsConstants.BookingSource.SelectedForYouModal)

            LargeGalleryParams.createForSuggestedBusiness(
                business = business,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                businessClick = {
                    reportBusinessEvent(business = business, index = index, eventName = "business_clicked")

                    navigateTo(
                        BusinessDetailsViewModel.EntryDataObject(
                            businessId = business.id,
                            bookingSource = AnalyticsConstants.BookingSource.SelectedForYouModal,
                            suggestedBusiness = business,
                        ),
                    )
                },
                serviceClick = { service ->
                    reportBusinessEvent(
                        business = business,
                        index = index,
                        eventName = "service_clicked"
                    )

                    navigateTo(
                        another = ServiceDetailsActivity.EntryDataObject.create(
                            service = service,
                            bookingDataObject = bookingDataObject,
                        ),
                    )
                },
                variantClick = { variant ->
                    reportBusinessEvent(business = business, index = index, eventName = "book_clicked")

                    navigateTo(
                        another = bookingDataObject.copy(variantId = variant.id),
                    )
                },
            )
        }
    }

    private fun reportBusinessEvent(
        business: SuggestedBusiness,
        index: Int,
        eventName: String,
    ) {
        reportEvent(
            eventName,
            mapOf(
                "business_id" to business.id,
                "business_index" to index + 1,
            ),
        )
    }

    private fun finish() {
        // Onboarding moves on to the next stage; app-open and profile flows close with an empty
        // exit object.
        when (navigationFlow) {
            is NavigationFlow.Onboarding -> {
                proceedToNextOnboardingStage()
            }

            NavigationFlow.AppOpen, NavigationFlow.Profile -> {
                finishWithResult(result = ExitDataObject())
            }
        }
    }

    fun onEnableLocationClicked() {
        val permission = Permission.LOCATION
        // On the first tap without permission, the permission is requested. A later tap while it
        // is still denied sends the user to the app settings instead. With permission granted, a
        // new location is requested and businesses are loaded.
        if (!utilsResolver.permissionUtilsIsPermissionGranted(permission)) {
            if (alreadyAskedForLocation) {
                goToAppSettingsEvent.sendInViewModelScope(Unit)
            } else {
                alreadyAskedForLocation = true
                utilsResolver.permissionUtilsCheckPermissionAndRun(permission) {}
            }
        } else {
            requestLocationAndLoadSuggestedBusinesses()
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finish()
    }

    /**
     * This covers a return from settings or a permission dialog. A change such as false to true
     * triggers a fetch with the fallback off, so a failed location request leaves the list
     * unchanged.
     */
    override fun beBackToActivity() {
        val oldLocationAvailable = locationAvailable.value
        refreshLocationState()
        val newLocationAvailable = locationAvailable.value

        if (oldLocationAvailable != newLocationAvailable) {
            requestLocationAndLoadSuggestedBusinesses()
        }
    }

    override fun start(data: EntryDataObject) {
        super.start(data)
        navigationFlow = data.navigationFlow

        refreshLocationState()

        // if location can't be obtained, businesses are requested without it
        requestLocationAndLoadSuggestedBusinesses(true)

        // The time this screen was shown is saved in the cache under a fixed key.
        cacheResolver.commitSerializedObject("suggested_businesses_show_date", Date())
        // The icon is hidden only for users in this experiment.
        iconHidden.value = externalToolsResolver.eppoIsInExperiment(Experiments.EXPERIMENT_SELECTED_FOR_YOU_HIDE_MODAL_ICON)
    }

    private fun refreshLocationState() {
        locationAvailable.value = utilsResolver.permissionUtilsIsPermissionGranted(Permission.LOCATION) &&
                utilsResolver.locationUtilsIsLocationEnabled()
    }

    /**
     * With ignoreLackOfLocation true, both flags are passed as false, and a location failure still
     * fetches businesses with no coordinate. With it false, a failure fetches nothing.
     */
    private fun requestLocationAndLoadSuggestedBusinesses(ignoreLackOfLocation: Boolean = false) {
        utilsResolver.locationUtilsRequestLocation(
            !ignoreLackOfLocation,
            !ignoreLackOfLocation,
            136,
            object : LocationListener() {
                override fun onLocationReady(location: Location) {
                    requestSuggestedBusinesses(Coordinate(location))
                }

                override fun onLocationFailed(reason: LocationFailureReason) {
                    if (ignoreLackOfLocation) {
                        requestSuggestedBusinesses(coordinate = null)
                    }
                }
            },
        )
    }

    private fun requestSuggestedBusinesses(coordinate: Coordinate?) {
        // The request runs without a loader, and both success and error go through
        // processDataResponse, so the exit check runs either way.
        resolve(
            getRequestEndpoint<SuggestedBusinessesRequest>().get(
                gender = cacheResolver.gender,
                categoryIds = FavouriteCategoriesUtils.getFavouriteCategoriesFromCacheAsString(cacheResolver),
                locationGeo = coordinate?.toLocationString(),
            ),
            callback = this::processDataResponse,
            errorCallback = { processDataResponse(response = null) },
            showLoader = false,
        )
    }
}
