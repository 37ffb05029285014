/*
 * Turns explore search values (a business, a service, a date range, a time of day, a location)
 * into the entry objects that other screens accept, and opens those screens. Members of Navigator
 * not overridden here are forwarded to the injected navigator. Some screens are opened through the
 * activity or static helpers instead. Time-slot entry data comes from a callback-based helper, and
 * resolveTimeSlotsEntryData turns that callback into a suspending call so both service and
 * time-slot entry builders can await it. The gift-card and map flows first look up the cached
 * category for the given id, then pass it into explore search params.
 */
package net.quamera.customer.features.explore.impl.navigation

import java.time.LocalDate
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseActivity
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogHintType
import net.quamera.customer.basic.logic.navigation.services.ServiceDetailsEntryDataObject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.UrlHelper
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants.BookingSource
import net.quamera.customer.data.toAppointmentTime
import net.quamera.customer.data.toCalendars
import net.quamera.customer.data.toCoordinate
import net.quamera.customer.features.booksyclub.api.navigation.NewProviderPromotionSheetEntryDataObject
import net.quamera.customer.features.explore.impl.domain.model.ExploreFilter
import net.quamera.customer.features.searchhub.api.search.model.SearchBusiness
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchLocationDetails
import net.quamera.customer.features.searchhub.api.search.model.SearchService
import net.quamera.customer.features.searchhub.api.search.model.SearchSortOrder
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.search.model.WhatSelection
import net.quamera.customer.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.explore.ExploreMapViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.PaymentsAttentionGetterUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.shared.navigation.EntryDataObject
import net.quamera.shared.navigation.ExitDataObject
import net.quamera.shared.navigation.Navigator

/**
 * Because of `Navigator by navigator`, an unqualified navigateTo call in this class goes to the
 * injected navigator. A call written as activity.navigateTo goes to the activity instead.
 */
