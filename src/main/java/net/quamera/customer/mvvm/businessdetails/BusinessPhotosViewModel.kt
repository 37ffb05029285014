/*
 * Shows a business's photos in pages of PAGE_SIZE. start stores the entry data and asks for page
 * 1, and each later requestNextPage appends the next page to photos; while loading is true a
 * second request is refused. nextPage and totalCount advance only when a page arrives, and a
 * tapped photo opens the viewer with every photo loaded so far.
 */
package net.quamera.customer.mvvm.businessdetails

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.photoviewer.api.model.PhotoType
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.customer.lib.connection.request.cust.BusinessImagesRequest
import net.quamera.customer.lib.data.business.BusinessImage
import net.quamera.customer.lib.data.business.ImageCategory
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.photoviewer.toPhoto
import net.quamera.customer.utils.NavigationUtils

/**
 * The grid of all business photos, loaded a page at a time; a photo opens the photo viewer.
 */
class BusinessPhotosViewModel : BaseViewModel<BusinessPhotosViewModel.EntryDataObject>() {

    class EntryDataObject(
        val businessId: Int,
        val bookingSource: AnalyticsConstants.BookingSource,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BUSINESS_PHOTOS)

    class ExitDataObject : BaseExitDataObject()

    private lateinit var data: EntryDataObject
    /**
     * Number of the page to ask for next. It is raised only in the success callback, so a failed
     * page is asked for again with the same number on the next call.
     */
    private var nextPage = 1
    /**
     * The photo count the server reports. It is null until the first page arrives, and while it is
     * null paging stays open.
     */
    private var totalCount: Int? = null

    private val _photos = MutableStateFlow<List<BusinessImage>>(emptyList())
    val photos: StateFlow<List<BusinessImage>> = _photos
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    override fun start(data: EntryDataObject) {
        this.data = data
        requestNextPage()
    }

    /**
     * Called when the grid reaches its end; nothing happens while a page is loading or once all
     * photos are in.
     */
    fun requestNextPage() {
        // Stops once the loaded count reaches the reported total. With 45 photos, pages of 20, 20
        // and 5 give 45 >= 45, so no fourth request is sent. While totalCount is null the let
        // yields null, which is not true, so the request goes on.
        if (_loading.value || totalCount?.let { _photos.value.size >= it } == true) return
        _loading.value = true
        // showLoader is read when the call is made, so only the first page asks for the loader.
        // Both callbacks clear loading so that the next call is not blocked.
        resolve(
            getRequestEndpoint<BusinessImagesRequest>().get(data.businessId, ImageCategory.BIZ_PHOTO, nextPage, PAGE_SIZE),
            callback = { response ->
                nextPage++
                totalCount = response.imagesCount
                _photos.value = _photos.value + response.businessImages.orEmpty()
                _loading.value = false
            },
            showLoader = nextPage == 1,
            errorCallback = { _loading.value = false },
        )
    }

    /**
     * position indexes the photos loaded so far. All of them are passed on together with the
     * reported total.
     */
    fun onPhotoClicked(position: Int) {
        navigateTo(
            PhotoViewerEntryDataObject(
                businessId = data.businessId,
                images = _photos.value.map { it.toPhoto() },
                totalImagesCount = totalCount,
                position = position,
                bookingSource = data.bookingSource,
                photoType = PhotoType.BusinessPhotos,
            )
        )
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
