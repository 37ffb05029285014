/*
 * Drives the home tab. It gathers the MyQuamera answer, the referral and club-waitlist answers and
 * up to eight galleries fetched one at a time, and after each change rebuildMainContent turns all
 * of them into one list of items plus the set of standard-gallery keys. start selects the tab,
 * waits for the first location state to fill geoLocation and then asks for the first gallery.
 * requestMyQuameraOnStartIfNeeded, setupHeaderAndQuameraGiftCardsTopBanner and
 * requestQuameraClubWaitlistInvitation are public and are not called from start. Pull refresh
 * clears the galleries and bumps galleryGeneration so that replies from the earlier round are
 * dropped. Taps come back through the on...Clicked methods, which mostly navigate to another
 * screen or send a small request.
 */
package net.quamera.customer.mvvm.fragments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventAction
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsScreenName
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryLocation
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryScreenName
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest
import net.quamera.customer.lib.connection.request.cust.GalleryRequest
import net.quamera.customer.lib.connection.request.cust.gallery.CategoryGalleriesRequest
import net.quamera.customer.lib.connection.request.cust.MyQuameraRequest
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubDismissRequest
import net.quamera.customer.lib.connection.request.cust.booksyclub.QuameraClubWaitlistRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.connection.response.cust.ReferralResponse
import net.quamera.customer.lib.connection.response.cust.booksyclub.QuameraClubWaitlistResponse
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.cust.BookingBox
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.lib.data.cust.KeyParams
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationAction
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationPopUpNotification
import net.quamera.customer.lib.data.cust.notifications.BasePopUpNotification
import net.quamera.customer.lib.data.cust.notifications.PopUpNotification
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction
import net.quamera.customer.lib.utils.GeoLocationUtils
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booksyclub.QuameraClubWaitlistViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel
import net.quamera.customer.mvvm.mybooksy.CategoryGalleriesModalViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsInvitationPopUpViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsWhatIsNewPopUpViewModel
import net.quamera.customer.mvvm.referral.ReferralRewardStatusDialogViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.customer.utils.featuremanagement.Experiments
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBannerParams
import net.quamera.customer.views.compose.mybooksy.CategoryItemParams
import net.quamera.customer.views.compose.mybooksy.FavoritesAndVisitedParams
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams
import net.quamera.customer.views.compose.mybooksy.MyQuameraHeaderParams
import net.quamera.customer.views.compose.mybooksy.ReferralCardParams
import net.quamera.customer.views.compose.mybooksy.UpcomingAppointmentParams
import net.quamera.customer.views.compose.trysomethingnew.TrySomethingNewGalleryParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * The home tab: categories, the upcoming appointment, favorites and visited places, the paged
 * galleries, the referral card and the Quamera Club invitation. The MyQuamera answer from the
 * splash is used when given; otherwise it is requested on start.
 */
class MyQuameraViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseLocationViewModel<MyQuameraViewModel.EntryDataObject>(resolvers) {

    /**
     * Set by setupHeaderAndQuameraGiftCardsTopBanner and cleared by the banner's close button.
     */
    private val _quameraGiftCardsTopBannerVisible = MutableStateFlow(false)
    val quameraGiftCardsTopBannerVisible: StateFlow<Boolean> = _quameraGiftCardsTopBannerVisible.asStateFlow()

    private val _headerParams = MutableStateFlow<MyQuameraHeaderParams?>(null)
    val headerParams: StateFlow<MyQuameraHeaderParams?> = _headerParams.asStateFlow()

    private val _pullRefreshLoading = MutableStateFlow(false)
    val pullRefreshLoading: StateFlow<Boolean> = _pullRefreshLoading.asStateFlow()

    private val _mainContentListItems = MutableStateFlow<List<MyQuameraMainContentListItem>>(emptyList())
    val mainContentListItems: StateFlow<List<MyQuameraMainContentListItem>> = _mainContentListItems.asStateFlow()

    /**
     * Display keys of the standard galleries in the current list. They are recomputed on every
     * rebuild.
     */
    private val _standardGalleryDisplayKeys = MutableStateFlow<Set<MyQuameraGalleryParams.DisplayKeyData>>(emptySet())
    val standardGalleryDisplayKeys: StateFlow<Set<MyQuameraGalleryParams.DisplayKeyData>> =
        _standardGalleryDisplayKeys.asStateFlow()

