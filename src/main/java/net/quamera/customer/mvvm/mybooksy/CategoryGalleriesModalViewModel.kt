/*
 * Backs a modal that shows the business galleries of one category. On construction it drops
 * galleries with no businesses, turns each remaining gallery into display parameters, and reports
 * that the modal opened. A click on a business reports a gallery click and then navigates to
 * business details. Badge clicks are handed to BusinessBadgesUtils. Back press and edit-search
 * each report a modal event and then finish the modal with an ExitDataObject result.
 */
package net.quamera.customer.mvvm.mybooksy

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryLocation
import net.quamera.customer.basic.logic.utils.analytics.features.businessgallery.BusinessGalleryScreenName
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.BusinessBadgesUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.HorizontalGalleryParams
import net.quamera.customer.views.compose.mybooksy.GalleryWithTitleParams

class CategoryGalleriesModalViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CategoryGalleriesModalViewModel.EntryDataObject>(resolvers = resolvers) {

    /**
     * Holds the indices of galleries already reported as displayed, so each index sends at most
     * one DISPLAYED event per view model instance, even if the gallery is shown again.
     */
    private val displayedGalleries: MutableSet<Int> = mutableSetOf()

    val categoryName = data.category.name ?: ""
    val categoryIcon = data.category.icon ?: ""

    /**
     * A gallery is kept only when its businesses list is non-null and non-empty, because a null
     * list makes the comparison false. galleriesParams is built from this filtered list in the
     * same order, so display index n refers to galleriesData[n].
     */
    val galleriesData = data.galleries.filter { it.businesses?.isNotEmpty() == true }
    val galleriesParams: List<GalleryWithTitleParams>

    init {
        // Parameters are built once, here. Each callback captures its own gallery and business, so
        // a later click reports and navigates for that exact pair.
        galleriesParams = galleriesData.map { gallery ->
            GalleryWithTitleParams(
                label = gallery.label ?: "",
                items = gallery.businesses?.map { business ->
                    HorizontalGalleryParams.create(
                        business = business,
                        promotedLabels = gallery.promotedLabels,
                        utilsResolver = utilsResolver,
                        cacheResolver = cacheResolver,
                        resourcesResolver = resourcesResolver,
                        externalToolsResolver = externalToolsResolver,
                        onClick = {
                            gallery.type?.let {
                                // This block runs only when the gallery type is non-null. With a
                                // null type, a click sends no event and does not navigate. The
                                // category list is empty when the business has no primary
                                // category.
                                reportGalleryEvent(
                                    BusinessGalleryEventAction.CLICKED,
                                    galleryType = it,
                                    businessIds = listOf(business.id),
                                    categoryIds = listOfNotNull(business.primaryCategory)
                                )
                                // The same gallery type is reused as the booking source for the
                                // business details screen.
                                navigateTo(
                                    BusinessDetailsViewModel.EntryDataObject(
                                        businessId = business.id,
                                        bookingSource = AnalyticsConstants.BookingSource.CategoryGallery(it),
                                        presetBusiness = business,
                                    )
                                )
                            }
                        },
                        onPromotedLabelClick = {
                            BusinessBadgesUtils.handlePromotedClicked(
                                navigator = this,
                                promotedLabels = gallery.promotedLabels,
                            )
                        },
                        onQuameraGiftCardBadgeClicked = {
                            BusinessBadgesUtils.handleQuameraGiftCardClicked(
                                navigator = this,
                                purchaseSource = QuameraGiftCardsUtils.PurchaseSource.MyQuamera,
                                externalToolsResolver = externalToolsResolver,
                            )
                        },
                        onRecommendedBadgeClick = {
                            BusinessBadgesUtils.handleRecommendedClicked(
                                navigator = this,
                                promotedLabels = gallery.promotedLabels,
                                resourcesResolver = resourcesResolver,
                            )
                        },
                        {},
                        {},
                    )
                } ?: emptyList()
            )
        }
        // Sent from init, so the opened event fires once per view model instance, after
        // galleriesParams is ready.
        reportModalEvent(CustomerTemporaryActionEventAction.VIEW_OPENED)
    }

    override fun backPressed() {
        reportModalEvent(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        // The cancel event is reported before finishing, while the view model is still active.
        finishWithResult(result = ExitDataObject.Dismissed())
    }

    fun onEditSearchClicked() {
        reportModalEvent(CustomerTemporaryActionEventAction.SEARCH_CLICKED)
        // Returns the category the modal was opened with, so the caller can reopen search for it.
        finishWithResult(result = ExitDataObject.EditSearch(category = data.category))
    }

    fun onGalleryDisplayed(index: Int) {
        // Set.add returns false when the index is already present, so a repeated call returns
        // here. An out-of-range index is still recorded, and getOrNull then yields null, so no
        // event is ever sent for it.
        if (displayedGalleries.add(index).not()) return
        // Unlike the click path, a null gallery type is reported as an empty string rather than
        // skipped.
        galleriesData.getOrNull(index)?.let { gallery ->
            reportGalleryEvent(
                eventAction = BusinessGalleryEventAction.DISPLAYED,
                galleryType = gallery.type ?: "",
                businessIds = gallery.businesses?.map { it.id } ?: emptyList(),
                categoryIds = gallery.businesses?.mapNotNull { it.primaryCategory } ?: emptyList(),
            )
        }
    }

    private fun reportModalEvent(eventAction: CustomerTemporaryActionEventAction) {
        // category_id is attached only when getIdWithPrefix returns a value. Otherwise
        // additionalProperties is null.
        analyticsResolver.reportCustomerTemporaryAction(
            screenName = CustomerTemporaryActionScreenName.CATEGORY_GALLERIES_MODAL,
            eventAction = eventAction,
            additionalProperties = BasicEventUtils.getIdWithPrefix(data.category.id, cacheResolver = cacheResolver)?.let { mapOf("category_id" to it) },
        )
    }

    private fun reportGalleryEvent(
        eventAction: BusinessGalleryEventAction,
        galleryType: String,
        businessIds: List<Int>,
        categoryIds: List<Int>,
    ) {
        // The screen name is built from the gallery type, while the location stays fixed to this
        // modal.
        analyticsResolver.reportBusinessGalleryAction(
            eventAction = eventAction,
            screenName = BusinessGalleryScreenName.Dynamic(galleryType = galleryType),
            galleryLocation = BusinessGalleryLocation.CATEGORY_GALLERIES_MODAL,
            businessIds = businessIds,
            categoryIds = categoryIds,
        )
    }

    /**
     * Carries the category and its unfiltered galleries. The start params tie this entry to the
     * category galleries modal screen.
     */
    class EntryDataObject(
        val category: Category,
        val galleries: List<GalleryBusinesses>,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.CATEGORY_GALLERIES_MODAL,
    )

    /**
     * The caller receives one of two outcomes: Dismissed on back press, or EditSearch carrying the
     * category.
     */
    sealed class ExitDataObject : BaseExitDataObject() {
        class Dismissed : ExitDataObject()
        class EditSearch(val category: Category) : ExitDataObject()
    }
}
