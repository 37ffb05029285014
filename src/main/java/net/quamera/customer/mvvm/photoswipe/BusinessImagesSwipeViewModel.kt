/*
 * Drives a swipeable gallery of one business's images for a given category, keeping every piece of
 * mutable state in a single Data instance and exposing it through LiveData. start seeds Data from
 * the entry object, either with images passed in by the caller or by fetching page 1 in pages of
 * 20. Later pages are fetched as the user reaches the end of the list. Swipes, like toggles and
 * results returned from the comments screen update Data and re-post the selection. A back press
 * can scroll back to the start position before finishing with a result that carries whether an
 * inspiration changed.
 */
package net.quamera.customer.mvvm.photoswipe

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.customer.activities.InspirationCommentsActivity
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest
import net.quamera.customer.lib.connection.request.cust.DeleteLikeBusinessImageRequest
import net.quamera.customer.lib.connection.request.cust.PostLikeBusinessImageRequest
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.ImageCategory
import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.customer.utils.DeepLinkUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BusinessImagesSwipeViewModel : BaseViewModel<BusinessImagesSwipeViewModel.EntryDataObject>() {

    // data holders
    private val data = Data()

    // LiveData
    val showExtras = MutableLiveData<Boolean>()
    /**
     * Posted once in start and true only for the INSPIRATION category; the same test gates the
     * report action.
     */
    val showReport = MutableLiveData<Boolean>()
    /**
     * Holds the image field of every loaded image, in list order, and is re-posted after each page
     * is appended.
     */
    val imagesUrls = MutableLiveData<List<String>>()
    val selectedPosition = MutableLiveData<Int>()

    /**
     * Posted together with selectedPosition, and only when the current position indexes a loaded
     * image.
     */
    val legacySelectedImage = MutableLiveData<BusinessImage>()
    val legacyTotalCount = MutableLiveData<Int>()

    // data object to be sent back to activity that started view model container
    class ExitDataObject : BaseExitDataObject()

    // data object from activity that starts view model container
    class EntryDataObject(
        val businessId: Int,
        val imagesCategory: ImageCategory,
        val businessName: String?,
        val businessLogo: BusinessImage?,
        val entryImages: List<BusinessImage>?,
        val entryImagesTotalCount: Int?,
        val startPosition: Int?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_IMAGES_SWIPE) {
        // The secondary constructor takes the name and the first logo image from business; both
        // become null when business is null.
        @JvmOverloads
        constructor(
            businessId: Int,
            imagesCategory: ImageCategory,
            business: Business?,
            entryImages: List<BusinessImage>? = null,
            entryImagesTotalCount: Int? = null,
            startPosition: Int? = null
        ) : this(
            businessId,
            imagesCategory,
            business?.name,
            business?.businessImages?.logo?.firstOrNull(),
            entryImages,
            entryImagesTotalCount,
            startPosition
        )
    }

    /**
     * Only an OK result carrying a non-null updated inspiration replaces the image at the current
     * position. Calling setAndPostSelected with no argument re-posts that same position, so
     * observers receive the updated object.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is InspirationCommentsActivity.ExitDataObject) {
            if (data.resultCode == Activity.RESULT_OK && data.updatedInspiration != null) {
                this.data.inspirationChanged = true
                this.data.images[this.data.selectedPosition] = data.updatedInspiration
                setAndPostSelected()
            }
        }
    }

    override fun backPressed() {
        // The exit object is built before any scrolling, so it carries the inspirationChanged
        // value at the moment back was pressed.
        val exitObject = ExitDataObject().applyResult(data.inspirationChanged)

        // scroll back to start position if needed
        val startPosition = data.startPosition
        // If the user swiped away from the start position, that position is posted first and
        // finishing is deferred through postDelayedAction.
        if (startPosition != null && startPosition != data.selectedPosition) {
            setAndPostSelected(startPosition)
            postDelayedAction {
                finishWithResult(exitObject)
            }
        } else {
            finishWithResult(exitObject)
        }
    }

    override fun start(data: EntryDataObject) {
        this.data.businessId = data.businessId
        this.data.imagesCategory = data.imagesCategory
        this.data.businessName = data.businessName
        this.data.businessLogo = data.businessLogo

        this.data.startPosition = data.startPosition

        val startPosition = data.startPosition ?: 0

        // Passed-in images are used only when the list is non-empty and a total count is given.
        // Otherwise the position is only stored, because there is nothing yet to post, and page 1
        // is fetched, which posts the selection once it loads.
        if (!data.entryImages.isNullOrEmpty() && data.entryImagesTotalCount != null) {
            setAndPostLegacyTotalCount(data.entryImagesTotalCount)
            this.data.images.addAll(data.entryImages)
            postImagesUrls()
            // selectedPosition starts at -1, so even a start position of 0 counts as a change and
            // gets posted.
            setAndPostSelected(startPosition)
        } else {
            this.data.selectedPosition = startPosition
            requestAndSetImages(page = 1)
        }

        showReport.postValue(isReportAvailable())
        showExtras.postValue(isExtrasAvailable())
    }

    fun selectedPhotoChanged(position: Int) {
        setAndPostSelected(position)
    }

    fun endOfListReached() {
        // The flag blocks overlapping page requests and is cleared on both success and failure.
        // The page number comes from the loaded count: with 40 images loaded, 40 / 20 + 1 = 3.
        if (!data.requestNextImagesTriggered && data.images.size < data.imagesTotalCount) {
            data.requestNextImagesTriggered = true
            requestAndSetImages(page = data.images.size / 20 + 1)
        }
    }

    fun reportClicked() {
        if (isReportAvailable()) {
            data.images.getOrNull(data.selectedPosition)?.imageId?.let { imageId ->
                navigateTo(ReportContentViewModel.EntryDataObject(ReportObjectType.IMAGE, imageId))
            }
        }
    }

    fun extrasShareClicked() {
        if (isExtrasAvailable()) {
            data.images.getOrNull(data.selectedPosition)?.let { image ->
                utilsResolver.shareUtilsShareImage(
                    ThumbnailsUtils.getThumbnailImageUrl(image.image, ThumbnailsUtils.ThumbnailType.IMAGE)
                        ?: "",
                    DeepLinkUtils.getBusinessProfileLink(image.businessId, cacheResolver)
                )
            }
        }
    }

    fun extrasCommentsClicked() {
        if (isExtrasAvailable()) {
            data.images.getOrNull(data.selectedPosition)?.let { image ->
                navigateTo(InspirationCommentsActivity.EntryDataObject(image, data.businessName, data.businessLogo))
            }
        }
    }

    fun extrasLikeClicked() {
        if (isExtrasAvailable()) {
            data.images.getOrNull(data.selectedPosition)?.let { image ->
                utilsResolver.loggedUserUtilsCallForLoggedUserOrLogin {
                    (if (image.isLiked) {
                        getRequestEndpoint(DeleteLikeBusinessImageRequest::class.java).delete(image.imageId)
                    } else {
                        getRequestEndpoint(PostLikeBusinessImageRequest::class.java).post(image.imageId)
                    }).resolve {
                        data.inspirationChanged = true

                        // The count is adjusted before the flag flips: a liked image with 5 likes
                        // drops to 4, and then isLiked becomes false.
                        image.likesCount += if (image.isLiked) -1 else 1
                        image.isLiked = !image.isLiked
                        setAndPostSelected()
                    }
                }
            }
        }
    }

    /**
     * Page 1 replaces the list and selects the stored position. Later pages only append. A failure
     * on page 1 finishes the screen with an empty exit object.
     */
    private fun requestAndSetImages(page: Int) {
        getRequestEndpoint<BusinessImagesRequest>().get(
            data.businessId,
            data.imagesCategory,
            page,
            20
        ).resolve(
            {
                setAndPostLegacyTotalCount(it.imagesCount)
                // The flag is cleared here so the next endOfListReached call can request a further
                // page.
                data.requestNextImagesTriggered = false

                if (page == 1) {
                    // Clearing keeps a page 1 reload from duplicating entries that are already in
                    // the list.
                    data.images.clear()
                }
                data.images.addAll(it.businessImages ?: listOf())
                postImagesUrls()
                // Later pages keep the current selection, so the view is not moved while more
                // images are appended.
                if (page == 1) {
                    setAndPostSelected()
                }
            },
            page == 1,
            {
                data.requestNextImagesTriggered = false
                if (page == 1) {
                    finishWithResult(ExitDataObject())
                }
            }
        )
    }

    private fun postImagesUrls() {
        imagesUrls.postValue(data.images.map { it.image })
    }

    /**
     * A null argument re-posts the current position, and passing the current position does
     * nothing. Nothing is posted when the position is outside the loaded list, for example -1 or
     * beyond the last image.
     */
    private fun setAndPostSelected(newPosition: Int? = null) {
        if (newPosition == null || data.selectedPosition != newPosition) {
            if (newPosition != null) {
                data.selectedPosition = newPosition
            }
            data.images.getOrNull(data.selectedPosition)?.let { selectedImage ->
                selectedPosition.postValue(data.selectedPosition)
                legacySelectedImage.postValue(selectedImage)
            }
        }
    }

    private fun setAndPostLegacyTotalCount(newTotalCount: Int) {
        // This total is the upper bound that endOfListReached compares against before requesting
        // another page.
        data.imagesTotalCount = newTotalCount
        legacyTotalCount.postValue(data.imagesTotalCount)
    }

    private fun isReportAvailable() = data.imagesCategory == ImageCategory.INSPIRATION

    private fun isExtrasAvailable() = data.imagesCategory == ImageCategory.INSPIRATION

    /**
     * Mutable screen state shared by every method. imagesCategory is lateinit, so start must run
     * before any method that reads it; a selectedPosition of -1 means nothing is selected yet.
     */
    class Data {
        var businessId = 0
        lateinit var imagesCategory: ImageCategory
        var businessName: String? = null
        var businessLogo: BusinessImage? = null
        var startPosition: Int? = null
        /**
         * It changes only through start or setAndPostSelected; beBackWithData writes into images
         * at this index.
         */
        var selectedPosition = -1
        var imagesTotalCount = 0
        val images = mutableListOf<BusinessImage>()
        var inspirationChanged = false
        var requestNextImagesTriggered = false
    }
}
