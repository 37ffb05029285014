/*
 * Backs the explore filters dialog by seeding one toggle flow per filter from the
 * ExploreSearchParams passed in through EntryDataObject, and by exposing derived flows for the
 * Quamera Pay chip and the clear button. Click handlers act only on these flows until
 * onSeeResultsClicked copies every flag onto the search params and finishes with an OK
 * ExitDataObject that carries them. backPressed finishes with an empty ExitDataObject instead.
 * Opening, cancelling, clearing and proceeding are each reported to analytics with the current
 * params and location.
 */
package net.quamera.customer.mvvm.explore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ChipsParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryEventAction
import net.quamera.customer.analytics.features.customersearchquery.CustomerSearchQueryScreenName
import net.quamera.customer.data.ExploreSearchParams
import net.quamera.customer.lib.data.cust.Coordinate
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

class ExploreFiltersDialogViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<ExploreFiltersDialogViewModel.EntryDataObject>(
    resolvers
) {
    /**
     * Every analytics event reads this field. Events sent before proceeding report the params as
     * they arrived, and the proceed event reports the values just written.
     */
    private val exploreSearchParams: ExploreSearchParams
    private val currentLocation: Coordinate?

    private val acceptQuameraPay: MutableStateFlow<Boolean>
    /**
     * This is fixed at construction from config, so config changes made later do not reach this
     * dialog.
     */
    private val quameraPayEnabled: Boolean
    val klarnaAvailable: Boolean
    val specialOffersActive: MutableStateFlow<Boolean>
    val mobileServicesActive: MutableStateFlow<Boolean>
    val onlineServicesActive: MutableStateFlow<Boolean>
    val acceptQuameraGiftCards: MutableStateFlow<Boolean>
    /**
     * This is seeded from config, where a missing config means false.
     */
    val quameraGiftCardsChipsAvailable: MutableStateFlow<Boolean>
    val acceptKlarna: MutableStateFlow<Boolean>

    val quameraPayChipsParams: StateFlow<ChipsParams?>
    val clearButtonEnabled: StateFlow<Boolean>

    init {
        exploreSearchParams = data.exploreSearchParams
        currentLocation = data.currentLocation
        // This flow is private. The UI sees it only through quameraPayChipsParams and acts on it
        // through the chip's click lambda.
        acceptQuameraPay = MutableStateFlow(exploreSearchParams.acceptQuameraPay)
        // A missing config counts as Quamera Pay off. The chip flow then never emits, and Klarna
        // becomes unavailable as well.
        quameraPayEnabled = cacheResolver.getConfig()?.posQuameraPay ?: false
        // Klarna needs both the Quamera Pay config switch and its own feature flag.
        klarnaAvailable = quameraPayEnabled && externalToolsResolver.featureFlagsGet(
            FeatureFlags.FEATURE_QUAMERA_PAY_KLARNA_IMPLEMENTATION_FLAG
        )
        specialOffersActive = MutableStateFlow(exploreSearchParams.hasSpecialOffers)
        mobileServicesActive = MutableStateFlow(exploreSearchParams.hasTravelingServices)
        onlineServicesActive = MutableStateFlow(exploreSearchParams.hasOnlineServices)
        acceptQuameraGiftCards = MutableStateFlow(exploreSearchParams.acceptQuameraGiftCards)
        quameraGiftCardsChipsAvailable = MutableStateFlow(cacheResolver.getConfig()?.quameraGiftCardsEnabled ?: false)
        acceptKlarna = MutableStateFlow(exploreSearchParams.acceptKlarna)

        // Chip is only produced when Quamera Pay is enabled in config
        quameraPayChipsParams = acceptQuameraPay.filter { quameraPayEnabled }.mapAsStateInViewModelScope<Boolean, ChipsParams?>(
            initialValue = null,
            startAfterInitialDataLoaded = false,
        ) {
            // Chip text and icon vary together. With the cashback flag on, the chip uses the
            // cashback badge string and the misc_reverse icon; otherwise it uses the plain badge
            // string and the Quamera Pay card icon.
            val id: Int
            val res: Int
            // The cashback flag is read again on every emission of acceptQuameraPay, not once at
            // setup.
            if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_QUAMERA_PAY_BADGE_CASHBACK_ONGOING)) {
                id = R.string.quamera_pay_cashback_badge
                res = R.drawable.misc_reverse
            } else {
                id = R.string.quamera_pay_badge
                res = R.drawable.payments_cards_quamera_pay
            }
            // selected mirrors the emitted value, so an acceptQuameraPay of true gives a selected
            // chip.
            ChipsParams(
                getString(id),
                res,
                color = ChipsParams.Color.White,
                size = ChipsParams.Size.Large,
                selected = it,
            ) { !acceptQuameraPay }
        }

        // This starts false and turns true once any of the five listed flags is true; for example,
        // mobile services alone being on is enough. acceptKlarna is not one of its inputs.
        clearButtonEnabled = combineAsStateInViewModelScope(
            specialOffersActive,
            mobileServicesActive,
            onlineServicesActive,
            acceptQuameraGiftCards,
            acceptQuameraPay,
            initialValue = false
        ) { zipped ->
            zipped.any { it }
        }
        // This runs last in init, so the event sees exploreSearchParams and currentLocation
        // already assigned.
        sendCustomerSearchQueryEvent(CustomerSearchQueryEventAction.VIEW_OPENED)
    }

    /**
     * Finishes with null params and without applyResultOk, so none of the changes made in the
     * dialog are returned.
     */
    override fun backPressed() {
        sendCustomerSearchQueryEvent(CustomerSearchQueryEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onKlarnaClicked() {
        !acceptKlarna
    }

    fun onSpecialOffersClicked() {
        !specialOffersActive
    }

    fun onMobileServicesClicked() {
        !mobileServicesActive
    }

    fun onOnlineServicesClicked() {
        !onlineServicesActive
    }

    fun onQuameraGiftCardsClicked() {
        !acceptQuameraGiftCards
    }

    /**
     * Resets the five flags behind clearButtonEnabled, which sets it back to false. acceptKlarna
     * keeps its value.
     */
    fun onClearClicked() {
        sendCustomerSearchQueryEvent(CustomerSearchQueryEventAction.CLEAR_CLICKED)
        specialOffersActive.value = false
        mobileServicesActive.value = false
        onlineServicesActive.value = false
        acceptQuameraGiftCards.value = false
        acceptQuameraPay.value = false
    }

    /**
     * Copies all six flags, including acceptKlarna, onto the params object held from
     * EntryDataObject before reporting, so the proceed event carries the chosen filters.
     */
    fun onSeeResultsClicked() {
        exploreSearchParams.hasSpecialOffers = specialOffersActive.value
        exploreSearchParams.hasTravelingServices = mobileServicesActive.value
        exploreSearchParams.hasOnlineServices = onlineServicesActive.value
        exploreSearchParams.acceptQuameraGiftCards = acceptQuameraGiftCards.value
        exploreSearchParams.acceptQuameraPay = acceptQuameraPay.value
        exploreSearchParams.acceptKlarna = acceptKlarna.value

        sendCustomerSearchQueryEvent(CustomerSearchQueryEventAction.PROCEED_CLICKED)
        finishWithResult(ExitDataObject(exploreSearchParams).applyResultOk())
    }

    /**
     * Every event uses the FILTERS screen name, and only the action differs between them.
     */
    private fun sendCustomerSearchQueryEvent(eventAction: CustomerSearchQueryEventAction) {
        analyticsResolver.reportCustomerSearchQuery(
            screenName = CustomerSearchQueryScreenName.FILTERS,
            eventAction = eventAction,
            exploreSearchParams = exploreSearchParams,
            userLocation = currentLocation
        )
    }

    /**
     * Carries the current search params and an optional user location into the dialog, tied to the
     * EXPLORE_FILTERS_DIALOG start params.
     */
    class EntryDataObject(
        val exploreSearchParams: ExploreSearchParams,
        val currentLocation: Coordinate?
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.EXPLORE_FILTERS_DIALOG
    )

    /**
     * The params are null on cancel and set on proceed.
     */
    class ExitDataObject(
        val exploreSearchParams: ExploreSearchParams? = null
    ) : BaseExitDataObject()
}
