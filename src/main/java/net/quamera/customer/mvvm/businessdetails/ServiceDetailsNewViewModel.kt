/*
 * Drives the service details screen with Compose state that the UI reads. start stores the entry
 * data and requests the service. On success, onServiceReceived fills the header, photos,
 * description, book button and add-ons, then requests reviews. A failed service request closes the
 * screen through backPressed. Two entry paths decide what booking does: opened from the time-slots
 * flow, a book click navigates onward with the chosen variant added. Otherwise it finishes with
 * that variant as the result. Analytics events go out when the view opens and on each book click.
 */
package net.quamera.customer.mvvm.businessdetails

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.markdown.MarkdownTextParams
import net.quamera.common.ui.reviews.ReviewParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.analytics.definitions.segment.SegmentBookButtonLocation
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.data.ServicePhotosSwipeEventParams
import net.quamera.customer.lib.connection.request.cust.businessdetails.ServiceRequest
import net.quamera.customer.lib.connection.request.cust.reviews.BusinessReviewsRequest
import net.quamera.customer.lib.connection.response.cust.businessdetails.ServiceResponse
import net.quamera.customer.lib.data.BusinessDetails
import net.quamera.customer.lib.data.Service
import net.quamera.customer.lib.data.cust.Variant
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.photo.PhotoViewModel
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel
import net.quamera.customer.utils.AddOnsUtils
import net.quamera.customer.utils.LegacyVariantUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.TimeSlotsNavigationUtils
import net.quamera.customer.utils.views.ReviewUtils
import net.quamera.customer.views.compose.addons.AddOnMiniatureParams
import net.quamera.customer.views.compose.businessdetails.BookButtonWithPriceParams

/**
 * bookingSource is lateinit, so start must run before any tracking, navigation or photo click
 * reads it.
 */
class ServiceDetailsNewViewModel : BaseViewModel<ServiceDetailsNewViewModel.EntryDataObject>() {

    // data
    private lateinit var bookingSource: AnalyticsConstants.BookingSource
    /**
     * Null when the screen was opened through the business-details factory; onBookClicked and
     * onPhotoClicked branch on it.
     */
    private var timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject? = null
    private var businessDetails: BusinessDetails? = null
    /**
     * Stays 0 until start copies it from the entry data; both requests and all navigation use it.
     */
    private var businessId = 0
    /**
     * Null until the service response arrives, so onPhotoClicked does nothing before then.
     */
    private var service: Service? = null

    // layout and behaviour
    var headerText by mutableStateOf("")
    var photoUrls by mutableStateOf<List<String>>(emptyList())
    var descriptionParams by mutableStateOf<MarkdownTextParams?>(null)
    /**
     * Only the description's layout callback sets this to true, and onShowMoreClicked sets it back
     * to false.
     */
    var showMoreButtonVisible by mutableStateOf(false)
    var addOnsParams by mutableStateOf<List<AddOnMiniatureParams>>(emptyList())
    var reviewsParams by mutableStateOf<List<ReviewParams.SmallPreview>>(emptyList())
    /**
     * Stays null if the service has no variants.
     */
    var bookButtonParams by mutableStateOf<BookButtonWithPriceParams?>(null)
    /**
     * Filled only when the entry data asks for business details and carries them.
     */
    var businessInfoParams by mutableStateOf<ListingBasicParams?>(null)

    /**
     * The private constructor forces callers through the factories, which take businessId from the
     * time-slots object or the business details instead of a separate argument.
     */
    data class EntryDataObject private constructor(
        val businessId: Int,
        val serviceId: Int,
        val bookingSource: AnalyticsConstants.BookingSource,
        val timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject? = null,
        val businessDetails: BusinessDetails? = null,
        val showBusinessDetails: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_DETAILS_NEW) {

        companion object {
            /**
             * Copies businessId and bookingSource from the time-slots object and keeps it, leaving
             * businessDetails null and showBusinessDetails false.
             */
            @JvmStatic
            fun create(
                serviceId: Int,
                timeSlotsEntryDataObject: TimeSlotsViewModel.EntryDataObject
            ): EntryDataObject = EntryDataObject(
                timeSlotsEntryDataObject.businessId,
                serviceId,
                timeSlotsEntryDataObject.bookingSource,
                timeSlotsEntryDataObject,
            )

            @JvmStatic
            @JvmOverloads
            fun create(
                serviceId: Int,
                bookingSource: AnalyticsConstants.BookingSource,
                businessDetails: BusinessDetails,
                showBusinessDetails: Boolean = false
            ): EntryDataObject = EntryDataObject(
                businessDetails.id,
                serviceId,
                bookingSource,
                businessDetails = businessDetails,
                showBusinessDetails = showBusinessDetails
            )
        }
    }

