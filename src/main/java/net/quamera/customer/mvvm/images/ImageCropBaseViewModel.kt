/*
 * Base view model for an image-crop screen in which the view does the actual loading and cropping.
 * start posts the source and output paths and an optional previous crop matrix, then keeps the
 * loading state on until the view reports that the image loaded or failed. To crop, a subclass
 * calls cropAndSaveImage, which posts an event carrying a callback. The view runs the crop and
 * calls that callback back with either an error or a path and a matrix. Every failure path ends in
 * finishViewOnError.
 */
package net.quamera.customer.mvvm.images

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.customer.mvvm.base.BaseViewModel

abstract class ImageCropBaseViewModel<T : BaseEntryDataObject> : BaseViewModel<T>() {

    val loading = MutableLiveData<Boolean>()
    /**
     * The first value is the source image to load and the second is the path the cropped image is
     * written to.
     */
    val inputAndOutputImageFile = MutableLiveData<Pair<String, String>>()
    val setPreviousCropMatrixDataEvent = MutableLiveData<Event<FloatArray>>()
    /**
     * The view invokes this after cropping; a non-null error means the crop failed.
     */
    val cropAndSaveImageEvent = MutableLiveData<Event<((error: Throwable?, croppedImagePath: String?, matrixData: FloatArray?) -> Unit)>>()

    protected abstract fun finishViewOnError()

    protected abstract fun getInputAndOutputImagePath(entryDataObject: T): Pair<String, String>
    protected open fun getPreviousCropMatrixData(entryDataObject: T): FloatArray? = null

    override fun start(data: T) {
        setLoading(true)
        inputAndOutputImageFile.postValue(getInputAndOutputImagePath(data))
        // This is posted only when a subclass supplies a matrix, because the default returns null.
        getPreviousCropMatrixData(data)?.let {
            setPreviousCropMatrixDataEvent.postValue(Event(it))
        }
    }

    /**
     * Called when image was successfully loaded.
     */
    fun inputImageLoadSuccess() {
        setLoading(false)
    }

    /**
     * Called when error occurred during image loading.
     */
    fun inputImageLoadFailed(exception: Exception) {
        // Loading stays true, so the screen never looks ready while it is closing.
        setLoading(true)
        showErrorToast(exception.localizedMessage.orEmpty())
        finishViewOnError()
    }

    protected fun cropAndSaveImage(
        successCallback: (croppedImagePath: String, matrixData: FloatArray) -> Unit
    ) {
        showProgressDialog.postValue(true)
        cropAndSaveImageEvent.postValue(
            Event { error, croppedImagePath, matrixData ->
                showProgressDialog.postValue(false)
                if (error == null) {
                    // A null error with a missing path or matrix still counts as a failure, but no
                    // toast is shown.
                    if (croppedImagePath.isNullOrEmpty() || matrixData == null) {
                        finishViewOnError()
                    } else {
                        successCallback(croppedImagePath, matrixData)
                    }
                } else {
                    showErrorToast(error.localizedMessage.orEmpty())
                    finishViewOnError()
                }
            }
        )
    }

    private fun setLoading(loading: Boolean) {
        // The progress dialog and the loading flag always change together.
        showProgressDialog.postValue(loading)
        this.loading.postValue(loading)
    }

}