    /**
     * Both channels are conflated, so an unread event is replaced by a newer one instead of
     * queuing.
     */
    val showMenuEvent = Channel<Unit>(Channel.CONFLATED)
    val selectMenuTabEvent = Channel<Unit>(Channel.CONFLATED)

    /**
     * Starts from the answer handed over in the constructor's entry data. Once it is set it only
     * changes to a newer answer and never back to null.
     */
    private var myQuameraResponse: MyQuameraResponse? = data.response
    private var referralResponse: ReferralResponse? = null
    private var quameraClubWaitlistResponse: QuameraClubWaitlistResponse? = null
    private var geoLocation: String? = null
    /**
     * Allows one pop-up per view model. Pull refresh does not reset it, so a refreshed answer's
     * pop-up is not shown.
     */
    private var popUpShown = false
    /**
     * Held from showing the invitation pop-up until its result arrives in beBackWithData.
     */
    private var invitationPopUp: FamilyAndFriendsInvitationPopUpNotification? = null
    /**
     * Held from showing the news pop-up until its result arrives in beBackWithData.
     */
    private var whatIsNewPopUp: BasePopUpNotification? = null

    private val standardGalleries = mutableListOf<MyQuameraGalleryParams>()
    private val specialGalleries = mutableListOf<TrySomethingNewGalleryParams>()
    /**
     * Number of the next gallery to ask for, from FIRST_GALLERY. A value past LAST_GALLERY stops
     * paging.
     */
    private var nextGallery = FIRST_GALLERY
    /**
     * Blocks a second gallery request while one runs, and also drives the gallery placeholder in
     * the built list.
     */
    private var galleryRequestInProgress = false
    /**
     * Captured by each gallery request. A reply whose captured value no longer matches came from
     * before a pull refresh and is ignored.
     */
    private var galleryGeneration = 0
    /**
     * Keys already reported as shown. Each gallery is reported at most once between refreshes.
     */
    private val reportedGalleries = mutableSetOf<MyQuameraGalleryParams.DisplayKeyData>()

    /**
     * The experiment assignment is fetched once, on the first rebuild, and kept for this view
     * model's lifetime.
     */
    private val trySomethingNewSectionsVariant: MyQuameraTrySomethingNewSectionsVariant by lazy {
        MyQuameraTrySomethingNewSectionsVariant.fromExperimentAssignment(
            externalToolsResolver.eppoGetAssignment(Experiments.EXPERIMENT_TRY_SOMETHING_NEW_V2)
        )
    }