    /**
     * variant stays null on back and on a failed service load; it is set only when booking
     * finishes without a time-slots flow.
     */
    class ExitDataObject(
        val variant: Variant? = null
    ) : BaseExitDataObject()

    /**
     * Every field must be assigned before requestService, because the request reads businessId and
     * later callbacks read the rest.
     */
    override fun start(data: EntryDataObject) {
        bookingSource = data.bookingSource
        timeSlotsEntryDataObject = data.timeSlotsEntryDataObject
        businessDetails = data.businessDetails
        businessId = data.businessId

        requestService(data.serviceId)
        /**
         * Checks the stored field, so a business-details entry with the flag off shows no business
         * row.
         */
        if (data.showBusinessDetails && businessDetails != null) {
            createBusinessInfoParams()
        }

        reportBookingAction(BookingEventAction.VIEW_OPENED)
    }

    private fun requestService(serviceId: Int) {
        // The error callback closes the screen with an empty result rather than leaving it without
        // content.
        resolve(
            getRequestEndpoint<ServiceRequest>().get(businessId, serviceId),
            callback = { onServiceReceived(it, serviceId) },
            errorCallback = { backPressed() }
        )
    }

    /**
     * Each read is null-safe, so a response without a service still sets an empty header, no
     * photos and an empty description.
     */
    private fun onServiceReceived(response: ServiceResponse, serviceId: Int) {
        service = response.service
        headerText = service?.name ?: ""
        // Photos whose url is null are dropped, so photoUrls can be shorter than the service's
        // photo list.
        photoUrls = service?.photos?.mapNotNull { it.url } ?: emptyList()
        descriptionParams = MarkdownTextParams(
            markdownText = service?.description ?: "",
            color = QuameraColor.ContentPrimary,
            style = QuameraTextStyle.ParagraphM,
            maxLines = 8,
            // reveals the "show more" button once the description doesn't fit
            onGlobalLayout = {
                if (it) {
                    // The flag is only ever raised here, so re-layouts never hide the button
                    // again.
                    showMoreButtonVisible = true
                }
            }
        )
        // Only the first variant feeds the book button; with no variants it stays null.
        service?.variants?.firstOrNull()?.let { variant ->
            bookButtonParams = with(LegacyVariantUtils) {
                BookButtonWithPriceParams.create(variant, cacheResolver) {
                    onBookClicked(variant)
                }
            }
        }
        // Tapping an add-on image opens the photo viewer with that url and the add-on's
        // description-and-duration line.
        addOnsParams = response.addons?.map { addOn ->
            AddOnMiniatureParams.create(addOn, cacheResolver, utilsResolver) { url ->
                navigateTo(
                    PhotoViewModel.EntryDataObject(
                        photoUrl = url,
                        durationAndDescription = with(AddOnsUtils) { addOn.getDescriptionAndDurationLine(resourcesResolver) }
                    )
                )
            }
        } ?: emptyList()
        // Reviews are requested only after the service loads, so a failed service request never
        // triggers this.
        requestReviews(serviceId)
    }

    private fun requestReviews(serviceId: Int) {
        // The service id is passed as a string, and no error callback is given here, unlike
        // requestService.
        resolve(
            getRequestEndpoint<BusinessReviewsRequest>().get(
                businessId, 1, 5, serviceId.toString()
            ),
            callback = {
                reviewsParams = it.reviews?.map { review ->
                    with(ReviewUtils) {
                        // Show more opens the full review with this screen's booking source, and
                        // the verified badge opens the confirmed-client info sheet.
                        ReviewParams.SmallPreview.create(
                            review,
                            true,
                            localizationHelperResolver = localizationHelperResolver,
                            resourcesResolver = resourcesResolver,
                            onShowMoreClicked = { navigateTo(ReviewViewModel.EntryDataObject(review, bookingSource)) },
                            onVerifiedClicked = { ReviewUtils.navigateToConfirmedClientInfoSheet(this@ServiceDetailsNewViewModel, resourcesResolver) })
                    }
                } ?: emptyList()
            }
        )
    }

