/*
 * Turns the entry data of an inspiration photo recommendation into the screen's content params,
 * and maps three user actions to analytics events and an exit result. Constructing the view model
 * copies entry values into fields, builds contentParams once, then reports the view-opened event
 * from init. Each handler reports its event before finishing. Closing and choosing a date both
 * finish as dismissed, the latter after navigating into the time-slot flow, while browsing
 * services finishes with browseServices set so the caller can tell that outcome apart.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import kotlinx.collections.immutable.toImmutableList
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsEntryDataObject
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsMode
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.lib.data.cust.inspirationphoto.InspirationPhotoRecommendedServiceCatalog
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoServiceMatchContentParams
import net.quamera.customer.views.compose.businessdetails.inspirationphoto.InspirationPhotoServiceMatchServiceRowParams

/**
 * Service match screen for an inspiration photo recommendation.
 *
 * Shows the first inspiration and current photo, one row per variant and per addon of the
 * recommended services and the totals price / duration. The CTA opens the streamlined time-slot
 * flow with a `FromAppointmentRecommendation` mode referencing `recommendationId`.
 */
class InspirationPhotoServiceMatchViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<InspirationPhotoServiceMatchViewModel.EntryDataObject>(resolvers) {

    /**
     * These fields must stay declared above contentParams, because Kotlin runs property
     * initializers in order and contentParams reads recommendedTreatment while it is being built.
     */
    private val recommendationId = data.recommendationId
    private val recommendedTreatment = data.recommendedTreatment
    private val businessId = data.businessId
    private val bookingHandoffParams = data.bookingHandoffParams

    /**
     * Built once at construction. Only the first photo of each list is shown, and it is null when
     * that list is empty. The totals are null when the catalog has none.
     */
    val contentParams = InspirationPhotoServiceMatchContentParams(
        inspoPhotoUrl = data.inspoPhotos.firstOrNull(),
        currentPhotoUrl = data.currentPhotos.firstOrNull(),
        serviceRows = makeServiceRows(recommendedTreatment).toImmutableList(),
        totalPrice = recommendedTreatment.totals?.price,
        totalDuration = recommendedTreatment.totals?.duration,
        onCloseClick = ::backPressed,
        onChooseDateClick = ::onChooseDateClicked,
        onBrowseServicesClick = ::onBrowseServicesClicked,
    )

    /**
     * Runs after the initializers above, so businessId is already set when the event is reported.
     */
    init {
        reportResultAction(CustomerTemporaryActionEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportResultAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject.dismissed())
    }

    /**
     * "Choose a Date" CTA — opens the streamlined booking time-slot flow with the recommendation
     * id, staffer, listing and waitlist flag forwarded from [bookingHandoffParams].
     */
    fun onChooseDateClicked() {
        reportResultAction(CustomerTemporaryActionEventAction.PROCEED_CLICKED)
        navigateTo(
            StreamlinedTimeSlotsEntryDataObject(
                businessId,
                null,
                bookingHandoffParams.bookingSource,
                StreamlinedTimeSlotsMode.FromAppointmentRecommendation(recommendationId),
                bookingHandoffParams.listingId,
                bookingHandoffParams.stafferId,
                isWaitlistEnabled = bookingHandoffParams.isWaitlistEnabled,
            ),
        )
        // Finishes with the same dismissed result as a back press, so the exit data alone does not
        // let the caller tell this path from closing.
        finishWithResult(ExitDataObject.dismissed())
    }

    fun onBrowseServicesClicked() {
        reportResultAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject.browseServices())
    }

    /**
     * Every event is sent with the same fixed true flag and the screen's businessId.
     */
    private fun reportResultAction(eventAction: CustomerTemporaryActionEventAction) {
        analyticsResolver.reportInspirationPhotoResultAction(
            eventAction,
            true,
            businessId,
        )
    }

    private fun makeServiceRows(
        catalog: InspirationPhotoRecommendedServiceCatalog,
    ): List<InspirationPhotoServiceMatchServiceRowParams> {
        // Keeps the order of the services and emits each service's variant rows before its addon
        // rows. A service with no variants and no addons adds nothing. Example: service "Gel" with
        // variants "Short" and one whose name is null or empty, plus addon "Art", yields the rows
        // Short, Gel, Art.
        return catalog.services.orEmpty().flatMap { service ->
            val serviceName = service.name.orEmpty()
            val variantRows = service.variants.orEmpty().map { variant ->
                InspirationPhotoServiceMatchServiceRowParams(
                    title = variant.name.orEmpty().ifEmpty { serviceName },
                    price = variant.price.orEmpty(),
                    duration = variant.duration.orEmpty(),
                )
            }
            val addonRows = service.addons.orEmpty().map { addon ->
                InspirationPhotoServiceMatchServiceRowParams(
                    title = addon.name.orEmpty(),
                    price = addon.price.orEmpty(),
                    duration = addon.duration.orEmpty(),
                )
            }
            variantRows + addonRows
        }
    }

    data class EntryDataObject(
        val businessId: Int,
        val recommendationId: String,
        val inspoPhotos: List<String>,
        val currentPhotos: List<String>,
        val recommendedTreatment: InspirationPhotoRecommendedServiceCatalog,
        val bookingHandoffParams: InspirationPhotoBookingHandoffParams,
    ) : net.quamera.kmp.common.logic.navigation.CommonEntryDataObject()

    /**
     * The private constructor limits results to the two factories below, and browseServices is
     * true only for the browse action.
     */
    class ExitDataObject private constructor(val browseServices: Boolean) : BaseExitDataObject() {
        companion object {
            fun dismissed() = ExitDataObject(browseServices = false)
            fun browseServices() = ExitDataObject(browseServices = true)
        }
    }
}