    /**
     * The data here comes from the navigation call, while myQuameraResponse was taken from the
     * constructor's entry data.
     */
    override fun start(data: EntryDataObject) {
        selectMenuTabEvent.sendInViewModelScope(Unit)
        if (data.afterSplash) {
            showMenuEvent.sendInViewModelScope(Unit)
        }
        // The handler is given the entry data, this model and the logged-in account from the
        // cache.
        MyQuameraCustomerLoadedHandler(data, this).invoke(cacheResolver.loggedInAccount)
        // The first gallery request waits for the first LocationState, so when a position is known
        // geoLocation is already set. Without one, galleries are still requested without a
        // location.
        viewModelScope.launch {
            // The first known location (or its absence) feeds the gallery requests and the
            // country check.
            val state = locationStateFlow.filterIsInstance<LocationState>().first()
            // A location counts only when it has both latitude and longitude; otherwise
            // geoLocation stays as it was.
            state.currentLocation?.let { location ->
                checkCountry(location.latitude ?: return@let, location.longitude ?: return@let)
            }
            requestNextGallery()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * A logged-in customer who has not answered the GDPR agreements yet goes to them first.
     */
    fun resolveAccountGdprState(onGdprFirstRun: () -> Unit, onContinue: () -> Unit) {
        // Runs exactly one of the two callbacks.
        if (isGDPRFirstRun(this)) onGdprFirstRun() else onContinue()
    }

    fun registerIterableForDeeplink() {
        // Each link received is forwarded with a null action turned into an empty string.
        externalToolsResolver.subscribeForDeepLinks(false) { action, params ->
            onBranchDeepLinkReceived(action.orEmpty() to params)
        }
    }

    /**
     * The link the app was opened with (splash or a tapped push), kept in the cache until handled.
     */
    fun handlePendingDeepLink() {
        // The cached link is cleared before it is handled, so a later call does not handle the
        // same link again.
        val pending = cacheResolver.deepLinkAction.orEmpty() to cacheResolver.deepLinkParams
        cacheResolver.deepLinkAction = null
        cacheResolver.deepLinkParams = emptyList()
        onBranchDeepLinkReceived(pending)
    }

    fun onBranchDeepLinkReceived(deepLinkActionAndParams: Pair<String, List<String>>) {
        val (action, params) = deepLinkActionAndParams
        // An empty action means there is no link, and nothing is handled.
        if (action.isNotEmpty()) {
            utilsResolver.deepLinkUtilsHandleDeepLink(action, params) {}
        }
    }

    fun setupHeaderAndQuameraGiftCardsTopBanner() {
        // When gift cards are off no assignment is fetched and variant is null, so both the banner
        // and the header button stay hidden.
        val giftCardsEnabled = getConfig()?.quameraGiftCardsEnabled == true
        val variant = if (giftCardsEnabled) {
            externalToolsResolver.eppoGetAssignment(Experiments.EXPERIMENT_BGC_MY_QUAMERA)
        } else {
            null
        }
        // variant_A with the closed flag unset shows the top banner. Once the banner is closed the
        // flag keeps it hidden on later calls.
        _quameraGiftCardsTopBannerVisible.value = variant == VARIANT_TOP_BANNER &&
            !cacheResolver.getFlag(FLAG_GIFT_CARDS_TOP_BANNER_CLOSED)
        // variant_B shows the header purchase button; any other variant hides it.
        _headerParams.value = MyQuameraHeaderParams(
            buyQuameraGiftCardButton = if (variant == VARIANT_HEADER_BUTTON) {
                ClickableItem.Show {
                    navigateToQuameraGiftCardsMarketing(QuameraGiftCardsUtils.PurchaseSource.MyQuameraButton)
                }
            } else {
                ClickableItem.Hide
            }
        )
    }

    /**
     * After any answer has been loaded, or one was handed over from the splash, this reuses it
     * instead of asking the server again.
     */
    fun requestMyQuameraOnStartIfNeeded() {
        val response = myQuameraResponse
        if (response != null) {
            onMyQuameraLoaded(response)
        } else {
            requestMyQuamera()
        }
    }

    private fun requestMyQuamera() {
        // A pop-up id saved from a push is sent only for a logged-in customer.
        val popUpNotificationId = if (cacheResolver.isLoggedIn) cacheResolver.popUpNotificationIdFromPush else null
        resolve(
            getRequestEndpoint(MyQuameraRequest::class.java).get(
                cacheResolver.gender,
                popUpNotificationId,
                geoLocation,
            ),
            { response ->
                _pullRefreshLoading.value = false
                // The saved id is cleared only after a successful reply that carried it, so a
                // failed request sends it again next time.
                if (popUpNotificationId != null) cacheResolver.popUpNotificationIdFromPush = null
                onMyQuameraLoaded(response)
            },
            showLoader = false,
            errorCallback = { _pullRefreshLoading.value = false },
        )
    }

    /**
     * The categories are cached because the gallery requests and the try-something-new galleries
     * read them from the cache.
     */
    private fun onMyQuameraLoaded(response: MyQuameraResponse) {
        myQuameraResponse = response
        cacheResolver.categories = response.categories
        if (cacheResolver.isLoggedIn) {
            // The referral card is fetched only for a logged-in customer, again on every load,
            // including pull refresh.
            requestReferral()
        }
        rebuildMainContent()
        // Only the first pop-up in the answer is considered.
        showPopUpNotification(response.popUpNotifications?.firstOrNull())
    }

    /**
     * The first pop-up the home answer carries, once per screen: a signed-in customer sees its dialog.
     */
    private fun showPopUpNotification(popUp: PopUpNotification?) {
        // Nothing is shown without a pop-up, after one has already been shown, or when no one is
        // logged in.
        if (popUp == null || popUpShown || !cacheResolver.isLoggedIn) return
        popUpShown = true
        // The first field set decides, in this order, and only one dialog opens. A pop-up with
        // both meetMeAgain and referralRewardChange opens only the meet-me-again dialog.
        when {
            popUp.meetMeAgain != null -> navigateTo(MeetMeAgainDialogViewModel.EntryDataObject(false, popUp.meetMeAgain))
            popUp.referralRewardChange != null -> navigateTo(ReferralRewardStatusDialogViewModel.EntryDataObject(popUp.referralRewardChange))
            popUp.familyAndFriendsInvitation != null -> {
                invitationPopUp = popUp.familyAndFriendsInvitation
                navigateTo(FamilyAndFriendsInvitationPopUpViewModel.EntryDataObject(popUp.familyAndFriendsInvitation.parentFullName))
            }
            popUp.whatIsNewFamilyAndFriends != null -> {
                whatIsNewPopUp = popUp.whatIsNewFamilyAndFriends
                navigateTo(FamilyAndFriendsWhatIsNewPopUpViewModel.EntryDataObject())
            }
        }
    }

    /**
     * The invitation pop-up's answer goes to the server: accepted or declined. The family and
     * friends news is used when the customer goes on to family and friends, else rejected.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        // The two checks are independent; each one acts only on its own exit type while its pop-up
        // is still held.
        val whatIsNew = whatIsNewPopUp
        if (data is FamilyAndFriendsWhatIsNewPopUpViewModel.ExitDataObject && whatIsNew != null) {
            // The held pop-up is cleared first, so a repeated result for the same pop-up sends
            // nothing.
            whatIsNewPopUp = null
            // A result marked OK counts as USED and also opens family and friends; any other
            // result sends REJECTED.
            requestPopUpNotificationAction(whatIsNew.id, if (data.isResultOk()) PopUpNotificationAction.USED else PopUpNotificationAction.REJECTED)
            if (data.isResultOk()) navigateTo(FamilyAndFriendsViewModel.EntryDataObject())
        }
        val invitation = invitationPopUp
        if (data is FamilyAndFriendsInvitationPopUpViewModel.ExitDataObject && invitation != null) {
            invitationPopUp = null
            // A result marked OK accepts the invitation; any other result rejects it.
            val action = if (data.isResultOk()) FamilyAndFriendsInvitationAction.ACCEPT else FamilyAndFriendsInvitationAction.REJECT
            resolve(
                getRequestEndpoint(FamilyAndFriendsRequest::class.java).postInvitationAction(KeyParams(invitation.key), action),
                FamilyAndFriendsInvitationResponseHandler(data.isResultOk(), this, invitation),
            )
        }
    }

    /**
     * On success the answer is stored and the list is rebuilt so that the referral card can
     * appear.
     */
    private fun requestReferral() {
        resolve(
            getRequestEndpoint(ReferralRequest::class.java).get(),
            { response ->
                referralResponse = response
                rebuildMainContent()
            },
            showLoader = false,
            showErrorFromException = false,
        )
    }

    fun requestQuameraClubWaitlistInvitation() {
        // The waitlist is asked for only for a logged-in customer with the QuameraClubWaitlist
        // flag on.
        if (!cacheResolver.isLoggedIn || !externalToolsResolver.isEnabled(CustomerFeatureFlags.QuameraClubWaitlist)) {
            return
        }
        resolve(
            getRequestEndpoint(QuameraClubWaitlistRequest::class.java).get(),
            { response ->
                quameraClubWaitlistResponse = response
                rebuildMainContent()
            },
            showLoader = false,
            showErrorFromException = false,
        )
    }

    /**
     * Resets all gallery paging state. It bumps galleryGeneration and clears
     * galleryRequestInProgress before requesting, so an older running request neither blocks the
     * new one nor adds its reply later. myQuameraResponse is kept, so its content stays until the
     * new answer arrives.
     */
    fun onPullRefresh() {
        _pullRefreshLoading.value = true
        standardGalleries.clear()
        specialGalleries.clear()
        reportedGalleries.clear()
        nextGallery = FIRST_GALLERY
        galleryGeneration++
        galleryRequestInProgress = false
        requestMyQuamera()
        requestQuameraClubWaitlistInvitation()
        requestNextGallery()
    }

    fun onMainContentScrolledToEnd() {
        requestNextGallery()
    }

    /**
     * Galleries come one per request, numbered from 1 to LAST_GALLERY; the next one is asked for
     * when the list reaches its end.
     */
    private fun requestNextGallery() {
        // Paging stops past LAST_GALLERY: after gallery 8 arrives nextGallery becomes 9 and no
        // more requests are sent.
        if (galleryRequestInProgress || nextGallery > LAST_GALLERY) return
        galleryRequestInProgress = true
        val gallery = nextGallery
        // The gallery number and generation are captured so that the callbacks work on the values
        // this request was made with.
        val generation = galleryGeneration
        // Rebuilding here, with galleryRequestInProgress already true, shows the gallery
        // placeholder while the request runs.
        rebuildMainContent()
        // Categories are sent as comma-joined ids, for example ids 3 and 7 as "3,7". Both
        // callbacks return at once for an older generation. On failure nextGallery jumps past
        // LAST_GALLERY, which stops gallery paging until a pull refresh.
        resolve(
            getRequestEndpoint(GalleryRequest::class.java).get(
                geoLocation,
                cacheResolver.gender,
                gallery,
                cacheResolver.categories.orEmpty().joinToString(",") { it.id.toString() },
            ),
            { response ->
                if (generation != galleryGeneration) return@resolve
                galleryRequestInProgress = false
                // The counter advances even when the reply holds no usable gallery, so an empty
                // gallery does not stop paging.
                nextGallery = gallery + 1
                // getGallery may return null for this number, and then nothing is added.
                response.getGallery(gallery)?.let { addGallery(it, gallery) }
                rebuildMainContent()
            },
            showLoader = false,
            errorCallback = {
                if (generation != galleryGeneration) return@resolve
                galleryRequestInProgress = false
                nextGallery = LAST_GALLERY + 1
                rebuildMainContent()
            },
            showErrorFromException = false,
        )
    }

    private fun addGallery(gallery: GalleryBusinesses, index: Int) {
        // A gallery without businesses is dropped, whatever its type.
        if (gallery.businesses.isNullOrEmpty()) return
        // Try-something-new galleries go to the special list when their params can be built, and a
        // null result is dropped. Every other type goes to the standard list with its gallery
        // number as index.
        if (gallery.type == TRY_SOMETHING_NEW_GALLERY_TYPE) {
            TrySomethingNewGalleryParams.createFromGalleryBusiness(
                galleryBusinesses = gallery,
                categories = cacheResolver.categories.orEmpty(),
                cacheResolver = cacheResolver,
                utilsResolver = utilsResolver,
                onBusinessCardClick = GalleryClickAction(this, gallery),
                onDisplayed = GalleryDisplayedAction(this, gallery),
                onPromotedLabelClick = PromotedLabelClickAction(this, gallery),
                onTermsClick = TrySomethingNewTermsClickAction(this),
            )?.let { specialGalleries.add(it) }
        } else {
            standardGalleries.add(
                MyQuameraGalleryParams.create(
                    galleryBusinesses = gallery,
                    index = index,
                    utilsResolver = utilsResolver,
                    cacheResolver = cacheResolver,
                    resourcesResolver = resourcesResolver,
                    externalToolsResolver = externalToolsResolver,
                    onBusinessClick = MyQuameraGalleryBusinessClick(this),
                    onPromotedLabelClick = MyQuameraPromotedLabelClick(this),
                    onQuameraGiftCardBadgeClicked = MyQuameraGiftCardsMarketingNavigation(this),
                )
            )
        }
    }

    /**
     * Rebuilds everything from the current state, so it can be called after any change. toList
     * copies the gallery lists so that later additions do not alter the list already built.
     */
    private fun rebuildMainContent() {
        val response = myQuameraResponse
        val sources = MyQuameraMainContentListSources(
            categories = response?.categories.orEmpty().mapNotNull { category ->
                CategoryItemParams.create(category) { onCategoryBubbleClicked(category) }
            },
            specialGalleries = specialGalleries.toList(),
            upcoming = response?.bookingBox?.let { bookingBox ->
                UpcomingAppointmentParams.create(
                    bookingBox = bookingBox,
                    resourcesResolver = resourcesResolver,
                    localizationHelperResolver = localizationHelperResolver,
                    onAppointmentClick = BookingBoxClickAction(this, bookingBox),
                    onShowAllAppointmentsClick = ShowAllAppointmentsClickAction(this),
                    onMyAppointmentsClick = MyAppointmentsClickAction(this),
                    onQuameraPayClick = QuameraPayClickAction(this, bookingBox),
                )
            },
            favorites = FavoritesAndVisitedParams.create(
                favoritesVisited = response?.favoritesVisited.orEmpty(),
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver,
                cacheResolver = cacheResolver,
                onInfoButtonClicked = MyQuameraFavoritesInfoClick(this),
                onBookAgainClicked = MyQuameraBookAgainClick(this),
                onRecentAppointmentClicked = MyQuameraRecentAppointmentClick(this),
                onBusinessClicked = MyQuameraBusinessClick(this),
            ),
            standardGalleries = standardGalleries.toList(),
        )
        // The key set is taken from the same sources snapshot as the list items.
        _standardGalleryDisplayKeys.value = sources.standardGalleries.map { it.displayKeyData }.toSet()
        // The placeholder is shown while a gallery request runs. The share lambda reads
        // referralResponse when it is clicked, not when the list is built.
        _mainContentListItems.value = buildMyQuameraMainContentListItems(
            variant = trySomethingNewSectionsVariant,
            sources = sources,
            galleryPlaceholderVisible = galleryRequestInProgress,
            referralCardParams = ReferralCardParams.create(
                referralResponse = referralResponse,
                cacheResolver = cacheResolver,
                resourcesResolver = resourcesResolver,
                onShareClicked = { onReferralShareClicked(referralResponse) },
                onInviteClicked = ReferralCardInviteAction(this),
            ),
            quameraClubInvitationBannerParams = quameraClubWaitlistResponse
                ?.takeIf { it.shouldShow && !it.onWaitlist && !it.hasDismissed }
                ?.let { waitlistResponse ->
                    QuameraClubInvitationBannerParams.create(
                        waitlistResponse = waitlistResponse,
                        onClick = QuameraClubBannerAction(this),
                        onDismissClick = QuameraClubNewParamsDismissAction(this),
                    )
                },
        )
    }

    fun onDisplayedGalleriesChanged(displayedGalleriesKeys: List<MyQuameraGalleryParams.DisplayKeyData>) {
        // The add call returns true only for keys not yet in the set, so each key is reported
        // once. number is the 1-based position among standard galleries, so the third one is
        // reported as 3. A key with no matching gallery is still marked as reported.
        displayedGalleriesKeys.filter { reportedGalleries.add(it) }.forEach { key ->
            standardGalleries.firstOrNull { it.displayKeyData == key }?.let { gallery ->
                analyticsResolver.reportGalleryShown(
                    number = standardGalleries.indexOf(gallery) + 1,
                    type = gallery.label,
                )
            }
        }
    }

    fun reportTrySomethingNewGalleryAction(
        action: BusinessGalleryEventAction,
        businesses: List<Int>,
        categories: List<Int>,
    ) {
        // The screen name and location are fixed; only the action and the id lists vary.
        analyticsResolver.reportBusinessGalleryAction(
            eventAction = action,
            screenName = BusinessGalleryScreenName.TrySomethingNew,
            galleryLocation = BusinessGalleryLocation.MY_QUAMERA,
            businessIds = businesses,
            categoryIds = categories,
        )
    }

    fun onSearchClicked() {
        navigateTo(ExploreViewModel.EntryDataObject.Basic(goToSearch = true))
    }

    /**
     * With the category galleries sheet on, the category's galleries open in the sheet; without
     * galleries, or when they can't be had, the category opens in explore.
     */
    fun onCategoryBubbleClicked(category: Category) {
        // Opening the category in explore is the fallback for every path that shows no sheet.
        val openExplore = { navigateTo(ExploreViewModel.EntryDataObject.Basic(category = category)) }
        // With the category-galleries flag off, explore opens without any request.
        if (!externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_CATEGORY_GALLERIES_MODAL)) return openExplore()
        resolve(
            getRequestEndpoint(CategoryGalleriesRequest::class.java).get(category.id, geoLocation, cacheResolver.gender),
            { response ->
                val galleries = response.galleries.orEmpty().filter { !it.businesses.isNullOrEmpty() }
                if (galleries.isEmpty()) openExplore() else navigateTo(CategoryGalleriesModalViewModel.EntryDataObject(category, galleries))
            },
            errorCallback = CategoryGalleriesResponseHandler(openExplore),
        )
    }

    fun onBusinessClicked(business: Business) {
        navigateToBusiness(business.id, AnalyticsConstants.BookingSource.VisitedLiked)
    }

    fun onGalleryBusinessClicked(business: Business, galleryName: String?) {
        // A gallery without a name gives the Undefined booking source.
        navigateToBusiness(
            business.id,
            galleryName?.let { AnalyticsConstants.BookingSource.Gallery(it) } ?: AnalyticsConstants.BookingSource.Undefined,
        )
    }

    fun onBookAgainClicked(business: Business, appointment: Appointment) {
        navigateToBusiness(business.id, AnalyticsConstants.BookingSource.BookAgain)
    }

    fun onRecentAppointmentClicked(business: Business, appointment: Appointment?) {
        // With an appointment uid the appointment details open; otherwise, including for a null
        // appointment, the business opens.
        val appointmentUid = appointment?.appointmentUid
        if (appointmentUid != null) {
            navigateTo(
                AppointmentDetailsViewModel.EntryDataObject.Default(
                    bookingSource = AnalyticsConstants.BookingSource.VisitedLiked,
                    appointmentUid = appointmentUid,
                )
            )
        } else {
            onBusinessClicked(business)
        }
    }

    private fun navigateToBusiness(businessId: Int, bookingSource: AnalyticsConstants.BookingSource) {
        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = bookingSource,
            )
        )
    }

    fun onBookingBoxClicked(bookingBox: BookingBox) {
        navigateTo(
            AppointmentDetailsViewModel.EntryDataObject.Default(
                bookingSource = AnalyticsConstants.BookingSource.AppointmentListMyAppointments,
                appointmentUid = bookingBox.appointmentUid,
            )
        )
    }

    /**
     * The booking id is passed as the appointment uid.
     */
    fun onQuameraPayClicked(bookingId: Int) {
        navigateTo(
            AppointmentDetailsViewModel.EntryDataObject.Default(
                bookingSource = AnalyticsConstants.BookingSource.AppointmentListMyAppointments,
                appointmentUid = bookingId,
            )
        )
    }

    fun onMyAppointmentsClicked() {
        navigateTo(AppointmentsViewModel.EntryDataObject())
    }

    fun onShowAllAppointmentsClicked() {
        navigateTo(AppointmentsViewModel.EntryDataObject())
    }

    /**
     * Builds a hint sheet from two string resources.
     */
    fun onFavoritesAndVisitedInfoButtonClicked() {
        navigateTo(
            HintDialogEntryDataObject(
                title = getString(R.string.favorites_selected_for_you_title),
                hint = getString(R.string.favorites_selected_for_you_description),
            )
        )
    }

    fun onTrySomethingNewTermsClick() {
        navigateTo(
            HintDialogEntryDataObject(
                title = getString(R.string.booking_try_something_new_section_title_curated_for_you),
                hint = getString(R.string.booking_try_something_new_section_description),
            )
        )
    }

    fun onPromotedLabelClicked(promotedLabels: PromotedLabels?) {
        BusinessBadgesUtils.handlePromotedClicked(this, promotedLabels)
    }

    fun onQuameraGiftCardsTopBannerClicked() {
        navigateToQuameraGiftCardsMarketing(QuameraGiftCardsUtils.PurchaseSource.MyQuameraTopBanner)
    }

    fun onQuameraGiftCardsTopBannerCloseClicked() {
        // The flag is persisted, so setupHeaderAndQuameraGiftCardsTopBanner keeps the banner
        // hidden on later calls as well.
        cacheResolver.setFlag(FLAG_GIFT_CARDS_TOP_BANNER_CLOSED, true)
        _quameraGiftCardsTopBannerVisible.value = false
    }

    fun navigateToQuameraGiftCardsMarketing(purchaseSource: QuameraGiftCardsUtils.PurchaseSource) {
        navigateTo(
            QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
                purchaseSource = purchaseSource,
                externalToolsResolver = externalToolsResolver,
            )
        )
    }

    fun onQuameraClubBannerClicked() {
        navigateTo(QuameraClubWaitlistViewModel.EntryDataObject())
    }

    fun onQuameraClubDismissClicked() {
        // The banner is hidden locally first; the dismiss request follows, and its reply is not
        // used.
        quameraClubWaitlistResponse = quameraClubWaitlistResponse?.copy(hasDismissed = true)
        rebuildMainContent()
        resolve(
            getRequestEndpoint(QuameraClubDismissRequest::class.java).dismiss(),
            {},
            showLoader = false,
            showErrorFromException = false,
        )
    }

    /**
     * A missing referral answer passes null link and terms.
     */
    fun onReferralInviteClicked() {
        navigateTo(
            ReferralViewModel.EntryDataObject(
                referralOpenSource = ReferralOpenSource.MY_QUAMERA,
                referralLink = referralResponse?.referralLink,
                terms = referralResponse?.terms,
            )
        )
    }

    fun onReferralShareClicked(referralResponse: ReferralResponse?) {
        // Without a link nothing is shared and nothing is reported.
        referralResponse?.referralLink?.let { link ->
            analyticsResolver.reportReferralShared(ReferralOpenSource.MY_QUAMERA)
            utilsResolver.shareUtilsShareText(link)
        }
    }

    fun requestPopUpNotificationAction(popUpId: Int, action: PopUpNotificationAction) {
        resolve(
            getRequestEndpoint(PopUpNotificationActionRequest::class.java).put(popUpId, action),
            {},
            showLoader = false,
            showErrorFromException = false,
        )
    }

    fun reportFamilyAndFriendsActionIfNeeded(
        screenName: FamilyAndFriendsScreenName?,
        action: FamilyAndFriendsEventAction,
    ) {
        screenName?.let {
            analyticsResolver.reportFamilyAndFriendsAction(screenName = it, eventAction = action)
        }
    }

    /**
     * The callback runs after the request ends, whether it succeeds or fails.
     */
    fun requestFamilyAndFriendsInvitationMatch(invitationKey: String, callback: () -> Unit) {
        resolve(
            getRequestEndpoint(FamilyAndFriendsRequest::class.java).postMatchInvitation(KeyParams(invitationKey)),
            { callback() },
            errorCallback = { callback() },
        )
    }

    fun navigateToConfirmDialogForPopUpNotification(
        notificationId: Int,
        imageResId: Int,
        text: String,
        secondaryText: String,
        primaryButtonTextResId: Int,
        onClickAdditionalAction: () -> Unit,
    ) {
        navigateTo(
            ConfirmDialogEntryDataObject(
                image = ConfirmDialogParams.ImageParams.Image(ImageSource.Resource(imageResId)),
                header = text,
                paragraph = secondaryText,
                firstButton = ConfirmDialogEntryDataObject.ButtonData(getString(primaryButtonTextResId)) {
                    onClickAdditionalAction()
                    requestPopUpNotificationAction(popUpId = notificationId, action = PopUpNotificationAction.USED)
                },
            )
        )
    }

    /**
     * Keeps the device position for the MyQuamera and gallery requests, which list what is near.
     */
    fun checkCountry(lat: Double, lon: Double) {
        geoLocation = GeoLocationUtils.getGeoLocationString(lat, lon)
    }

    /**
     * afterSplash makes start show the menu, and response is a MyQuamera answer to use instead of
     * a first request.
     */
    class EntryDataObject @JvmOverloads constructor(
        val afterSplash: Boolean = false,
        val response: MyQuameraResponse? = null,
    ) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.MY_QUAMERA)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Galleries are numbered from 1 through 8.
         */
        private const val FIRST_GALLERY = 1
        private const val LAST_GALLERY = 8
        /**
         * Gallery type that goes to the special try-something-new list.
         */
        private const val TRY_SOMETHING_NEW_GALLERY_TYPE = "try_something_new"
        /**
         * Compared with the gift-cards experiment assignment: variant_A shows the top banner,
         * variant_B shows the header button.
         */
        private const val VARIANT_TOP_BANNER = "variant_A"
        private const val VARIANT_HEADER_BUTTON = "variant_B"
        /**
         * Cache flag set when the top banner is closed.
         */
        private const val FLAG_GIFT_CARDS_TOP_BANNER_CLOSED = "quamera_gift_cards_top_banner_closed"
    }
}

/**
 * True for a logged-in customer who has not answered the GDPR agreements yet.
 */
internal fun isGDPRFirstRun(viewModel: MyQuameraViewModel): Boolean =
    viewModel.cacheResolver.loggedInAccount?.isGDPRFirstRun == true