    /**
     * Finishes with an empty ExitDataObject, so the caller receives no variant; requestService
     * also uses this on failure.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Texts fall back to empty strings when details are missing. The name goes in line2 and the
     * address in line1. Tapping the row opens the business details screen.
     */
    private fun createBusinessInfoParams() {
        businessInfoParams = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            avatarParams = AvatarParams.Medium(
                content = AvatarParams.AvatarContent.Image(
                    url = businessDetails?.thumbnailPhoto ?: "",
                    placeholder = {}
                ),
                style = AvatarParams.Style.Basic
            ),
            mainTextsParams = TextsParams(
                line2 = TextParams.Basic(
                    text = businessDetails?.name ?: "",
                    style = QuameraTextStyle.ParagraphL,
                    color = QuameraColor.ContentPrimary
                ),
                line1 = TextParams.Basic(
                    text = businessDetails?.location?.address ?: "",
                    style = QuameraTextStyle.ParagraphM,
                    color = QuameraColor.ContentSecondary
                )
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary
                )
            ),
            bottomLineVisible = false,
            onClick = {
                navigateTo(
                    BusinessDetailsViewModel.EntryDataObject(
                        businessId = businessId,
                        bookingSource = bookingSource,
                    )
                )
            }
        )
    }

    /**
     * Both analytics events carry the clicked variant id before any navigation happens.
     */
    private fun onBookClicked(variant: Variant) {
        reportBookingAction(BookingEventAction.BOOK_CLICKED, variant.id)
        reportBookingBookButtonClicked(variant.id)
        val updatedTimeSlotsEntryDataObject = timeSlotsEntryDataObject?.let {
            // If addVariantId throws or its result is not a CommonEntryDataObject, runCatching
            // yields null and the code falls through to finishing with the variant.
            runCatching {
                with(TimeSlotsNavigationUtils) { it.addVariantId(variant.id) } as CommonEntryDataObject
            }.getOrNull()
        }
        updatedTimeSlotsEntryDataObject?.let {
            navigateTo(it)
        } ?: run {
            // Marks the result OK so the caller can pick up the chosen variant.
            finishWithResult(ExitDataObject(variant = variant).applyResultOk())
        }
    }

    // tracking
    private fun reportBookingAction(
        eventAction: BookingEventAction,
        variantId: Int? = null
    ) {
        // The explicit variant id wins; for VIEW_OPENED it falls back to the time-slots object's
        // variantId. Example: opened from time slots with variantId 7, VIEW_OPENED reports 7,
        // while clicking variant 9 reports 9. Without time slots both ids can be null.
        analyticsResolver.reportBookingAction(
            eventAction,
            BookingScreenName.SERVICE_DETAILS,
            BookingEventParams.createForBook(
                bookingSource,
                businessId,
                variantId ?: timeSlotsEntryDataObject?.variantId,
                timeSlotsEntryDataObject?.listingId
            )
        )
    }

    /**
     * Uses the same variant fallback as reportBookingAction, and listingId is null without a
     * time-slots flow.
     */
    private fun reportBookingBookButtonClicked(variantId: Int? = null) {
        analyticsResolver.reportBookingBookButtonClicked(
            businessId,
            SegmentBookButtonLocation.SERVICE_DETAILS,
            variantId ?: timeSlotsEntryDataObject?.variantId,
            listingId = timeSlotsEntryDataObject?.listingId
        )
    }

    /**
     * Posts ForBooking when a time-slots flow exists, otherwise ForResult with businessId; index
     * is passed through unchanged as imagePosition.
     */
    fun onPhotoClicked(index: Int) {
        service?.let {
            goToServicePhotosSwipeEvent.postEvent(
                timeSlotsEntryDataObject?.let { dataObject ->
                    ServicePhotosSwipeEventParams.ForBooking(
                        service = it,
                        timeSlotsEntryDataObject = dataObject,
                        imagePosition = index,
                    )
                } ?: ServicePhotosSwipeEventParams.ForResult(
                    service = it,
                    businessId = businessId,
                    imagePosition = index,
                )
            )
        }
    }

    fun onShowMoreClicked() {
        // Integer.MAX_VALUE lifts the line cap; copy keeps the other fields, including the layout
        // callback.
        descriptionParams = descriptionParams?.copy(maxLines = Integer.MAX_VALUE)
        showMoreButtonVisible = false
    }

    /**
     * Reuses the business details screen with showReviews set instead of a separate reviews
     * screen.
     */
    fun onShowAllReviewsClicked() {
        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = bookingSource,
                showReviews = true
            )
        )
    }
}
