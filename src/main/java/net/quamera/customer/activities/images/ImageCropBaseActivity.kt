/*
 * Drives uCrop's UCropView from a crop view model, while subclasses supply the view, output
 * format, quality and loading UI. The view model sends the input and output paths, and the
 * transform listener reports load success or failure back. A matrix received earlier through
 * setPreviousCropMatrixDataEvent is held in previousCropMatrixData until the first onRotate
 * callback, then applied once to restore the earlier framing. On cropAndSaveImageEvent the image
 * is cropped and saved, and the callback gets either the error or the saved path with the 3x3
 * matrix values.
 */
package net.quamera.customer.activities.images

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.customer.activities.base.BaseBindingViewModelActivity
import net.quamera.customer.mvvm.images.ImageCropBaseViewModel

abstract class ImageCropBaseActivity<T : ImageCropBaseViewModel<*>, U : ViewDataBinding> : BaseBindingViewModelActivity<T, U>() {

    protected abstract fun getUCropView(): UCropView

    protected abstract fun getOutputImageCompressQuality(): Int

    protected abstract fun getOutputImageCompressFormat(): Bitmap.CompressFormat

    protected abstract fun handleLoading(loading: Boolean)

    override fun confViews() {
        getUCropView().cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                viewModel.inputImageLoadSuccess()
            }

            override fun onLoadFailure(e: Exception) {
                viewModel.inputImageLoadFailed(e)
            }

            override fun onRotate(currentAngle: Float) {
                // Copied to a local so the nullable var can be smart-cast.
                val cropMatrixData = previousCropMatrixData
                // Animations are cancelled first so they cannot move the image after the saved
                // matrix is set.
                if (cropMatrixData != null) { // disable automatic rotation and set previously saved matrix
                    getUCropView().cropImageView.cancelAllAnimations()
                    val matrix = Matrix().apply {
                        setValues(cropMatrixData)
                    }
                    // Cleared so the saved matrix is applied only once.
                    previousCropMatrixData = null
                    getUCropView().cropImageView.imageMatrix = matrix
                    // With the listener detached, this view reports no further load, failure or
                    // rotate callbacks to the view model.
                    getUCropView().cropImageView.setTransformImageListener(null)
                }
            }

            override fun onScale(currentScale: Float) {}
        })
    }

    override fun observeViewModel() {
        val owner: LifecycleOwner = this
        viewModel.run {
            loading.observe(owner) { loading ->
                getUCropView().visibility = if (loading) View.INVISIBLE else View.VISIBLE
                handleLoading(loading)
            }
            inputAndOutputImageFile.observe(owner) { pair ->
                val inputFile = File(pair.first)
                getUCropView().cropImageView.setImageUri(
                        if (inputFile.isFile) Uri.fromFile(inputFile) else Uri.parse(pair.first),
                        Uri.fromFile(File(pair.second))
                )
            }
            setPreviousCropMatrixDataEvent.observe(owner, EventObserver {
                // Only stored here; it takes effect on the next onRotate callback.
                previousCropMatrixData = it
            })
            cropAndSaveImageEvent.observe(owner, EventObserver { setOutputImageFileAndCropMatrixDataCallback ->
                getUCropView().cropImageView.cropAndSaveImage(
                        getOutputImageCompressFormat(),
                        getOutputImageCompressQuality(),
                        object : BitmapCropCallback {
                            override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                                // Nine floats hold the 3x3 Matrix as read by getValues, the same
                                // layout that onRotate later passes to setValues.
                                val resultUriCropMatrixData = FloatArray(9).apply {
                                    getUCropView().cropImageView.imageMatrix.getValues(this)
                                }
                                // The callback takes (error, path, matrix), so success passes a
                                // null error, and failure in onCropFailure passes the throwable
                                // with null path and matrix.
                                setOutputImageFileAndCropMatrixDataCallback(null, resultUri.path, resultUriCropMatrixData)
                            }

                            override fun onCropFailure(t: Throwable) {
                                setOutputImageFileAndCropMatrixDataCallback(t, null, null)
                            }
                        }
                )
            })
        }
    }

    /**
     * Shared by the matrix event observer, which sets it, and onRotate, which applies and clears
     * it.
     */
    private var previousCropMatrixData: FloatArray? = null
}
