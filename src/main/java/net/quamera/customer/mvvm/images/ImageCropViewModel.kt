/*
 * Concrete crop screen that sets up its texts, output file and mode from the entry data, and
 * closes with an ExitDataObject. Custom texts from the extra configuration win when they are
 * non-empty; otherwise string resources are used. The retake and confirm buttons only act once
 * loading is false. Back, error and retake all close without a cropped path, so the result is
 * marked as unsuccessful. Only a confirmed crop returns its path.
 */
package net.quamera.customer.mvvm.images

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.constants.FileConstants
import net.quamera.customer.data.ImageCropMode
import net.quamera.customer.utils.ImageCaptureUtils
import net.quamera.customer.utils.NavigationUtils

class ImageCropViewModel : ImageCropBaseViewModel<ImageCropViewModel.EntryDataObject>() {

    val titleText = MutableLiveData<String>()
    val bottomText = MutableLiveData<String>()
    val confirmButtonText = MutableLiveData<String>()
    val retakeButtonText = MutableLiveData<String>()
    val cropImageMode = MutableLiveData<ImageCropMode>()
    val retakeButtonVisibility = MutableLiveData<Boolean>()

    /**
     * This is stored from the entry data so that every exit, including back and error exits,
     * reports where the image came from.
     */
    private var imageSourceCamera = false

    override fun backPressed() {
        finishView()
    }

    override fun finishViewOnError() {
        finishView()
    }

    /**
     * The output is either a fresh timestamped file or the fixed CROPPED_IMAGE file name.
     */
    override fun getInputAndOutputImagePath(entryDataObject: EntryDataObject) = Pair(
        entryDataObject.sourceImagePath,
        if (entryDataObject.extraConfiguration.saveImageInTimestampedFile) {
            cacheResolver.getTimestampedPrivateFile()
        } else {
            cacheResolver.getPrivateFile(FileConstants.FileName.CROPPED_IMAGE, true)
        }.absolutePath,
    )

    override fun start(data: EntryDataObject) {
        super.start(data)
        retakeButtonVisibility.postValue(data.retakeEnabled)
        with(data.extraConfiguration) {
            titleText.postValue(
                if (customCropTitleText.orEmpty().isNotEmpty()) {
                    customCropTitleText
                } else {
                    resourcesResolver.getString(R.string.adjust)
                }
            )
            bottomText.postValue(
                if (customCropBottomText.orEmpty().isNotEmpty()) {
                    customCropBottomText
                } else {
                    resourcesResolver.getString(
                        if (data.mode == ImageCropMode.MODE_CIRCLE) {
                            R.string.image_crop_description_circle
                        } else {
                            R.string.image_crop_description
                        }
                    )
                }
            )
            confirmButtonText.postValue(
                if (customCropConfirmButtonText.orEmpty().isNotEmpty()) {
                    customCropConfirmButtonText
                } else {
                    resourcesResolver.getString(R.string.add)
                }
            )
        }
        imageSourceCamera = data.imageSourceCamera
        retakeButtonText.postValue(
            resourcesResolver.getString(
                if (imageSourceCamera) {
                    R.string.retake
                } else {
                    R.string.image_crop_choose_another
                }
            )
        )
        cropImageMode.postValue(data.mode)
    }

    /**
     * Called when user want to crop another picture
     */
    fun retakeButtonClicked() {
        // loading.value is null before anything is posted and true while the image loads. Only
        // false, which is set after inputImageLoadSuccess, lets the click through. Because
        // postValue is applied later, a click right after a post can still see the old value.
        if (loading.value == false) {
            finishView(doRetake = true)
        }
    }

    /**
     * Called when user want to write this picture
     */
    fun confirmButtonClicked() {
        if (loading.value == false) {
            // The matrix data is dropped; only the cropped path is returned to the caller.
            cropAndSaveImage { croppedImagePath, _ ->
                finishView(doRetake = false, croppedImagePath = croppedImagePath)
            }
        }
    }

    /**
     * Function responsible for finishing view
     */
    private fun finishView(
        doRetake: Boolean = false,
        croppedImagePath: String? = null,
    ) {
        finishWithResult(
            ExitDataObject(
                imageSourceCamera = imageSourceCamera,
                doRetake = doRetake,
                croppedImagePath = croppedImagePath
            )
        )
    }

    /**
     * IMAGE_CROP is the start parameter handed to the base entry object.
     */
    class EntryDataObject(
        val sourceImagePath: String,
        val mode: ImageCropMode,
        val imageSourceCamera: Boolean,
        val extraConfiguration: ImageCaptureUtils.ExtraConfiguration,
        val retakeEnabled: Boolean,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.IMAGE_CROP,
    )

    class ExitDataObject(
        val imageSourceCamera: Boolean,
        val doRetake: Boolean = false,
        val croppedImagePath: String? = null,
    ) : BaseExitDataObject() {

        init {
            // The result counts as a success only when a cropped path is present. For example,
            // doRetake = true with a null path calls applyResult(false).
            applyResult(!croppedImagePath.isNullOrEmpty())
        }
    }
}
