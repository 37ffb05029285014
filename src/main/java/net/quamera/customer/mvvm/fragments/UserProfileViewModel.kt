/*
 * Drives the customer profile screen: it loads the account, exposes Compose state for name, phone,
 * photo and feature toggles, and turns taps into navigation to other screens. start reads the
 * cached config to set the feature flags first, then requests the account, may open the production
 * dialog and, only when referral is available, builds the referral text and fetches referral data
 * in the background. Photo changes go through the image capture flow or the avatar edit dialog,
 * whose result arrives in beBackWithData, and each successful upload or delete requests the
 * account again so the shown state refreshes. A referral tap made before the referral link has
 * arrived is remembered in referralOpenPending and replayed when requestReferralData succeeds.
 */
package net.quamera.customer.mvvm.fragments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.R
import net.quamera.customer.activities.ShareReferralActivity
import net.quamera.customer.activities.settings.AvatarEditDialogActivity
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.analytics.features.familyandfriends.FamilyAndFriendsEventSource
import net.quamera.customer.analytics.features.loginlogout.LoginLogoutActionEventAction
import net.quamera.customer.basic.logic.resolvers.BasicAnalyticsResolver
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.resolvers.BasicExternalToolsAppResolver
import net.quamera.customer.basic.logic.utils.account.AccountUtils
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.featuremanagement.definitions.featureflag.CustomerFeatureFlags
import net.quamera.customer.features.about.api.navigation.AboutEntryDataObject
import net.quamera.customer.features.feedback.api.navigation.FeedbackEntryDataObject
import net.quamera.customer.lib.connection.request.cust.AccountRequest
import net.quamera.customer.lib.connection.request.cust.ReferralRequest
import net.quamera.customer.lib.connection.request.cust.UserPhotoRequest
import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.cardmanagement.PaymentsViewModel
import net.quamera.customer.mvvm.dialogs.GoToProductionDialogViewModel
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletViewModel
import net.quamera.customer.mvvm.loyaltycards.LoyaltyCardsViewModel
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.mvvm.settings.AccountAndSettingsViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.ImageUploadUtils
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.ReferralUtils
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class UserProfileViewModel : BaseViewModel<UserProfileViewModel.EntryDataObject>() {

    /**
     * Compose-observable state read by the screen; the banner params stay null until the end of
     * start, and the flags below stay false until checkFeaturesAvailability runs.
     */
    var quameraGiftCardsBannerParams by mutableStateOf<QuameraGiftCardsBannerParams?>(null)
    var referralAvailable by mutableStateOf(false)
    var familyAndFriendsEnabled by mutableStateOf(false)
    var voucherEnabled by mutableStateOf(false)
    var loyaltyProgramEnabled by mutableStateOf(false)
    var customerName by mutableStateOf("")
    var customerPhone by mutableStateOf("")
    var customerPhotoUrl by mutableStateOf("")

    /**
     * Short referral reward text, left empty when referral is unavailable or the config has no
     * short reward value.
     */
    var referralText by mutableStateOf("")

    /**
     * Last customer returned by getAccountDetails; while it is null, onImageClicked and
     * onAccountAndSettingsClicked do nothing.
     */
    private var customer: Customer? = null
    private var referralLink: String? = null
    /**
     * Set when the referral entry is tapped while referralLink is still null, and cleared once the
     * share screen is opened.
     */
    private var referralOpenPending: Boolean = false
    private var referralTerms: String? = null

    /**
     * Handles results from screens opened here: an OK avatar result changes or removes the photo,
     * and an OK settings result reloads the account.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is AvatarEditDialogActivity.ExitDataObject) {
            if (data.isResultOk()) {
                when (data.resultAction) {
                    AvatarEditDialogActivity.ResultAction.CHANGE -> {
                        // The CHANGE action restarts image capture with the change label on the
                        // crop confirm button, run through postDelayedAction instead of directly.
                        postDelayedAction {
                            captureImageAndRequestUpload(
                                resourcesResolver.getString(R.string.change)
                            )
                        }
                    }
                    AvatarEditDialogActivity.ResultAction.REMOVE -> requestDeletePhoto()
                    null -> {}
                }
                // An OK avatar result stops here; a non-OK one falls through to the settings check
                // below.
                return
            }
        }

        if (data is AccountAndSettingsViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                requestAccountDetails()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * checkFeaturesAvailability must run first, because referralAvailable and
     * loyaltyProgramEnabled are read further down and are still false before it sets them.
     */
    override fun start(data: EntryDataObject) {
        checkFeaturesAvailability()
        requestAccountDetails()
        showGoToProductionDialogIfNeeded()
        if (referralAvailable) {
            // When the config or its referralRewardShort is null, the text falls back to an empty
            // string and no formatting is done.
            referralText = cacheResolver.getConfig()?.referralRewardShort?.let {
                StringUtils.formatSafe(resourcesResolver.getString(R.string.referral_profile_short), it)
            } ?: ""
            requestReferralData()
        }

        // Optional redirect requested by the caller, run right after the profile starts;
        // GIFT_CARDS opens the wallet with the source tag gc_buy.
        when (data.additionalRedirect) {
            AdditionalRedirect.NONE -> {}
            AdditionalRedirect.GIFT_CARDS -> navigateTo(
                GiftCardsWalletViewModel.EntryDataObject("gc_buy")
            )
            // A loyalty redirect is ignored when the loyalty feature flag is off.
            AdditionalRedirect.LOYALTY_CARDS -> {
                if (loyaltyProgramEnabled) {
                    navigateTo(LoyaltyCardsViewModel.EntryDataObject())
                }
            }
        }
        // The banner params get onQuameraGiftCardsBannerClicked as the click handler, so a banner
        // tap opens the gift card marketing screen.
        quameraGiftCardsBannerParams = QuameraGiftCardsBannerParams.create(
            cacheResolver,
            ::onQuameraGiftCardsBannerClicked
        )

        analyticsResolver.reportCustomerMainScreenAction(
            CustomerMainScreenEventAction.VIEW_OPENED,
            CustomerMainScreenScreenName.CUSTOMER_PROFILE,
        )
    }

    /**
     * With a photo already set, the edit dialog opens and its choice comes back through
     * beBackWithData; without one, capture starts directly with the save label.
     */
    fun onImageClicked() {
        customer?.let {
            if (!it.photo.isNullOrEmpty()) {
                navigateTo(AvatarEditDialogActivity.EntryDataObject())
            } else {
                captureImageAndRequestUpload(resourcesResolver.getString(R.string.save))
            }
        }
    }

    fun onFamilyAndFriendClicked() {
        navigateTo(
            FamilyAndFriendsViewModel.EntryDataObject(
                false, false, FamilyAndFriendsEventSource.PROFILE_SCREEN
            )
        )
    }

    fun onGiftCardsClicked() {
        navigateTo(GiftCardsWalletViewModel.EntryDataObject("profile"))
    }

    fun onLoyaltyCardsClicked() {
        navigateTo(LoyaltyCardsViewModel.EntryDataObject())
    }

    /**
     * A non-empty link opens the share screen at once; a null link sets referralOpenPending, so
     * the tap is replayed once requestReferralData stores a link.
     */
    fun onReferralClicked() {
        referralLink?.let { link ->
            StringUtils.letNotEmpty(link) {
                referralOpenPending = false
                navigateToShareReferral()
            }
        } ?: run { referralOpenPending = true }
    }

    fun onAccountAndSettingsClicked() {
        customer?.let {
            navigateTo(AccountAndSettingsViewModel.EntryDataObject(it))
        }
    }

    fun onReviewsClicked() {
        goToReviewsEvent.postValue(Event(Unit))
    }

    fun onPaymentsClicked() {
        navigateTo(PaymentsViewModel.EntryDataObject())
    }

    fun onFeedbackClicked() {
        navigateTo(FeedbackEntryDataObject())
    }

    fun onAboutClicked() {
        navigateTo(AboutEntryDataObject())
    }

    /**
     * Reports the logout click to analytics before logging out, with the UserRequest type.
     */
    fun onLogoutClicked() {
        analyticsResolver.reportLogout(LoginLogoutActionEventAction.LOGOUT_CLICKED, "default_logout")
        utilsResolver.logout(LogoutUtils.Type.UserRequest)
    }

    private fun onQuameraGiftCardsBannerClicked() {
        navigateTo(QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
            purchaseSource = QuameraGiftCardsUtils.PurchaseSource.UserProfile,
            externalToolsResolver = externalToolsResolver
        ))
    }

    /**
     * The ReferralScreen flag picks the newer referral screen or ShareReferralActivity; both get
     * the MENU source, the current link and the terms.
     */
    private fun navigateToShareReferral() {
        navigateTo(
            if (externalToolsResolver.isEnabled(CustomerFeatureFlags.ReferralScreen)) {
                ReferralViewModel.EntryDataObject(
                    referralOpenSource = ReferralOpenSource.MENU,
                    referralLink = referralLink,
                    terms = referralTerms,
                )
            } else {
                ShareReferralActivity.EntryDataObject(
                    ReferralOpenSource.MENU,
                    referralLink,
                    referralTerms,
                    true
                )
            }
        )
    }

    /**
     * The config may be null; family and friends and vouchers are then false, since only an
     * explicit true enables them, and ReferralUtils decides referral from the same value.
     */
    private fun checkFeaturesAvailability() {
        cacheResolver.getConfig().let { config ->
            referralAvailable = ReferralUtils.isReferralAvailable(config)
            familyAndFriendsEnabled =
                config?.familyAndFriendsEnabled == true
            voucherEnabled = config?.vouchersEnabled == true
            loyaltyProgramEnabled =
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_LOYALTY_PROGRAM)
        }
    }

    /**
     * Opens the go-to-production dialog only when the server utils report that the app should
     * switch.
     */
    private fun showGoToProductionDialogIfNeeded() {
        if (utilsResolver.serverUtilsCheckIfShouldGoToProduction()) {
            navigateTo(GoToProductionDialogViewModel.EntryDataObject())
        }
    }

    /**
     * Used on start, after a settings result and after each photo change; any error finishes the
     * whole screen with an ExitDataObject, including errors on those refreshes.
     */
    private fun requestAccountDetails() {
        resolve(getRequestEndpoint(AccountRequest::class.java).getAccountDetails(),
            { response ->
                customer = response.customer
                // Registers the customer as the logged-in account, passing the resolvers cast to
                // their Basic types.
                AccountUtils.setLoggedInAccount(
                    response.customer,
                    cacheResolver as BasicCacheResolver,
                    analyticsResolver as BasicAnalyticsResolver,
                    externalToolsResolver as BasicExternalToolsAppResolver,
                )
                assignCustomerData()
            },
            errorCallback = {
                finishWithResult(ExitDataObject())
            })
    }

    /**
     * Null customer fields become empty strings, so the Compose state never holds null.
     */
    private fun assignCustomerData() {
        customerName = customer?.getName() ?: ""
        customerPhone = customer?.cellPhone ?: ""
        customerPhotoUrl = customer?.photo ?: ""
    }

    /**
     * Starts single-image capture with a circular crop and custom crop texts; an empty returned
     * URL starts no upload.
     */
    private fun captureImageAndRequestUpload(confirmButtonText: String) {
        utilsResolver.startImageCaptureActivity(
            ImageCaptureUtils.Type.Single { imageUrl ->
                if (imageUrl.isNotEmpty()) {
                    requestImageUpload(imageUrl)
                }
            },
            ImageCropMode.MODE_CIRCLE,
            extraConfiguration = ImageCaptureUtils.ExtraConfiguration(
                customCropTitleText = resourcesResolver.getString(R.string.adjust_your_photo),
                customCropBottomText = resourcesResolver.getString(R.string.adjust_hint),
                customCropConfirmButtonText = confirmButtonText
            )
        )
    }

    /**
     * Uploads the image at the given URL as a part; on success a saved toast is shown and the
     * account is requested again so customerPhotoUrl updates.
     */
    private fun requestImageUpload(imageUrl: String) {
        resolve(getRequestEndpoint(UserPhotoRequest::class.java).put(
            ImageUploadUtils.getImagePart(imageUrl)
        ), {
            showSuccessToast(R.string.saved)
            // refresh profile data
            requestAccountDetails()
        })
    }

    /**
     * Deletes the photo on the server; on success a removed toast is shown and the account is
     * reloaded to clear the photo state.
     */
    private fun requestDeletePhoto() {
        resolve(getRequestEndpoint(UserPhotoRequest::class.java).delete(), {
            showSuccessToast(R.string.removed)
            // refresh profile data
            requestAccountDetails()
        })
    }

    /**
     * Fetched without a loader, so it runs in the background; storing the link and terms before
     * the pending check gives navigateToShareReferral the new values.
     */
    private fun requestReferralData() {
        resolve(getRequestEndpoint(ReferralRequest::class.java).get(),
            callback = {
                referralLink = it.referralLink
                referralTerms = it.terms
                if (referralOpenPending) {
                    referralOpenPending = false
                    navigateToShareReferral()
                }
            },
            showLoader = false,
        )
    }

    /**
     * Start parameters for the profile; the redirect defaults to NONE, so a plain start opens only
     * the profile.
     */
    class EntryDataObject(
        val additionalRedirect: AdditionalRedirect = AdditionalRedirect.NONE
    ) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.USER_PROFILE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Extra screen that start opens right after the profile, if one is chosen.
     */
    enum class AdditionalRedirect {
        NONE,
        GIFT_CARDS,
        LOYALTY_CARDS,
    }
}
