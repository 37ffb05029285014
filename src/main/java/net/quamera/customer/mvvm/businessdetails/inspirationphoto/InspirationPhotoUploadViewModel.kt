/*
 * Lets the customer pick an inspiration photo and, optionally, a photo of their current nails,
 * then opens the analyzing screen with both paths. Tapping upload opens image selection, and its
 * callback writes the chosen path into the flow for the tapped slot through updatePhotoPath;
 * remove writes null into the same slot. isGetServiceMatchEnabled follows only the inspiration
 * path. Each user action, and the screen opening, is reported to analytics together with
 * businessId.
 */
package net.quamera.customer.mvvm.businessdetails.inspirationphoto

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.ImageCaptureUtils

class InspirationPhotoUploadViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<InspirationPhotoUploadViewModel.EntryDataObject>(resolvers) {

    private val businessId: Int = data.businessId
    private val bookingHandoffParams: InspirationPhotoBookingHandoffParams =
        data.bookingHandoffParams

    /**
     * Runs after businessId is assigned above, because reportUploadAction reads it; moving this
     * block above those fields would report the opening event with an unset id.
     */
    init {
        reportUploadAction(CustomerTemporaryActionEventAction.VIEW_OPENED)
    }

    val inspoPhotoPath: MutableStateFlow<String?> = MutableStateFlow(null)
    val currentNailsPhotoPath: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Only the inspiration photo gates the button, and the current-nails photo stays optional; the
     * value is false before the first mapping and again after the inspiration photo is removed.
     */
    val isGetServiceMatchEnabled: StateFlow<Boolean> = inspoPhotoPath.mapAsStateInViewModelScope(initialValue = false) { photo -> photo != null }

    override fun backPressed() {
        reportUploadAction(CustomerTemporaryActionEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onUploadClicked(slot: InspirationPhotoUploadSlot) {
        reportUploadAction(CustomerTemporaryActionEventAction.UPLOAD_PHOTO_CLICKED)

        // The image arrives later through onImageReady; the captured slot makes sure the path
        // lands in the row that was tapped, not the one tapped last.
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onImageReady = { imagePath -> updatePhotoPath(slot, imagePath) },
            ),
            imageCropMode = ImageCropMode.MODE_NO_CROPPING,
            mode = ImageCaptureUtils.Mode.SELECT,
            extraConfiguration = ImageCaptureUtils.ExtraConfiguration(
                addCropOption = true,
            ),
        )
    }

    fun onRemoveClicked(slot: InspirationPhotoUploadSlot) {
        reportUploadAction(CustomerTemporaryActionEventAction.DELETE_CLICKED)
        updatePhotoPath(slot, null)
    }

    fun onGetServiceMatchClicked() {
        // Without an inspiration photo this returns before reporting or navigating, even if the
        // button was somehow still tappable.
        val inspoPhoto = inspoPhotoPath.value ?: return

        reportUploadAction(CustomerTemporaryActionEventAction.PROCEED_CLICKED)

        navigateTo(
            InspirationPhotoAnalyzingViewModel.EntryDataObject(
                businessId = businessId,
                inspoPhotoPath = inspoPhoto,
                currentNailsPhotoPath = currentNailsPhotoPath.value,
                bookingHandoffParams = bookingHandoffParams,
            ),
        )
        // Closes this screen right after opening the analyzing screen; the exit object carries no
        // fields.
        finishWithResult(ExitDataObject())
    }

    private fun updatePhotoPath(
        slot: InspirationPhotoUploadSlot,
        path: String?,
    ) {
        // A null path clears the slot; for INSPO that also flips isGetServiceMatchEnabled back to
        // false.
        when (slot) {
            InspirationPhotoUploadSlot.INSPO ->
                inspoPhotoPath.value = path

            InspirationPhotoUploadSlot.CURRENT_NAILS ->
                currentNailsPhotoPath.value = path
        }
    }

    private fun reportUploadAction(
        eventAction: CustomerTemporaryActionEventAction,
    ) {
        analyticsResolver.reportInspirationPhotoUploadAction(eventAction, businessId)
    }

    data class EntryDataObject(
        val businessId: Int,
        val bookingHandoffParams: InspirationPhotoBookingHandoffParams,
    ) : net.quamera.kmp.common.logic.navigation.CommonEntryDataObject()

    class ExitDataObject : BaseExitDataObject()
}