internal class RealExploreNavigator @Inject constructor(
    private val activity: BaseActivity,
    private val navigator: Navigator,
    private val externalToolsResolver: ExternalToolsResolver,
    private val cacheResolver: BasicCacheResolver,
    private val utilsResolver: UtilsResolver,
) : ExploreNavigator, Navigator by navigator {

    /**
     * Only builds data and opens nothing. A null dateRange gives null selectedCalendars, while
     * timeOfDay is always converted, since it is not nullable.
     */
    override fun businessDetailsEntryData(
        business: SearchBusiness,
        categoryId: Int?,
        treatmentId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: BookingSource,
    ): EntryDataObject = BusinessDetailsViewModel.EntryDataObject(
        businessId = business.id,
        bookingSource = bookingSource,
        business = business.toLegacyBusiness(),
        selectedCalendars = dateRange?.toCalendars(),
        appointmentTime = timeOfDay.toAppointmentTime(),
        categoryId = categoryId,
        treatmentId = treatmentId,
        listingId = listingId,
    )

    /**
     * Suspends until the time-slot helper delivers its entry data, then wraps it with the legacy
     * service. variantId is passed as null, so no variant is preselected, unlike
     * timeSlotsEntryData.
     */
    override suspend fun serviceDetailsEntryData(
        businessId: Int,
        service: SearchService,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: BookingSource,
    ) = ServiceDetailsEntryDataObject.create(
        service = service.toLegacyService(),
        timeSlotsEntryDataObject = resolveTimeSlotsEntryData(
            businessId = businessId,
            variantId = null,
            dateRange = dateRange,
            timeOfDay = timeOfDay,
            listingId = listingId,
            bookingSource = bookingSource,
        ),
    )

    /**
     * Same resolution as for service details but with a concrete variantId. The resolved
     * BaseTimeSlotsEntryDataObject is cast to EntryDataObject, and the cast throws at runtime if
     * the object does not implement it.
     */
    override suspend fun timeSlotsEntryData(
        businessId: Int,
        variantId: Int,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: BookingSource,
    ): EntryDataObject = resolveTimeSlotsEntryData(
        businessId = businessId,
        variantId = variantId,
        dateRange = dateRange,
        timeOfDay = timeOfDay,
        listingId = listingId,
        bookingSource = bookingSource,
    ) as EntryDataObject

    override fun navigateToQuameraGiftCards(
        categoryId: Int?,
        what: WhatSelection?,
        location: SearchLocation?,
        sortOrder: SearchSortOrder,
        onlineServicesOnly: Boolean
    ) {
        // Yields null when categoryId is null, when the category cache is null or when no cached
        // id matches. For example, id 5 against a cache holding only 3 and 7 gives null.
        val category = cacheResolver.categories?.firstOrNull { it.id == categoryId }
        // Only the online-services filter reaches this flow: true gives {ONLINE_SERVICES}, false
        // an empty set. No date range or time of day is passed, so exploreSearchParams uses its
        // own defaults for them.
        BusinessBadgesUtils.handleQuameraGiftCardClicked(
            navigator = activity,
            externalToolsResolver = externalToolsResolver,
            purchaseSource = QuameraGiftCardsUtils.PurchaseSource.ExploreSearchBadge(
                exploreSearchParams = exploreSearchParams(
                    category = category,
                    what = what,
                    location = location,
                    sortOrder = sortOrder,
                    filters = if (onlineServicesOnly) setOf(ExploreFilter.ONLINE_SERVICES) else emptySet(),
                )
            )
        )
    }

    override fun navigateToQuameraPayBadgeInfo(businessId: Int, isForKlarna: Boolean) {
        // The fixed "search_result" string is passed to the attention-getter flow alongside the
        // business and the flag choosing the Klarna variant.
        PaymentsAttentionGetterUtils.navigateToAttentionGetterFromBadge(
            activity,
            businessId,
            "search_result",
            externalToolsResolver,
            isForKlarna
        )
    }

    override fun navigateToReferral() {
        // The lambda opening the referral screen is handed to the logged-user helper with the
        // Invitation registration path, so whether and when it runs is decided by that helper.
        utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin(
            true,
            AnalyticsConstants.RegistrationPath.Invitation,
        ) {
            NavigationUtils.start(
                activity,
                ReferralViewModel.EntryDataObject(ReferralOpenSource.EXPLORE),
            )
        }
    }

    override fun navigateToNewProviderPromotion(
        bonusPoints: Int,
        bookBy: LocalDate?,
        completeBy: LocalDate?,
        termsOfServiceUrl: String?
    ) {
        // Goes through the delegated navigator, not the activity. The trailing positional false is
        // passed as given.
        navigateTo(
            NewProviderPromotionSheetEntryDataObject(
                bonusPoints = bonusPoints,
                bookBy = bookBy,
                completeBy = completeBy,
                termsOfServiceUrl = termsOfServiceUrl,
                false,
            )
        )
    }

    override fun navigateToResultsScoringInfo() {
        // Both the URL and the label are read once, when the dialog is built, and captured by the
        // tag-click lambda. A tap therefore uses these values even if the cache changes later.
        val termsOfServiceUrl = UrlHelper.getTermsOfServiceUrl(cacheResolver)
        val termsAndConditionsLabel = activity.getString(R.string.terms_and_conditions)

        activity.navigateTo(
            HintDialogEntryDataObject(
                title = activity.getString(R.string.what_affects_search_results_title),
                hint = HintDialogHintType.Spanned(
                    text = activity.getString(R.string.what_affects_search_results_description),
                    onHintTagClicked = { viewModel, _ ->
                        viewModel.navigateTo(
                            WebViewEntryDataObject(
                                url = termsOfServiceUrl,
                                title = termsAndConditionsLabel,
                            )
                        )
                    },
                ),
            ),
        )
    }

    override fun navigateToMap(
        categoryId: Int?,
        what: WhatSelection?,
        location: SearchLocation?,
        sortOrder: SearchSortOrder,
        filters: Set<ExploreFilter>,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        regionDetails: SearchLocationDetails?,
    ) {
        // Same lookup as in the gift-card flow: a missing or unknown category id leaves category
        // null.
        val category = cacheResolver.categories?.firstOrNull { it.id == categoryId }
        val locationCoordinates = location?.coordinates
        // The location's own coordinates win, and the region's are only a fallback. A GPS location
        // with coordinates inside a country region centers on the location. A location without
        // coordinates falls back to the region's point, and both may be null, which gives a null
        // coordinate.
        val coordinates = locationCoordinates
            ?: regionDetails?.coordinates

        NavigationUtils.start(
            activity,
            ExploreMapViewModel.EntryDataObject(
                coordinate = coordinates?.toCoordinate(),
                exploreSearchParams = exploreSearchParams(
                    category = category,
                    what = what,
                    location = location,
                    sortOrder = sortOrder,
                    filters = filters,
                    dateRange = dateRange,
                    timeOfDay = timeOfDay,
                ),
                listingId = listingId,
                isCurrentLocation = location is SearchLocation.Gps,
                // Fit the whole country only when the location itself gives no coordinates
                wholeCountry = locationCoordinates == null && (regionDetails?.isCountry == true),
            ),
        )
    }

    override fun exitExplore() {
        // Exits through the back-press dispatcher, so any registered back callbacks get to handle
        // the exit before default back handling runs.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Adapts the callback helper to a suspending function. If the helper never calls the
     * operation, the caller stays suspended until cancelled. Cancelling the caller does not stop
     * the helper, and a result arriving afterwards is dropped by the isActive check.
     */
    private suspend fun resolveTimeSlotsEntryData(
        businessId: Int,
        variantId: Int?,
        dateRange: SearchDateRange?,
        timeOfDay: SearchTimeOfDay,
        listingId: String?,
        bookingSource: BookingSource,
    ) = suspendCancellableCoroutine<BaseTimeSlotsEntryDataObject> { continuation ->
        TimeSlotsNavigationUtils.resolveTimeSlotsEntryDataObject(
            activity = activity,
            businessId = businessId,
            source = bookingSource,
            externalToolsResolver = externalToolsResolver,
            cacheResolver = cacheResolver,
            operation = { entryData ->
                if (continuation.isActive) {
                    // After the first resume the continuation is no longer active. Any further
                    // callback invocation is therefore ignored instead of resuming a second time,
                    // which would throw.
                    continuation.resume(entryData)
                }
            },
            selectedVariantId = variantId,
            listingId = listingId,
            selectedCalendars = dateRange?.toCalendars(),
            selectedTime = timeOfDay.toAppointmentTime(),
        )
    }
}
